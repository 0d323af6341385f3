/*
 * Models the MaskGenAlgorithm SEQUENCE: an object identifier naming a mask generation function,
 * followed by optional parameters whose type depends on that identifier. Both fields are bound to
 * the pKCS1MGFAlgorithms object set in PKCS_1. The identifier is constrained by column 0, and the
 * type of the parameters is taken from column 1 of the row that the algorithm field selects. The
 * constructors, accessors and createInstance share one two-slot component array, and the inherited
 * presence methods track whether the optional slot is present.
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

/**
 * <strong>ASN.1 definition</strong><br><code><pre>
MaskGenAlgorithm ::= SEQUENCE {
	algorithm	OBJECT IDENTIFIER(pKCS1MGFAlgorithms),
	parameters	pKCS1MGFAlgorithms.&Type OPTIONAL
}
</pre></code>
 */
public class MaskGenAlgorithm extends Sequence {
    /**
     * Inline OBJECT IDENTIFIER metadata with universal tag 6 describes field 0. The open-type
     * metadata for field 1 carries a ComponentRelation to field 0 of MaskGenAlgorithm, so decoding
     * the parameters depends on the algorithm having been read first. The parameters have no fixed
     * tag, so only field 0 has a tag decoder entry and the second entry is null.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{16},
                    new XTags(0, null, "MaskGenAlgorithm", null)),
            new QName("com.telrenex.asn1comp.pkcs_1", "MaskGenAlgorithm"),
            new QName("PKCS-1", "MaskGenAlgorithm"),
            530,
            null,
            new Fields(new SequenceFieldInfo[]{
                    new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{6},
                            new XTags(0, null, "OBJECT_IDENTIFIER", null)),
                            new QName("com.obvivia.asn1", "ObjectIdentifier"),
                            new QName("builtin", "OBJECT IDENTIFIER"),
                            18,
                            new TableConstraint(PKCS_1.pKCS1MGFAlgorithms, 0),
                            null)), "algorithm", 0, 2 | 272, null),
                    new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(null,
                            new XTags(0, null, "OPEN_TYPE", null)),
                            new QName("com.obvivia.asn1", "OpenType"),
                            new QName("builtin", "OpenType"),
                            18,
                            new ComponentRelationConstraint(new TableConstraint(PKCS_1.pKCS1MGFAlgorithms, 1),
                                    new ComponentRelations(new ComponentRelation[]{
                                            new ComponentRelation(0,
                                                    new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "MaskGenAlgorithm"), 0), 0)
                                    })),
                            new ComponentRelationConstraint(new TableConstraint(PKCS_1.pKCS1MGFAlgorithms, 1),
                                    new ComponentRelations(new ComponentRelation[]{
                                            new ComponentRelation(0,
                                                    new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "MaskGenAlgorithm"), 0), 0)
                                    })))), "parameters", 1, 3, null)
            }),
            0,
            new TagDecoders(new TagDecoder[]{
                    new TagDecoder(new TagDecoderElement[]{
                            new TagDecoderElement((short)6, 0)
                    }),
                    null
            }),
            0, null, null);

    public MaskGenAlgorithm() {
        mComponents = new AbstractData[2];
    }

    /**
     * Stores the identifier and the parameters as given, in slots 0 and 1.
     */
    public MaskGenAlgorithm(ObjectIdentifier algorithm, OpenType parameters) {
        mComponents = new AbstractData[2];
        setAlgorithm(algorithm);
        setParameters(parameters);
    }

    /**
     * Sets only the identifier; the optional parameters slot stays null.
     */
    public MaskGenAlgorithm(ObjectIdentifier algorithm) {
        mComponents = new AbstractData[2];
        setAlgorithm(algorithm);
    }

    public void initComponents() {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }

    /**
     * Gives an empty ObjectIdentifier for index 0 and an empty OpenType for index 1, in step with
     * the metadata field order; other indexes throw InternalError.
     */
    public AbstractData createInstance(int index) {
        AbstractData instance;
        switch (index) {
            case 0:
                instance = new ObjectIdentifier();
                break;
            case 1:
                instance = new OpenType();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return instance;
    }

    public ObjectIdentifier getAlgorithm() {
        return (ObjectIdentifier)mComponents[0];
    }

    public void setAlgorithm(ObjectIdentifier value) {
        mComponents[0] = value;
    }

    public OpenType getParameters() {
        return (OpenType)mComponents[1];
    }

    public void setParameters(OpenType value) {
        mComponents[1] = value;
    }

    /**
     * Presence of the optional slot comes from the inherited componentIsPresent for index 1.
     */
    public boolean hasParameters() {
        return componentIsPresent(1);
    }

    /**
     * Marks slot 1 absent through the base class. getParameters still returns whatever the array
     * holds, so check hasParameters rather than relying on the getter.
     */
    public void deleteParameters() {
        setComponentAbsent(1);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
