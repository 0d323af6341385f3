/*
 * Wraps an ASN.1 object identifier as the CMS ContentType type and adds only metadata to the
 * inherited value handling. Values start empty, come from a string form or come from encoded token
 * bytes, and both type-info methods return one shared static descriptor.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.BadObjectIdentifierException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class ContentType extends ObjectIdentifier
{
    // default constructor

    public ContentType()
    {
    }

    // initializing constructor

    public ContentType(String aObjectIdentifier) throws BadObjectIdentifierException
    {
        // The base class does the parsing, and a malformed string surfaces as
        // BadObjectIdentifierException.
        super(aObjectIdentifier);
    }

    public ContentType(byte[] aOIDTokens)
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
     * Tag 6 is the universal ASN.1 OBJECT IDENTIFIER tag, and no constraints are attached.
     */
    private final static VectorInfo c_typeinfo = new VectorInfo(
            new Tags(new short[]{6}, new XTags(0, null, "ContentType", null)), new QName("com.telrenex.asn1comp.cms", "ContentType"),
            new QName("CMS", "ContentType"), 18, null, null);
}
