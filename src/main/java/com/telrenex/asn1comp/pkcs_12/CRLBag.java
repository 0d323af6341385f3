/*
 * Models the PKCS-12 CRLBag SEQUENCE of two components, crlId (an OBJECT IDENTIFIER) and crlValue
 * (an open type), stored in that order in mComponents. c_typeinfo binds both fields to the table
 * PKCS_12.cRLTypes: crlId must match column 0, and the actual type of crlValue comes from column 1
 * of the row that crlId selects. Its tag decoders route an incoming tag to the right component,
 * and createInstance(int) builds the empty value for a given component index. The typed getters
 * and setters only read and write the two array slots.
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

public class CRLBag
    extends Sequence
{
    /**
     * In the crlValue entry, ComponentRelation points at field 0 of CRLBag, which is how crlId
     * chooses the row whose column 1 gives the open type.
     */
    private final static SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] { 16 },
                    new XTags(0, null, "CRLBag", null)),
            new QName("com.telrenex.asn1comp.pkcs_12", "CRLBag"),
            new QName("PKCS-12", "CRLBag"),
            530, null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef(
                    new VectorInfo(new Tags(new short[] { 6 },
                            new XTags(0, null, "OBJECT_IDENTIFIER", null)),
                            new QName("com.obvivia.asn1", "ObjectIdentifier"),
                            new QName("builtin", "OBJECT IDENTIFIER"), 18,
                            new TableConstraint(PKCS_12.cRLTypes, 0), null)),
                        "crlId", 0, 274, null),
                new SequenceFieldInfo(new TypeInfoRef(
                    new OpenTypeInfo(
                        new Tags(new short[] { (short)0x8000 }, new XTags(0, null, "OPEN_TYPE", null)),
                        new QName("com.obvivia.asn1", "OpenType"),
                        new QName("builtin", "OpenType"), 18,
                        new ComponentRelationConstraint(
                            new TableConstraint(PKCS_12.cRLTypes, 1),
                            new ComponentRelations(
                                new ComponentRelation[] {
                                    new ComponentRelation(0,
                                        new FieldInfoRef(
                                            new QName("com.telrenex.asn1comp.pkcs_12", "CRLBag"), 0),
                                    1)
                                })),
                        new ComponentRelationConstraint(
                            new TableConstraint(PKCS_12.cRLTypes, 1),
                            new ComponentRelations(
                                new ComponentRelation[] {
                                    new ComponentRelation(0,
                                        new FieldInfoRef(
                                            new QName("com.telrenex.asn1comp.pkcs_12", "CRLBag"), 0),
                                    1)
                                }))
                        )),
                        "crlValue", 1, 2, null) }),
            0,
            new TagDecoders(
                new TagDecoder[] {
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)6, 0) }),
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)0x8000, 1) }) }),
            0, null, null);

    /**
     * Leaves both slots null; callers fill them with the setters or initComponents.
     */
    public CRLBag() {
        mComponents = new AbstractData[2];
    }

    /**
     * Stores the two given objects directly in their slots, crlId in slot 0 and crlValue in slot
     * 1.
     */
    public CRLBag(ObjectIdentifier crlId, OpenType crlValue) {
        mComponents = new AbstractData[2];
        setCrlId(crlId);
        setCrlValue(crlValue);
    }

    public void initComponents() {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }

    /**
     * The index follows slot order: 0 gives an ObjectIdentifier, 1 gives an OpenType, and any
     * other index, for example 2, throws InternalError.
     */
    public AbstractData createInstance(int index)
    {
        AbstractData result;
        switch (index)
        {
            case 0:
                result = new ObjectIdentifier();
                break;
            case 1:
                result = new OpenType();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return result;
    }

    public ObjectIdentifier getCrlId() {
        return (ObjectIdentifier)mComponents[0];
    }

    public void setCrlId(ObjectIdentifier crlId) {
        mComponents[0] = crlId;
    }

    public OpenType getCrlValue() {
        return (OpenType)mComponents[1];
    }

    public void setCrlValue(OpenType crlValue) {
        mComponents[1] = crlValue;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
