/*
 * Trace event giving a component count, as in "components: 3".
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

public class PerTraceComponents extends TraceEvent {
    public PerTraceComponents(int count) {
        super("components: " + count, 0);
    }
}
