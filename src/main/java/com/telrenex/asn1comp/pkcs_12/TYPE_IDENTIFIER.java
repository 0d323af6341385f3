/*
 * Represents one information object with an "id" OBJECT IDENTIFIER in slot 0 and a "Type" value in
 * slot 1 of mComponents. Both constructors set the inherited unique-field index to slot 0, the id
 * field. TYPE_IDENTIFIER_OSET creates instances of this class as its elements.
 */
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

public class TYPE_IDENTIFIER extends InfoObject
{
    /**
     * The metadata lists no universal tag and declares field "id" at index 0 and field "Type" at
     * index 1 by type reference. That index order must stay aligned with the mComponents slots
     * used by the accessors.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo
        (new Tags(null, new XTags((short)0, null, "fake", null)), new QName("com.telrenex.asn1comp.pkcs_12", "TYPE_IDENTIFIER"), new QName("PKCS-12", "TYPE-IDENTIFIER"), 18, null, new Fields(new InfoObjectFieldInfo[]{new InfoObjectFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "id", 0, 66, null), new InfoObjectFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ASN1Type")), "Type", 1, 2, null)}), (int)0, null, (int)0, null, null);

    public TYPE_IDENTIFIER()
    {
        mComponents = new AbstractData[2];
        // Every constructor sets this index; here it points at slot 0, the id field.
        mUniqueFieldIndex = 0;
    }

    public TYPE_IDENTIFIER(ObjectIdentifier id, ASN1Type Type)
    {
        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 0;
        setId(id);
        setType(Type);
    }

    public void initComponents()
    {
        mComponents[0] = new ObjectIdentifier();
        // Replaces both fields with fresh empty values, discarding earlier contents.
        mComponents[1] = new ASN1Type();
    }

    public ObjectIdentifier getId()
    {
        return (ObjectIdentifier)mComponents[0];
    }

    public void setId(ObjectIdentifier id)
    {
        mComponents[0] = id;
    }

    public ASN1Type getType()
    {
        return (ASN1Type)mComponents[1];
    }

    public void setType(ASN1Type Type)
    {
        // Stores the reference as given, with no type or null check.
        mComponents[1] = Type;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

}
