package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: component of a SEQUENCE, SET or CHOICE.
 */
public class BerTraceField extends TraceEvent {
    public BerTraceField(String name) {
        super(name, 0);
    }
}
