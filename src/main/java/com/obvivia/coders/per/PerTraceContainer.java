/*
 * Trace event giving a container's element count through PerTracePrimitive.describe, in units of
 * elements.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

public class PerTraceContainer extends TraceEvent {
    public PerTraceContainer(int length, int fragment, boolean extensible, boolean extended, boolean varying) {
        super(PerTracePrimitive.describe("elements", length, fragment, extensible, extended, varying), 0);
    }
}
