package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: start of a value, with its type name and built-in type.
 */
public class BerTraceBeginType extends TraceEvent {
    public BerTraceBeginType(String typeName, String builtinName, int numTags, boolean tagless) {
        super(((typeName != null) ? typeName + " " : "") + builtinName + ((numTags == 0 && !tagless) ? " (untagged)" : ""), 1);
    }
}
