package com.obvivia.coders.exer;

import com.obvivia.coders.TraceEvent;

/**
 * E-XER trace event: error that ended encoding or decoding.
 */
public class EXerTraceException extends TraceEvent {
    public EXerTraceException(Exception e) {
        super("exception: " + e, 0);
    }
}
