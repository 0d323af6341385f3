/*
 * Reuses the single-alternative CMPCertificate choice under its own type name and marks it as a
 * PDU. Its methods repeat the parent's logic: the factory builds an empty instance and selects the
 * x509v3PKCert alternative, the has-method tests the chosen flag, and createInstance builds a
 * Certificate for flag 1. The ChoiceInfo takes its fields from CMPCertificate by qualified name
 * but declares its own tag decoder.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class CAProtEncCertValue extends CMPCertificate {
    public static CAProtEncCertValue createCAProtEncCertValueWithX509v3PKCert(Certificate value) {
        CAProtEncCertValue ret = new CAProtEncCertValue();
        ret.setX509v3PKCert(value);
        return ret;
    }
    /**
     * True only when the chosen flag equals 1, which is the value setX509v3PKCert stores.
     */
    public boolean hasX509v3PKCert() {
        return getChosenFlag() == 1;
    }
    /**
     * Stores the value first and then sets flag 1, in the same order as the parent.
     */
    public void setX509v3PKCert(Certificate value) {
        setChosenValue(value);
        setChosenFlag(1);
    }
    /**
     * Flag 1 yields a new empty Certificate; every other flag, including 0, throws InternalError.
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
    public boolean isPDU() {
        return true;
    }
    /**
     * The tag decoder maps tag 0x0010 to field index 0, the only field. Chosen flag 1 therefore
     * corresponds to field index 0.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(null, // initializer for m_tags
            new XTags(0, null, "CAProtEncCertValue", null)
        ),
        new QName("com.telrenex.asn1comp.pkixcmp", "CAProtEncCertValue"),
        new QName("PKIXCMP", "CAProtEncCertValue"),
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
    );
}
