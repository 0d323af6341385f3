/*
 * Defines an information object with two slots kept in the inherited mComponents array: an
 * ObjectIdentifier id at index 0 and an ASN1Type Type at index 1. Every accessor reads or writes
 * its slot by that fixed index. The constructors size the array and set the unique-field index,
 * initComponents fills both slots with fresh empty values, and a static SequenceInfo describes the
 * object to the library's metadata lookups.
 */
package com.telrenex.asn1comp.sec1_v1_9;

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

public class ALGORITHM extends InfoObject {

    /**
     * Leaves both slots null, so the getters return null until initComponents or the setters have
     * run.
     */
    public ALGORITHM() {
        mComponents = new AbstractData[2];
        // Sets 0, the index of the id slot; each constructor repeats this and the array sizing
        // because none of them delegates to another.
        mUniqueFieldIndex = 0;
    }

    public ALGORITHM(ObjectIdentifier id, ASN1Type Type) {
        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 0;
        setId(id);
        setType(Type);
    }

    public ALGORITHM(ObjectIdentifier id) {
        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 0;
        setId(id);
    }

    @Override
    public void initComponents() {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new ASN1Type();
    }

    public ObjectIdentifier getId() {
        return (ObjectIdentifier)mComponents[0];
    }

    public void setId(ObjectIdentifier id) {
        mComponents[0] = id;
    }

    public ASN1Type getType() {
        return (ASN1Type)mComponents[1];
    }

    public void setType(ASN1Type Type) {
        mComponents[1] = Type;
    }

    /**
     * Only the Type slot can be tested for presence or marked absent; id has no such methods.
     */
    public boolean hasType() {
        return componentIsPresent(1);
    }

    public void deleteType() {
        setComponentAbsent(1);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    private static final SequenceInfo typeInfo = new SequenceInfo(new Tags (null, new XTags ( 0 , null , "fake" , null ) ) , new QName ("com.telrenex.asn1comp.sec1_v1_9" , "ALGORITHM"  ) , new QName ("SEC1-v1-9" , "ALGORITHM"  ) , 18  , null , new Fields (new  InfoObjectFieldInfo [ ] { new InfoObjectFieldInfo (new TypeInfoRef (new QName ("com.obvivia.asn1" , "ObjectIdentifier")) , "id" , 0 , 66 , null ) , new InfoObjectFieldInfo (new TypeInfoRef (new QName ("com.obvivia.asn1" , "ASN1Type")) , "Type" , 1 , 3 , null ) } ) , 0 , null , 0  , null , null );
}
