package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: error that ended encoding or decoding.
 */
public class BerTraceException extends TraceEvent {
    public BerTraceException(Exception e) {
        super("exception: " + e, 0);
    }
}
