/*
 * Names a SEQUENCE ExtRenewal that reuses TimeStampToken's fields and tag decoders by reference,
 * and marks it as a PDU. The two-argument constructor passes the content type and content straight
 * to the parent, which holds them.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.cms.ContentType;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class ExtRenewal extends TimeStampToken {

    /**
     * Only the outer tag 16 and the names are set here. Field layout and decoding follow
     * TimeStampToken's metadata.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] { 16 },
                    new XTags(0, null, "ExtRenewal", null)),
            new QName("com.telrenex.asn1comp.pkixtsp", "ExtRenewal"),
            new QName("PKIXTSP", "ExtRenewal"), 18, null, new FieldsRef(
                    new QName("com.telrenex.asn1comp.pkixtsp",
                            "TimeStampToken")), 0,
            new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixtsp",
                    "TimeStampToken")), 0, null, null);

    public ExtRenewal() {
    }

    public ExtRenewal(ContentType contentType, OpenType content) {
        super(contentType, content);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true, declaring ExtRenewal a PDU type.
     */
    public boolean isPDU() {
        return true;
    }

}
