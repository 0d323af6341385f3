/*
 * Trace event for length octets: a negative length shows as indefinite, any other as its value.
 */
package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: length octets.
 */
public class BerTraceLength extends TraceEvent {
    public BerTraceLength(long length) {
        super((length < 0) ? "length = indefinite" : "length = " + length, 0);
    }
}
