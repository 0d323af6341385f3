package com.obvivia.coders.xer;

/**
 * REAL held in decimal form; coded as XerBinaryReal does.
 */
final class XerDecimalReal extends XerBinaryReal
{
    static XerPrimitive c_primitive = new XerDecimalReal();
}
