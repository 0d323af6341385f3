package com.obvivia.coders.xer;

/**
 * SET OF: as SEQUENCE OF; the canonical coder sorts the elements by their encodings.
 */
final class XerSetOf extends XerContainer
{
    static XerPrimitive c_primitive = new XerSetOf();

    boolean isSorted()
    {
        return true;
    }
}
