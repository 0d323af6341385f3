/*
 * Trace event with no text that closes an item; it passes -1, as PerTraceEndPDV does.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

public class PerTraceEndItem extends TraceEvent {
    public PerTraceEndItem() {
        super(null, -1);
    }
}
