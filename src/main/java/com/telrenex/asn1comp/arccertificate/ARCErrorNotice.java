/*
 * Holds an error notice of two components, a required status and an optional identifier, in a
 * two-slot array and describes them to the ASN.1 runtime through c_typeinfo. Slot 0 and slot 1 are
 * used alike by the accessors, initComponents, createInstance and the field entries, so all of
 * them must stay in step. Only the identifier has presence and delete methods.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.telrenex.asn1comp.pkixcmp.PKIStatusInfo;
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
 * <B>Definition of Sequence: <PRE>
  ARCErrorNotice ::= SEQUENCE
  {
    transactionStatus PKIStatusInfo
    transactionIdentifier GeneralName OPTIONAL
  }
</PRE></B>
 * <B>Original ASN.1 Source Text: <DL><DT></DT>
<DD>
        ARCErrorNotice ::= SEQUENCE {
        transactionStatus      PKIStatusInfo,
        transactionIdentifier     GeneralName OPTIONAL
        }
        
</DD>
</DL></B>
  */
public class ARCErrorNotice
    extends Sequence
{

    /**
     * Allocates both slots without filling them; the getters return null until a setter or
     * initComponents fills the slot.
     */
    public ARCErrorNotice()
    {
        mComponents = new AbstractData[2];
    }

    public ARCErrorNotice(com.telrenex.asn1comp.pkixcmp.PKIStatusInfo p_transactionStatus,
        com.telrenex.asn1comp.pkix1implicit88.GeneralName p_transactionIdentifier)
    {
        // Both values are stored as passed, so a null identifier leaves slot 1 null.
        mComponents = new AbstractData[2];
        setTransactionStatus(p_transactionStatus);
        setTransactionIdentifier(p_transactionIdentifier);
    }

    /**
     * Sets only the required status; slot 1 keeps the initial null.
     */
    public ARCErrorNotice(com.telrenex.asn1comp.pkixcmp.PKIStatusInfo p_transactionStatus)
    {
        mComponents = new AbstractData[2];
        setTransactionStatus(p_transactionStatus);
    }

    /**
     * Replaces both slots with new empty instances, discarding any values set earlier.
     */
    @Override
    public void initComponents()
    {
        mComponents[0] = new com.telrenex.asn1comp.pkixcmp.PKIStatusInfo();
        mComponents[1] = new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
    }

    /**
     * Index 0 builds a PKIStatusInfo, 1 a GeneralName, and any other index throws InternalError.
     */
    @Override
    public AbstractData createInstance(int p_typeIndex) 
    {
        AbstractData result = null;
        switch (p_typeIndex)
        {
            case 0:
                result = new com.telrenex.asn1comp.pkixcmp.PKIStatusInfo();
                break;
            case 1:
                result = new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
       return result;
    }

    public com.telrenex.asn1comp.pkixcmp.PKIStatusInfo getTransactionStatus()
    {
        return (com.telrenex.asn1comp.pkixcmp.PKIStatusInfo)mComponents[0];
    }

    public void setTransactionStatus(com.telrenex.asn1comp.pkixcmp.PKIStatusInfo p_transactionStatus)
    {
        mComponents[0] = p_transactionStatus;
    }


    public com.telrenex.asn1comp.pkix1implicit88.GeneralName getTransactionIdentifier()
    {
        return (com.telrenex.asn1comp.pkix1implicit88.GeneralName)mComponents[1];
    }

    public void setTransactionIdentifier(com.telrenex.asn1comp.pkix1implicit88.GeneralName p_transactionIdentifier)
    {
        mComponents[1] = p_transactionIdentifier;
    }

    public boolean hasTransactionIdentifier ()
    {
        return componentIsPresent (1);
    }

    public void deleteTransactionIdentifier ()
    {
        setComponentAbsent (1);
    }


    /**
     * The fourth field argument is 3 on transactionIdentifier, which the definition marks
     * OPTIONAL, and 2 on transactionStatus. The status decoder accepts only tag 16, SEQUENCE. The
     * identifier decoder lists nine consecutive tag values, -32768 through -32760, all selecting
     * field 1, so after the status any one of them is read as the optional identifier.
     */
    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[]{16}, new XTags(0, null, "ARCErrorNotice", null)), 
    new QName("com.telrenex.asn1comp.arccertificate", "ARCErrorNotice"), new QName("ARCCertificate", "ARCErrorNotice"), 18, null, 
    new Fields(new SequenceFieldInfo[]{
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")), "transactionStatus", 0, 2, null), 
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "transactionIdentifier", 1, 3, null)}), 0, new TagDecoders(new TagDecoder[]{
    new TagDecoder(new TagDecoderElement[]{
        new TagDecoderElement((short) 16, 0)
    }), new TagDecoder(new TagDecoderElement[]{
        new TagDecoderElement((short) -32768, 1), 
        new TagDecoderElement((short) -32767, 1), 
        new TagDecoderElement((short) -32766, 1), 
        new TagDecoderElement((short) -32765, 1), 
        new TagDecoderElement((short) -32764, 1), 
        new TagDecoderElement((short) -32763, 1), 
        new TagDecoderElement((short) -32762, 1), 
        new TagDecoderElement((short) -32761, 1), 
        new TagDecoderElement((short) -32760, 1)
    })}), 0, null, null);

    @Override
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns the same c_typeinfo object as getTypeInfo.
     */
    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }

}
