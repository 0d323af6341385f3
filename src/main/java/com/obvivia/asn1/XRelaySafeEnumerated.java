package com.obvivia.asn1;

/**
 * Marks a relay-safe ENUMERATED whose unknown values are kept for E-XER by their names.
 */
public interface XRelaySafeEnumerated
{
}
