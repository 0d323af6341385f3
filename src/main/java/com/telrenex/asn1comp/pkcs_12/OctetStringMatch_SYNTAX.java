package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/*
OctetStringMatch-SYNTAX ::= OCTET STRING
*/

public class OctetStringMatch_SYNTAX extends OctetString
{
    /**
     * Builds an empty value; it has no bytes until the byte[] constructor supplies them or a value
     * is stored later.
     */
    public OctetStringMatch_SYNTAX()
    {
    }

    /*
    OctetStringMatch-SYNTAX ::= OCTET STRING
    */
    
    public OctetStringMatch_SYNTAX(byte[] value)
    {
        super(value);
    }

    //
    // Asn1Object methods
    //
    
    private static final VectorInfo 
        c_typeinfo = 
             new VectorInfo(
                 new Tags(new short[] { 4 }, 
                     new XTags(0,null,"OCTET_STRING",null)), // primary tag and tag modifiers
                 new QName("com.telrenex.asn1comp.pkcs_12", "OctetStringMatch_SYNTAX"),  // ASN.1 user defined type name and module name
                 new QName("builtin", "OCTET STRING"), // ASN.1 type definition name and module name
                 18,  // tag encoding attributes
                 null, // constraint
                 null);
                 
    /**
     * Both accessors return the same shared metadata. It carries universal tag 4, the OCTET STRING
     * tag, so this type encodes exactly like a plain octet string.
     */
    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
    
}
