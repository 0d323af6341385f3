package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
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
 * Identifies a recipient's key by its subject key identifier, with an
 * optional date and an optional other key attribute.
 */
public class RecipientKeyIdentifier extends Sequence {
    /**
     * Slot 0 holds subjectKeyIdentifier, slot 1 holds date and slot 2 holds other. This layout
     * must match c_fields and createInstance.
     */
    public RecipientKeyIdentifier() {
        mComponents = new AbstractData[3];
    }

    /**
     * Constructs a parameterized RecipientKeyIdentifier object with
     * the specified parameter values.
     *
     * @param subjectKeyIdentifier parameter value to assign to subjectKeyIdentifier
     * @param date                 parameter value to assign to date
     * @param other                parameter value to assign to other
     */
    public RecipientKeyIdentifier(SubjectKeyIdentifier subjectKeyIdentifier, GeneralizedTime date, OtherKeyAttribute other) {
        mComponents = new AbstractData[3];
        setSubjectKeyIdentifier(subjectKeyIdentifier);
        setDate(date);
        setOther(other);
    }

    /**
     * Constructs a parameterized RecipientKeyIdentifier object with
     * the specified parameter value.
     *
     * @param subjectKeyIdentifier parameter value to assign to subjectKeyIdentifier
     */
    public RecipientKeyIdentifier(SubjectKeyIdentifier subjectKeyIdentifier) {
        // Only slot 0 is filled; date and other stay null.
        mComponents = new AbstractData[3];
        setSubjectKeyIdentifier(subjectKeyIdentifier);
    }

    /**
     * Fills every slot with an empty value, including the optional date and other.
     */
    public void initComponents() {
        mComponents[0] = new SubjectKeyIdentifier();
        mComponents[1] = new GeneralizedTime();
        mComponents[2] = new OtherKeyAttribute();
    }

    /**
     * Returns an empty value for the component at the given index. Indices outside 0 to 2 throw
     * InternalError.
     */
    public AbstractData createInstance(int index) {

        AbstractData ret;

        switch (index) {
            case 0:
                ret = new SubjectKeyIdentifier();
                break;
            case 1:
                ret = new GeneralizedTime();
                break;
            case 2:
                ret = new OtherKeyAttribute();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }

        return ret;
    }

    /**
     * Returns the subjectKeyIdentifier parameter value.
     *
     * @return subjectKeyIdentifier parameter value
     */
    public SubjectKeyIdentifier getSubjectKeyIdentifier() {
        return (SubjectKeyIdentifier) mComponents[0];
    }

    /**
     * Assigns a subjectKeyIdentifier parameter value.
     *
     * @param identifier subjectKeyIdentifier parameter value
     */
    public void setSubjectKeyIdentifier(SubjectKeyIdentifier identifier) {
        // Unlike date and other, this component has no has or delete method. Its field entry
        // carries 2, where those two carry 3.
        mComponents[0] = identifier;
    }

    /**
     * Returns the date parameter value.
     *
     * @return date parameter value
     */
    public GeneralizedTime getDate() {
        return (GeneralizedTime) mComponents[1];
    }

    /**
     * Assigns a date parameter value.
     *
     * @param time date parameter value
     */
    public void setDate(GeneralizedTime time) {
        mComponents[1] = time;
    }

    /**
     * Determines if this parameterized type has a date parameter value.
     *
     * @return true if this parameterized type has a date parameter value
     */
    public boolean hasDate() {
        // Presence is tracked by slot index, so this index must stay 1 to match date.
        return componentIsPresent(1);
    }

    /**
     * Deletes the date parameter value.
     */
    public void deleteDate() {
        setComponentAbsent(1);
    }

    /**
     * Returns the other parameter value.
     *
     * @return other parameter value
     */
    public OtherKeyAttribute getOther() {
        return (OtherKeyAttribute) mComponents[2];
    }

    /**
     * Assigns a other parameter value.
     *
     * @param attribute other parameter value
     */
    public void setOther(OtherKeyAttribute attribute) {
        mComponents[2] = attribute;
    }

    /**
     * Determines if this parameterized type has a other parameter value.
     *
     * @return true if this parameterized type has a other parameter value
     */
    public boolean hasOther() {
        return componentIsPresent(2);
    }

    /**
     * Deletes the other parameter value.
     */
    public void deleteOther() {
        setComponentAbsent(2);
    }

    ////static type information
    private static final SequenceInfo c_typeinfo;

    static {
        // The field indices 0 to 2 match the slots in mComponents.
        SequenceFieldInfo c_fields[] = {
                new SequenceFieldInfo(
                        new TypeInfoRef(
                                new QName("com.telrenex.asn1comp.cms", "SubjectKeyIdentifier")
                        ),
                        "subjectKeyIdentifier",
                        0,
                        2, null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(
                                new QName("com.obvivia.asn1", "GeneralizedTime")
                        ),
                        "date",
                        1,
                        3,
                        null),
                new SequenceFieldInfo(
                        new TypeInfoRef(
                                new QName("com.telrenex.asn1comp.cms", "OtherKeyAttribute")
                        ),
                        "other",
                        2,
                        3,
                        null),
        };
        // Decoder set for the first position: only an OCTET STRING is accepted, and it goes to
        // subjectKeyIdentifier.
        TagDecoderElement c_decoders0[] =
                new TagDecoderElement[]
                        {
                                new TagDecoderElement(
                                        (short) 4, //universal octet string
                                        0),  //field TypeInfoRef index
                        };
        // After subjectKeyIdentifier, either optional field may come next. A GeneralizedTime (24)
        // selects date, and a SEQUENCE (16) selects other with date absent. For example, an OCTET
        // STRING followed directly by a SEQUENCE decodes with no date.
        TagDecoderElement c_decoders1[] =
                new TagDecoderElement[]
                        {
                                new TagDecoderElement(
                                        (short) 16, //universal sequence
                                        2),  //field TypeInfoRef index
                                new TagDecoderElement(
                                        (short) 24, //universal generalized time
                                        1),  //field TypeInfoRef index
                        };
        // After date, only other can follow, so only a SEQUENCE is listed.
        TagDecoderElement c_decoders2[] =
                new TagDecoderElement[]
                        {
                                new TagDecoderElement(
                                        (short) 16, //universal sequence
                                        2),  //field TypeInfoRef index
                        };
        // The entries must stay in field order 0, 1, 2.
        TagDecoder c_decoders[] = {new TagDecoder(c_decoders0), new TagDecoder(c_decoders1), new TagDecoder(c_decoders2)};
        // 16 is the universal SEQUENCE tag of the outer type.
        c_typeinfo =
                new SequenceInfo(new Tags(
                        new short[]{16},
                        new XTags(0, null, "RecipientKeyIdentifier", null)
                ),
                        new QName("com.telrenex.asn1comp.cms",
                                "RecipientKeyIdentifier"),
                        new QName("CMS", "RecipientKeyIdentifier"),
                        18,
                        null,
                        new Fields(c_fields),
                        0,
                        new TagDecoders(c_decoders),
                        0,
                        null,
                        null);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    //end static type information

}
