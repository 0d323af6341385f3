/*
 * Models a two-part ASN.1 SEQUENCE in which each component is itself a SEQUENCE pairing an
 * algorithm OBJECT IDENTIFIER with an open-type parameters value. Each class keeps its components
 * in the inherited mComponents array, at slots 0 and 1, in the same order as the fields listed in
 * its static type info. Getters cast a slot and setters overwrite it. createInstance and
 * initComponents supply empty component objects by that same index. In both nested classes the
 * type of parameters is picked from an object set in PKCS5v2_0 by the value of algorithm.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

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
 * keyDerivationFunc sits at index 0 and messageAuthScheme at index 1. Unlike parameters in the
 * nested classes, neither component has a has or delete method here.
 */
public class PBMAC1_params extends Sequence
{
    /**
     * Static metadata shared by every instance: the outer tag 16 (named SEQUENCE in the XTags),
     * the Java and ASN.1 qualified names, and the two fields. Each field refers to its nested
     * class by its binary name with a dollar sign. Field indexes 0 and 1 must stay in step with
     * the mComponents slots used by the accessors and createInstance. Both components carry tag
     * 16, and each of the two decoder entries maps that tag to a different component index, 0 then
     * 1.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[]
        {
                    16
                }, new XTags(0, null, "PBMAC1-params", null)), new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params"), new QName("PKCS5v2-0", "PBMAC1-params"),

        18,
        null, new Fields(new SequenceFieldInfo[]
        {
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$KeyDerivationFunc")), "keyDerivationFunc", 0,
                                      2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$MessageAuthScheme")), "messageAuthScheme", 1,
                                      2, null) }), 0, new TagDecoders(
        new TagDecoder[]
        {
                new TagDecoder(new TagDecoderElement[] {
                        new TagDecoderElement((short) 16, 0)}),
                new TagDecoder(new TagDecoderElement[] {
                        new TagDecoderElement((short) 16, 1)})}),
        0, null, null
    );

    /**
     * Both slots stay null until initComponents or the setters fill them, so the getters return
     * null before that.
     */
    public PBMAC1_params()
    {
        this.mComponents = new AbstractData[2];
    }

    /**
     * Stores the two references as given, with no null check or copy, so later changes to the
     * passed objects show through this instance.
     */
    public PBMAC1_params(KeyDerivationFunc keyDerivationFunc, MessageAuthScheme messageAuthScheme)
    {
        mComponents = new AbstractData[2];
        setKeyDerivationFunc(keyDerivationFunc);
        setMessageAuthScheme(messageAuthScheme);
    }

    /**
     * Replaces whatever both slots hold with fresh nested objects, dropping any values set
     * earlier, including those passed to the constructor.
     */
    public void initComponents()
    {
        this.mComponents[0] = new KeyDerivationFunc();
        this.mComponents[1] = new MessageAuthScheme();
    }

    /**
     * Returns a new empty object for the component at index, in type info field order: 0 gives
     * KeyDerivationFunc and 1 gives MessageAuthScheme. Any other index, such as 2 or -1, throws
     * InternalError, so adding a field needs a case here as well as a larger array and a type info
     * entry.
     */
    public AbstractData createInstance(int index)
    {
        switch (index)
        {
            case 0:
                return new KeyDerivationFunc();
            case 1:
                return new MessageAuthScheme();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Casts slot 0, so it yields null when the slot was never set or initialized.
     */
    public KeyDerivationFunc getKeyDerivationFunc()
    {
        return (KeyDerivationFunc) this.mComponents[0];
    }

    /**
     * Overwrites slot 0 with the given reference; a null argument is stored as is.
     */
    public void setKeyDerivationFunc(KeyDerivationFunc keyDerivationFunc)
    {
        this.mComponents[0] = keyDerivationFunc;
    }

    /**
     * Casts slot 1, with the same null result as getKeyDerivationFunc before the slot is filled.
     */
    public MessageAuthScheme getMessageAuthScheme()
    {
        return (MessageAuthScheme) this.mComponents[1];
    }

    public void setMessageAuthScheme(MessageAuthScheme messageAuthScheme)
    {
        this.mComponents[1] = messageAuthScheme;
    }

    /**
     * This and getStaticTypeInfo return the same static object, so instance and static lookups
     * never differ.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Pairs an algorithm identifier with parameters whose type depends on that identifier.
     * Parameters can be left out, through the single-argument constructor or deleteParameters.
     */
    public static class KeyDerivationFunc extends Sequence
    {
        /**
         * The algorithm field (tag 6, OBJECT IDENTIFIER) has a TableConstraint on column 0 of
         * PKCS5v2_0.pBMAC1_KDFs. The parameters field is an untagged open type whose
         * ComponentRelationConstraint reads column 1 of the same set through a relation to field 0
         * of this class, which is algorithm. For example, an algorithm with the same bytes as
         * PKCS5v2_0.id_PBKDF2 matches the set's one row, whose type is PBKDF2_params. The set
         * reference is taken once, when this class initializes, and the null second TagDecoder
         * goes with the untagged open type.
         */
        private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]
        {16}, new XTags(0, null,
                "SEQUENCE", null)), new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$KeyDerivationFunc"), new QName("builtin",
                        "SEQUENCE"), 530, null,
                        new Fields(new SequenceFieldInfo[] {
                                new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {6}, new XTags(
                                        0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1",
                                                "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"),

                                        18, new TableConstraint(PKCS5v2_0.pBMAC1_KDFs, 0), null)),
                                        "algorithm", 0,
                                        274, null),
                                new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(null, new XTags(
                                        0, null, "OPEN_TYPE", null)), new QName("com.obvivia.asn1", "OpenType"), new QName(
                                                "builtin", "OpenType"),

                                                18,
                                                new ComponentRelationConstraint(new TableConstraint(PKCS5v2_0.pBMAC1_KDFs,
                                                        1), new ComponentRelations(new ComponentRelation[] {
                                                                new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0",
                                                                        "PBMAC1_params$KeyDerivationFunc"), 0), 0)})),
                                                new ComponentRelationConstraint(new TableConstraint(PKCS5v2_0.pBMAC1_KDFs,
                                                        1), new ComponentRelations(new ComponentRelation[] {
                                                                new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0",
                                                                        "PBMAC1_params$KeyDerivationFunc"), 0), 0)})))),
                                                        "parameters", 1,
                                                        3, null)}), 0, new TagDecoders(
                                                                new TagDecoder[] {
                                                                        new TagDecoder(new TagDecoderElement[] {
                                                                                new TagDecoderElement((short) 6,
                                                                                        0)}), null}), 0, null, null);

        public KeyDerivationFunc()
        {
            this.mComponents = new AbstractData[2];
        }

        public KeyDerivationFunc(ObjectIdentifier algorithm, OpenType parameters)
        {
            mComponents = new AbstractData[2];
            setAlgorithm(algorithm);
            setParameters(parameters);
        }
        /**
         * Only algorithm is stored; slot 1 keeps the null it got from the new array until
         * setParameters fills it.
         */
        public KeyDerivationFunc(ObjectIdentifier algorithm)
        {
            mComponents = new AbstractData[2];
            setAlgorithm(algorithm);
        }

        /**
         * Overwrites both slots, including any algorithm or parameters supplied through a
         * constructor.
         */
        @Override
        public void initComponents()
        {
            this.mComponents[0] = new ObjectIdentifier();
            this.mComponents[1] = new OpenType();
        }

        /**
         * Index follows the type info fields: 0 is algorithm and 1 is parameters, and any other
         * index throws InternalError. Slot 1 always gets a plain OpenType; the concrete parameters
         * type comes from the constraint in c_typeinfo, not from here.
         */
        @Override
        public AbstractData createInstance(int index)
        {
            switch (index)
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
            return (ObjectIdentifier) this.mComponents[0];
        }

        public void setAlgorithm(ObjectIdentifier algorithm)
        {
            this.mComponents[0] = algorithm;
        }

        /**
         * Returns the OpenType itself rather than the value it wraps, such as the Null wrapped in
         * PKCS5v2_0.algid_hmacWithSHA1.
         */
        public OpenType getParameters()
        {
            return (OpenType) this.mComponents[1];
        }

        public void setParameters(OpenType parameters)
        {
            this.mComponents[1] = parameters;
        }

        /**
         * Presence comes from the inherited componentIsPresent for index 1, the same index
         * getParameters and setParameters use.
         */
        public boolean hasParameters()
        {
            return (this.componentIsPresent(1));
        }

        /**
         * Marks index 1 absent through the inherited setComponentAbsent; if the fields move, this
         * index must move with the accessors.
         */
        public void deleteParameters()
        {
            this.setComponentAbsent(1);
        }

        /**
         * Returns the nested class's own c_typeinfo, which shadows the outer field of the same
         * name.
         */
        public TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }
    }

    /**
     * Same layout and methods as KeyDerivationFunc; its constraints read PKCS5v2_0.pBMAC1_MACs
     * instead of pBMAC1_KDFs.
     */
    public static class MessageAuthScheme extends Sequence
    {
        /**
         * The algorithm TableConstraint and the parameters relation both use pBMAC1_MACs.
         * PKCS5v2_0 builds that set from an empty array, so within that module no algorithm value
         * has a row giving a parameters type.
         */
        private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]
        {16}, new XTags(0, null,
                "SEQUENCE", null)), new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params$MessageAuthScheme"), new QName("builtin",
                        "SEQUENCE"), 530, null,
                        new Fields(new SequenceFieldInfo[] {
                                new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {6}, new XTags(
                                        0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1",
                                                "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"),

                                        18, new TableConstraint(PKCS5v2_0.pBMAC1_MACs, 0), null)),
                                        "algorithm", 0,
                                        274, null),
                                new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(null, new XTags(
                                        0, null, "OPEN_TYPE", null)), new QName("com.obvivia.asn1", "OpenType"), new QName(
                                                "builtin", "OpenType"),

                                                18,
                                                new ComponentRelationConstraint(new TableConstraint(PKCS5v2_0.pBMAC1_MACs, 1),
                                                        new ComponentRelations(new ComponentRelation[] {
                                                                new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0",
                                                                        "PBMAC1_params$MessageAuthScheme"), 0), 0)})),
                                                new ComponentRelationConstraint(new TableConstraint(PKCS5v2_0.pBMAC1_MACs, 1),
                                                        new ComponentRelations(new ComponentRelation[] {
                                                                new ComponentRelation(0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs5v2_0",
                                                                        "PBMAC1_params$MessageAuthScheme"), 0), 0)})))),
                                                        "parameters", 1,
                                                        3, null)}), 0, new TagDecoders(
                                                                new TagDecoder[] {
                                                                        new TagDecoder(new TagDecoderElement[] {
                                                                                new TagDecoderElement((short) 6,
                                                                                        0)}), null}), 0, null, null);

        public MessageAuthScheme()
        {
            this.mComponents = new AbstractData[2];
        }

        public MessageAuthScheme(ObjectIdentifier algorithm, OpenType parameters)
        {
            mComponents = new AbstractData[2];
            setAlgorithm(algorithm);
            setParameters(parameters);
        }
        /**
         * As in KeyDerivationFunc, slot 1 is left null here.
         */
        public MessageAuthScheme(ObjectIdentifier algorithm)
        {
            mComponents = new AbstractData[2];
            setAlgorithm(algorithm);
        }

        @Override
        public void initComponents()
        {
            this.mComponents[0] = new ObjectIdentifier();
            this.mComponents[1] = new OpenType();
        }

        /**
         * Uses the same index mapping as KeyDerivationFunc.createInstance, throwing InternalError
         * for anything but 0 and 1.
         */
        @Override
        public AbstractData createInstance(int index)
        {
            switch (index)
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
            return (ObjectIdentifier) this.mComponents[0];
        }

        public void setAlgorithm(ObjectIdentifier algorithm)
        {
            this.mComponents[0] = algorithm;
        }

        public OpenType getParameters()
        {
            return (OpenType) this.mComponents[1];
        }

        public void setParameters(OpenType parameters)
        {
            this.mComponents[1] = parameters;
        }

        /**
         * Checks index 1, matching getParameters, setParameters and deleteParameters.
         */
        public boolean hasParameters()
        {
            return (this.componentIsPresent(1));
        }

        public void deleteParameters()
        {
            this.setComponentAbsent(1);
        }

        /**
         * Again the nested c_typeinfo shadows the outer one; this returns the MessageAuthScheme
         * metadata.
         */
        public TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }
    }
}
