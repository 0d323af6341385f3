/*
 * Gives CurrentCRLValue its own class as an alias of CertificateList. The constructors forward to
 * CertificateList, so the three components and their accessors are inherited. The descriptor keeps
 * the SEQUENCE tag 16 and this type's own names, but it takes the field list and tag decoders by
 * reference to CertificateList, so a change to CertificateList's layout also applies here without
 * edits.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.CertificateList;
import com.telrenex.asn1comp.pkix1explicit88.TBSCertList;
import com.obvivia.asn1.BitString;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Class representing the '<b>CurrentCRLValue</b>' ASN.1 type.<br><br>
 * <p/>
 * The ASN.1 grammar of this type is as follows:<br>
 * <pre>
 * CurrentCRLValue ::= CertificateList
 * </pre>
 */
public class CurrentCRLValue
        extends CertificateList {

    /**
     * Constructor for CurrentCRLValue
     */
    public CurrentCRLValue() {
        super();
    }

    /**
     * Constructor
     */
    public CurrentCRLValue(
            TBSCertList tbsCertList,
            AlgorithmIdentifier signatureAlgorithm,
            BitString signature) {
        // Passes tbsCertList, signatureAlgorithm and signature in that order to CertificateList.
        // Nothing is checked at this level.
        super(
                tbsCertList,
                signatureAlgorithm,
                signature);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * FieldsRef and TagDecodersRef name CertificateList by its package and class name instead of
     * repeating its tables inline, as Challenge does with Fields and TagDecoders. If
     * CertificateList is moved or renamed, both QNames must be updated.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            /* tags        */  new Tags(new short[]{16}, new XTags(0, null, "CurrentCRLValue", null)),
            /* typename    */  new QName("com.telrenex.asn1comp.pkixcmp", "CurrentCRLValue"),
            /* pduname     */  new QName("PKIXCMP", "CurrentCRLValue"),
                               18,
                               null,
            /* fields      */  new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList")
            ),
                               0x0000,
            /* decoders    */  new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList")
            ),
            0,
            null,
            null);

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true for every instance, so this alias is marked as a PDU of the PKIXCMP module.
     */
    public boolean isPDU() {
        return true;
    }
}
