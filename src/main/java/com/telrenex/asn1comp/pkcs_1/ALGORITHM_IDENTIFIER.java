package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObject;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.InfoObjectFieldInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/** ALGORITHM_IDENTIFIER class. */
public class ALGORITHM_IDENTIFIER extends InfoObject
{
    /** Default ALGORITHM_IDENTIFIER constructor. This constructor creates a new ALGORITHM_IDENTIFIER instance with default field values. */
    public ALGORITHM_IDENTIFIER()
    {
        // Slot 0 holds "id" and slot 1 holds "Type". The array length must equal the two field
        // entries listed in c_typeinfo, because the accessors index it directly.
        mComponents = new AbstractData[2];
        // Sets the unique-field index to slot 0, the "id" field, matching index 0 of the first
        // field entry in c_typeinfo.
        mUniqueFieldIndex = 0;
    }

    /** Common ALGORITHM_IDENTIFIER constructor. This constructor creates a new ALGORITHM_IDENTIFIER instance and uses the fields passed in as values for the instance. */
    public ALGORITHM_IDENTIFIER(ObjectIdentifier value_id, ASN1Type value_Type)
    {
        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 0;

        setId(value_id);
        setType(value_Type);
    }

    /** Common ALGORITHM_IDENTIFIER constructor. This constructor creates a new ALGORITHM_IDENTIFIER instance and uses the fields passed in as values for the instance. */
    public ALGORITHM_IDENTIFIER(ObjectIdentifier value_id)
    {
        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 0;

        // Only "id" is stored. The "Type" slot stays null until setType or initComponents fills
        // it.
        setId(value_id);
    }

    /**
     * Replaces both slots with fresh empty values and discards anything the setters stored
     * earlier. Slot types must match the type references in c_typeinfo.
     */
    public void initComponents()
    {
        mComponents[0] = new ObjectIdentifier();

        mComponents[1] = new ASN1Type();

    }

    /** Getter method for field "id" */
    public ObjectIdentifier getId()
    {
        return (ObjectIdentifier)mComponents[0];
    }
    /** Setter method for field "id" */
    public void setId(ObjectIdentifier value)
    {
        mComponents[0] = value;
    }
    /** Getter method for field "Type" */
    public ASN1Type getType()
    {
        return (ASN1Type)mComponents[1];
    }
    /** Setter method for field "Type" */
    public void setType(ASN1Type value)
    {
        mComponents[1] = value;
    }
    /**
     * Only "Type" has a presence check and a delete. "id" has neither, and in c_typeinfo its flags
     * are 0x42, while "Type" has 0x3.
     */
    public boolean hasType()
    {
        return componentIsPresent(1);
    }
    public void deleteType()
    {
        setComponentAbsent(1);
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    /**
     * Metadata for this object class. Each field's index (0, 1) must equal the mComponents slot
     * its getter and setter use, so reordering fields here without updating the accessors breaks
     * the mapping.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(null, new XTags(0, null, "fake", null)),
            new QName( "com.telrenex.asn1comp.pkcs_1", "ALGORITHM_IDENTIFIER" ),
            new QName( "PKCS-1", "ALGORITHM-IDENTIFIER" ), 
            0x12,
            null, 
            new Fields(
                    new InfoObjectFieldInfo[]{
                            new InfoObjectFieldInfo(
                                    new TypeInfoRef( new QName( "com.obvivia.asn1", "ObjectIdentifier" )),
                                    "id",
                                    0,
                                    0x42,
                                    null
                            ), 
                            new InfoObjectFieldInfo(
                                    new TypeInfoRef( new QName( "com.obvivia.asn1", "ASN1Type" )),
                                    "Type",
                                    1,
                                    0x3,
                                    null
                            )
                    }
            ),
            0,
            null,
            0, null, null );

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
