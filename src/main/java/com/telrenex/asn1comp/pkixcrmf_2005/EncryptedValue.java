/*
 * Holds the six components of an EncryptedValue in one array, slots 0 to 5 in field order:
 * intendedAlg, symmAlg, encSymmKey, keyAlg, valueHint, encValue. Typed getters and setters read
 * and write those slots by fixed index, and the hasX and deleteX methods pass the same index to
 * the base class's componentIsPresent and setComponentAbsent. The static typeInfo describes the
 * same six fields with the same indices, so the array length, the typeInfo field list,
 * initComponents, createInstance and every accessor must stay in step. encValue alone has no has
 * or delete method.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * EncryptedValue ::= SEQUENCE { intendedAlg [0], symmAlg [1], encSymmKey [2], keyAlg [3], valueHint [4] (all OPTIONAL), encValue BIT STRING } (RFC 4211).
 */
public class EncryptedValue extends com.obvivia.asn1.Sequence
{
    /**
     * The field entries carry the names and indices 0 to 5 that match the mComponents slots. The
     * TagDecoders hold six lists; each pairs a tag value with the index of the component it
     * selects. Each list after the first drops the lowest entry of the one before, so the first
     * list names indices 0 through 5 and the last names only 5. In that way a component once
     * matched is never offered again for a later position.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"EncryptedValue",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","EncryptedValue"),new com.obvivia.metadata.QName("PKIXCRMF-2005","EncryptedValue"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"AlgorithmIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier"),new com.obvivia.metadata.QName("PKIX1Explicit88","AlgorithmIdentifier"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),0,null,null)),"intendedAlg",0,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32767},new com.obvivia.metadata.XTags(0,null,"AlgorithmIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier"),new com.obvivia.metadata.QName("PKIX1Explicit88","AlgorithmIdentifier"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),0,null,null)),"symmAlg",1,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.BitStringInfo(new com.obvivia.metadata.Tags(new short[]{-32766},new com.obvivia.metadata.XTags(0,null,"BIT_STRING",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","BitString"),new com.obvivia.metadata.QName("builtin","BIT STRING"),18,null,null,null)),"encSymmKey",2,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32765},new com.obvivia.metadata.XTags(0,null,"AlgorithmIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier"),new com.obvivia.metadata.QName("PKIX1Explicit88","AlgorithmIdentifier"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),0,null,null)),"keyAlg",3,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[]{-32764},new com.obvivia.metadata.XTags(0,null,"OCTET_STRING",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","OctetString"),new com.obvivia.metadata.QName("builtin","OCTET STRING"),18,null,null)),"valueHint",4,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","BitString")),"encValue",5,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)-32767,1),new com.obvivia.metadata.TagDecoderElement((short)-32766,2),new com.obvivia.metadata.TagDecoderElement((short)-32765,3),new com.obvivia.metadata.TagDecoderElement((short)-32764,4),new com.obvivia.metadata.TagDecoderElement((short)3,5)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32767,1),new com.obvivia.metadata.TagDecoderElement((short)-32766,2),new com.obvivia.metadata.TagDecoderElement((short)-32765,3),new com.obvivia.metadata.TagDecoderElement((short)-32764,4),new com.obvivia.metadata.TagDecoderElement((short)3,5)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32766,2),new com.obvivia.metadata.TagDecoderElement((short)-32765,3),new com.obvivia.metadata.TagDecoderElement((short)-32764,4),new com.obvivia.metadata.TagDecoderElement((short)3,5)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32765,3),new com.obvivia.metadata.TagDecoderElement((short)-32764,4),new com.obvivia.metadata.TagDecoderElement((short)3,5)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32764,4),new com.obvivia.metadata.TagDecoderElement((short)3,5)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)3,5)})}),0,null,null);

    /**
     * Leaves all six slots null until a setter or initComponents fills them, so every getter
     * returns null right after this constructor.
     */
    public EncryptedValue()
    {
        super();
        // The length of 6 must equal the number of fields in typeInfo and the cases in
        // createInstance, or some index would fall outside the array.
        mComponents = new com.obvivia.asn1.AbstractData[6];
    }

    /**
     * Each argument is stored through its setter as given, with no null check, so a null argument
     * leaves that slot as empty as the no-argument constructor would.
     */
    public EncryptedValue(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier intendedAlg, com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier symmAlg, com.obvivia.asn1.BitString encSymmKey, com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier keyAlg, com.obvivia.asn1.OctetString valueHint, com.obvivia.asn1.BitString encValue)
    {
        super();
        // The array has to exist before the setters run, since each setter writes straight into
        // it.
        mComponents = new com.obvivia.asn1.AbstractData[6];
        setIntendedAlg(intendedAlg);
        setSymmAlg(symmAlg);
        setEncSymmKey(encSymmKey);
        setKeyAlg(keyAlg);
        setValueHint(valueHint);
        setEncValue(encValue);
    }

    /**
     * Sets only slot 5, so intendedAlg, symmAlg, encSymmKey, keyAlg and valueHint stay null until
     * set.
     */
    public EncryptedValue(com.obvivia.asn1.BitString encValue)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[6];
        setEncValue(encValue);
    }

    /**
     * Fills every slot with a new empty object, replacing any value already stored, including one
     * passed to a constructor.
     */
    public void initComponents()
    {
        mComponents[0] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
        mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
        mComponents[2] = new com.obvivia.asn1.BitString();
        mComponents[3] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
        mComponents[4] = new com.obvivia.asn1.OctetString();
        mComponents[5] = new com.obvivia.asn1.BitString();
    }

    /**
     * Builds a new empty component for one slot, using the same index-to-type mapping as
     * initComponents. For example, createInstance(4) returns a new OctetString and
     * createInstance(5) a new BitString.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
            case 1:
                return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
            case 2:
                return new com.obvivia.asn1.BitString();
            case 3:
                return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
            case 4:
                return new com.obvivia.asn1.OctetString();
            case 5:
                return new com.obvivia.asn1.BitString();
            default:
                // Any index outside 0 to 5 ends here, since this type has only six components.
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getIntendedAlg()
    {
        // The cast matches the type createInstance gives slot 0; the result is null if the slot
        // was never set.
        return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[0];
    }

    public void setIntendedAlg(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier value)
    {
        // Stores the caller's reference itself, so later changes to that object show through this
        // instance.
        mComponents[0] = value;
    }

    public boolean hasIntendedAlg()
    {
        // Presence is decided by the base class for slot 0, not by this class.
        return componentIsPresent(0);
    }

    public void deleteIntendedAlg()
    {
        // Marks slot 0 absent through the base class; the getter's result after this depends on
        // that base method.
        setComponentAbsent(0);
    }

    public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getSymmAlg()
    {
        // Slot 1 holds the second AlgorithmIdentifier; slots 0, 1 and 3 share a type, so only the
        // index tells them apart.
        return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[1];
    }

    public void setSymmAlg(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier value)
    {
        // Stores the reference as given into slot 1.
        mComponents[1] = value;
    }

    public boolean hasSymmAlg()
    {
        // Delegates the presence check for slot 1 to the base class.
        return componentIsPresent(1);
    }

    public void deleteSymmAlg()
    {
        // Marks slot 1 absent through the base class.
        setComponentAbsent(1);
    }

    public com.obvivia.asn1.BitString getEncSymmKey()
    {
        // The cast matches the BitString that createInstance gives slot 2.
        return (com.obvivia.asn1.BitString)mComponents[2];
    }

    public void setEncSymmKey(com.obvivia.asn1.BitString value)
    {
        // Stores the reference as given into slot 2.
        mComponents[2] = value;
    }

    public boolean hasEncSymmKey()
    {
        // Delegates the presence check for slot 2 to the base class.
        return componentIsPresent(2);
    }

    public void deleteEncSymmKey()
    {
        // Marks slot 2 absent through the base class.
        setComponentAbsent(2);
    }

    public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getKeyAlg()
    {
        // Slot 3 is the third AlgorithmIdentifier slot, after slots 0 and 1.
        return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[3];
    }

    public void setKeyAlg(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier value)
    {
        // Stores the reference as given into slot 3.
        mComponents[3] = value;
    }

    public boolean hasKeyAlg()
    {
        // Delegates the presence check for slot 3 to the base class.
        return componentIsPresent(3);
    }

    public void deleteKeyAlg()
    {
        // Marks slot 3 absent through the base class.
        setComponentAbsent(3);
    }

    public com.obvivia.asn1.OctetString getValueHint()
    {
        // The cast matches the OctetString that createInstance gives slot 4.
        return (com.obvivia.asn1.OctetString)mComponents[4];
    }

    public void setValueHint(com.obvivia.asn1.OctetString value)
    {
        // Stores the reference as given into slot 4.
        mComponents[4] = value;
    }

    public boolean hasValueHint()
    {
        // Delegates the presence check for slot 4 to the base class.
        return componentIsPresent(4);
    }

    public void deleteValueHint()
    {
        // Marks slot 4 absent through the base class.
        setComponentAbsent(4);
    }

    public com.obvivia.asn1.BitString getEncValue()
    {
        // Slot 5 has no has or delete method, so callers can tell it is unset only by a null
        // result.
        return (com.obvivia.asn1.BitString)mComponents[5];
    }

    public void setEncValue(com.obvivia.asn1.BitString value)
    {
        // Stores the reference as given into slot 5; the one-argument constructor sets only this
        // slot.
        mComponents[5] = value;
    }

    /** Returns type information for this instance. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        // Returns the one static typeInfo, so every instance shares the same metadata object.
        return typeInfo;
    }

    /** Returns static type information for this generated class. */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        // Returns the same object as getTypeInfo, so it can be read without an instance.
        return typeInfo;
    }
}
