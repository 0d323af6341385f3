package com.obvivia.coders.xer;

/**
 * Relay-safe ENUMERATED: an unknown identifier decodes to the type's unknown enumerator.
 */
final class XerRelaySafeEnumerated extends XerEnumerated
{
    static XerPrimitive c_primitive = new XerRelaySafeEnumerated();
}
