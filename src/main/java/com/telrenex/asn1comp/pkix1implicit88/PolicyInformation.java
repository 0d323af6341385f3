package com.telrenex.asn1comp.pkix1implicit88;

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

public class PolicyInformation extends Sequence {

    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(
                new short[] {(short)0x10},
                new XTags(0, null, "PolicyInformation", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation"),
            new QName("PKIX1Implicit88", "PolicyInformation"),
            18,
            null,
            new Fields(
                new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "CertPolicyId")),
                        "policyIdentifier",
                        0,
                        (short)2,
                        null),
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyQualifierInfos")),
                        "policyQualifiers",
                        1,
                        (short)3,
                        null
                    )}),
            0,
            new TagDecoders(
                new TagDecoder[] {
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)0x6, 0)}),
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)0x10, 1)})}),
            0,
            null,
            null);

    /**
     *  Creates a new, empty PolicyInformation object.
     */
    public PolicyInformation() {
        mComponents = new AbstractData[2];
    }

    /**
     *  Creates a new PolicyInformation data object, initialized
     *  with the specified values.
     *
     *  @param policyIdentifier The data value for this object's <code>policyIdentifier</code>
     *      component. It may be set to <code>null</code>.
     *
     *  @param policyQualifiers The data value for this object's <code>policyQualifiers</code>
     *      component. It may be set to <code>null</code>.
     */
    public PolicyInformation(
        CertPolicyId policyIdentifier, PolicyQualifierInfos policyQualifiers) {
        mComponents = new AbstractData[2];
        setPolicyIdentifier(policyIdentifier);
        setPolicyQualifiers(policyQualifiers);
    }

    /**
     *  Creates a new PolicyInformation data object, initialized
     *  with the specified value.
     *
     *  @param policyIdentifier The data value for this object's <code>policyIdentifier</code>
     *      component. It may be set to <code>null</code>.
     */
    public PolicyInformation(CertPolicyId policyIdentifier) {
        mComponents = new AbstractData[2];
        setPolicyIdentifier(policyIdentifier);
    }

    public void initComponents() {
        mComponents[0] = new CertPolicyId();
        mComponents[1] = new PolicyQualifierInfos();
    }

    public AbstractData createInstance(int i) {

        AbstractData ad = null;

        switch(i) {
            case 0:
                ad = new CertPolicyId();
                break;
            case 1:
                ad = new PolicyQualifierInfos();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return ad;
    }

    /**
     *  Get the value of the <code>policyIdentifier</code> component of this object.
     *
     *  @return The data value for this object's <code>policyIdentifier</code> component.
     */
    public CertPolicyId getPolicyIdentifier() {
        return (CertPolicyId)mComponents[0];
    }

    /**
     *  Set the value of the <code>policyIdentifier</code> component of this object to the
     *  specified value.
     *
     *  @param param The data value for this object's <code>policyIdentifier</code> component.
     *      It may be set to <code>null</code>.
     *
     */
    public void setPolicyIdentifier(CertPolicyId param) {
        mComponents[0] = param;
    }

    /**
     *  Get the value of the <code>policyQualifiers</code> component of this object.
     *
     *  @return The data value for this object's <code>policyQualifiers</code> component.
     */
    public PolicyQualifierInfos getPolicyQualifiers() {
        return (PolicyQualifierInfos)mComponents[1];
    }

    /**
     *  Set the value of the <code>policyQualifiers</code> component of this object to the
     *  specified value.
     *
     *  @param param The data value for this object's <code>policyQualifiers</code> component.
     *      It may be set to <code>null</code>.
     *
     */
    public void setPolicyQualifiers(PolicyQualifierInfos param) {
        mComponents[1] = param;
    }

    /**
     *  Determine whether the specified value is present as an element of this SEQUENCE data object.
     *
     *  @return <code>true</code> if this is the case and <code>false</code> otherwise.
     *
     */
    public boolean hasPolicyQualifiers() {
        return componentIsPresent(1);
    }

    /**
     *  Marks the specified element specified as absent in this SEQUENCE object.
     */
    public void deletePolicyQualifiers() {
        setComponentAbsent(1);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
