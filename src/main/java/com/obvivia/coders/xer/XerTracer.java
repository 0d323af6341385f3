package com.obvivia.coders.xer;

import com.obvivia.coders.Tracer;

/**
 * Tracer of the XER and CXER coders.
 */
public class XerTracer extends Tracer {
    public XerTracer() {
        super();
    }
}
