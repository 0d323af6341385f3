/*
 * Trace event giving the extension bit, or no text when the collection is not extensible.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

public class PerTraceCollection extends TraceEvent {
    public PerTraceCollection(boolean extensible, boolean extensionsPresent) {
        super(extensible ? "extension bit: " + (extensionsPresent ? 1 : 0) : null, 0);
    }
}
