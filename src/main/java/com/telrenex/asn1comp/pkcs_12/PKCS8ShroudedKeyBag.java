package com.telrenex.asn1comp.pkcs_12;

import com.telrenex.asn1comp.pkcs_8.EncryptedData;
import com.telrenex.asn1comp.pkcs_8.EncryptedPrivateKeyInfo;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Reuses the fields and tag decoders of EncryptedPrivateKeyInfo by reference through FieldsRef and
 * TagDecodersRef. Only the type name and module name differ.
 */
public class PKCS8ShroudedKeyBag extends EncryptedPrivateKeyInfo 
{
    public PKCS8ShroudedKeyBag() 
    {
    }
    
    /**
     * Passes both values to the EncryptedPrivateKeyInfo constructor unchanged.
     */
    public PKCS8ShroudedKeyBag(EncryptionAlgorithm   encryptionAlgorithm,EncryptedData encryptedData) 
    {
        super(encryptionAlgorithm, encryptedData);
    }
    
    //
    // FieldGroup methods
    //
    
    
    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[]{16}, 
                new XTags(0,null,"PKCS8ShroudedKeyBag",null)), // primary tag and tag modifiers
            new QName("com.telrenex.asn1comp.pkcs_12", "PKCS8ShroudedKeyBag"), // ASN.1 user defined type name and module name
            new QName("PKCS-12", "PKCS8ShroudedKeyBag"), // ASN.1 type definition name and module name
            18,     // tag encoding attributes
            null, // SequenceConstraint
            new FieldsRef(new QName("com.telrenex.asn1comp.pkcs_8", "EncryptedPrivateKeyInfo")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.pkcs_8", "EncryptedPrivateKeyInfo")), 0, null, null);
    
    /**
     * Returns the type information for this class of object.
     *
     * @return the type information
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() 
    {
        return c_typeinfo;
    }
    
    /**
     * Static version of getTypeInfo.
     */
    public static TypeInfo getStaticTypeInfo()
    { return c_typeinfo; }
    
    /** Determines if this type was defined as a PDU.
    *
    * @return true - this type was defined as a PDU
    */
    public boolean isPDU() 
    {
        // Returns true unconditionally, so this bag type is reported as a PDU just like PFX.
        return true;
    }
}
