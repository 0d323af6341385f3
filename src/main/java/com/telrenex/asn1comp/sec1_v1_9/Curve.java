/*
 * Models a SEQUENCE of two FieldElement values, a and b, and a BitString seed at indexes 0, 1 and
 * 2; only seed has presence methods. Constructors and setters write mComponents directly, and
 * createInstance supplies empty values by index. The static SequenceInfo, with one tag decoder per
 * position, maps tag 4 to a or b and tag 3 to seed.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractBinary;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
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

public class Curve extends Sequence {

    public Curve() {
        mComponents = new AbstractData[3];
    }

    public Curve(final FieldElement a, final FieldElement b, final BitString seed) {
        mComponents = new AbstractData[3];
        setA(a);
        setB(b);
        setSeed(seed);
    }

    /**
     * Leaves seed null, for curves built without one.
     */
    public Curve(final FieldElement a, final FieldElement b) {
        mComponents = new AbstractData[3];
        setA(a);
        setB(b);
    }

    @Override
    public void initComponents() {
        // Replaces all three slots with new empty values, dropping any seed set earlier.
        mComponents[0] = new FieldElement();
        mComponents[1] = new FieldElement();
        mComponents[2] = new BitString();
    }

    @Override
    public AbstractData createInstance(int index) {
        // Declared as AbstractBinary, so every type returned here must extend it; a component type
        // outside that hierarchy would not compile unless this is widened to AbstractData.
        AbstractBinary data;

        switch (index) {
        case 0:
            data = new FieldElement();
            break;
        case 1:
            data = new FieldElement();
            break;
        case 2:
            data = new BitString();
            break;
        default:
            throw new InternalError("AbstractCollection.createInstance()");

        }
        return data;
    }

    public FieldElement getA() {
        return (FieldElement)mComponents[0];
    }

    public void setA(final FieldElement a) {
        mComponents[0] = a;
    }

    public FieldElement getB() {
        return (FieldElement)mComponents[1];
    }

    public void setB(final FieldElement b) {
        mComponents[1] = b;
    }

    public BitString getSeed() {
        return (BitString)mComponents[2];
    }

    public void setSeed(final BitString seed) {
        mComponents[2] = seed;
    }

    /**
     * Only seed can be tested for presence or marked absent; a and b have no such methods.
     */
    public boolean hasSeed() {
        return componentIsPresent(2);
    }

    public void deleteSeed() {
        setComponentAbsent(2);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * The first two decoders both expect tag 4, the universal OCTET STRING tag, so only position
     * decides whether a value goes to a or b. The third expects tag 3, the universal BIT STRING
     * tag, for seed.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(new Tags(new short[] {16},
        new XTags(0, null, "Curve", null)), new QName("com.telrenex.asn1comp.sec1_v1_9", "Curve"),
        new QName("SEC1-v1-9", "Curve"), 18, null, new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9",
                "FieldElement")), "a", 0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9",
                "FieldElement")), "b", 1, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1",
                "BitString")), "seed", 2, 3, null) }),
        0,
        new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement((short)4, 0)}),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)4, 1)}),
            new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((
                short)3, 2)})}), 0, null, null);

}
