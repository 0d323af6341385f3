package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: the contents of a primitive value, as text or a number.
 */
public class BerTraceContents extends TraceEvent {
    public BerTraceContents(String contents) {
        super(contents, 0);
    }

    public BerTraceContents(char[] contents) {
        super(new String(contents), 0);
    }

    public BerTraceContents(long value) {
        super(Long.toString(value), 0);
    }
}
