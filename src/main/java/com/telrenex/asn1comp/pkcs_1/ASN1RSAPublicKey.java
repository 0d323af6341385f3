/*
 * Models the RSA public key structure of the PKCS-1 module as an ASN.1 SEQUENCE with two
 * HugeInteger components, the modulus in slot 0 and the public exponent in slot 1 of the inherited
 * mComponents array. Constructors, initComponents, createInstance, the accessors and the static
 * SequenceInfo all share these two indexes, and neither field has presence helpers.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ASN1RSAPublicKey extends Sequence
{
    /**
     * Leaves both slots null; call initComponents or the setters before reading values.
     */
    public ASN1RSAPublicKey()
    {
        mComponents = new AbstractData[2];
    }

    /**
     * Stores both passed references as they are, so a null argument leaves its slot null.
     */
    public ASN1RSAPublicKey(HugeInteger value_modulus, HugeInteger value_publicExponent)
    {
        mComponents = new AbstractData[2];

        setModulus(value_modulus);
        setPublicExponent(value_publicExponent);
    }

    /**
     * Replaces both slots with new empty HugeInteger objects, discarding values set earlier.
     */
    public void initComponents()
    {
        mComponents[0] = new HugeInteger();

        mComponents[1] = new HugeInteger();

    }

    /**
     * Both valid indexes yield a new empty HugeInteger that is not stored; index 2 or a negative
     * index throws InternalError, an Error rather than an Exception.
     */
    public AbstractData createInstance( int component )
    {
        switch( component )
        {
        case 0:
            return new HugeInteger();
        case 1:
            return new HugeInteger();
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Casts slot 0; returns null if the slot was never filled.
     */
    public HugeInteger getModulus()
    {
        return (HugeInteger)mComponents[0];
    }
    public void setModulus(HugeInteger value)
    {
        mComponents[0] = value;
    }

    public HugeInteger getPublicExponent()
    {
        return (HugeInteger)mComponents[1];
    }
    public void setPublicExponent(HugeInteger value)
    {
        mComponents[1] = value;
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    /**
     * Tagged with 16, the universal SEQUENCE tag, and tied to type ASN1RSAPublicKey of module
     * PKCS-1. The two field entries with indexes 0 and 1 match the accessors, and the two tag
     * decoders both map tag 0x2, the universal INTEGER tag, to those indexes in field order.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(
                    new short[]
                    { 16 },
                    new XTags(0, null, "ASN1RSAPublicKey", null) ),
            new QName( "com.telrenex.asn1comp.pkcs_1", "ASN1RSAPublicKey" ),
            new QName( "PKCS-1", "ASN1RSAPublicKey" ), 
            0x12,
            null, 
            new Fields(
                    new SequenceFieldInfo[]{
                            new SequenceFieldInfo(
                                    new TypeInfoRef( new QName( "com.obvivia.asn1", "HugeInteger" )),
                                    "modulus",
                                    0,
                                    0x2,
                                    null ), 
                                    new SequenceFieldInfo(
                                            new TypeInfoRef( new QName( "com.obvivia.asn1", "HugeInteger" )),
                                            "publicExponent",
                                            1,
                                            0x2,
                                            null )
                    }
            ),
            0,
            new TagDecoders(
                    new TagDecoder[]{
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short)0x2, 0)
                                    }
                            ), 
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short)0x2, 1)
                                    }
                            )
                    }
            ),
            0x0, 
            null, 
            null );

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Constant true, marking the type as a PDU, as the private key does.
     */
    public boolean isPDU()
    {
        return true;
    }
}
