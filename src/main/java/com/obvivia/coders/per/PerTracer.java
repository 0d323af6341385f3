package com.obvivia.coders.per;

import com.obvivia.coders.Tracer;

/**
 * The tracer a PER coder writes to when none was set: standard output.
 */
public class PerTracer extends Tracer {
    public PerTracer() {
        super();
    }
}
