package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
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
 * Class representing the '<b>DHBMParameter</b>' ASN.1 type.<br><br>
 * <p/>
 * The ASN.1 grammar of this type is as follows:<br>
 * <pre>
 * DHBMParameter ::=  SEQUENCE {
 *     owf                AlgorithmIdentifier,
 *     mac                AlgorithmIdentifier
 * }
 * </pre>
 */
public class DHBMParameter
        extends Sequence {

    /**
     * Constructor for DHBMParameter
     */
    public DHBMParameter() {
        // Two slots: owf at 0 and mac at 1. These indexes are the field numbers in c_typeinfo and
        // createInstance.
        mComponents = new AbstractData[2];
    }

    /**
     * Constructor
     */
    public DHBMParameter(
            AlgorithmIdentifier owf,
            AlgorithmIdentifier mac
    ) {
        mComponents = new AbstractData[2];

        // Both arguments are stored as given. Null is not rejected here, even though both fields
        // are mandatory.
        setOwf(owf);
        setMac(mac);
    }

    /**
     * Both slots hold AlgorithmIdentifier, so index order alone tells owf from mac.
     */
    public void initComponents() {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new AlgorithmIdentifier();
    }

    /**
     * Only 0 and 1 are valid. Any other index throws InternalError.
     */
    public AbstractData createInstance(int index) {
        AbstractData tmp;

        switch (index) {
            case 0:
                tmp = new AlgorithmIdentifier();
                break;
            case 1:
                tmp = new AlgorithmIdentifier();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return tmp;
    }

    /**
     * Method for retrieving the value of the 'owf' ASN.1 field
     */
    public AlgorithmIdentifier getOwf() {
        return (AlgorithmIdentifier) mComponents[0];
    }

    /**
     * Method for setting the value of the 'owf' ASN.1 field
     */
    public void setOwf(AlgorithmIdentifier owf) {
        // The reference is kept, not copied. There is no has or delete method because neither
        // field is optional.
        mComponents[0] = owf;
    }

    /**
     * Method for retrieving the value of the 'mac' ASN.1 field
     */
    public AlgorithmIdentifier getMac() {
        return (AlgorithmIdentifier) mComponents[1];
    }

    /**
     * Method for setting the value of the 'mac' ASN.1 field
     */
    public void setMac(AlgorithmIdentifier mac) {
        mComponents[1] = mac;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Both fields have tag 16 and flag 0x0002 (mandatory). Each decoder position therefore accepts
     * one field only: the first SEQUENCE is owf and the second is mac.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            /* tags        */  new Tags(new short[]{16}, new XTags(0, null, "DHBMParameter", null)),
            /* typename    */  new QName("com.telrenex.asn1comp.pkixcmp", "DHBMParameter"),
            /* pduname     */  new QName("PKIXCMP", "DHBMParameter"),
                               18,
                               null,
            /* fields      */  new Fields(new SequenceFieldInfo[]{
            new SequenceFieldInfo(/* field descriptor */new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
            ), "owf", /* field number   */  0, /* field flags    */  0x0002, null),
            new SequenceFieldInfo(/* field descriptor */new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
            ), "mac", /* field number   */  1, /* field flags    */  0x0002, null)}),
                               0x0000,
            /* decoders    */  new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{
            /* tagdecoder  */  new TagDecoderElement((short) 16, 0)}),
            /* tagdecoder  */new TagDecoder(new TagDecoderElement[]{
            /* tagdecoder  */  new TagDecoderElement((short) 16, 1)})}
            /* tagdecoders */  ),
            0,
            null,
            null);

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Marks this type as a standalone top-level value.
     */
    public boolean isPDU() {
        return true;
    }
}
