package com.obvivia.coders.xer;

/**
 * SET: as SEQUENCE, but the components may be read in any order.
 */
class XerSet extends XerSequence
{
    static XerPrimitive c_primitive = new XerSet();

    boolean isOrdered()
    {
        return false;
    }
}
