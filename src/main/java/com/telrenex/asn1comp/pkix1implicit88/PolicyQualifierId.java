/*
 * Gives the PolicyQualifierId type as a subclass of ObjectIdentifier that adds only constructors
 * and metadata. Both constructors pass their argument, a string or a token array, straight to
 * ObjectIdentifier. The metadata names tag 6, the universal OBJECT IDENTIFIER number, and this
 * type.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.BadObjectIdentifierException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * PolicyQualifierId ::= OBJECT IDENTIFIER (id-qt-cps | id-qt-unotice) (RFC 5280).
 */
public class PolicyQualifierId extends ObjectIdentifier
{
    // default constructor

    public PolicyQualifierId()
    {
    }

    // initializing constructor

    public PolicyQualifierId(String aObjectIdentifier) throws BadObjectIdentifierException
    {
        // A string the superclass cannot parse raises BadObjectIdentifierException from here.
        super(aObjectIdentifier);
    }

    /**
     * Takes the identifier as tokens and, unlike the string constructor, declares no parse
     * exception.
     */
    public PolicyQualifierId(byte[] aOIDTokens)
    {
        super(aOIDTokens);
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Declared after the methods that return it, yet set when the class is initialized, before
     * either accessor can run, so its place in the file has no effect.
     */
    private final static VectorInfo c_typeinfo = new VectorInfo(
            new Tags(new short[]{6}, new XTags(0, null, "PolicyQualifierId", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyQualifierId"),
            new QName("PKIX1Implicit88", "PolicyQualifierId"), 18, null, null);
}
