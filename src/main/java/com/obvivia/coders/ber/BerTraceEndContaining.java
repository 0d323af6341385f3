package com.obvivia.coders.ber;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: end of the value carried in a CONTAINING string.
 */
public class BerTraceEndContaining extends TraceEvent {
    public BerTraceEndContaining(GenericCoder coder, boolean explicitTag) {
        super("end of contained value (" + coder + ")", -1);
    }
}
