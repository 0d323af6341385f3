/*
 * Models the RSA private key structure of the PKCS-1 module as an ASN.1 SEQUENCE of ten components
 * held in the inherited mComponents array. Slot 0 holds a Version, slots 1 to 8 hold HugeInteger
 * values, and slot 9 holds the OtherPrimeInfos list, the only component with presence helpers.
 * Constructors, initComponents, createInstance, the accessors and the static SequenceInfo all use
 * the same index for each field, so the array position is what links the typed API to the field
 * table. Changing or reordering a field means updating every one of those places together.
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

/**
 * Extends Sequence, whose inherited mComponents array and presence helpers this class relies on;
 * the array length set in each constructor must equal the ten field entries in the descriptor.
 */
public class ASN1RSAPrivateKey extends Sequence
{
    /**
     * Only allocates the ten-slot array; every slot stays null until initComponents or a setter
     * fills it, so getters called before that return null.
     */
    public ASN1RSAPrivateKey()
    {
        mComponents = new AbstractData[10];
    }

    /**
     * Fills all ten slots through the setters, storing the passed references as they are; a null
     * argument leaves its slot null.
     */
    public ASN1RSAPrivateKey(Version value_version, HugeInteger value_modulus, HugeInteger value_publicExponent, HugeInteger value_privateExponent, HugeInteger value_prime1, HugeInteger value_prime2, HugeInteger value_exponent1, HugeInteger value_exponent2, HugeInteger value_coefficient, OtherPrimeInfos value_otherPrimeInfos)
    {
        mComponents = new AbstractData[10];

        // The setters run in field order, but each writes a fixed index, so their order does not
        // change the result.
        setVersion(value_version);
        setModulus(value_modulus);
        setPublicExponent(value_publicExponent);
        setPrivateExponent(value_privateExponent);
        setPrime1(value_prime1);
        setPrime2(value_prime2);
        setExponent1(value_exponent1);
        setExponent2(value_exponent2);
        setCoefficient(value_coefficient);
        setOtherPrimeInfos(value_otherPrimeInfos);
    }

    /**
     * Same as the ten-argument form but never touches slot 9, so otherPrimeInfos stays null after
     * construction.
     */
    public ASN1RSAPrivateKey(Version value_version, HugeInteger value_modulus, HugeInteger value_publicExponent, HugeInteger value_privateExponent, HugeInteger value_prime1, HugeInteger value_prime2, HugeInteger value_exponent1, HugeInteger value_exponent2, HugeInteger value_coefficient)
    {
        mComponents = new AbstractData[10];

        setVersion(value_version);
        setModulus(value_modulus);
        setPublicExponent(value_publicExponent);
        setPrivateExponent(value_privateExponent);
        setPrime1(value_prime1);
        setPrime2(value_prime2);
        setExponent1(value_exponent1);
        setExponent2(value_exponent2);
        setCoefficient(value_coefficient);
    }

    /**
     * Replaces every slot with a new empty object of the field's declared type, discarding values
     * set earlier; the type per index matches createInstance and the field table below.
     */
    public void initComponents()
    {
        // Version gets its own class here, unlike the eight integer slots that all use the library
        // HugeInteger.
        mComponents[0] = new Version();

        mComponents[1] = new HugeInteger();

        mComponents[2] = new HugeInteger();

        mComponents[3] = new HugeInteger();

        mComponents[4] = new HugeInteger();

        mComponents[5] = new HugeInteger();

        mComponents[6] = new HugeInteger();

        mComponents[7] = new HugeInteger();

        mComponents[8] = new HugeInteger();

        // Creates an empty OtherPrimeInfos as well, so after this call slot 9 holds an object
        // rather than null.
        mComponents[9] = new OtherPrimeInfos();

    }

    /**
     * Maps a component index to a new empty object of that slot's type without storing it; for
     * example index 0 yields a Version, indexes 1 to 8 a HugeInteger and 9 an OtherPrimeInfos.
     */
    public AbstractData createInstance( int component )
    {
        switch( component )
        {
        case 0:
            return new Version();
        case 1:
            return new HugeInteger();
        case 2:
            return new HugeInteger();
        case 3:
            return new HugeInteger();
        case 4:
            return new HugeInteger();
        case 5:
            return new HugeInteger();
        case 6:
            return new HugeInteger();
        case 7:
            return new HugeInteger();
        case 8:
            return new HugeInteger();
        case 9:
            return new OtherPrimeInfos();
        default:
            // Any index outside 0 to 9 ends here; InternalError is an Error, not an Exception, so
            // handlers that catch Exception do not intercept it.
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Each getter casts its slot to the declared type; a slot never set returns null, and a slot
     * holding an object of another type throws ClassCastException at the cast.
     */
    public Version getVersion()
    {
        return (Version)mComponents[0];
    }
    /**
     * Setters store the reference without copying or checking it, so later changes to the passed
     * object show through this key.
     */
    public void setVersion(Version value)
    {
        mComponents[0] = value;
    }

    /**
     * Slots 1 to 8 repeat the same getter and setter pattern over HugeInteger; only their indexes
     * differ, and those indexes must match both the Fields entries and the TagDecoder entries.
     */
    public HugeInteger getModulus()
    {
        return (HugeInteger)mComponents[1];
    }
    public void setModulus(HugeInteger value)
    {
        mComponents[1] = value;
    }

    public HugeInteger getPublicExponent()
    {
        return (HugeInteger)mComponents[2];
    }
    public void setPublicExponent(HugeInteger value)
    {
        mComponents[2] = value;
    }

    public HugeInteger getPrivateExponent()
    {
        return (HugeInteger)mComponents[3];
    }
    public void setPrivateExponent(HugeInteger value)
    {
        mComponents[3] = value;
    }

    public HugeInteger getPrime1()
    {
        return (HugeInteger)mComponents[4];
    }
    public void setPrime1(HugeInteger value)
    {
        mComponents[4] = value;
    }

    public HugeInteger getPrime2()
    {
        return (HugeInteger)mComponents[5];
    }
    public void setPrime2(HugeInteger value)
    {
        mComponents[5] = value;
    }

    public HugeInteger getExponent1()
    {
        return (HugeInteger)mComponents[6];
    }
    public void setExponent1(HugeInteger value)
    {
        mComponents[6] = value;
    }

    public HugeInteger getExponent2()
    {
        return (HugeInteger)mComponents[7];
    }
    public void setExponent2(HugeInteger value)
    {
        mComponents[7] = value;
    }

    public HugeInteger getCoefficient()
    {
        return (HugeInteger)mComponents[8];
    }
    public void setCoefficient(HugeInteger value)
    {
        mComponents[8] = value;
    }

    /**
     * Slot 9 is typed OtherPrimeInfos, and the field table gives it a different flag value (0x3)
     * from the nine fields before it (0x2).
     */
    public OtherPrimeInfos getOtherPrimeInfos()
    {
        return (OtherPrimeInfos)mComponents[9];
    }
    public void setOtherPrimeInfos(OtherPrimeInfos value)
    {
        mComponents[9] = value;
    }
    /**
     * Delegates to the inherited presence check for index 9; no other field of this class has such
     * a method.
     */
    public boolean hasOtherPrimeInfos()
    {
        return componentIsPresent(9);
    }
    /**
     * Marks index 9 absent through the inherited helper rather than by writing null here.
     */
    public void deleteOtherPrimeInfos()
    {
        setComponentAbsent(9);
    }

    /**
     * Returns the shared static descriptor, so every instance reports the same metadata object.
     */
    public TypeInfo getTypeInfo() { return c_typeinfo; }
    /**
     * Built once at class load. The outer tag list holds 16, the universal ASN.1 SEQUENCE tag, and
     * the two QNames pair the Java class with type ASN1RSAPrivateKey of module PKCS-1. Fields has
     * ten entries whose index arguments 0 to 9 must match the mComponents slots used by the
     * accessors. TagDecoders also has ten entries in field order: the first nine map tag 0x2, the
     * universal INTEGER tag, to indexes 0 to 8, and the last maps tag 0x10 (16) to index 9, so a
     * tag alone cannot tell the nine integers apart.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(
                    new short[]
                    { 16 },
                    new XTags(0, null, "ASN1RSAPrivateKey", null) ),
            new QName( "com.telrenex.asn1comp.pkcs_1", "ASN1RSAPrivateKey" ),
            new QName( "PKCS-1", "ASN1RSAPrivateKey" ), 
            0x12,
            null, 
            new Fields(
                    new SequenceFieldInfo[]{
                            new SequenceFieldInfo(
                                    new TypeInfoRef( new QName( "com.telrenex.asn1comp.pkcs_1", "Version" )),
                                    "version",
                                    0,
                                    0x2,
                                    null ), 
                                    new SequenceFieldInfo(
                                            new TypeInfoRef( new QName( "com.obvivia.asn1", "HugeInteger" )),
                                            "modulus",
                                            1,
                                            0x2,
                                            null ), 
                                            new SequenceFieldInfo(
                                                    new TypeInfoRef( new QName( "com.obvivia.asn1", "HugeInteger" )),
                                                    "publicExponent",
                                                    2,
                                                    0x2,
                                                    null ), 
                                                    new SequenceFieldInfo(
                                                            new TypeInfoRef( new QName( "com.obvivia.asn1", "HugeInteger" )),
                                                            "privateExponent",
                                                            3,
                                                            0x2,
                                                            null ), 
                                                            new SequenceFieldInfo(
                                                                    new TypeInfoRef( new QName( "com.obvivia.asn1", "HugeInteger" )),
                                                                    "prime1",
                                                                    4,
                                                                    0x2,
                                                                    null ), 
                                                                    new SequenceFieldInfo(
                                                                            new TypeInfoRef( new QName( "com.obvivia.asn1", "HugeInteger" )),
                                                                            "prime2",
                                                                            5,
                                                                            0x2,
                                                                            null ), 
                                                                            new SequenceFieldInfo(
                                                                                    new TypeInfoRef( new QName( "com.obvivia.asn1", "HugeInteger" )),
                                                                                    "exponent1",
                                                                                    6,
                                                                                    0x2,
                                                                                    null ), 
                                                                                    new SequenceFieldInfo(
                                                                                            new TypeInfoRef( new QName( "com.obvivia.asn1", "HugeInteger" )),
                                                                                            "exponent2",
                                                                                            7,
                                                                                            0x2,
                                                                                            null ), 
                                                                                            new SequenceFieldInfo(
                                                                                                    new TypeInfoRef( new QName( "com.obvivia.asn1", "HugeInteger" )),
                                                                                                    "coefficient",
                                                                                                    8,
                                                                                                    0x2,
                                                                                                    null ), 
                                                                                                    new SequenceFieldInfo(
                                                                                                            new TypeInfoRef( new QName( "com.telrenex.asn1comp.pkcs_1", "OtherPrimeInfos" )),
                                                                                                            "otherPrimeInfos",
                                                                                                            9,
                                                                                                            0x3,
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
                            ), 
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short)0x2, 2)
                                    }
                            ), 
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short)0x2, 3)
                                    }
                            ), 
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short)0x2, 4)
                                    }
                            ), 
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short)0x2, 5)
                                    }
                            ), 
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short)0x2, 6)
                                    }
                            ), 
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short)0x2, 7)
                                    }
                            ), 
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short)0x2, 8)
                                    }
                            ), 
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short)0x10, 9)
                                    }
                            )
                    }
            ),
            0x0, 
            null, 
            null );

    /**
     * Returns the same descriptor as getTypeInfo and can be called without an instance.
     */
    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Constant true, so the type is flagged as a PDU; the public key and BigInteger classes answer
     * the same, while DigestAlgorithm does not override the method.
     */
    public boolean isPDU()
    {
        return true;
    }
}
