/*
 * Trace event opening a PDU: an optional type name, then the built-in type.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

public class PerTraceBeginPDV extends TraceEvent {
    public PerTraceBeginPDV(String type, String builtinType) {
        super("PDU " + (type != null ? type + " " : "") + builtinType, 1);
    }
}
