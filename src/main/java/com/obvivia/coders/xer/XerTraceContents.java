package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
 * XER trace event: the contents of a primitive value.
 */
public class XerTraceContents extends TraceEvent {
    public XerTraceContents(String contents) {
        super(contents, 0);
    }
}
