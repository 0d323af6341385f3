/*
 * Trace event closing a PDU; bits round up to whole octets, so 13 bits report 2 octets.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

public class PerTraceEndPDV extends TraceEvent {
    public PerTraceEndPDV(long bits) {
        super("PDU length = " + ((bits + 7) / 8) + " octets (" + bits + " bits)", -1);
    }
}
