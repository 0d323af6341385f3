/*
 * Models a two-way choice between a plain CMPCertificate under chosen flag 1 and a crmf
 * EncryptedValue under chosen flag 2. Each alternative has a static factory, a setter that stores
 * the value and then the flag, and a has-method that compares the flag. createInstance maps a flag
 * to an empty value of the matching type. The ChoiceInfo wraps each alternative's metadata with
 * its own extra tag, and its top-level tag decoder sends tag 0x8000 to field 0 and tag 0x8001 to
 * field 1.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkixcrmf_2005.EncryptedValue;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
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
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;

public class CertOrEncCert extends Choice {
    /**
     * Creates an empty choice and selects the certificate alternative with the given value.
     */
    public static CertOrEncCert createCertOrEncCertWithCertificate(CMPCertificate value) {
        CertOrEncCert ret = new CertOrEncCert();
        ret.setCertificate(value);
        return ret;
    }
    /**
     * True only while flag 1 is chosen. After a later setEncryptedCert the flag becomes 2 and this
     * returns false.
     */
    public boolean hasCertificate() {
        return getChosenFlag() == 1;
    }
    /**
     * Replaces whatever alternative was held before; the value is set first, then the flag.
     */
    public void setCertificate(CMPCertificate value) {
        setChosenValue(value);
        setChosenFlag(1);
    }
    /**
     * Follows the same pattern as the certificate factory but selects flag 2.
     */
    public static CertOrEncCert createCertOrEncCertWithEncryptedCert(EncryptedValue value) {
        CertOrEncCert ret = new CertOrEncCert();
        ret.setEncryptedCert(value);
        return ret;
    }
    public boolean hasEncryptedCert() {
        return getChosenFlag() == 2;
    }
    /**
     * Overwrites the chosen value and flag. After setCertificate followed by setEncryptedCert,
     * hasCertificate is false and hasEncryptedCert is true.
     */
    public void setEncryptedCert(EncryptedValue value) {
        setChosenValue(value);
        setChosenFlag(2);
    }
    /**
     * Flag numbers start at 1 and metadata field indices start at 0. So certificate is flag 1 but
     * field 0, and encryptedCert is flag 2 but field 1.
     */
    public static final int certificate_chosen = 1;
    public static final int encryptedCert_chosen = 2;
    /**
     * For example, flag 2 returns a new empty EncryptedValue, while flag 0 or 3 throws
     * InternalError.
     */
    public AbstractData createInstance(int flagValue) {
        AbstractData value;
        switch (flagValue) {
            case 1: // certificate
                value = new CMPCertificate();
                break;
            case 2: // encryptedCert
                value = new EncryptedValue();
                break;
            default:
                throw new InternalError("Choice.createInstance()");
        }
        return value;
    }
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Field 0 wraps CMPCertificate metadata with an added tag 0x8000 but still takes its fields
     * from CMPCertificate by name. Field 1 wraps EncryptedValue metadata with tags 0x8001 then
     * 0x0010, borrowing its fields and tag decoders from EncryptedValue. Its XTagDecoders entry
     * holds one segmented decoder at position 0 and nulls at the remaining five positions. The six
     * element names in that decoder are in alphabetical order, each paired with a distinct number
     * from 0 to 5. The final TagDecoder sends 0x8000 to field 0 and 0x8001 to field 1, so these
     * two values must stay distinct and match the tags on each wrapped type.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(null, // initializer for m_tags
            new XTags(0, null, "CertOrEncCert", null)
        ),
        new QName("com.telrenex.asn1comp.pkixcmp", "CertOrEncCert"),
        new QName("PKIXCMP", "CertOrEncCert"),
        0x0012,
        null,
        new Fields(new FieldInfo [] {
            new FieldInfo ( // initializer for fld index 0
                new TypeInfoRef(new ChoiceInfo(
                new Tags(new short [] {(short)0x8000}, // initializer for m_tags
                    new XTags(0, null, "CMPCertificate", null)
                ),
                new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate"),
                new QName("PKIXCMP", "CMPCertificate"),
                0x0012,
                null,
                new FieldsRef(new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")),
                0x00000000, //fldNdxForUse
                new TagDecoder (  // initializer for m_tagDecoder
                    new TagDecoderElement [] { // field index 0
                        new TagDecoderElement ((short)0x0010, 0),
                    }
                ),
                null  // compiler initializer
            )),
                "certificate", 0, 0x0002),
            new FieldInfo ( // initializer for fld index 1
                new TypeInfoRef(new SequenceInfo(
                new Tags(new short [] {(short)0x8001, (short)0x0010}, // initializer for m_tags
                    new XTags ( // initializer for m_xtags
                        0,
                        null,
                        "EncryptedValue",
                        null
                    )
                ),
                new QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue"),
                new QName("PKIXCRMF-2005", "EncryptedValue"),
                0x0012,
                null, // initializer for m_constraints
                // Field definition
                new FieldsRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue")),
                0x00000000, // bitNdx
                new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue")),
                0x00000000, //fldNdxForUse
                null,    // engine initializer
                new XTagDecoders ( // initializer for m_xtagDecoders
                    new XTagDecoder [] {
                        new XSegmentedTagDecoder ( // initializer for field index 0
                            new XTagDecoder [] {
                                new XTagDecoderSegment ( // initializer for segment index 0
                                    null,
                                    new XTagDecoderElement [] {
                                        new XTagDecoderElement ( // field index 0
                                            "encSymmKey",
                                            2
                                        ),
                                        new XTagDecoderElement ( // field index 1
                                            "encValue",
                                            5
                                        ),
                                        new XTagDecoderElement ( // field index 2
                                            "intendedAlg",
                                            0
                                        ),
                                        new XTagDecoderElement ( // field index 3
                                            "keyAlg",
                                            3
                                        ),
                                        new XTagDecoderElement ( // field index 4
                                            "symmAlg",
                                            1
                                        ),
                                        new XTagDecoderElement ( // field index 5
                                            "valueHint",
                                            4
                                        )
                                    }
                                )
                            }
                        )
                        ,
                        null,
                        null,
                        null,
                        null,
                        null
                    }
                )
            )),
                "encryptedCert", 1, 0x0002)}),
        0x00000000, //fldNdxForUse
        new TagDecoder (  // initializer for m_tagDecoder
            new TagDecoderElement [] { // field index 0
                new TagDecoderElement ((short)0x8000, 0),
                new TagDecoderElement ((short)0x8001, 1),
            }
        ),
        null  // compiler initializer
    );
}
