package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: end of a value.
 */
public class BerTraceEndType extends TraceEvent {
    public BerTraceEndType() {
        super(null, -1);
    }
}
