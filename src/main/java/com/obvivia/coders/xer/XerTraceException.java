package com.obvivia.coders.xer;

import com.obvivia.coders.TraceEvent;

/**
 * XER trace event: error that ended encoding or decoding.
 */
public class XerTraceException extends TraceEvent {
    public XerTraceException(Exception e) {
        super("exception: " + e, 0);
    }
}
