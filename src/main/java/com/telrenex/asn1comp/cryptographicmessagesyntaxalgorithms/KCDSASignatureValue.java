/*
 * Holds a two-field sequence: r as a bit string in slot 0 and s as a large integer in slot 1. The
 * values are stored in the inherited mComponents array. The accessors cast each slot to its
 * declared type, while initComponents and createInstance supply empty values for the same two
 * indexes. The static SequenceInfo ties field names, indexes and tags together.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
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

public class KCDSASignatureValue extends Sequence {
    public KCDSASignatureValue() {
        super();
        // The array is sized for exactly two components. Indexes 0 and 1 are the only valid slots.
        mComponents = new AbstractData[2];
    }

    public KCDSASignatureValue(BitString r, HugeInteger s) {
        super();
        mComponents = new AbstractData[2];
        setR(r);
        setS(s);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public void initComponents() {
        // Fills both slots with empty values in field order: r gets a BitString and s gets a
        // HugeInteger.
        mComponents[0] = new BitString();
        mComponents[1] = new HugeInteger();
    }

    @Override
    public AbstractData createInstance(int x) {
        AbstractData tmp;
        switch (x) {
            case 0:
                tmp = new BitString();
                break;
            case 1:
                tmp = new HugeInteger();
                break;
            default:
                // Any index other than 0 or 1 throws InternalError.
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return tmp;
    }

    /**
     * The cast assumes slot 0 holds a BitString, which the constructors, setR and initComponents
     * all keep true.
     */
    public BitString getR() {
        return (BitString) mComponents[0];
    }
    public void setR(BitString value) {
        mComponents[0] = value;
    }
    public HugeInteger getS() {
        return (HugeInteger) mComponents[1];
    }
    public void setS(HugeInteger value) {
        mComponents[1] = value;
    }

    /**
     * Both fields carry flag 2, and neither has has or delete methods. The decoders map tag 3 (BIT
     * STRING) to field 0 and tag 2 (INTEGER) to field 1, one tag per position.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[]{16}, new XTags(0, null, "KCDSASignatureValue", null)),
        new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "KCDSASignatureValue"),
        new QName("CryptographicMessageSyntaxAlgorithms", "KCDSASignatureValue"),
        18, null,
        new Fields(new SequenceFieldInfo[]{
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")), "r", 0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "s", 1, 2, null)
        }),
        0,
        new TagDecoders(new TagDecoder[]{
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 3, 0)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 1)}),
        }),
        0,null,null
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Answers true for this type.
     */
    @Override
    public boolean isPDU() {
        return true;
    }
}
