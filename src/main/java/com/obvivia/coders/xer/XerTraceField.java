package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
 * XER trace event: component of a SEQUENCE, SET or CHOICE.
 */
public class XerTraceField extends TraceEvent {
    public XerTraceField(String name) {
        super(name, 0);
    }
}
