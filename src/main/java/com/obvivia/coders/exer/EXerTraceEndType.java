package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
 * E-XER trace event: end of a value.
 */
public class EXerTraceEndType extends TraceEvent {
    public EXerTraceEndType() {
        super(null, -1);
    }
}
