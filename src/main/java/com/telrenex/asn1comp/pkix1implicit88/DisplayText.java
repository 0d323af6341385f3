/*
 * Models the PKIX DisplayText choice, whose value is exactly one of four string types. Each
 * alternative has a static factory, a has-check and a setter, and all of them share the inherited
 * chosen value and chosen flag, so setting one alternative replaces whichever was held before.
 * createInstance builds an empty string for a flag constant. The static descriptor ties each
 * alternative to its universal tag, a size of 1 to 200 and, for three of them, a permitted
 * alphabet.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.VisibleString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IA5StringPAInfo;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.VisibleStringPAInfo;
import com.obvivia.metadata.XTags;

public class DisplayText extends Choice
{
    // constants for alternatives' indexes

    public final static int utf8String_chosen = 1;
    public final static int ia5String_chosen = 2;
    public final static int visibleString_chosen = 3;
    public final static int bmpString_chosen = 4;

    // default constructor

    public DisplayText()
    {
    }

    // initializing constructors

    public static DisplayText createDisplayTextWithUtf8String(UTF8String16 aUtf8String)
    {
        // Each create method builds an empty choice and goes through the matching setter, so the
        // flag and value are set exactly as a later change would set them.
        DisplayText displayText = new DisplayText();
        displayText.setUtf8String(aUtf8String);
        return displayText;
    }

    // accessor methods for utf8String field

    public boolean hasUtf8String()
    {
        // True when the chosen flag equals utf8String_chosen. setUtf8String sets that flag, and
        // each of the other three setters overwrites it.
        return getChosenFlag() == utf8String_chosen;
    }

    public void setUtf8String(UTF8String16 aUtf8String)
    {
        // Stores the string first and then marks this alternative as chosen. A later call to any
        // other setter overwrites both.
        setChosenValue(aUtf8String);
        setChosenFlag(utf8String_chosen);
    }

    public static DisplayText createDisplayTextWithIa5String(IA5String aIa5String)
    {
        DisplayText displayText = new DisplayText();
        displayText.setIa5String(aIa5String);
        return displayText;
    }

    // accessor methods for ia5String field

    public boolean hasIa5String()
    {
        return getChosenFlag() == ia5String_chosen;
    }

    public void setIa5String(IA5String aIa5String)
    {
        setChosenValue(aIa5String);
        setChosenFlag(ia5String_chosen);
    }

    public static DisplayText createDisplayTextWithVisibleString(VisibleString aVisibleString)
    {
        DisplayText displayText = new DisplayText();
        displayText.setVisibleString(aVisibleString);
        return displayText;
    }

    // accessor methods for visibleString field

    public boolean hasVisibleString()
    {
        return getChosenFlag() == visibleString_chosen;
    }

    public void setVisibleString(VisibleString aVisibleString)
    {
        setChosenValue(aVisibleString);
        setChosenFlag(visibleString_chosen);
    }

    public static DisplayText createDisplayTextWithBmpString(BMPString aBmpString)
    {
        DisplayText displayText = new DisplayText();
        displayText.setBmpString(aBmpString);
        return displayText;
    }

    // accessor methods for bmpString field

    public boolean hasBmpString()
    {
        return getChosenFlag() == bmpString_chosen;
    }

    public void setBmpString(BMPString aBmpString)
    {
        setChosenValue(aBmpString);
        setChosenFlag(bmpString_chosen);
    }

    /**
     * Returns a new, empty string object of the type that belongs to the given flag constant.
     */
    public AbstractData createInstance(int aIndex)
    {
        AbstractData objectToCreate;
        // The switch takes the 1-based flag constants, not the 0-based field positions, so
        // createInstance(2) yields an IA5String.
        switch (aIndex)
        {
            case utf8String_chosen:
                objectToCreate = new UTF8String16();
                break;
            case ia5String_chosen:
                objectToCreate = new IA5String();
                break;
            case visibleString_chosen:
                objectToCreate = new VisibleString();
                break;
            case bmpString_chosen:
                objectToCreate = new BMPString();
                break;
            default:
                // An index outside 1 to 4, such as 0 or 5, raises InternalError, which is an Error
                // and not a checked exception.
                throw new InternalError("Choice.createInstance()");
        }
        return objectToCreate;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * The choice has no tag array of its own because an ASN.1 CHOICE is identified by the tag of
     * its alternative. Fields lists the alternatives at positions 0 to 3 with universal tags 12
     * (UTF8String), 22 (IA5String), 26 (VisibleString) and 30 (BMPString), each limited to 1 to
     * 200 characters. The last three also intersect that size limit with a permitted alphabet. The
     * TagDecoder maps an incoming tag to a field position: tag 26 gives position 2, the
     * visibleString field, whose flag constant visibleString_chosen is 3.
     */
    private final static ChoiceInfo c_typeinfo = new ChoiceInfo(
            new Tags(null, new XTags(0, null, "DisplayText", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "DisplayText"),
            new QName("PKIX1Implicit88", "DisplayText"), 18, null, new Fields(new FieldInfo[]{
            new FieldInfo(new TypeInfoRef(new VectorInfo(
                    new Tags(new short[]{12}, new XTags(0, null, "UTF8String", null)),
                    new QName("com.obvivia.asn1", "UTF8String16"), new QName("builtin", "UTF8String16"), 18,
                    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(200),
                            0))), null)), "utf8String", 0, 2),
            new FieldInfo(new TypeInfoRef(new KMCStringInfo(
                    new Tags(new short[]{22}, new XTags(0, null, "IA5String", null)),
                    new QName("com.obvivia.asn1", "IA5String"), new QName("builtin", "IA5String"), 18,
                    new Intersection(
                            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
                                    new INTEGER(200), 0))),
                            new PermittedAlphabetConstraint(IA5StringPAInfo.pa)), new Bounds(new Long("1"),
                    new Long("200")), IA5StringPAInfo.paInfo)), "ia5String", 1, 2),
            new FieldInfo(new TypeInfoRef(new KMCStringInfo(
                    new Tags(new short[]{26}, new XTags(0, null, "VisibleString", null)),
                    new QName("com.obvivia.asn1", "VisibleString"), new QName("builtin", "VisibleString"), 18,
                    new Intersection(
                            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
                                    new INTEGER(200), 0))),
                            new PermittedAlphabetConstraint(VisibleStringPAInfo.pa)), new Bounds(new Long("1"),
                    new Long("200")), VisibleStringPAInfo.paInfo)), "visibleString", 2, 2),
            new FieldInfo(new TypeInfoRef(new KMCStringInfo(
                    new Tags(new short[]{30}, new XTags(0, null, "BMPString", null)),
                    new QName("com.obvivia.asn1", "BMPString"), new QName("builtin", "BMPString"), 18,
                    new Intersection(
                            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
                                    new INTEGER(200), 0))),
                            new PermittedAlphabetConstraint(BMPStringPAInfo.pa)), new Bounds(new Long("1"),
                    new Long("200")), BMPStringPAInfo.paInfo)), "bmpString", 3, 2)}), 0,
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)12, 0),
                    new TagDecoderElement((short)22, 1), new TagDecoderElement((short)26, 2),
                    new TagDecoderElement((short)30, 3)}), null);
}
