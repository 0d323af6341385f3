/*
 * Holds a salt and an iteration count in a two-slot component array: slot 0 is an OctetString and
 * slot 1 an INTEGER. The long-valued constructor and setter wrap the number in an INTEGER and
 * forward to the INTEGER-valued paths, and getIterationCount unwraps it again with longValue. The
 * static c_typeinfo supplies the field layout, an exact 8-octet size for the salt and tag decoders
 * for both fields.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

public class PBEParameter extends com.obvivia.asn1.Sequence
{
    /**
     * Both slots start null; fill them with the setters or initComponents before calling
     * getIterationCount.
     */
    public PBEParameter()
    {
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public PBEParameter(com.obvivia.asn1.OctetString salt, com.obvivia.asn1.INTEGER iterationCount)
    {
        mComponents = new com.obvivia.asn1.AbstractData[2];

        setSalt(salt);
        setIterationCount(iterationCount);
    }

    /**
     * Delegates to the INTEGER constructor; for example, (salt, 2048) stores new INTEGER(2048) in
     * slot 1.
     */
    public PBEParameter(com.obvivia.asn1.OctetString salt, long iterationCount)
    {
        this(salt, new com.obvivia.asn1.INTEGER(iterationCount));
    }

    public com.obvivia.asn1.OctetString getSalt()
    {
        return (com.obvivia.asn1.OctetString)mComponents[0];
    }

    /**
     * Stores the salt as given; its 8-octet size is declared in c_typeinfo and is not checked
     * here.
     */
    public void setSalt(com.obvivia.asn1.OctetString salt)
    {
        mComponents[0] = salt;
    }

    /**
     * Casts slot 1 to INTEGER and converts it with longValue; while the slot is still null, this
     * throws NullPointerException.
     */
    public long getIterationCount()
    {
        return ((com.obvivia.asn1.INTEGER)mComponents[1]).longValue();
    }

    /**
     * Wraps the value and forwards it, so both setter overloads write slot 1 through the INTEGER
     * overload.
     */
    public void setIterationCount(long iterationCount)
    {
        setIterationCount(new com.obvivia.asn1.INTEGER(iterationCount));
    }

    public void setIterationCount(com.obvivia.asn1.INTEGER iterationCount)
    {
        mComponents[1] = iterationCount;
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public void initComponents()
    {
        mComponents[0] = new com.obvivia.asn1.OctetString();
        mComponents[1] = new com.obvivia.asn1.INTEGER();
    }

    /**
     * Index 0 gives an empty OctetString and index 1 an empty INTEGER, matching initComponents;
     * any other index throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int index)
    {
        com.obvivia.asn1.AbstractData ret_val;

        switch (index)
        {
        case 0:
            ret_val = new com.obvivia.asn1.OctetString();
            break;

        case 1:
            ret_val = new com.obvivia.asn1.INTEGER();
            break;

        default:
            throw new java.lang.InternalError("AbstractCollection.createInstance()");
        }

        return ret_val;
    }

    /**
     * The salt at index 0 carries a size constraint with the single value 8 and bounds of 8 to 8,
     * and iterationCount at index 1 refers to INTEGER by name. TagDecoders pairs tag 0x0004 (OCTET
     * STRING) with field 0 and tag 0x0002 (INTEGER) with field 1.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(new short[]{(short)0x0010}, new com.obvivia.metadata.XTags((short)0x00, null, "PBEParameter", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBEParameter"),
        new com.obvivia.metadata.QName("PKCS5v2-0", "PBEParameter"),
        (short)0x0012,
        null,
        new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
                new com.obvivia.metadata.Tags(new short[]{(short)0x0004}, new com.obvivia.metadata.XTags((short)0x00, null, "OCTET_STRING", null)),
                new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString"),
                new com.obvivia.metadata.QName("builtin", "OCTET STRING"),
                (short)0x0012,
                new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.SingleValueConstraint(new com.obvivia.asn1.INTEGER(8))),
                new com.obvivia.metadata.Bounds(8L, 8L)
            )),
            "salt",
            0,
            (short)0x0002,
            null
        ),
        new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER")),
            "iterationCount",
            1,
            (short)0x0002,
            null
        )}),
        (short)0x0000,
        new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)0x0004, 0)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)0x0002, 1)})}),
        0,
        null,
        null
    );
}
