package com.obvivia.coders.ber;

import com.obvivia.coders.Tracer;

import java.io.StringWriter;

/**
 * Tracer of the BER, CER and DER coders.
 */
public class BerTracer extends Tracer {
    public BerTracer() {
        super();
    }

    /**
     * Sends the trace of the coder of a contained value to a buffer, shown inside this trace,
     * with this tracer's truncation limit.
     */
    public StringWriter configureChildTracer(Tracer child, boolean replaceObjectId) {
        StringWriter sw = new StringWriter();
        child.setWriter(sw);
        child.setTruncationLimit(getTruncationLimit());
        return sw;
    }
}
