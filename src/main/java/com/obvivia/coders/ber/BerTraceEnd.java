package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: end of a PDU.
 */
public class BerTraceEnd extends TraceEvent {
    public BerTraceEnd() {
        super("", 0);
    }
}
