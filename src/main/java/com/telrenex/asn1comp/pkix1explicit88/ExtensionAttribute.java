/*
 * Models a two-field sequence pairing an integer attribute type with an open-type value. Both are
 * kept in the inherited mComponents array, the type in slot 0 and the value in slot 1. The
 * long-based methods wrap or unwrap an INTEGER around slot 0. The static c_typeinfo gives the
 * runtime the field order, the tags and the 0 to 256 bounds on the type.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class ExtensionAttribute extends Sequence
{
    /**
     * The type field is an INTEGER with a ValueRangeConstraint and Bounds of 0 and 256, tagged
     * -32768. The value field is an unconstrained OpenType entry tagged -32767. Each position has
     * a single-entry TagDecoder for its own tag.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(
            new short[] {16},
            new XTags(0, null, "ExtensionAttribute", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "ExtensionAttribute"),
        new QName("PKIX1Explicit88",  "ExtensionAttribute"),
        18,
        null,
        new Fields(
            new SequenceFieldInfo[] {
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new IntegerInfo(
                            new Tags(
                                new short[] {-32768},
                                new XTags(0, null, "INTEGER", null)),
                            new QName("com.obvivia.asn1", "INTEGER"),
                            new QName("builtin", "INTEGER"),
                            18,
                            new ValueRangeConstraint(new AbstractBounds(new INTEGER(0),new INTEGER(256), 0)),
                            new Bounds(new Long(0),new Long(256)),
                            null
                        )
                    ),
                    "extension-attribute-type",
                    0,
                    2,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new TypeInfo(
                            new Tags(
                                new short[] {-32767},
                                new XTags(0, null, "OPEN_TYPE", null)),
                            new QName("com.obvivia.asn1", "OpenType"),
                            new QName("builtin", "OpenType"),
                            18,
                            null
                        )
                    ),
                    "extension-attribute-value",
                    1,
                    2,
                    null)
            }
        ),
        0,
        new TagDecoders(
            new TagDecoder[] {
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement((short)-32768, 0)
                    }),
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement((short)-32767, 1)
                    })
            })
        , 0, null, null
        );

    public ExtensionAttribute() {
        mComponents = new AbstractData[2];
    }

    public ExtensionAttribute(INTEGER extension_attribute_type, OpenType extension_attribute_value)
    {
        mComponents = new AbstractData[2];
        setExtension_attribute_type(extension_attribute_type);
        setExtension_attribute_value(extension_attribute_value);
    }

    /**
     * Wraps the long in a new INTEGER. A value such as 300 is accepted here, because the range
     * exists only in c_typeinfo.
     */
    public ExtensionAttribute(long extension_attribute_type, OpenType extension_attribute_value)
    {
        this(new INTEGER(extension_attribute_type), extension_attribute_value);
    }

    /**
     * Overwrites both slots with empty values, discarding any type or value already set.
     */
    public void initComponents()
    {
        mComponents[0] = new INTEGER();
        mComponents[1] = new OpenType();
    }

    /**
     * Position 0 gives an empty INTEGER and position 1 an empty OpenType; any other position
     * throws InternalError.
     */
    public AbstractData createInstance(int componentNum)
    {
        AbstractData value = null;
        switch (componentNum) {
            case 0:
                value = new INTEGER();
                break;
            case 1:
                value = new OpenType();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return value;
    }

    /**
     * Unwraps slot 0 with longValue. If no type has been set, the slot is null and the call throws
     * NullPointerException.
     */
    public long getExtension_attribute_type()
    {
        return ((INTEGER)mComponents[0]).longValue();
    }

    /**
     * Boxes the long and goes through the INTEGER setter, which puts a new object in slot 0
     * instead of changing the old INTEGER.
     */
    public void setExtension_attribute_type(long extension_attribute_type)
    {
        setExtension_attribute_type(new INTEGER(extension_attribute_type));
    }

    public void setExtension_attribute_type(INTEGER extension_attribute_type)
    {
        mComponents[0] = extension_attribute_type;
    }

    /**
     * Plain cast of slot 1, so it returns the stored OpenType object itself, or null if none was
     * set.
     */
    public OpenType getExtension_attribute_value()
    {
        return (OpenType)mComponents[1];
    }

    public void setExtension_attribute_value(OpenType extension_attribute_value)
    {
        mComponents[1] = extension_attribute_value;
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
