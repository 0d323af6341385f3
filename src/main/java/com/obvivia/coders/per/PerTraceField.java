/*
 * Trace event heading a named field: the name, an optional type name, then the built-in type.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

public class PerTraceField extends TraceEvent {
    public PerTraceField(String name, String type, String builtinType) {
        super(name + ": " + (type != null ? type + " " : "") + builtinType, 1);
    }
}
