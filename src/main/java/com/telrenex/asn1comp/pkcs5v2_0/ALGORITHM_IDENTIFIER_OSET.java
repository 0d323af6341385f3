/*
 * Represents a set of ALGORITHM_IDENTIFIER objects built on InfoObjectSet. The constructor hands
 * the array, flags and two strings to the base class unchanged, and createInstance supplies empty
 * members of the set's element type.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

public class ALGORITHM_IDENTIFIER_OSET extends com.obvivia.asn1.InfoObjectSet
{
    public ALGORITHM_IDENTIFIER_OSET()
    {
    }

    public ALGORITHM_IDENTIFIER_OSET(com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER[] identifiers, int flags, java.lang.String first, java.lang.String second)
    {
        super(identifiers, flags, first, second);
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Every call yields a fresh, empty ALGORITHM_IDENTIFIER rather than a shared one.
     */
    public com.obvivia.asn1.AbstractData createInstance()
    {
        return new com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER();
    }

    /**
     * Container metadata whose element type is a TypeInfoRef to ALGORITHM_IDENTIFIER, the same
     * class that createInstance builds.
     */
    private static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
        null,
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "ALGORITHM_IDENTIFIER_OSET"),
        new com.obvivia.metadata.QName("PKCS5v2-0", "ALGORITHM-IDENTIFIER"),
        (short)0x0000,
        null,
        null,
        new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "ALGORITHM_IDENTIFIER"))
    );
}
