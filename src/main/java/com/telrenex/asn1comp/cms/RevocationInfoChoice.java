package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.CertificateList;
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
 * A revocation information choice: either a certificate revocation
 * list (CRL) or another revocation information format.
 */
public class RevocationInfoChoice extends Choice {

    /**
     * The flags sit one above the field index: crl_chosen 1 is field "crl" 0, and other_chosen 2
     * is field "other" 1.
     */
    public static final int crl_chosen = 1;
    public static final int other_chosen = 2;

    /**
     * Creates a RevocationInfoChoice parameterized object with a
     * CertificateList.
     *
     * @param param CertificateList
     * @return RevocationInfoChoice parameterized object
     */
    public static RevocationInfoChoice createRevocationInfoChoiceWithCrl(CertificateList param) {
        RevocationInfoChoice ret = new RevocationInfoChoice();
        ret.setCrl(param);

        return ret;
    }

    /**
     * Determines if this parameterized type has a CertificateList.
     *
     * @return true if the parameterized type has a CertificateList
     */
    public boolean hasCrl() {
        // Compares only the flag, so hasCrl and hasOther cannot both be true.
        return getChosenFlag() == crl_chosen;
    }

    /**
     * Assigns a CertificateList to this parameterized type.
     *
     * @param param CertificateList
     */
    public void setCrl(CertificateList param) {
        // Replaces any previous alternative. The value and the flag are set together so the has
        // methods and createInstance agree.
        setChosenValue(param);
        setChosenFlag(crl_chosen);
    }

    /**
     * Creates a RevocationInfoChoice parameterized object with a
     * OtherRevocationInfoFormat.
     *
     * @param param OtherRevocationInfoFormat
     * @return RevocationInfoChoice parameterized object
     */
    public static RevocationInfoChoice createRevocationInfoChoiceWithOther(OtherRevocationInfoFormat param) {
        RevocationInfoChoice ret = new RevocationInfoChoice();
        ret.setOther(param);

        return ret;
    }

    /**
     * Determines if this parameterized type has a OtherRevocationInfoFormat.
     *
     * @return true if the parameterized type has a OtherRevocationInfoFormat
     */
    public boolean hasOther() {
        return getChosenFlag() == other_chosen;
    }

    /**
     * Assigns a OtherRevocationInfoFormat to this parameterized type.
     *
     * @param param OtherRevocationInfoFormat
     */
    public void setOther(OtherRevocationInfoFormat param) {
        setChosenValue(param);
        setChosenFlag(other_chosen);
    }

    /**
     * Both alternatives are Sequences, which the local variable's type relies on. Flags other than
     * 1 or 2 throw InternalError.
     */
    public AbstractData createInstance(int chosenFlag) {

        Sequence value;

        switch (chosenFlag) {

            case crl_chosen:
                value = new CertificateList();
                break;
            case other_chosen:
                value = new OtherRevocationInfoFormat();
                break;
            default:
                throw new InternalError("Choice.createInstance()");
        }

        return value;

    }

    ////static type information
    private static final ChoiceInfo c_typeinfo;

    static {
        // CertificateList comes from the pkix1explicit88 package and is referenced only by name.
        // The other alternative carries its own tagged SequenceInfo, which lets decoding tell the
        // two apart.
        FieldInfo c_fields[] = {
                new FieldInfo(
                        new TypeInfoRef(
                                new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList")
                        ),

                        "crl", 0,
                        2
                ),
                new FieldInfo(
                        new TypeInfoRef(
                                new SequenceInfo(
                                        new Tags(new short[]{-32767},
                                                new XTags(0, null, "OtherRevocationInfoFormat", null)
                                        ), new QName("com.telrenex.asn1comp.cms", "OtherRevocationInfoFormat"),
                                        new QName("CMS", "OtherRevocationInfoFormat"),
                                        18,
                                        null,
                                        new FieldsRef(new QName("com.telrenex.asn1comp.cms", "OtherRevocationInfoFormat")),
                                        0,
                                        new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "OtherRevocationInfoFormat")),
                                        0,
                                        null,
                                        null)
                        ),
                        "other", 1, 2
                )
        };

        // The -32767 entry must equal the tag in other's SequenceInfo. An untagged SEQUENCE (16)
        // is read as crl.
        TagDecoderElement c_decoders[] =
                new TagDecoderElement[]
                        {

                                new TagDecoderElement(
                                        (short) -32767,
                                        1),  //field TypeInfoRef index
                                new TagDecoderElement(
                                        (short) 16, //universal sequence
                                        0),  //field TypeInfoRef index

                        };

        // The choice has no tag array of its own (null), so the alternative's tag decides what is
        // present.
        c_typeinfo = new ChoiceInfo(new Tags(
                null,
                new XTags(0, null, "RevocationInfoChoice", null)
        ),
                new QName("com.telrenex.asn1comp.cms", "RevocationInfoChoice"),
                new QName("CMS", "RevocationInfoChoice"),
                18,
                null,
                new Fields(c_fields),
                0,
                new TagDecoder(c_decoders),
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
