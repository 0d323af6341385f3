package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
 * XER trace event: end of a value.
 */
public class XerTraceEndType extends TraceEvent {
    public XerTraceEndType() {
        super(null, -1);
    }
}
