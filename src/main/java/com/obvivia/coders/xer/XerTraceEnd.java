package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
 * XER trace event: end of a PDU.
 */
public class XerTraceEnd extends TraceEvent {
    public XerTraceEnd() {
        super("", 0);
    }
}
