/*
 * Trace event whose text is String.valueOf the contents, so null becomes "null".
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

public class PerTraceContents extends TraceEvent {
    public PerTraceContents(Object contents) {
        super(String.valueOf(contents), 0);
    }
}
