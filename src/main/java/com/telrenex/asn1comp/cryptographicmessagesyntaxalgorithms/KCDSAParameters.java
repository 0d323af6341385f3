/*
 * Holds a five-slot sequence of p, q, g, an optional j and optional validation parameters. The
 * slots live in the inherited mComponents array, indexed 0 to 4 in field order. Typed getters and
 * setters read and write those slots directly. initComponents and createInstance build empty
 * values for the same indexes, and the static SequenceInfo describes the field order, types and
 * tags. For this layout to hold, the array size, the switch cases, the accessor indexes and the
 * field list must all agree.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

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

public class KCDSAParameters extends Sequence {
    public KCDSAParameters() {
        super();
        // The array length must match the five entries in the field list. Every index used by the
        // accessors, initComponents and createInstance falls in 0 to 4.
        mComponents = new AbstractData[5];
    }

    public KCDSAParameters(HugeInteger p, HugeInteger q, HugeInteger g,
            HugeInteger j, KCDSAValidationParms validationParms) {
        super();
        mComponents = new AbstractData[5];
        setP(p);
        setQ(q);
        setG(g);
        setJ(j);
        setValidationParms(validationParms);
    }

    /**
     * This constructor sets only the three required integers, so the j and validationParms slots
     * stay null until their setters are called.
     */
    public KCDSAParameters(HugeInteger p, HugeInteger q, HugeInteger g) {
        super();
        mComponents = new AbstractData[5];
        setP(p);
        setQ(q);
        setG(g);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public void initComponents() {
        // Each slot gets a fresh empty value of the type declared for that index in c_typeinfo.
        // Slot 4 holds a nested KCDSAValidationParms rather than an integer.
        mComponents[0] = new HugeInteger();
        mComponents[1] = new HugeInteger();
        mComponents[2] = new HugeInteger();
        mComponents[3] = new HugeInteger();
        mComponents[4] = new KCDSAValidationParms();
    }

    @Override
    public AbstractData createInstance(int x) {
        AbstractData tmp;
        switch (x) {
            case 0:
                tmp = new HugeInteger();
                break;
            case 1:
                tmp = new HugeInteger();
                break;
            case 2:
                tmp = new HugeInteger();
                break;
            case 3:
                tmp = new HugeInteger();
                break;
            case 4:
                tmp = new KCDSAValidationParms();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return tmp;
    }

    public HugeInteger getP() {
        return (HugeInteger) mComponents[0];
    }
    public void setP(HugeInteger value) {
        mComponents[0] = value;
    }
    public HugeInteger getQ() {
        return (HugeInteger) mComponents[1];
    }
    public void setQ(HugeInteger value) {
        mComponents[1] = value;
    }
    public HugeInteger getG() {
        return (HugeInteger) mComponents[2];
    }
    public void setG(HugeInteger value) {
        mComponents[2] = value;
    }
    public HugeInteger getJ() {
        return (HugeInteger) mComponents[3];
    }
    public void setJ(HugeInteger value) {
        mComponents[3] = value;
    }
    /**
     * Presence is asked of the inherited component tracking for index 3, so it reflects that
     * bookkeeping rather than a plain null check on the slot.
     */
    public boolean hasJ() {
        return componentIsPresent(3);
    }
    /**
     * Marks j absent through the base class. It leaves the other four slots untouched.
     */
    public void deleteJ() {
        setComponentAbsent(3);
    }
    public KCDSAValidationParms getValidationParms() {
        return (KCDSAValidationParms) mComponents[4];
    }
    public void setValidationParms(KCDSAValidationParms value) {
        mComponents[4] = value;
    }
    public boolean hasValidationParms() {
        return componentIsPresent(4);
    }
    public void deleteValidationParms() {
        setComponentAbsent(4);
    }

    /**
     * The field list names p, q and g with flag 2, and j and validationParms with flag 3. The two
     * fields with flag 3 are exactly the ones that have has and delete methods. Each
     * TagDecoderElement pairs a tag number with a field index: tag 2 (INTEGER) or tag 16
     * (SEQUENCE). The decoder at position 3 accepts both tag 2 for j and tag 16 for field 4. An
     * INTEGER after g therefore fills j, while a SEQUENCE there skips straight to validationParms.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[]{16}, new XTags(0, null, "KCDSAParameters", null)),
        new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "KCDSAParameters"),
        new QName("CryptographicMessageSyntaxAlgorithms", "KCDSAParameters"),
        18, null,
        new Fields(new SequenceFieldInfo[]{
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "p", 0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "q", 1, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "g", 2, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "j", 3, 3, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "KCDSAValidationParms")), "validationParms", 4, 3, null)
        }),
        0,
        new TagDecoders(new TagDecoder[]{
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 0)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 1)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 2)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 3), new TagDecoderElement((short) 16, 4)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 4)}),
        }),
        0,null,null
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Answers true. IV and KCDSAValidationParms in this package do not override isPDU.
     */
    @Override
    public boolean isPDU() {
        return true;
    }
}
