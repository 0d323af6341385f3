package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
 * E-XER trace event: end of a PDU.
 */
public class EXerTraceEnd extends TraceEvent {
    public EXerTraceEnd() {
        super("", 0);
    }
}
