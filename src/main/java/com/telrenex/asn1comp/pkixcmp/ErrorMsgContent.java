package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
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
 * Class representing the '<b>ErrorMsgContent</b>' ASN.1 type.<br><br>
 * <p/>
 * The ASN.1 grammar of this type is as follows:<br>
 * <pre>
 * ErrorMsgContent ::= SEQUENCE {
 *     pKIStatusInfo      PKIStatusInfo,
 *     errorCode          INTEGER           OPTIONAL,
 *     errorDetails       PKIFreeText       OPTIONAL
 * }
 * </pre>
 */
public class ErrorMsgContent
        extends Sequence {

    /**
     * Constructor for ErrorMsgContent
     */
    public ErrorMsgContent() {
        // Three slots: pKIStatusInfo at 0, errorCode at 1, errorDetails at 2. These indexes are
        // the field numbers in c_typeinfo and createInstance.
        mComponents = new AbstractData[3];
    }

    /**
     * Constructor
     */
    public ErrorMsgContent(
            PKIStatusInfo pKIStatusInfo,
            INTEGER errorCode,
            PKIFreeText errorDetails
    ) {
        mComponents = new AbstractData[3];

        setPKIStatusInfo(pKIStatusInfo);
        setErrorCode(errorCode);
        setErrorDetails(errorDetails);
    }

    /**
     * The long is wrapped in a new INTEGER, so errorCode is always filled by this constructor.
     */
    public ErrorMsgContent(
            PKIStatusInfo pKIStatusInfo,
            long errorCode,
            PKIFreeText errorDetails
    ) {
        this(pKIStatusInfo,
                new INTEGER(errorCode),
                errorDetails
        );
    }

    /**
     * Constructor
     */
    public ErrorMsgContent(
            PKIStatusInfo pKIStatusInfo
    ) {
        // Only the mandatory status is set. errorCode and errorDetails stay null.
        mComponents = new AbstractData[3];

        setPKIStatusInfo(pKIStatusInfo);
    }

    /**
     * Every slot gets a fresh empty value, including both optional fields.
     */
    public void initComponents() {
        mComponents[0] = new PKIStatusInfo();
        mComponents[1] = new INTEGER();
        mComponents[2] = new PKIFreeText();
    }

    /**
     * Any index outside 0 to 2 throws InternalError.
     */
    public AbstractData createInstance(int index) {
        AbstractData tmp;

        switch (index) {
            case 0:
                tmp = new PKIStatusInfo();
                break;
            case 1:
                tmp = new INTEGER();
                break;
            case 2:
                tmp = new PKIFreeText();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return tmp;
    }

    /**
     * Method for retrieving the value of the 'pKIStatusInfo' ASN.1 field
     */
    public PKIStatusInfo getPKIStatusInfo() {
        return (PKIStatusInfo) mComponents[0];
    }

    /**
     * Method for setting the value of the 'pKIStatusInfo' ASN.1 field
     */
    public void setPKIStatusInfo(PKIStatusInfo pKIStatusInfo) {
        mComponents[0] = pKIStatusInfo;
    }

    /**
     * Method for retrieving the value of the 'errorCode' ASN.1 field
     */
    public long getErrorCode() {
        // When the slot is null, as after the one-argument constructor, this throws
        // NullPointerException. Check hasErrorCode first.
        return ((INTEGER) mComponents[1]).longValue();
    }

    /**
     * Method for setting the value of the 'errorCode' ASN.1 field
     */
    public void setErrorCode(long errorCode) {
        // A new INTEGER is created on each call, replacing any earlier object.
        setErrorCode(new INTEGER(errorCode));
    }

    /**
     * Method for setting the value of the 'errorCode' ASN.1 field
     */
    public void setErrorCode(INTEGER errorCode) {
        // The reference is kept, not copied.
        mComponents[1] = errorCode;
    }

    /**
     * Method that tells if the value of the 'errorCode' ASN.1 field is present
     */
    public boolean hasErrorCode() {
        return componentIsPresent(1);
    }

    /**
     * Method that allows for the deletion of the 'errorCode' field
     */
    public void deleteErrorCode() {
        setComponentAbsent(1);
    }

    /**
     * Method for retrieving the value of the 'errorDetails' ASN.1 field
     */
    public PKIFreeText getErrorDetails() {
        return (PKIFreeText) mComponents[2];
    }

    /**
     * Method for setting the value of the 'errorDetails' ASN.1 field
     */
    public void setErrorDetails(PKIFreeText errorDetails) {
        mComponents[2] = errorDetails;
    }

    /**
     * Method that tells if the value of the 'errorDetails' ASN.1 field is present
     */
    public boolean hasErrorDetails() {
        return componentIsPresent(2);
    }

    /**
     * Method that allows for the deletion of the 'errorDetails' field
     */
    public void deleteErrorDetails() {
        setComponentAbsent(2);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Flag 0x0003 marks the two OPTIONAL fields. At the second position, tag 2 (INTEGER) selects
     * errorCode and tag 16 selects errorDetails, so an absent errorCode is detected from the next
     * tag. The third position accepts only errorDetails.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            /* tags        */  new Tags(new short[]{16}, new XTags(0, null, "ErrorMsgContent", null)),
            /* typename    */  new QName("com.telrenex.asn1comp.pkixcmp", "ErrorMsgContent"),
            /* pduname     */  new QName("PKIXCMP", "ErrorMsgContent"),
                               18,
                               null,
            /* fields      */  new Fields(new SequenceFieldInfo[]{
            new SequenceFieldInfo(/* field descriptor */new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")
            ), "pKIStatusInfo", /* field number   */  0, /* field flags    */  0x0002, null),
            new SequenceFieldInfo(/* field descriptor */new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")
            ), "errorCode", /* field number   */  1, /* field flags    */  0x0003, null),
            new SequenceFieldInfo(/* field descriptor */new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIFreeText")
            ), "errorDetails", /* field number   */  2, /* field flags    */  0x0003, null)}),
                               0x0000,
            /* decoders    */  new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{
            /* tagdecoder  */  new TagDecoderElement((short) 16, 0)}),
            /* tagdecoder  */new TagDecoder(new TagDecoderElement[]{
            /* tagdecoder  */  new TagDecoderElement((short) 2, 1),
            /* tagdecoder  */  new TagDecoderElement((short) 16, 2)}),
            /* tagdecoder  */new TagDecoder(new TagDecoderElement[]{
            /* tagdecoder  */  new TagDecoderElement((short) 16, 2)})}
            /* tagdecoders */  ),
            0,
            null,
            null);

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
