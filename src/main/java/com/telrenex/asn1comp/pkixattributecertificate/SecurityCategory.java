/*
 * Models SecurityCategory as a two-slot SEQUENCE that pairs an object identifier in slot 0 with a
 * value in slot 1. The value is held as an OpenType, so this class does not fix its type. Both
 * fields carry flag 2 in the metadata, no has or delete methods exist, and each position's tag
 * decoder accepts exactly one tag: -32768 for slot 0 and -32767 for slot 1. As in the other
 * sequences, createInstance and initComponents supply empty components by slot index for the
 * inherited Sequence logic.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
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
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class SecurityCategory extends Sequence
{
    /**
     * Both field types are described inline: a VectorInfo for the OBJECT IDENTIFIER and a plain
     * TypeInfo for the open type. Each carries its own tag, and that tag is what the two
     * TagDecoders below match.
     */
    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[] { 16 }, new XTags(0, null, "SecurityCategory", null)),
            new QName("com.telrenex.asn1comp.pkixattributecertificate", "SecurityCategory"),
            new QName("PKIXAttributeCertificate", "SecurityCategory"), 18, null,
            new Fields(
                new SequenceFieldInfo[]
                {
                    new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(
                            new Tags(
                                new short[] { (short) -32768 },
                                new XTags(0, null, "OBJECT_IDENTIFIER", null)),
                            new QName("com.obvivia.asn1", "ObjectIdentifier"),
                            new QName("builtin", "OBJECT IDENTIFIER"), 18,
                            null, null)), "type", 0, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(
                            new Tags(
                                new short[] { (short) -32767 },
                                new XTags(0, null, "OPEN_TYPE", null)),
                            new QName("com.obvivia.asn1", "OpenType"),
                            new QName("builtin", "OpenType"), 18, null)),
                    "value", 1, 2, null)
                }), 0,
            new TagDecoders(
                new TagDecoder[]
                {
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement((short) -32768, 0)
                        }),
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement((short) -32767, 1)
                        })
                }), 0, null, null);

    /**
     * Allocates two slots, so getType and getValue return null until the slots are filled.
     */
    public SecurityCategory() {
        mComponents = new AbstractData[2];
    }

    /**
     * Stores both arguments as given through the setters, with no checks.
     */
    public SecurityCategory(ObjectIdentifier _type, OpenType _value) {
        mComponents = new AbstractData[2];
        setType(_type);
        setValue(_value);
    }

    /**
     * Gives slot 0 a new empty ObjectIdentifier and slot 1 a new empty OpenType.
     */
    public void initComponents() {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }

    /**
     * Mirrors initComponents by slot: n = 0 gives an ObjectIdentifier, n = 1 gives an OpenType,
     * and any other n throws InternalError.
     */
    public AbstractData createInstance(int n) {
        switch (n) {
            case 0:
                return new ObjectIdentifier();

            case 1:
                return new OpenType();

            default:
                throw new InternalError("AbstractCollection.createInstance()");
            }
    }

    public ObjectIdentifier getType() {
        return (ObjectIdentifier) mComponents[0];
    }

    /**
     * Stores the identifier reference directly, so later changes to the passed object are seen
     * through getType.
     */
    public void setType(ObjectIdentifier _type) {
        mComponents[0] = _type;
    }

    public OpenType getValue() {
        return (OpenType) mComponents[1];
    }

    public void setValue(OpenType _value) {
        mComponents[1] = _value;
    }

    /**
     * The instance accessor and getStaticTypeInfo return the same metadata object.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
