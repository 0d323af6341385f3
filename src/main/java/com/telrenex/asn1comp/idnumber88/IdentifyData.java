/*
 * Holds an IdentifyData value in two slots: realName as a UTF8String16 at index 0 and an optional
 * userInfo at index 1. userInfo is a nested SequenceOf list of AttributeTypeAndValue entries. The
 * outer class and UserInfo each build their own static descriptor, and the outer field info finds
 * the nested type by the qualified name IdentifyData$UserInfo, which matches the nested class's
 * binary name. Constructors and setters fill the slots, while initComponents and createInstance
 * supply empty instances for each index.
 */
package com.telrenex.asn1comp.idnumber88;

import com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.asn1.UTF8String16;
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

/**
<pre>
IdentifyData ::= SEQUENCE {
    realName                  UTF8String16,
    userInfo               UserInfo OPTIONAL
}
</pre>
*/
public class IdentifyData extends Sequence {

    /**
     * Both slots start null.
     */
    public IdentifyData() {
        super();
        mComponents = new AbstractData[2];
    } 

    public IdentifyData(UTF8String16 realName, UserInfo userInfo) {
        super();
        mComponents = new AbstractData[2];
        setRealName(realName);
        setUserInfo(userInfo);
    } 

    /**
     * Sets only realName and leaves slot 1 null, which suits the optional userInfo.
     */
    public IdentifyData(UTF8String16 realName) {
        super();
        mComponents = new AbstractData[2];
        setRealName(realName);
    } 

    /**
     * Fills both slots, so userInfo becomes an empty list rather than null.
     */
    public void initComponents() {
        mComponents[0] = new UTF8String16();
        mComponents[1] = new UserInfo();
    } 

    // create an instance of the component identified by index
    public AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new UTF8String16();

            case 1:
                return new UserInfo();
        }
        // Indices other than 0 and 1 fall through the switch to this InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    public UTF8String16 getRealName() {
        return (UTF8String16)mComponents[0];
    } 

    public void setRealName(UTF8String16 realName) {
        mComponents[0] = realName;
    } 

    public UserInfo getUserInfo() {
        // Returns null when userInfo was never set, as after the one-argument constructor.
        return (UserInfo)mComponents[1];
    } 

    public void setUserInfo(UserInfo userInfo) {
        mComponents[1] = userInfo;
    } 

    /** Return whether this element is present. */
    public boolean hasUserInfo() {
        return componentIsPresent(1);
    } 

    /** Delete the userInfo component. */
    public void deleteUserInfo() {
        setComponentAbsent(1);
    } 

    //
    // Class metadata - PDU/Type information
    //
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    } 

    //
    // Stand-alone encoding/decoding support
    //
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    } 

    public boolean isPDU() {
        return true;
    } 

    /**
     * A typed wrapper over SequenceOf: each method forwards to the untyped element operation,
     * casting where needed. Each method is synchronized on the list, so concurrent calls on one
     * instance run one at a time.
     */
    public static class UserInfo extends SequenceOf {

        public UserInfo() {
            super();
        } 

        public UserInfo(AttributeTypeAndValue[] values) {
            super(values);
        } 

        // get/set/add/remove operations for elements of this collection
        public synchronized void add(AttributeTypeAndValue value) {
            super.addElement(value);
        } 

        public synchronized void set(AttributeTypeAndValue value, int index) {
            super.setElement(value, index);
        } 

        public synchronized AttributeTypeAndValue get(int index) {
            return (AttributeTypeAndValue) super.getElement(index);
        } 

        public synchronized void insert(AttributeTypeAndValue value, int index) {
            super.insertElement(value, index);
        } 

        public synchronized void remove(AttributeTypeAndValue value) {
            super.removeElement(value);
        } 

        // create a new element for this collection
        public AbstractData createInstance() {
            // Takes no index because every element has the same type; each call returns a fresh
            // AttributeTypeAndValue.
            return new AttributeTypeAndValue();
        } 

        //
        // Class metadata - PDU/Type information
        //
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        } 

        //
        // Stand-alone encoding/decoding support
        //
        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        } 

        // Type information
        private static final ContainerInfo c_typeinfo;

        /**
         * This c_typeinfo is UserInfo's own field, separate from the outer class's. Its size
         * constraint has a lower bound of 1 and no upper bound, so a conforming list has at least
         * one entry; the element type is named by qualified name.
         */
        static 
        {
            // Create the type descriptor
            c_typeinfo = new ContainerInfo(new Tags(new short[] {(short) 0x0010}, new XTags(0, null, "SEQUENCE_OF", null)), new QName("com.telrenex.asn1comp.idnumber88", "IdentifyData$UserInfo"), new QName("builtin", "SEQUENCE OF"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef( 
            new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue")));
        } 

    } 


    // Type information
    private static final SequenceInfo c_typeinfo;

    static 
    {
        //
        // Component field information
        //
        SequenceFieldInfo[] fieldInfo = new SequenceFieldInfo[2];
        // Both field infos refer to their types by qualified name, so the userInfo entry reaches
        // the nested UserInfo descriptor built above.
        fieldInfo[0] = new SequenceFieldInfo(
            new TypeInfoRef( 
                new QName("com.obvivia.asn1", "UTF8String16")), 
            "realName", 0, 2, null);
        fieldInfo[1] = new SequenceFieldInfo(
            new TypeInfoRef( 
                new QName("com.telrenex.asn1comp.idnumber88", "IdentifyData$UserInfo")), 
            "userInfo", 1, 3, null);
        Fields fields = new Fields(fieldInfo);

        TagDecoder[] decoders = new TagDecoder[2];
        // Tags 12 and 16 are the ASN.1 universal tags for UTF8String and SEQUENCE. A SEQUENCE OF
        // carries the SEQUENCE tag, so slot 1 is matched by a UserInfo list.
        decoders[0] = new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)12, 0) });
        decoders[1] = new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 1) });
        TagDecoders componentDecoders = new TagDecoders(decoders);

        // Create the type descriptor
        c_typeinfo = new SequenceInfo(new Tags(new short[] {(short) 0x0010}, new XTags(0, null, "IdentifyData", null)), new QName("com.telrenex.asn1comp.idnumber88", "IdentifyData"), new QName("IDNumber88", "IdentifyData"), 18, null, fields, 0, componentDecoders, 0, null, null);
    } 

}
