package com.obvivia.coders.exer;

import com.obvivia.coders.Tracer;

/**
 * Tracer of the E-XER coder.
 */
public class EXerTracer extends Tracer {
    public EXerTracer() {
        super();
    }
}
