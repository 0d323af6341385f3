package com.telrenex.asn1comp.pkcs_12;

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

/**
 * Information object of class MATCHING-RULE with two fields: an optional AssertionType and an id.
 * Every constructor must size mComponents to 2 and set mUniqueFieldIndex to 1 so they match the
 * two fields listed in c_typeinfo.
 */
public class MATCHING_RULE extends InfoObject 
{
    public MATCHING_RULE() 
    {
        // Slot 0 holds AssertionType and slot 1 holds id. Making slot 1 the unique field means
        // objects in a set are told apart by their id.
        mComponents = new AbstractData[2]; // info object field components
        mUniqueFieldIndex = 1;  // info object field index of unique field
    }
    
    public MATCHING_RULE( /* OPTIONAL  */ ASN1Type AssertionType, ObjectIdentifier id) 
    {
        mComponents = new AbstractData[2]; // info object field components
        mUniqueFieldIndex = 1;  // info object field index of unique field
        setAssertionType(AssertionType);
        setId(id);
    }
    
    /**
     * Leaves slot 0 unset, so hasAssertionType reports it as absent.
     */
    public MATCHING_RULE( ObjectIdentifier id) 
    {
        mComponents = new AbstractData[2]; // info object field components
        mUniqueFieldIndex = 1;  // info object field index of unique field
        setId(id);
    }
    
    //
    // Asn1Object methods
    //
    
    
    public void initComponents() 
    {
                // Fills both slots with empty instances of their declared types. The types must
                // match the TypeInfoRefs in c_typeinfo.
                mComponents[0] = new ASN1Type();
        mComponents[1] = new ObjectIdentifier();

    }
    
    //
    // field methods
    //
    
    public ASN1Type getAssertionType() 
    { 
        return (ASN1Type)mComponents[0]; 
    }
    public void setAssertionType(ASN1Type AssertionType)
    { 
        mComponents[0] = AssertionType; 
    }
	public boolean hasAssertionType()
    { 
        return componentIsPresent(0); 
    }
    public void deleteAssertionType()
    { 
        setComponentAbsent(0); 
    }
    
    
    public ObjectIdentifier getId() 
    { 
        return (ObjectIdentifier)mComponents[1]; 
    }
    public void setId(ObjectIdentifier id)
    { 
        mComponents[1] = id; 
    }
    
    
    /**
     * The primary tag is null because an information object class has no encoding of its own. The
     * field entries must keep indices 0 and 1 in step with the slot numbers used by the accessors.
     */
    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(null, 
                new XTags(0,null,"fake",null)), // primary tag and tag modifiers
            new QName("com.telrenex.asn1comp.pkcs_12", "MATCHING_RULE"), // ASN.1 user defined type name and module name
            new QName("PKCS-12", "MATCHING-RULE"), // ASN.1 type definition name and module name
            18,   // tag encoding attributes
            null,   // constraint
            new Fields(new InfoObjectFieldInfo[]{
                new InfoObjectFieldInfo(
                    new TypeInfoRef(new QName("com.obvivia.asn1", "ASN1Type")), "AssertionType", 0, 3, null),   
                new InfoObjectFieldInfo(
                    new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "id", 1, 66, null)
        }
    ), 0, null, 0, null, null);
    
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
}
