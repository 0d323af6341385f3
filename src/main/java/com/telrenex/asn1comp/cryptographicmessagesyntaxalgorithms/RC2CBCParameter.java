/*
 * Holds a two-field sequence of a version integer and an IV octet string in the inherited
 * mComponents array. The version is exposed as a long: the getter unwraps the stored INTEGER, and
 * the long setter wraps its argument. initComponents and createInstance supply empty values for
 * indexes 0 and 1, matching the static field list.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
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

public class RC2CBCParameter extends Sequence {
    public RC2CBCParameter() {
        super();
        mComponents = new AbstractData[2];
    }

    public RC2CBCParameter(INTEGER rc2ParameterVersion, OctetString iV) {
        super();
        mComponents = new AbstractData[2];
        setRc2ParameterVersion(rc2ParameterVersion);
        setIv(iV);
    }

    /**
     * Wraps the long in a new INTEGER and delegates, so new RC2CBCParameter(58, iv) stores an
     * INTEGER holding 58 in slot 0 and iv in slot 1.
     */
    public RC2CBCParameter(long rc2ParameterVersion, OctetString iV) {
        this(new INTEGER(rc2ParameterVersion), iV);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public void initComponents() {
        // The order is INTEGER then OctetString, matching fields 0 and 1 in c_typeinfo.
        mComponents[0] = new INTEGER();
        mComponents[1] = new OctetString();
    }

    @Override
    public AbstractData createInstance(int x) {
        AbstractData tmp;
        switch (x) {
            case 0:
                tmp = new INTEGER();
                break;
            case 1:
                tmp = new OctetString();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return tmp;
    }

    /**
     * Unwraps slot 0 through INTEGER.longValue. The slot must already hold an INTEGER, or the call
     * throws NullPointerException on null.
     */
    public long getRc2ParameterVersion() {
        return ((INTEGER) mComponents[0]).longValue();
    }
    /**
     * Both version setters end in the INTEGER overload, which writes slot 0.
     */
    public void setRc2ParameterVersion(long value) {
        setRc2ParameterVersion(new INTEGER(value));
    }
    public void setRc2ParameterVersion(INTEGER value) {
        mComponents[0] = value;
    }
    public OctetString getIv() {
        return (OctetString) mComponents[1];
    }
    public void setIv(OctetString value) {
        mComponents[1] = value;
    }

    /**
     * The field list names the second field "iv", while the constructor parameter is iV. The
     * decoders map tag 2 (INTEGER) to field 0 and tag 4 (OCTET STRING) to field 1.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[]{16}, new XTags(0, null, "RC2CBCParameter", null)),
        new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "RC2CBCParameter"),
        new QName("CryptographicMessageSyntaxAlgorithms", "RC2CBCParameter"),
        18, null,
        new Fields(new SequenceFieldInfo[]{
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "rc2ParameterVersion", 0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "iv", 1, 2, null)
        }),
        0,
        new TagDecoders(new TagDecoder[]{
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 0)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 4, 1)}),
        }),
        0,null,null
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Answers true for this type.
     */
    @Override
    public boolean isPDU() {
        return true;
    }
}
