package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * The RecipientInfo type represents the collected recipient information for
 * a recipient of EnvelopedData.  There are five types of RecipientInfo:
 * KeyTransRecipientInfo, KeyAgreeRecipientInfo, KEKRecipientInfo,
 * PasswordRecipientInfo, and OtherRecipientInfo.
 */
public class RecipientInfo extends Choice {

    /**
     * The flags run 1 to 5 and sit one above each alternative's index in c_fields. For example,
     * ktri_chosen 1 matches field "ktri" 0 and ori_chosen 5 matches "ori" 4. createInstance and
     * the has methods rely on this numbering.
     */
    public static final int ktri_chosen = 1;
    public static final int kari_chosen = 2;
    public static final int kekri_chosen = 3;
    public static final int pwri_chosen = 4;
    public static final int ori_chosen = 5;

    /**
     * Creates a RecipientInfo parameterized object with a
     * KeyTransRecipientInfo.
     *
     * @param param KeyTransRecipientInfo
     * @return RecipientInfo parameterized object
     */
    public static RecipientInfo createRecipientInfoWithKtri(KeyTransRecipientInfo param) {
        // Builds an empty RecipientInfo and chooses the KeyTransRecipientInfo alternative. The
        // other create methods do the same for their own alternatives.
        RecipientInfo ret = new RecipientInfo();
        ret.setKtri(param);

        return ret;
    }

    /**
     * Determines if this parameterized type has a KeyTransRecipientInfo.
     *
     * @return true if the parameterized type has a KeyTransRecipientInfo
     */
    public boolean hasKtri() {
        // The has methods compare only the chosen flag, so at most one of them can be true at a
        // time.
        return getChosenFlag() == ktri_chosen;
    }

    /**
     * Assigns a KeyTransRecipientInfo to this parameterized type.
     *
     * @param param KeyTransRecipientInfo
     */
    public void setKtri(KeyTransRecipientInfo param) {
        // Setting an alternative replaces whatever was chosen before. The value and the flag are
        // set together so the has methods and createInstance agree with the stored value.
        setChosenValue(param);
        setChosenFlag(ktri_chosen);
    }

    /**
     * Creates a RecipientInfo parameterized object with a
     * KeyAgreeRecipientInfo.
     *
     * @param param KeyAgreeRecipientInfo
     * @return RecipientInfo parameterized object
     */
    public static RecipientInfo createRecipientInfoWithKari(KeyAgreeRecipientInfo param) {
        RecipientInfo ret = new RecipientInfo();
        ret.setKari(param);

        return ret;
    }

    /**
     * Determines if this parameterized type has a KeyAgreeRecipientInfo.
     *
     * @return true if the parameterized type has a KeyAgreeRecipientInfo
     */
    public boolean hasKari() {
        return getChosenFlag() == kari_chosen;
    }

    /**
     * Assigns a KeyAgreeRecipientInfo to this parameterized type.
     *
     * @param param KeyAgreeRecipientInfo
     */
    public void setKari(KeyAgreeRecipientInfo param) {
        setChosenValue(param);
        setChosenFlag(kari_chosen);
    }

    /**
     * Creates a RecipientInfo parameterized object with a
     * KEKRecipientInfo.
     *
     * @param param KEKRecipientInfo
     * @return RecipientInfo parameterized object
     */
    public static RecipientInfo createRecipientInfoWithKekri(KEKRecipientInfo param) {
        RecipientInfo ret = new RecipientInfo();
        ret.setKekri(param);

        return ret;
    }

    /**
     * Determines if this parameterized type has a KEKRecipientInfo.
     *
     * @return true if the parameterized type has a KEKRecipientInfo
     */
    public boolean hasKekri() {
        return getChosenFlag() == kekri_chosen;
    }

    /**
     * Assigns a KEKRecipientInfo to this parameterized type.
     *
     * @param param KEKRecipientInfo
     */
    public void setKekri(KEKRecipientInfo param) {
        setChosenValue(param);
        setChosenFlag(kekri_chosen);
    }

    /**
     * Creates a RecipientInfo parameterized object with a
     * PasswordRecipientInfo.
     *
     * @param param PasswordRecipientInfo
     * @return RecipientInfo parameterized object
     */
    public static RecipientInfo createRecipientInfoWithPwri(PasswordRecipientInfo param) {
        RecipientInfo ret = new RecipientInfo();
        ret.setPwri(param);

        return ret;
    }

    /**
     * Determines if this parameterized type has a PasswordRecipientInfo.
     *
     * @return true if the parameterized type has a PasswordRecipientInfo
     */
    public boolean hasPwri() {
        return getChosenFlag() == pwri_chosen;
    }

    /**
     * Assigns a PasswordRecipientInfo to this parameterized type.
     *
     * @param param PasswordRecipientInfo
     */
    public void setPwri(PasswordRecipientInfo param) {
        setChosenValue(param);
        setChosenFlag(pwri_chosen);
    }

    /**
     * Creates a RecipientInfo parameterized object with a
     * OtherRecipientInfo.
     *
     * @param param OtherRecipientInfo
     * @return RecipientInfo parameterized object
     */
    public static RecipientInfo createRecipientInfoWithOri(OtherRecipientInfo param) {
        RecipientInfo ret = new RecipientInfo();
        ret.setOri(param);

        return ret;
    }

    /**
     * Determines if this parameterized type has a OtherRecipientInfo.
     *
     * @return true if the parameterized type has a OtherRecipientInfo
     */
    public boolean hasOri() {
        return getChosenFlag() == ori_chosen;
    }

    /**
     * Assigns a OtherRecipientInfo to this parameterized type.
     *
     * @param param OtherRecipientInfo
     */
    public void setOri(OtherRecipientInfo param) {
        setChosenValue(param);
        setChosenFlag(ori_chosen);
    }

    /**
     * Maps a chosen flag to an empty value of that alternative's class. For example, kari_chosen
     * gives a new KeyAgreeRecipientInfo. Every alternative is a Sequence, which the local
     * variable's type relies on.
     */
    public AbstractData createInstance(int chosenFlag) {

        Sequence value;

        switch (chosenFlag) {

            case ktri_chosen:
                value = new KeyTransRecipientInfo();
                break;
            case kari_chosen:
                value = new KeyAgreeRecipientInfo();
                break;
            case kekri_chosen:
                value = new KEKRecipientInfo();
                break;
            case pwri_chosen:
                value = new PasswordRecipientInfo();
                break;
            case ori_chosen:
                value = new OtherRecipientInfo();
                break;
            default:
                // A flag outside 1 to 5 has no alternative, so it throws InternalError instead of
                // returning null.
                throw new InternalError("Choice.createInstance()");
        }

        return value;

    }

    ////static type information
    private static final ChoiceInfo c_typeinfo;

    static {
        // The order of this array fixes the alternative indices 0 to 4 that the flags and
        // c_decoders refer to. Only ktri is referenced by name alone. The other four carry their
        // own SequenceInfo with a tag, which lets decoding tell them apart from ktri.
        FieldInfo c_fields[] = {
                new FieldInfo(
                        new TypeInfoRef(
                                new QName("com.telrenex.asn1comp.cms", "KeyTransRecipientInfo")
                        ),

                        "ktri", 0, 2
                ),
                new FieldInfo(
                        new TypeInfoRef(
                                new SequenceInfo(
                                        new Tags(new short[]{-32767},
                                                new XTags(0, null, "KeyAgreeRecipientInfo", null)
                                        ), new QName("com.telrenex.asn1comp.cms", "KeyAgreeRecipientInfo"),
                                        new QName("CMS", "KeyAgreeRecipientInfo"),
                                        18,
                                        null,
                                        new FieldsRef(new QName("com.telrenex.asn1comp.cms", "KeyAgreeRecipientInfo")),
                                        0,
                                        new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "KeyAgreeRecipientInfo")),
                                        0,
                                        null,
                                        null)
                        ),
                        "kari", 1, 2
                ),
                new FieldInfo(
                        new TypeInfoRef(
                                new SequenceInfo(
                                        new Tags(new short[]{-32766},
                                                new XTags(0, null, "KEKRecipientInfo", null)
                                        ), new QName("com.telrenex.asn1comp.cms", "KEKRecipientInfo"),
                                        new QName("CMS", "KEKRecipientInfo"),
                                        18,
                                        null,
                                        new FieldsRef(new QName("com.telrenex.asn1comp.cms", "KEKRecipientInfo")),
                                        0,
                                        new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "KEKRecipientInfo")),
                                        0,
                                        null,
                                        null)
                        ),
                        "kekri", 2, 2
                ),
                new FieldInfo(
                        new TypeInfoRef(
                                new SequenceInfo(
                                        new Tags(new short[]{-32765},
                                                new XTags(0, null, "PasswordRecipientInfo", null)
                                        ), new QName("com.telrenex.asn1comp.cms", "PasswordRecipientInfo"),
                                        new QName("CMS", "PasswordRecipientInfo"),
                                        18,
                                        null,
                                        new FieldsRef(new QName("com.telrenex.asn1comp.cms", "PasswordRecipientInfo")),
                                        0,
                                        new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "PasswordRecipientInfo")),
                                        0,
                                        null,
                                        null)
                        ),
                        "pwri", 3, 2
                ),
                new FieldInfo(
                        new TypeInfoRef(
                                new SequenceInfo(
                                        new Tags(new short[]{-32764},
                                                new XTags(0, null, "OtherRecipientInfo", null)
                                        ), new QName("com.telrenex.asn1comp.cms", "OtherRecipientInfo"),
                                        new QName("CMS", "OtherRecipientInfo"),
                                        18,
                                        null,
                                        new FieldsRef(new QName("com.telrenex.asn1comp.cms", "OtherRecipientInfo")),
                                        0,
                                        new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "OtherRecipientInfo")),
                                        0,
                                        null,
                                        null)
                        ),
                        "ori", 4, 2
                )
        };

        // Maps each incoming tag to a field index. Each negative value must equal the tag in the
        // Tags of the field it points to; for example, -32766 selects index 2, "kekri". An
        // untagged SEQUENCE (16) goes to index 0, "ktri", so ktri is the only alternative read
        // without its own tag.
        TagDecoderElement c_decoders[] =
                new TagDecoderElement[]
                        {

                                new TagDecoderElement(
                                        (short) -32767,
                                        1),  //field TypeInfoRef index
                                new TagDecoderElement(
                                        (short) -32766,
                                        2),  //field TypeInfoRef index
                                new TagDecoderElement(
                                        (short) -32765,
                                        3),  //field TypeInfoRef index
                                new TagDecoderElement(
                                        (short) -32764,
                                        4),  //field TypeInfoRef index
                                new TagDecoderElement(
                                        (short) 16, //universal sequence
                                        0),  //field TypeInfoRef index

                        };

        // The choice has no tag array of its own (null). Which alternative is present is decided
        // entirely by c_decoders.
        c_typeinfo = new ChoiceInfo(new Tags(
                null,
                new XTags(0, null, "RecipientInfo", null)
        ),
                new QName("com.telrenex.asn1comp.cms", "RecipientInfo"),
                new QName("CMS", "RecipientInfo"),
                18,
                null,
                new Fields(c_fields),
                0,
                new TagDecoder(c_decoders),
                null);
    }

    /**
     * Every instance returns the same shared static metadata that getStaticTypeInfo returns.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    //end static type information

}
