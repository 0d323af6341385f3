/*
 * Models a three-member ASN.1 SEQUENCE of INTEGER values k1, k2 and k3, kept in slots 0, 1 and 2
 * of the inherited mComponents array. The static c_typeinfo table names each member with its slot,
 * and the constructors, setters and getters read and write those same slots directly. With the
 * no-argument constructor the slots start null until initComponents or the setters fill them.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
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

public class Pentanomial extends Sequence {
    /**
     * Member order in Fields must match the mComponents slots: k1 at index 0, k2 at 1, k3 at 2.
     * The decoder list has one entry per position, each accepting only universal tag 2 (INTEGER)
     * and sending it to that position's index, so members are matched by order, not by distinct
     * tags.
     */
    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "Pentanomial", null)),
            new QName("com.telrenex.asn1comp.sec1_v1_9", "Pentanomial"),
            new QName("SEC1-v1-9", "Pentanomial"),
            18,
            null,
            new Fields(
                new SequenceFieldInfo[] {
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "k1", 0, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "k2", 1, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "k3", 2, 2, null),
                }
            ),
            0,
            new TagDecoders(
                new TagDecoder[] {
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)2, 0)}),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)2, 1)}),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)2, 2)}),
                }
            ),
            0,
            null,
            null
        );

    public Pentanomial() {
        // Leaves all three slots null, so a getter called before a setter or initComponents calls
        // longValue on null and throws NullPointerException.
        mComponents = new AbstractData[3];
    }

    public Pentanomial(INTEGER k1, INTEGER k2, INTEGER k3) {
        mComponents = new AbstractData[3];
        setK1(k1);
        setK2(k2);
        setK3(k3);
    }

    public Pentanomial(long k1, long k2, long k3) {
        // Wraps each long in a new INTEGER and delegates to the INTEGER constructor, which stores
        // them through the setters.
        this(new INTEGER(k1), new INTEGER(k2), new INTEGER(k3));
    }

    @Override
    public void initComponents() {
        mComponents[0] = new INTEGER();
        mComponents[1] = new INTEGER();
        mComponents[2] = new INTEGER();
    }

    @Override
    public AbstractData createInstance(int field) {
        switch (field) {
            case 0:
                return new INTEGER();
            case 1:
                return new INTEGER();
            case 2:
                return new INTEGER();
            default:
                // Only indices 0 to 2 exist; any other index throws InternalError instead of
                // returning null.
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public long getK1() {
        // The cast holds because the setters and initComponents only put INTEGER values in slot 0.
        return ((INTEGER)mComponents[0]).longValue();
    }

    public void setK1(long k1) {
        setK1(new INTEGER(k1));
    }

    public void setK1(INTEGER k1) {
        // Stores the caller's object itself, so later changes to that INTEGER show up here;
        // passing null empties the slot.
        mComponents[0] = k1;
    }

    public long getK2() {
        return ((INTEGER)mComponents[1]).longValue();
    }

    public void setK2(long k2) {
        setK2(new INTEGER(k2));
    }

    public void setK2(INTEGER k2) {
        mComponents[1] = k2;
    }

    public long getK3() {
        return ((INTEGER)mComponents[2]).longValue();
    }

    public void setK3(long k3) {
        setK3(new INTEGER(k3));
    }

    public void setK3(INTEGER k3) {
        mComponents[2] = k3;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
