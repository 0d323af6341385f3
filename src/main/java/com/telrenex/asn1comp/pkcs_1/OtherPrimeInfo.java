/*
 * Holds one extra-prime triple of INTEGER values (prime, exponent, coefficient) in a three-slot
 * component array. Each field has two setters: one wraps a long in a new INTEGER, the other stores
 * an INTEGER as given. Each getter unwraps its slot with longValue. The metadata lists the three
 * fields in slot order and maps universal tag 2 to indexes 0, 1 and 2 in turn.
 */
package com.telrenex.asn1comp.pkcs_1;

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

/**
 * <strong>ASN.1 definition</strong><br><code><pre>
OtherPrimeInfo ::= SEQUENCE {
	prime			INTEGER,
	exponent		INTEGER,
	coefficient		INTEGER
}
</pre></code>
 */
public class OtherPrimeInfo extends Sequence {
    /**
     * All three fields share the INTEGER tag 2, so the three decoders differ only in the index
     * they target. Their order must match both the field list and the array slots.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{16},
                    new XTags(0, null, "OtherPrimeInfo", null)),
            new QName("com.telrenex.asn1comp.pkcs_1", "OtherPrimeInfo"),
            new QName("PKCS-1", "OtherPrimeInfo"),
            18,
            null,
            new Fields(new SequenceFieldInfo[]{
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "prime", 0, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "exponent", 1, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "coefficient", 2, 2, null)
            }),
            0,
            new TagDecoders(new TagDecoder[]{
                    new TagDecoder(new TagDecoderElement[]{
                            new TagDecoderElement((short)2, 0)
                    }),
                    new TagDecoder(new TagDecoderElement[]{
                            new TagDecoderElement((short)2, 1)
                    }),
                    new TagDecoder(new TagDecoderElement[]{
                            new TagDecoderElement((short)2, 2)
                    })
            }),
            0, null, null);

    /**
     * Slots start null, so any getter called before a setter or initComponents throws
     * NullPointerException at its longValue call.
     */
    public OtherPrimeInfo() {
        mComponents = new AbstractData[3];
    }

    public OtherPrimeInfo(INTEGER prime, INTEGER exponent, INTEGER coefficient) {
        mComponents = new AbstractData[3];
        setPrime(prime);
        setExponent(exponent);
        setCoefficient(coefficient);
    }

    /**
     * Convenience form. For example (7, 3, 5) builds three INTEGER objects and hands them to the
     * INTEGER constructor, which stores them in slots 0, 1 and 2.
     */
    public OtherPrimeInfo(long prime, long exponent, long coefficient) {
        this(new INTEGER(prime), new INTEGER(exponent), new INTEGER(coefficient));
    }

    public void initComponents() {
        mComponents[0] = new INTEGER();
        mComponents[1] = new INTEGER();
        mComponents[2] = new INTEGER();
    }

    /**
     * Every accepted index, 0 to 2, yields an empty INTEGER; any other index throws InternalError.
     */
    public AbstractData createInstance(int index) {
        INTEGER instance;
        switch (index) {
            case 0:
                instance = new INTEGER();
                break;
            case 1:
                instance = new INTEGER();
                break;
            case 2:
                instance = new INTEGER();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return instance;
    }

    /**
     * Reads slot 0 as a long through longValue. There is no getter that returns the INTEGER
     * itself, so a value stored here comes back only as a long.
     */
    public long getPrime() {
        return ((INTEGER)mComponents[0]).longValue();
    }

    /**
     * Wraps the long in a new INTEGER and reuses the INTEGER setter, so both setter forms end in
     * the same slot write.
     */
    public void setPrime(long value) {
        setPrime(new INTEGER(value));
    }

    public void setPrime(INTEGER value) {
        mComponents[0] = value;
    }

    public long getExponent() {
        return ((INTEGER)mComponents[1]).longValue();
    }

    public void setExponent(long value) {
        setExponent(new INTEGER(value));
    }

    public void setExponent(INTEGER value) {
        mComponents[1] = value;
    }

    public long getCoefficient() {
        return ((INTEGER)mComponents[2]).longValue();
    }

    public void setCoefficient(long value) {
        setCoefficient(new INTEGER(value));
    }

    public void setCoefficient(INTEGER value) {
        mComponents[2] = value;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
