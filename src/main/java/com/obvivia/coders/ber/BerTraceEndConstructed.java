package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: end of a segment of a constructed string.
 */
public class BerTraceEndConstructed extends TraceEvent {
    public BerTraceEndConstructed() {
        super("}", -1);
    }
}
