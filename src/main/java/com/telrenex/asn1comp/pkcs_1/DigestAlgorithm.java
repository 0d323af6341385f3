/*
 * Models the DigestAlgorithm SEQUENCE of module PKCS-1: an object identifier in slot 0 naming the
 * algorithm and a parameters value of open type in slot 1. Unlike the key classes, its static
 * descriptor links both fields to the information object set PKCS_1.pKCS1_v1_5DigestAlgorithms
 * through table constraints, so the allowed identifiers and the type of the parameters come from
 * that set rather than from this class. Constructors, initComponents, createInstance and the
 * accessors share the two slot indexes with the field table.
 */
package com.telrenex.asn1comp.pkcs_1;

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

public class DigestAlgorithm extends Sequence
{
    /**
     * Leaves both slots null until initComponents or the setters fill them.
     */
    public DigestAlgorithm()
    {
        mComponents = new AbstractData[2];
    }

    /**
     * Stores both references as given; the parameters object is not checked against the algorithm
     * here.
     */
    public DigestAlgorithm(ObjectIdentifier value_algorithm, OpenType value_parameters)
    {
        mComponents = new AbstractData[2];

        setAlgorithm(value_algorithm);
        setParameters(value_parameters);
    }

    /**
     * Sets only the algorithm, leaving slot 1 null.
     */
    public DigestAlgorithm(ObjectIdentifier value_algorithm)
    {
        mComponents = new AbstractData[2];

        setAlgorithm(value_algorithm);
    }

    /**
     * Fills slot 1 with an empty OpenType, so after this call the parameters slot holds an object
     * rather than null.
     */
    public void initComponents()
    {
        mComponents[0] = new ObjectIdentifier();

        mComponents[1] = new OpenType();

    }

    /**
     * Index 0 yields a new ObjectIdentifier and 1 a new OpenType, neither stored; any other index
     * throws InternalError.
     */
    public AbstractData createInstance( int component )
    {
        switch( component )
        {
        case 0:
            return new ObjectIdentifier();
        case 1:
            return new OpenType();
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public ObjectIdentifier getAlgorithm()
    {
        return (ObjectIdentifier)mComponents[0];
    }
    /**
     * Setting a new algorithm leaves slot 1 untouched, so a parameters value chosen for the
     * previous identifier stays in place.
     */
    public void setAlgorithm(ObjectIdentifier value)
    {
        mComponents[0] = value;
    }

    /**
     * Returns the open-type holder as is; the getter does not consult the algorithm or the object
     * set.
     */
    public OpenType getParameters()
    {
        return (OpenType)mComponents[1];
    }
    public void setParameters(OpenType value)
    {
        mComponents[1] = value;
    }
    /**
     * Presence check on slot 1, the only field of this class with has and delete methods.
     */
    public boolean hasParameters()
    {
        return componentIsPresent(1);
    }
    public void deleteParameters()
    {
        setComponentAbsent(1);
    }

    /**
     * The tag decoders in the descriptor map only tag 6 to index 0; the entry for parameters is
     * null, since its open type carries no tag of its own.
     */
    public TypeInfo getTypeInfo() { return c_typeinfo; }
    /**
     * Tagged 16, the universal SEQUENCE tag. The algorithm field is described by a VectorInfo with
     * tag 6, the universal OBJECT IDENTIFIER tag, under a TableConstraint on column 0 of
     * pKCS1_v1_5DigestAlgorithms. The parameters field is an OpenTypeInfo with no tag list, whose
     * ComponentRelationConstraint uses column 1 of the same set and a ComponentRelation pointing
     * at field 0 of DigestAlgorithm, so the parameters are tied to the row picked by the algorithm
     * identifier.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(
                    new short[]
                    { 16 },
                    new XTags(0, null, "DigestAlgorithm", null) ),
            new QName( "com.telrenex.asn1comp.pkcs_1", "DigestAlgorithm" ),
            new QName( "PKCS-1", "DigestAlgorithm" ), 
            0x212,
            null, 
            new Fields(
                    new SequenceFieldInfo[]{
                            new SequenceFieldInfo(
                                    new TypeInfoRef( new VectorInfo(
                                            new Tags(
                                                    new short[]
                                                    { 6 },
                                                    new XTags(0, null, "OBJECT_IDENTIFIER", null) ),
                                                    new QName( "com.obvivia.asn1", "ObjectIdentifier" ),
                                                    new QName( "builtin", "OBJECT IDENTIFIER" ), 
                                                    0x12,
                                                    new TableConstraint(com.telrenex.asn1comp.pkcs_1.PKCS_1.pKCS1_v1_5DigestAlgorithms, 0),
                                                    null
                                    )
                                    ),
                                    "algorithm",
                                    0,
                                    18+0x100,
                                    null ), 
                                    new SequenceFieldInfo(
                                            new TypeInfoRef( new OpenTypeInfo(
                                                    new Tags( null, new XTags(0, null, "OPEN_TYPE", null) ),
                                                    new QName( "com.obvivia.asn1", "OpenType" ),
                                                    new QName( "builtin", "OpenType" ), 
                                                    0x12,
                                                    new ComponentRelationConstraint(new TableConstraint(com.telrenex.asn1comp.pkcs_1.PKCS_1.pKCS1_v1_5DigestAlgorithms, 1),
                                                            new ComponentRelations(
                                                                    new ComponentRelation[]{
                                                                            new ComponentRelation(0,
                                                                                    new FieldInfoRef( new QName( "com.telrenex.asn1comp.pkcs_1", "DigestAlgorithm" ), 0),
                                                                                    0
                                                                            )
                                                                    }
                                                            )
                                                            ),
                                                            new ComponentRelationConstraint(new TableConstraint(com.telrenex.asn1comp.pkcs_1.PKCS_1.pKCS1_v1_5DigestAlgorithms, 1),
                                                                    new ComponentRelations(
                                                                            new ComponentRelation[]{
                                                                                    new ComponentRelation(0,
                                                                                            new FieldInfoRef( new QName( "com.telrenex.asn1comp.pkcs_1", "DigestAlgorithm" ), 0),
                                                                                            0
                                                                                    )
                                                                            }
                                                                    )
                                                                    )
                                    )
                                    ),
                                    "parameters",
                                    1,
                                    0x3,
                                    null )
                    }
            ),
            0,
            new TagDecoders(
                    new TagDecoder[]{
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short)0x6, 0)
                                    }
                            ), 
                            null
                    }
            ),
            0x0, 
            null, 
            null );

    /**
     * Same descriptor as getTypeInfo, reachable without an instance; there is no isPDU override
     * here, unlike the key classes.
     */
    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
