package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * SEQUENCE of an attrId OBJECT IDENTIFIER and a SET OF values. The type of each value is resolved
 * through pKCS12AttrSet using attrId.
 */
public class PKCS12Attribute extends Sequence 
{
    public PKCS12Attribute() 
    {
        // Slot 0 holds attrId and slot 1 holds attrValues. The FieldInfoRef in AttrValues points
        // at index 0, so attrId has to stay at index 0.
        mComponents = new AbstractData[2];
    }
    
    public PKCS12Attribute( ObjectIdentifier attrId, AttrValues attrValues) 
    {
        mComponents = new AbstractData[2];
        setAttrId(attrId);
        setAttrValues(attrValues);
    }
    
    //
    // Asn1Object methods
    //
    
    
    public void initComponents() 
    {
                mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new AttrValues();

    }
    
    /**
     * Create a new instance of a field by its index.
     * @param index the zero based index of a root field
     * @return the newly created instance
     */
    public AbstractData createInstance(int index)
    {
        AbstractData component;
        // Index to type mapping; it must follow the field order in c_typeinfo. Any index outside 0
        // and 1 throws InternalError.
        switch (index)
        {
            case 0:
                component = new ObjectIdentifier();
                break;
            case 1:
                component = new AttrValues();
                break;
            default: throw new InternalError("AbstractCollection.createInstance()");
        }
        return component;
    }
    
    //
    // field methods
    //
    
    public ObjectIdentifier getAttrId() 
    { 
        return (ObjectIdentifier)mComponents[0]; 
    }
    public void setAttrId(ObjectIdentifier attrId)
    { 
        mComponents[0] = attrId; 
    }
        
    
    public AttrValues getAttrValues() 
    { 
        return (AttrValues)mComponents[1]; 
    }
    public void setAttrValues(AttrValues attrValues)
    { 
        mComponents[1] = attrValues; 
    }
        
    
    /**
     * attrId is described inline with tag 6 and a table constraint over pKCS12AttrSet. The
     * decoders map tag 6 to attrId and tag 17 (SET) to attrValues.
     */
    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[]{16}, 
                new XTags(0,null,"PKCS12Attribute",null)), // primary tag and tag modifiers
            new QName("com.telrenex.asn1comp.pkcs_12", "PKCS12Attribute"), // ASN.1 user defined type name and module name
            new QName("PKCS-12", "PKCS12Attribute"), // ASN.1 type definition name and module name
            0x212,    // tag encoding attributes
            null, // SequenceConstraint
            new Fields(new SequenceFieldInfo[]{
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new VectorInfo(
                            new Tags(new short[]{6}, 
                                new XTags(0,null,"OBJECT_IDENTIFIER",null)), // primary tag and tag modifiers
                            new QName("com.obvivia.asn1", "ObjectIdentifier"), // ASN.1 user defined type name and module name
                            new QName("builtin", "OBJECT IDENTIFIER"), // ASN.1 type definition name and module name
                            18,     // tag encoding attributes
                            new TableConstraint( PKCS_12.pKCS12AttrSet,  3 ), // table constraint
                            null)), "attrId", 0,  274,  null),
                new SequenceFieldInfo(
                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "PKCS12Attribute$AttrValues")), "attrValues", 1, 2, null)
        }
    ), 0, new TagDecoders(
           new TagDecoder[]{
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)6,0)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)17,1)})}), 0, null, null);
    
    /**
     * Static version of getTypeInfo.
     */
    public static TypeInfo getStaticTypeInfo()
    { return c_typeinfo; }
    
    /**
     * Returns the type information for this class of object.
     *
     * @return the type information
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() 
    {
        return c_typeinfo;
    }
    
    
    /**
     * SET OF OpenType. No element has a fixed type here; its type comes from the object in
     * pKCS12AttrSet selected by the enclosing attrId.
     */
    public static class AttrValues extends SetOf 
    {
        public AttrValues() 
        {
        }
        
        public AttrValues(OpenType[] value)
        {
           super(value);
        }
    
        /**
         * Replaces the element at the specified (zero-based) index.
         */
        public synchronized void set(OpenType value, int index)
        { super.setElement(value, index); }    
        /**
         * The element accessors are synchronized on the instance, so calls on one AttrValues from
         * different threads do not interleave. createInstance is not synchronized.
         */
        public synchronized void add(OpenType value)
        { super.addElement(value); }
        public synchronized OpenType get(int index)
        { return (OpenType)super.getElement(index); }
        public synchronized void insert(OpenType value, int index)
        { super.insertElement(value, index); }
        public synchronized void remove(OpenType value)
        { super.removeElement(value); }
        /**
         * Each new element starts as a bare OpenType. Its concrete type comes only from the table
         * constraint tied to attrId.
         */
        public AbstractData createInstance()
        {
            return new OpenType();
        }
        
        /**
         * The same component relation is given in both constraint positions of OpenTypeInfo. It
         * points at field 0 of PKCS12Attribute, so the two copies and that index must change
         * together.
         */
        private static final ContainerInfo c_typeinfo =
            new ContainerInfo(
                new Tags(new short[]{17}, 
                    new XTags(0,null,"SET_OF",null)), // primary tag and tag modifiers
                new QName("com.telrenex.asn1comp.pkcs_12", "PKCS12Attribute$AttrValues"), // ASN.1 user defined type name and module name
                new QName("builtin", "SET OF"), // ASN.1 type definition name and module name
                18,     // tag encoding attributes
                null,  // constraint
                null, 
                new TypeInfoRef(
                    new OpenTypeInfo(
                        new Tags(null, 
                            new XTags(0,null,"OPEN_TYPE",null)), // primary tag and tag modifiers
                        new QName("com.obvivia.asn1", "OpenType"), // ASN.1 user defined type name and module name
                        new QName("builtin", "OpenType"), // ASN.1 type definition name and module name
                        18,     // tag encoding attributes
                        new ComponentRelationConstraint( new TableConstraint( PKCS_12.pKCS12AttrSet,  0 ), // table constraint
                            new ComponentRelations(
                                new ComponentRelation[]{
                                    new ComponentRelation(
                                        3,
                                        new FieldInfoRef(
                                            new QName("com.telrenex.asn1comp.pkcs_12", "PKCS12Attribute"),
                                            0
                                        ),
                                        1
                                    )
                                }
                            )
                        ),
                        new ComponentRelationConstraint( new TableConstraint( PKCS_12.pKCS12AttrSet,  0 ), // table constraint
                            new ComponentRelations(
                                new ComponentRelation[]{
                                    new ComponentRelation(
                                        3,
                                        new FieldInfoRef(
                                            new QName("com.telrenex.asn1comp.pkcs_12", "PKCS12Attribute"),
                                            0
                                        ),
                                        1
                                    )
                                }
                            )
                        )
                    )
                )
            );
        
        /**
         * Static version of getTypeInfo.
         */
        public static TypeInfo getStaticTypeInfo()
        { return c_typeinfo; }
        
        /**
         * Returns the type information for this class of object.
         *
         * @return the type information
         */
        public com.obvivia.metadata.TypeInfo getTypeInfo() 
        { return c_typeinfo; }
    }
}
