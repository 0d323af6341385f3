package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
 * XER trace event: start of a value, with its type name, built-in type and element name.
 */
public class XerTraceBeginType extends TraceEvent {
    public XerTraceBeginType(String typeName, String builtinName, String tag) {
        super(((typeName != null) ? typeName + " " : "") + builtinName + ((tag != null) ? " <" + tag + ">" : ""), 1);
    }
}
