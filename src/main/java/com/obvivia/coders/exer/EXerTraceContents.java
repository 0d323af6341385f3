package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
 * E-XER trace event: the contents of a primitive value, as text or a number.
 */
public class EXerTraceContents extends TraceEvent {
    public EXerTraceContents(String contents) {
        super(contents, 0);
    }

    public EXerTraceContents(long value) {
        super(Long.toString(value), 0);
    }
}
