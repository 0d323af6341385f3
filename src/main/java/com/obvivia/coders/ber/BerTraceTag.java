/*
 * Trace event for identifier octets: the tag as BerCoder.formatTag writes it, followed by
 * primitive or constructed.
 */
package com.obvivia.coders.ber;

import com.obvivia.coders.TraceEvent;

/**
 * BER trace event: identifier octets.
 */
public class BerTraceTag extends TraceEvent {
    public BerTraceTag(short tag, boolean constructed) {
        super(BerCoder.formatTag(tag) + (constructed ? " constructed" : " primitive"), 0);
    }
}
