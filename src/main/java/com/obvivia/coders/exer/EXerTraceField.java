package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
 * E-XER trace event: component of a SEQUENCE, SET or CHOICE.
 */
public class EXerTraceField extends TraceEvent {
    public EXerTraceField(String name) {
        super(name, 0);
    }
}
