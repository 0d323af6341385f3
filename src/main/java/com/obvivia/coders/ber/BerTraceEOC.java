package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: end-of-contents octets.
 */
public class BerTraceEOC extends TraceEvent {
    public BerTraceEOC() {
        super("EOC", 0);
    }
}
