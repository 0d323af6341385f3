package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: element of a SEQUENCE OF or SET OF.
 */
public class BerTraceElement extends TraceEvent {
    public BerTraceElement(int index) {
        super("[" + index + "]", 0);
    }
}
