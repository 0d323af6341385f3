/*
 * Models a SEQUENCE of an INTEGER m, an ObjectIdentifier basis and an open-type parameters value,
 * stored at indexes 0, 1 and 2 of mComponents. The metadata ties basis and parameters to the
 * SEC1_v1_9.basisTypes table: basis is constrained by column 0 and parameters by column 1, with a
 * component relation pointing back at basis. The basis value therefore picks the table row whose
 * type parameters must hold. None of the three components has presence methods.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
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

public class Characteristic_two_1 extends Sequence {

    public Characteristic_two_1() {
        // All three slots stay null until set, so getM on such an instance throws
        // NullPointerException when it calls longValue on the empty slot.
        mComponents = new AbstractData[3];
    }

    public Characteristic_two_1(final INTEGER m, final ObjectIdentifier basis, final OpenType parameters) {
        mComponents = new AbstractData[3];
        setM(m);
        setBasis(basis);
        setParameters(parameters);
    }

    /**
     * Wraps m in a new INTEGER and delegates, so both constructors store the same way.
     */
    public Characteristic_two_1(final long m, final ObjectIdentifier basis, final OpenType parameters) {
        this(new INTEGER(m), basis, parameters);
    }

    @Override
    public void initComponents() {
        mComponents[0] = new INTEGER();
        mComponents[1] = new ObjectIdentifier();
        mComponents[2] = new OpenType();
    }

    @Override
    public AbstractData createInstance(int index) {
        AbstractData data;

        switch (index) {
        case 0:
            data = new INTEGER();
            break;
        case 1:
            data = new ObjectIdentifier();
            break;
        case 2:
            data = new OpenType();
            break;
        default:
            throw new InternalError("AbstractCollection.createInstance()");

        }
        return data;
    }

    /**
     * Returns a primitive long, while the setters accept either form; for example, setM(163)
     * stores new INTEGER(163), and getM then returns 163.
     */
    public long getM() {
        return ((INTEGER)mComponents[0]).longValue();
    }

    public void setM(final long m) {
        setM(new INTEGER(m));
    }
    /**
     * Stores the given reference as is; the long overload above routes here.
     */
    public void setM(final INTEGER m) {
        mComponents[0] = m;
    }

    public ObjectIdentifier getBasis() {
        return (ObjectIdentifier)mComponents[1];
    }

    /**
     * Changing basis changes which basisTypes row the parameters value is matched against, so the
     * two have to be set together.
     */
    public void setBasis(final ObjectIdentifier basis) {
        mComponents[1] = basis;
    }

    public OpenType getParameters() {
        return (OpenType)mComponents[2];
    }

    public void setParameters(final OpenType parameters) {
        mComponents[2] = parameters;
    }

    @Override
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * Tag decoders are listed per position: tag 2 (INTEGER) for m, tag 6 (OBJECT IDENTIFIER) for
     * basis, and null for parameters, whose open type carries no tag of its own in the metadata.
     * The component relation's FieldInfoRef names this class and index 1, the basis field.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(new Tags(new short[] {16},
        new XTags(0, null, "Characteristic-two", null)),
        new QName("com.telrenex.asn1comp.sec1_v1_9", "Characteristic_two_1"),
        new QName("SEC1-v1-9", "Characteristic-two"), 530, null, new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "m", 0, 2, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new VectorInfo(new Tags(new short[] {6},
                    new XTags(0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1", "ObjectIdentifier"),
                    new QName("builtin", "OBJECT IDENTIFIER"), 18,
                    new TableConstraint(SEC1_v1_9.basisTypes, 0), null)),
                "basis", 1, 274, null),
            new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(null, new XTags(0, null, "OPEN_TYPE", null)),
                new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18,
                new ComponentRelationConstraint(new TableConstraint(SEC1_v1_9.basisTypes, 1),
                    new ComponentRelations(new ComponentRelation[] {new ComponentRelation(0,
                        new FieldInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9",
                            "Characteristic_two_1"), 1), 1)})),
                new ComponentRelationConstraint(new TableConstraint(SEC1_v1_9.basisTypes, 1),
                    new ComponentRelations(new ComponentRelation[] {new ComponentRelation(0,
                        new FieldInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9",
                            "Characteristic_two_1"), 1), 1)})))),
                "parameters", 2, 2, null) }), 0,
        new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {new TagDecoderElement(
                (short)2, 0)}),
            new TagDecoder(new TagDecoderElement[] {new TagDecoderElement(
                (short)6, 1)}),
            null }), 0, null, null);

}
