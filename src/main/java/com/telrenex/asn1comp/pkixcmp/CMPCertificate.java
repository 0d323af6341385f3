/*
 * Wraps a pkix1explicit88 Certificate in a choice with one alternative, x509v3PKCert, which is
 * selected by chosen flag 1. The static factory, setter and has-method work through the inherited
 * chosen value and flag, and createInstance builds an empty Certificate for flag 1. The static
 * ChoiceInfo names the single field and the tag that selects it. Other types in this package
 * extend this class or take its fields by qualified name.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class CMPCertificate extends Choice {
    /**
     * Builds a new choice and selects x509v3PKCert, storing the value as passed.
     */
    public static CMPCertificate createCMPCertificateWithX509v3PKCert(Certificate value) {
        CMPCertificate ret = new CMPCertificate();
        ret.setX509v3PKCert(value);
        return ret;
    }
    /**
     * Compares the chosen flag with 1, the same number as x509v3PKCert_chosen.
     */
    public boolean hasX509v3PKCert() {
        return getChosenFlag() == 1;
    }
    /**
     * Sets the value first and then flag 1. Both calls are needed, because hasX509v3PKCert looks
     * only at the flag.
     */
    public void setX509v3PKCert(Certificate value) {
        setChosenValue(value);
        setChosenFlag(1);
    }
    /**
     * Flag number for the only alternative. Flags start at 1, while the field info below numbers
     * the same alternative 0.
     */
    public static final int x509v3PKCert_chosen = 1;
    /**
     * Called with a chosen flag to get an empty value of that alternative. Flag 1 returns a
     * Certificate, and any other flag throws InternalError.
     */
    public AbstractData createInstance(int flagValue) {
        AbstractData value;
        switch (flagValue) {
            case 1: // x509v3PKCert
                value = new Certificate();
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
     * The single FieldInfo at index 0 points to Certificate by qualified name. The tag decoder
     * sends tag 0x0010 to that index, so tag 0x0010 selects x509v3PKCert.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(null, // initializer for m_tags
            new XTags(0, null, "CMPCertificate", null)
        ),
        new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate"),
        new QName("PKIXCMP", "CMPCertificate"),
        0x0012,
        null,
        new Fields(new FieldInfo [] {
            new FieldInfo ( // initializer for fld index 0
                new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")),
                "x509v3PKCert", 0, 0x0002)}),
        0x00000000, //fldNdxForUse
        new TagDecoder (  // initializer for m_tagDecoder
            new TagDecoderElement [] { // field index 0
                new TagDecoderElement ((short)0x0010, 0),
            }
        ),
        null  // compiler initializer
    );
}
