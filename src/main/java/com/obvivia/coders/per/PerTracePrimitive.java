/*
 * Trace event for a primitive's length; its text comes from describe, which PerTraceContainer
 * reuses with another unit.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

public class PerTracePrimitive extends TraceEvent {
    public PerTracePrimitive(int length, int fragment, boolean extensible, boolean extended, boolean varying) {
        super(describe("bits", length, fragment, extensible, extended, varying), 0);
    }

    /**
     * With extensible, extended and varying true and fragment 0, describe("bits", 16, ...) gives
     * "extension bit: 1, length = 16 bits"; the fragment suffix appears only when fragment is
     * above 0.
     */
    static String describe(String unit, int length, int fragment, boolean extensible, boolean extended, boolean varying) {
        return (extensible ? "extension bit: " + (extended ? 1 : 0) + ", " : "")
            + (varying ? "length = " : "fixed length = ") + length + " " + unit
            + (fragment > 0 ? ", fragment #" + fragment : "");
    }
}
