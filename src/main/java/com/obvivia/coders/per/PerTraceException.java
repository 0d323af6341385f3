/*
 * Trace events for a failed encode or decode, each carrying the exception's message after a prefix
 * that names the direction.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.TraceEvent;

public class PerTraceException extends TraceEvent {
    public PerTraceException(EncoderException e) {
        super("encoding failed: " + e.getMessage(), 0);
    }

    public PerTraceException(DecoderException e) {
        super("decoding failed: " + e.getMessage(), 0);
    }
}
