/*
 * Trace event heading an element: its index, an optional type name and the built-in type.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

public class PerTraceElement extends TraceEvent {
    public PerTraceElement(int index, String type, String builtinType) {
        super("element #" + index + ": " + (type != null ? type + " " : "") + builtinType, 1);
    }
}
