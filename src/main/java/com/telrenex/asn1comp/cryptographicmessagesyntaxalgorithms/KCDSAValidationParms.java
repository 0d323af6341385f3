/*
 * Holds a two-field sequence of a seed octet string and an integer count in the inherited
 * mComponents array. The count is exposed as a primitive long: the getter unwraps the stored
 * INTEGER, and the long setter wraps its argument in a new INTEGER before storing it.
 * initComponents and createInstance build empty values for indexes 0 and 1, matching the static
 * field list.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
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

public class KCDSAValidationParms extends Sequence {
    public KCDSAValidationParms() {
        super();
        mComponents = new AbstractData[2];
    }

    public KCDSAValidationParms(OctetString seed, INTEGER count) {
        super();
        mComponents = new AbstractData[2];
        setSeed(seed);
        setCount(count);
    }

    /**
     * Delegates to the INTEGER constructor, so new KCDSAValidationParms(seed, 5) stores an INTEGER
     * holding 5 in slot 1.
     */
    public KCDSAValidationParms(OctetString seed, long count) {
        this(seed, new INTEGER(count));
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public void initComponents() {
        // Slot 0 gets an empty OctetString and slot 1 an empty INTEGER, in the same order as the
        // field list.
        mComponents[0] = new OctetString();
        mComponents[1] = new INTEGER();
    }

    @Override
    public AbstractData createInstance(int x) {
        AbstractData tmp;
        switch (x) {
            case 0:
                tmp = new OctetString();
                break;
            case 1:
                tmp = new INTEGER();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return tmp;
    }

    public OctetString getSeed() {
        return (OctetString) mComponents[0];
    }
    public void setSeed(OctetString value) {
        mComponents[0] = value;
    }
    /**
     * Reads slot 1 as an INTEGER and returns its long value. If the slot was never set or
     * initialized, the cast succeeds on null and the call throws NullPointerException, so slot 1
     * must be filled first.
     */
    public long getCount() {
        return ((INTEGER) mComponents[1]).longValue();
    }
    /**
     * Wraps the value in a new INTEGER and goes through the INTEGER overload, so both setters end
     * in the same slot write.
     */
    public void setCount(long value) {
        setCount(new INTEGER(value));
    }
    public void setCount(INTEGER value) {
        mComponents[1] = value;
    }

    /**
     * The decoders map tag 4 (OCTET STRING) to seed and tag 2 (INTEGER) to count. Both fields
     * carry flag 2, and neither has has or delete methods.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[]{16}, new XTags(0, null, "KCDSAValidationParms", null)),
        new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "KCDSAValidationParms"),
        new QName("CryptographicMessageSyntaxAlgorithms", "KCDSAValidationParms"),
        18, null,
        new Fields(new SequenceFieldInfo[]{
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "seed", 0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "count", 1, 2, null)
        }),
        0,
        new TagDecoders(new TagDecoder[]{
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 4, 0)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 1)}),
        }),
        0,null,null
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
