/*
 * Models a PKCS-12 SafeBag as a three-field SEQUENCE: a bag identifier, a bag value whose type is
 * chosen by that identifier, and an optional set of attributes. The values sit in mComponents
 * slots 0 to 2. typeInfo ties bagId and bagValue to PKCS_12.pKCS12BagSet, so building it triggers
 * class initialization of PKCS_12. The nested BagAttributes class is the SET OF list used for the
 * optional third field.
 */
package com.telrenex.asn1comp.pkcs_12;

/**
 * SafeBag ::= SEQUENCE { bagId BAG-TYPE.&id ({PKCS12BagSet}), bagValue [0] EXPLICIT BAG-TYPE.&Type ({PKCS12BagSet}{@bagId}), bagAttributes SET OF PKCS12Attribute OPTIONAL } (RFC 7292).
 */
public class SafeBag extends com.obvivia.asn1.Sequence
{
    /**
     * bagId carries a table constraint on column 0 of pKCS12BagSet, so its value is checked
     * against the identifiers in that set. bagValue carries column 1 of the same set, plus a
     * relation to SafeBag field 0. For example, a bagId equal to certBag's identifier selects the
     * CertBag type for bagValue. The decoders map tag 6 to component 0, tag -32768 to component 1
     * and tag 17 (SET) to component 2.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"SafeBag",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12","SafeBag"),new com.obvivia.metadata.QName("PKCS-12","SafeBag"),530,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[]{6},new com.obvivia.metadata.XTags(0,null,"OBJECT_IDENTIFIER",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","ObjectIdentifier"),new com.obvivia.metadata.QName("builtin","OBJECT IDENTIFIER"),18,new com.obvivia.metadata.TableConstraint(PKCS_12.pKCS12BagSet, 0),null)),"bagId",0,274,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"OPEN_TYPE",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","OpenType"),new com.obvivia.metadata.QName("builtin","OpenType"),18,new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(PKCS_12.pKCS12BagSet, 1),new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[]{new com.obvivia.metadata.ComponentRelation(0,new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12","SafeBag"),0),1)})),new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(PKCS_12.pKCS12BagSet, 1),new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[]{new com.obvivia.metadata.ComponentRelation(0,new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12","SafeBag"),0),1)})))),"bagValue",1,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12","SafeBag$BagAttributes")),"bagAttributes",2,3,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)6,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,1)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)17,2)})}),0,null,null);

    public SafeBag()
    {
        super();
        // Sized for all three fields, including the optional attributes slot.
        mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    public SafeBag(com.obvivia.asn1.ObjectIdentifier bagId, com.obvivia.asn1.OpenType bagValue, com.telrenex.asn1comp.pkcs_12.SafeBag.BagAttributes bagAttributes)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setBagId(bagId);
        setBagValue(bagValue);
        setBagAttributes(bagAttributes);
    }

    /**
     * Sets only the identifier and the value, so slot 2 stays null.
     */
    public SafeBag(com.obvivia.asn1.ObjectIdentifier bagId, com.obvivia.asn1.OpenType bagValue)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setBagId(bagId);
        setBagValue(bagValue);
    }

    public void initComponents()
    {
        mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
        mComponents[1] = new com.obvivia.asn1.OpenType();
        // The nested class is written with its full name here, matching the
        // "SafeBag$BagAttributes" string that typeInfo uses to refer to it.
        mComponents[2] = new com.telrenex.asn1comp.pkcs_12.SafeBag.BagAttributes();
    }

    /**
     * Returns a new, empty value for a 0-based index that follows the field order in typeInfo.
     * Index 2 yields an empty BagAttributes list, and indexes outside 0..2 throw InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new com.obvivia.asn1.ObjectIdentifier();
            case 1:
                return new com.obvivia.asn1.OpenType();
            case 2:
                return new com.telrenex.asn1comp.pkcs_12.SafeBag.BagAttributes();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public com.obvivia.asn1.ObjectIdentifier getBagId()
    {
        return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
    }

    public void setBagId(com.obvivia.asn1.ObjectIdentifier value)
    {
        // Only the identifier is stored here; the value in slot 1 is not checked against it, and
        // any check happens through the table constraint in typeInfo.
        mComponents[0] = value;
    }

    public com.obvivia.asn1.OpenType getBagValue()
    {
        return (com.obvivia.asn1.OpenType)mComponents[1];
    }

    public void setBagValue(com.obvivia.asn1.OpenType value)
    {
        mComponents[1] = value;
    }

    public com.telrenex.asn1comp.pkcs_12.SafeBag.BagAttributes getBagAttributes()
    {
        return (com.telrenex.asn1comp.pkcs_12.SafeBag.BagAttributes)mComponents[2];
    }

    public void setBagAttributes(com.telrenex.asn1comp.pkcs_12.SafeBag.BagAttributes value)
    {
        mComponents[2] = value;
    }

    /**
     * Presence is left to the base class through index 2 and does not look at mComponents[2]
     * directly.
     */
    public boolean hasBagAttributes()
    {
        return componentIsPresent(2);
    }

    /**
     * Marks slot 2 absent through the base class; the setter does not reverse this by itself in
     * the code shown.
     */
    public void deleteBagAttributes()
    {
        setComponentAbsent(2);
    }

    /** Returns type information for this instance. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return typeInfo;
    }

    /** Returns static type information for this generated class. */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }

    /**
     * bagAttributes SET OF PKCS12Attribute.
     */
    public static class BagAttributes extends com.obvivia.asn1.SetOf
    {
        /**
         * The runtime name "SafeBag$BagAttributes" is a string equal to this nested class's binary
         * name, so renaming either class means updating the string here and in SafeBag's field
         * list. The element type is given as PKCS12Attribute, which matches createInstance.
         */
        static final private com.obvivia.metadata.ContainerInfo typeInfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{17},new com.obvivia.metadata.XTags(0,null,"BagAttributes",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12","SafeBag$BagAttributes"),new com.obvivia.metadata.QName("PKCS-12","BagAttributes"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12","PKCS12Attribute")));

        public BagAttributes()
        {
            super();
        }

        /**
         * The given array is passed to the base class as the starting elements.
         */
        public BagAttributes(PKCS12Attribute[] copyComponents)
        {
            super(copyComponents);
        }

        public synchronized void add(PKCS12Attribute obj)
        {
            super.addElement(obj);
        }

        public synchronized void set(PKCS12Attribute obj, int index)
        {
            // The element is passed first and the index second.
            super.setElement(obj,index);
        }

        public synchronized PKCS12Attribute get(int index)
        {
            // The cast assumes every element is a PKCS12Attribute, which the typed add, set and
            // insert methods ensure.
            return (PKCS12Attribute)super.getElement(index);
        }

        public synchronized void insert(PKCS12Attribute obj, int index)
        {
            super.insertElement(obj,index);
        }

        public synchronized void remove(PKCS12Attribute obj)
        {
            super.removeElement(obj);
        }

        /**
         * Returns a new, empty PKCS12Attribute, the only element type this SET OF holds.
         */
        public com.obvivia.asn1.AbstractData createInstance()
        {
            return new PKCS12Attribute();
        }

        /** Returns type information for this instance. */
        public com.obvivia.metadata.TypeInfo getTypeInfo()
        {
            return typeInfo;
        }

        /** Returns static type information for this generated class. */
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
        {
            return typeInfo;
        }
    }
}
