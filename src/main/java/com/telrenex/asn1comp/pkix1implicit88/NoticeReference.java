package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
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

public class NoticeReference extends Sequence {

    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(
                new short[] {(short)0x10},
                new XTags(0, null, "NoticeReference", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "NoticeReference"),
            new QName("PKIX1Implicit88", "NoticeReference"),
            18,
            null,
            new Fields(
                new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "DisplayText")),
                        "organization",
                        0,
                        (short)2,
                        null),
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "NoticeReference$NoticeNumbers")),
                        "noticeNumbers",
                        1,
                        (short)2,
                        null
                    )}),
            0,
            new TagDecoders(
                new TagDecoder[] {
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)0xc, 0),
                            new TagDecoderElement((short)0x16, 0),
                            new TagDecoderElement((short)0x1a, 0),
                            new TagDecoderElement((short)0x1e, 0)}),
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)0x10, 1)})}),
            0,
            null,
            null);

    /**
     *  Creates a new, empty NoticeReference object.
     */
    public NoticeReference() {
        mComponents = new AbstractData[2];
    }

    /**
     *  Creates a new NoticeReference data object, initialized
     *  with the specified values.
     *
     *  @param organization The data value for this object's <code>organization</code>
     *      component. It may be set to <code>null</code>.
     *
     *  @param noticeNumbers The data value for this object's <code>noticeNumbers</code>
     *      component. It may be set to <code>null</code>.
     */
    public NoticeReference(
        DisplayText organization, NoticeNumbers noticeNumbers) {
        mComponents = new AbstractData[2];
        setOrganization(organization);
        setNoticeNumbers(noticeNumbers);
    }

    public void initComponents() {
        mComponents[0] = new DisplayText();
        mComponents[1] = new NoticeNumbers();
    }

    public AbstractData createInstance(int i) {

        AbstractData ad = null;

        switch(i) {
            case 0:
                ad = new DisplayText();
                break;
            case 1:
                ad = new NoticeNumbers();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return ad;
    }

    /**
     *  Get the value of the <code>organization</code> component of this object.
     *
     *  @return The data value for this object's <code>organization</code> component.
     */
    public DisplayText getOrganization() {
        return (DisplayText)mComponents[0];
    }

    /**
     *  Set the value of the <code>organization</code> component of this object to the
     *  specified value.
     *
     *  @param param The data value for this object's <code>organization</code> component.
     *      It may be set to <code>null</code>.
     *
     */
    public void setOrganization(DisplayText param) {
        mComponents[0] = param;
    }

    /**
     *  Get the value of the <code>noticeNumbers</code> component of this object.
     *
     *  @return The data value for this object's <code>noticeNumbers</code> component.
     */
    public NoticeNumbers getNoticeNumbers() {
        return (NoticeNumbers)mComponents[1];
    }

    /**
     *  Set the value of the <code>noticeNumbers</code> component of this object to the
     *  specified value.
     *
     *  @param param The data value for this object's <code>noticeNumbers</code> component.
     *      It may be set to <code>null</code>.
     *
     */
    public void setNoticeNumbers(NoticeNumbers param) {
        mComponents[1] = param;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public static class NoticeNumbers extends SequenceOf {

        private static final ContainerInfo c_typeinfo =
            new ContainerInfo(
                new Tags(
                    new short[] {(short)0x10},
                    new XTags(0, null, "SEQUENCE_OF", null)),
                new QName("com.telrenex.asn1comp.pkix1implicit88", "NoticeReference$NoticeNumbers"),
                new QName("builtin", "SEQUENCE OF"),
                18,
                null,
                null,
                new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")));

        /**
         *  Creates a new, empty NoticeNumbers object.
         */
        public NoticeNumbers() {
            super();
        }

        /**
         *  Creates a new NoticeNumbers data object, initialized
         *  with the specified values.
         *
         *  @param param The array of data objects for this SequenceOf data object.
         *      It may be set to <code>null</code>.
         */
        public NoticeNumbers(INTEGER[] param) {
            super(param);
        }

        /**
         *  Adds an element to this NoticeNumbers object.
         *
         *  @param param The data value for the new element.
         */
        public synchronized void add(INTEGER param) {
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
        public synchronized void set(INTEGER param, int index) {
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
        public synchronized INTEGER get(int index) {
            return (INTEGER)super.getElement(index);
        }

        /**
         *  Inserts the specified value as a new element at the specified index. The index is
         *  zero-based, so the first element has an index of 0, the second element has an index of 1, etc.
         *
         *  @param param The data value of the new element.
         *
         *  @param index The index where the new element is inserted.
         */
        public synchronized void insert(INTEGER param, int index) {
            super.insertElement(param, index);
        }

        /**
         *  Removes an object from this NoticeNumbers object.
         *
         *  @param param The data value of the object to remove from this NoticeNumbers object.
         *
         */
        public synchronized void remove(INTEGER param) {
            super.removeElement(param);
        }

        public AbstractData createInstance() {
            return new INTEGER();
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

    }

}
