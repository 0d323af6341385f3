package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class PolicyConstraints extends Sequence {

    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(
                new short[] {(short)0x10},
                new XTags(0, null, "PolicyConstraints", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyConstraints"),
            new QName("PKIX1Implicit88", "PolicyConstraints"),
            18,
            null,
            new Fields(
                new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new IntegerInfo(
                                new Tags(
                                    new short[]{(short)0x8000},
                                    new XTags(0, null, "SkipCerts", null)),
                                new QName("com.telrenex.asn1comp.pkix1implicit88", "SkipCerts"),
                                new QName("PKIX1Implicit88", "SkipCerts"),
                                18,
                                new ValueRangeConstraint(
                                    new AbstractBounds(
                                        new SkipCerts(0),
                                        null,
                                        0)),
                                new Bounds(new Long(0L), null),
                                null)),
                        "requireExplicitPolicy",
                        0,
                        (short)3,
                        null),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new IntegerInfo(
                                new Tags(
                                    new short[]{(short)0x8001},
                                    new XTags(0, null, "SkipCerts", null)),
                                new QName("com.telrenex.asn1comp.pkix1implicit88", "SkipCerts"),
                                new QName("PKIX1Implicit88", "SkipCerts"),
                                18,
                                new ValueRangeConstraint(
                                    new AbstractBounds(
                                        new SkipCerts(0),
                                        null,
                                        0)),
                                new Bounds(new Long(0L), null),
                                null)),
                        "inhibitPolicyMapping",
                        1,
                        (short)3,
                        null
                    )}),
            0,
            new TagDecoders(
                new TagDecoder[] {
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)0x8000, 0),
                            new TagDecoderElement((short)0x8001, 1)}),
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)0x8001, 1)})}),
            0,
            null,
            null);

    /**
     *  Creates a new, empty PolicyConstraints object.
     */
    public PolicyConstraints() {
        mComponents = new AbstractData[2];
    }

    /**
     *  Creates a new PolicyConstraints data object, initialized
     *  with the specified values.
     *
     *  @param requireExplicitPolicy The data value for this object's <code>requireExplicitPolicy</code>
     *      component. It may be set to <code>null</code>.
     *
     *  @param inhibitPolicyMapping The data value for this object's <code>inhibitPolicyMapping</code>
     *      component. It may be set to <code>null</code>.
     */
    public PolicyConstraints(
        SkipCerts requireExplicitPolicy, SkipCerts inhibitPolicyMapping) {
        mComponents = new AbstractData[2];
        setRequireExplicitPolicy(requireExplicitPolicy);
        setInhibitPolicyMapping(inhibitPolicyMapping);
    }

    public void initComponents() {
        mComponents[0] = new SkipCerts();
        mComponents[1] = new SkipCerts();
    }

    public AbstractData createInstance(int i) {

        AbstractData ad = null;

        switch(i) {
            case 0:
                ad = new SkipCerts();
                break;
            case 1:
                ad = new SkipCerts();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return ad;
    }

    /**
     *  Get the value of the <code>requireExplicitPolicy</code> component of this object.
     *
     *  @return The data value for this object's <code>requireExplicitPolicy</code> component.
     */
    public SkipCerts getRequireExplicitPolicy() {
        return (SkipCerts)mComponents[0];
    }

    /**
     *  Set the value of the <code>requireExplicitPolicy</code> component of this object to the
     *  specified value.
     *
     *  @param param The data value for this object's <code>requireExplicitPolicy</code> component.
     *      It may be set to <code>null</code>.
     *
     */
    public void setRequireExplicitPolicy(SkipCerts param) {
        mComponents[0] = param;
    }

    /**
     *  Determine whether the specified value is present as an element of this SEQUENCE data object.
     *
     *  @return <code>true</code> if this is the case and <code>false</code> otherwise.
     *
     */
    public boolean hasRequireExplicitPolicy() {
        return componentIsPresent(0);
    }

    /**
     *  Marks the specified element specified as absent in this SEQUENCE object.
     */
    public void deleteRequireExplicitPolicy() {
        setComponentAbsent(0);
    }

    /**
     *  Get the value of the <code>inhibitPolicyMapping</code> component of this object.
     *
     *  @return The data value for this object's <code>inhibitPolicyMapping</code> component.
     */
    public SkipCerts getInhibitPolicyMapping() {
        return (SkipCerts)mComponents[1];
    }

    /**
     *  Set the value of the <code>inhibitPolicyMapping</code> component of this object to the
     *  specified value.
     *
     *  @param param The data value for this object's <code>inhibitPolicyMapping</code> component.
     *      It may be set to <code>null</code>.
     *
     */
    public void setInhibitPolicyMapping(SkipCerts param) {
        mComponents[1] = param;
    }

    /**
     *  Determine whether the specified value is present as an element of this SEQUENCE data object.
     *
     *  @return <code>true</code> if this is the case and <code>false</code> otherwise.
     *
     */
    public boolean hasInhibitPolicyMapping() {
        return componentIsPresent(1);
    }

    /**
     *  Marks the specified element specified as absent in this SEQUENCE object.
     */
    public void deleteInhibitPolicyMapping() {
        setComponentAbsent(1);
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

}
