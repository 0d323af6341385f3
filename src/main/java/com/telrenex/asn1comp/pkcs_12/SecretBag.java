/*
 * Models an ASN.1 SEQUENCE with two components: an OBJECT IDENTIFIER naming the secret's type and
 * an open-type value whose content is governed by the PKCS_12.secretTypes table. Both components
 * live in the inherited mComponents array, at index 0 and index 1. The accessors read and write
 * those slots directly. createInstance and initComponents supply fresh empty components for the
 * same indexes. The static c_typeinfo, returned by both getTypeInfo and getStaticTypeInfo, relates
 * the open type at index 1 to the identifier at index 0, so the identifier's value selects which
 * table entry constrains the value.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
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

public class SecretBag extends Sequence
{
    /**
     * Sequence metadata: outer tag 0x10 (universal SEQUENCE) and two fields. "secretTypeId" has
     * tag 6 and is bound to column 0 of PKCS_12.secretTypes. "secretValue" is an open type bound
     * to column 1 of the same table and related to field 0. The tag decoders map tag 6 to index 0
     * and the other listed tag to index 1. The field indexes here must match the mComponents slots
     * used by the accessors below.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo
        (new Tags(new short[]{0x10}, new XTags((short)0, null, "SecretBag", null)), new QName("com.telrenex.asn1comp.pkcs_12", "SecretBag"), new QName("PKCS-12", "SecretBag"), 530, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{6}, new XTags((short)0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1", "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"), 18, new TableConstraint(PKCS_12.secretTypes, 0), null)), "secretTypeId", 0, 274, null), new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(new short[]{-32768}, new XTags((short)0, null, "OPEN_TYPE", null)), new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18, new ComponentRelationConstraint(new TableConstraint(PKCS_12.secretTypes, 1), new ComponentRelations(new ComponentRelation[]{new ComponentRelation((int)0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "SecretBag"), 0), 1)})), new ComponentRelationConstraint(new TableConstraint(PKCS_12.secretTypes, 1), new ComponentRelations(new ComponentRelation[]{new ComponentRelation((int)0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "SecretBag"), 0), 1)})))), "secretValue", 1, 2, null)}), (int)0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)6, (int)0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, (int)1)})}), (int)0, null, null);

    public SecretBag()
    {
        // Both slots start null; the array length of 2 matches the two fields declared in
        // c_typeinfo.
        mComponents = new AbstractData[2];
    }

    public SecretBag(ObjectIdentifier secretTypeId, OpenType secretValue)
    {
        mComponents = new AbstractData[2];
        // The setters store the given references as they are, so a null argument leaves that slot
        // null.
        setSecretTypeId(secretTypeId);
        setSecretValue(secretValue);
    }

    public void initComponents()
    {
        // Overwrites both slots with new empty objects, discarding any values set earlier.
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }

    public AbstractData createInstance(int componentIndex)
    {
        // Only indexes 0 and 1 exist, matching the field positions; any other index is reported as
        // an InternalError, not as an argument error.
        switch(componentIndex)
        {
        case 0:
            return new ObjectIdentifier();

        case 1:
            return new OpenType();

        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public ObjectIdentifier getSecretTypeId()
    {
        // The cast matches what setSecretTypeId and initComponents store; the result is null until
        // one of them has filled slot 0.
        return (ObjectIdentifier)mComponents[0];
    }

    public void setSecretTypeId(ObjectIdentifier secretTypeId)
    {
        mComponents[0] = secretTypeId;
    }

    public OpenType getSecretValue()
    {
        return (OpenType)mComponents[1];
    }

    public void setSecretValue(OpenType secretValue)
    {
        mComponents[1] = secretValue;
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
