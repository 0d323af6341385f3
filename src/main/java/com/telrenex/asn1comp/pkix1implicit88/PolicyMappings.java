package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class PolicyMappings extends SequenceOf {

    private static final ContainerInfo c_typeinfo =
        new ContainerInfo(
            new Tags(
                new short[] {(short)0x10},
                new XTags(0, null, "PolicyMappings", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyMappings"),
            new QName("PKIX1Implicit88", "PolicyMappings"),
            18,
            new SizeConstraint(
                new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
            new Bounds(new Long(1L), null),
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyMappings$Sequence_")));

    /**
     *  Creates a new, empty PolicyMappings object.
     */
    public PolicyMappings() {
        super();
    }

    /**
     *  Creates a new PolicyMappings data object, initialized
     *  with the specified values.
     *
     *  @param param The array of data objects for this SequenceOf data object.
     *      It may be set to <code>null</code>.
     */
    public PolicyMappings(Sequence_[] param) {
        super(param);
    }

    /**
     *  Adds an element to this PolicyMappings object.
     *
     *  @param param The data value for the new element.
     */
    public synchronized void add(Sequence_ param) {
        super.addElement(param);
    }

    /**
     *  Sets the value of the element at the specified index to the specified value. The index is
     *  zero-based, so the first element has an index of 0, the second element has an index of 1, etc.
     *
     *  @param param The data value for the element. It may be null
     *
     *  @param index The index of the element to set.
     */
    public synchronized void set(Sequence_ param, int index) {
        super.setElement(param, index);
    }

    /**
     *  Gets the value of the element at the specified index. The index is zero-based, so the first
     *  element has an index of 0, the second element has an index of 1, etc.
     *
     *  @param index The index of the element to get.
     *
     *  @return The data value of the element.
     */
    public synchronized Sequence_ get(int index) {
        return (Sequence_)super.getElement(index);
    }

    /**
     *  Inserts the specified value as a new element at the specified index. The index is
     *  zero-based, so the first element has an index of 0, the second element has an index of 1, etc.
     *
     *  @param param The data value of the new element.
     *
     *  @param index The index where the new element is inserted.
     */
    public synchronized void insert(Sequence_ param, int index) {
        super.insertElement(param, index);
    }

    /**
     *  Removes an object from this PolicyMappings object.
     *
     *  @param param The data value of the object to remove from this PolicyMappings object.
     *
     */
    public synchronized void remove(Sequence_ param) {
        super.removeElement(param);
    }

    public AbstractData createInstance() {
        return new Sequence_();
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

    public static class Sequence_ extends Sequence {

        private static final SequenceInfo c_typeinfo =
            new SequenceInfo(
                new Tags(
                    new short[] {(short)0x10},
                    new XTags(0, null, "SEQUENCE", null)),
                new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyMappings$Sequence_"),
                new QName("builtin", "SEQUENCE"),
                18,
                null,
                new Fields(
                    new SequenceFieldInfo[] {
                        new SequenceFieldInfo(
                            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "CertPolicyId")),
                            "issuerDomainPolicy",
                            0,
                            (short)2,
                            null),
                        new SequenceFieldInfo(
                            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "CertPolicyId")),
                            "subjectDomainPolicy",
                            1,
                            (short)2,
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
                                new TagDecoderElement((short)0x6, 1)})}),
                0,
                null,
                null);

        /**
         *  Creates a new, empty Sequence_ object.
         */
        public Sequence_() {
            mComponents = new AbstractData[2];
        }

        /**
         *  Creates a new Sequence_ data object, initialized
         *  with the specified values.
         *
         *  @param issuerDomainPolicy The data value for this object's <code>issuerDomainPolicy</code>
         *      component. It may be set to <code>null</code>.
         *
         *  @param subjectDomainPolicy The data value for this object's <code>subjectDomainPolicy</code>
         *      component. It may be set to <code>null</code>.
         */
        public Sequence_(
            CertPolicyId issuerDomainPolicy, CertPolicyId subjectDomainPolicy) {
            mComponents = new AbstractData[2];
            setIssuerDomainPolicy(issuerDomainPolicy);
            setSubjectDomainPolicy(subjectDomainPolicy);
        }

        public void initComponents() {
            mComponents[0] = new CertPolicyId();
            mComponents[1] = new CertPolicyId();
        }

        public AbstractData createInstance(int i) {

            AbstractData ad = null;

            switch(i) {
                case 0:
                    ad = new CertPolicyId();
                    break;
                case 1:
                    ad = new CertPolicyId();
                    break;
                default:
                    throw new InternalError("AbstractCollection.createInstance()");
            }
            return ad;
        }

        /**
         *  Get the value of the <code>issuerDomainPolicy</code> component of this object.
         *
         *  @return The data value for this object's <code>issuerDomainPolicy</code> component.
         */
        public CertPolicyId getIssuerDomainPolicy() {
            return (CertPolicyId)mComponents[0];
        }

        /**
         *  Set the value of the <code>issuerDomainPolicy</code> component of this object to the
         *  specified value.
         *
         *  @param param The data value for this object's <code>issuerDomainPolicy</code> component.
         *      It may be set to <code>null</code>.
         *
         */
        public void setIssuerDomainPolicy(CertPolicyId param) {
            mComponents[0] = param;
        }

        /**
         *  Get the value of the <code>subjectDomainPolicy</code> component of this object.
         *
         *  @return The data value for this object's <code>subjectDomainPolicy</code> component.
         */
        public CertPolicyId getSubjectDomainPolicy() {
            return (CertPolicyId)mComponents[1];
        }

        /**
         *  Set the value of the <code>subjectDomainPolicy</code> component of this object to the
         *  specified value.
         *
         *  @param param The data value for this object's <code>subjectDomainPolicy</code> component.
         *      It may be set to <code>null</code>.
         *
         */
        public void setSubjectDomainPolicy(CertPolicyId param) {
            mComponents[1] = param;
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

    }

}
