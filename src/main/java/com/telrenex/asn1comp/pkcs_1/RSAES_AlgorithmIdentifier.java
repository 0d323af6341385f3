/*
 * Represents the same two-field shape as PSourceAlgorithm: an algorithm identifier in slot 0 and
 * open-type parameters in slot 1, held in the inherited mComponents array. Its type info checks
 * both fields against the ten-row PKCS_1.pKCS1Algorithms instead. Constructors, initComponents and
 * createInstance follow that slot layout. Unlike PSourceAlgorithm it overrides isPDU to return
 * true. PKCS_1 builds one instance as rSAES_OAEP_Default_Identifier.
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

public class RSAES_AlgorithmIdentifier extends Sequence {

    /**
     * Built once during class initialization and shared by getTypeInfo and getStaticTypeInfo.
     */
    private static final SequenceInfo c_typeinfo;

    /**
     * Both slots start null.
     */
    public RSAES_AlgorithmIdentifier() {
        this.mComponents = new AbstractData[2];
    }

    public RSAES_AlgorithmIdentifier(final ObjectIdentifier value, final OpenType value2) {
        this.mComponents = new AbstractData[2];
        this.setAlgorithm(value);
        this.setParameters(value2);
    }

    /**
     * Sets only the algorithm; the parameters slot stays null.
     */
    public RSAES_AlgorithmIdentifier(final ObjectIdentifier value) {
        this.mComponents = new AbstractData[2];
        this.setAlgorithm(value);
    }

    /**
     * Replaces both slots with new empty values, dropping any earlier contents.
     */
    public void initComponents() {
        this.mComponents[0] = new ObjectIdentifier();
        this.mComponents[1] = new OpenType();
    }

    /**
     * Slot index 0 yields an empty ObjectIdentifier and 1 an empty OpenType; any other index
     * throws InternalError.
     */
    public AbstractData createInstance(final int n) {
        AbstractData data = null;
        switch (n) {
            case 0: {
                data = new ObjectIdentifier();
                break;
            }
            case 1: {
                data = new OpenType();
                break;
            }
            default: {
                throw new InternalError("AbstractCollection.createInstance()");
            }
        }
        return data;
    }

    public ObjectIdentifier getAlgorithm() {
        return (ObjectIdentifier)this.mComponents[0];
    }

    /**
     * Stores the argument unchanged; nothing here checks that it matches a row of pKCS1Algorithms.
     */
    public void setAlgorithm(final ObjectIdentifier component) {
        this.mComponents[0] = component;
    }

    public OpenType getParameters() {
        return (OpenType)this.mComponents[1];
    }

    public void setParameters(final OpenType component) {
        this.mComponents[1] = component;
    }

    /**
     * Delegates to the Sequence base class, which tracks whether slot 1 is present.
     */
    public boolean hasParameters() {
        return this.componentIsPresent(1);
    }

    public void deleteParameters() {
        this.setComponentAbsent(1);
    }

    public TypeInfo getTypeInfo() {
        return RSAES_AlgorithmIdentifier.c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return RSAES_AlgorithmIdentifier.c_typeinfo;
    }

    /**
     * Reports this type as a PDU, which PSourceAlgorithm does not override.
     */
    public boolean isPDU() {
        return true;
    }

    static {
        // Field 0 is constrained by column 0 of pKCS1Algorithms, and field 1's open type by column
        // 1 through a relation back to field 0. For example, an algorithm equal to id_RSAES_OAEP
        // selects the RSAES_OAEP_params row, and one equal to rsaEncryption selects Null.
        c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0, null, "RSAES-AlgorithmIdentifier", null)), new QName("com.telrenex.asn1comp.pkcs_1", "RSAES_AlgorithmIdentifier"), new QName("PKCS-1", "RSAES-AlgorithmIdentifier"), 530, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { 6 }, new XTags(0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1", "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"), 18, new TableConstraint(PKCS_1.pKCS1Algorithms, 0), null)), "algorithm", 0, 274, null), new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(null, new XTags(0, null, "OPEN_TYPE", null)), new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18, new ComponentRelationConstraint(new TableConstraint(PKCS_1.pKCS1Algorithms, 1), new ComponentRelations(new ComponentRelation[] { new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "RSAES_AlgorithmIdentifier"), 0), 0) })), new ComponentRelationConstraint(new TableConstraint(PKCS_1.pKCS1Algorithms, 1), new ComponentRelations(new ComponentRelation[] { new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "RSAES_AlgorithmIdentifier"), 0), 0) })))), "parameters", 1, 3, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)6, 0) }), null }), 0, null, null);
    }
}
