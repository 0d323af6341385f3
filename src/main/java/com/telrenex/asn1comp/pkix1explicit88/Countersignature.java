/*
 * Declares a separate type with the same content as the CMS SignerInfo sequence (tag 16).
 * Constructors forward to SignerInfo, so field storage and access come from that class. The
 * metadata takes its fields and tag decoders by reference to SignerInfo and supplies only its own
 * name.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.telrenex.asn1comp.cms.CMSVersion;
import com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.SignatureAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.SignatureValue;
import com.telrenex.asn1comp.cms.SignedAttributes;
import com.telrenex.asn1comp.cms.SignerIdentifier;
import com.telrenex.asn1comp.cms.SignerInfo;
import com.telrenex.asn1comp.cms.UnsignedAttributes;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Countersignature extends SignerInfo {

    public Countersignature() {
        super();
    }

    /**
     * Full form: passes all seven parts, including both attribute sets, to the superclass in
     * SignerInfo field order.
     */
    public Countersignature(CMSVersion version,
                            SignerIdentifier sid,
                            DigestAlgorithmIdentifier digestAlgorithm,
                            SignedAttributes signedAttrs,
                            SignatureAlgorithmIdentifier signatureAlgorithm,
                            SignatureValue signature,
                            UnsignedAttributes unsignedAttrs) {
        super(version, sid, digestAlgorithm, signedAttrs, signatureAlgorithm, signature, unsignedAttrs);
    }

    /**
     * Short form: omits signedAttrs and unsignedAttrs and forwards the remaining five parts to the
     * matching SignerInfo constructor.
     */
    public Countersignature(CMSVersion version,
                            SignerIdentifier sid,
                            DigestAlgorithmIdentifier digestAlgorithm,
                            SignatureAlgorithmIdentifier signatureAlgorithm,
                            SignatureValue signature) {
        super(version, sid, digestAlgorithm, signatureAlgorithm, signature);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * FieldsRef and TagDecodersRef point at the SignerInfo metadata by name rather than copying
     * it, so any change to SignerInfo's fields or decoding also applies here.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] { 16 }, new XTags(0, null, "Countersignature", null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "Countersignature"),
            new QName("PKIX1Explicit88", "Countersignature"), 18, null,
            new FieldsRef(new QName("com.telrenex.asn1comp.cms", "SignerInfo")),
            0,
            new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "SignerInfo")),
            0, null, null);
}
