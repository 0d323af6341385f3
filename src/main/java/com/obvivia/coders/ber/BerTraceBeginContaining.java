package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

import java.io.StringWriter;

/**
 * BER trace event: start of the value carried in a CONTAINING string. The trace of the coder of
 * the contained value, collected in <code>childTrace</code>, is shown with it.
 */
public class BerTraceBeginContaining extends TraceEvent {
    private final StringWriter mChildTrace;

    public BerTraceBeginContaining(StringWriter childTrace) {
        super(null, 1);
        mChildTrace = childTrace;
    }

    public String toString() {
        String child = (mChildTrace == null) ? "" : mChildTrace.toString().trim();
        return (child.length() == 0) ? "contains:" : "contains:\n" + child;
    }
}
