package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: start of a segment of a constructed string.
 */
public class BerTraceBeginConstructed extends TraceEvent {
    public BerTraceBeginConstructed() {
        super("constructed {", 1);
    }
}
