package com.obvivia.coders.xer;

/**
 * Relay-safe SET: components in any order, unknown extensions kept as XerRelaySafeSequence does.
 */
final class XerRelaySafeSet extends XerRelaySafeSequence
{
    static XerPrimitive c_primitive = new XerRelaySafeSet();

    boolean isOrdered()
    {
        return false;
    }
}
