/*
 * Models a two-part parameter structure: slot 0 holds a key-derivation element and slot 1 an
 * encryption-scheme element, each an instance of a nested SEQUENCE class. Both nested classes
 * share one shape, with an ObjectIdentifier algorithm in slot 0 and an optional OpenType
 * parameters in slot 1. The outer class only stores and creates the nested objects, while each
 * nested class keeps its own slots and metadata. In that metadata, the algorithm is constrained by
 * an object set from PKCS5v2_0 (pBES2_KDFs or pBES2_Encs), and parameters is related back to the
 * algorithm field through that set.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

public class PBES2_params extends com.obvivia.asn1.Sequence
{
    /**
     * Both slots start null; the getters return null until a setter or initComponents fills them.
     */
    public PBES2_params()
    {
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    /**
     * The setters assign references directly, so the passed objects are shared, not copied, and
     * later changes to them show in this value.
     */
    public PBES2_params(com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.KeyDerivationFunc keyDerivationFunc, com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.EncryptionScheme encryptionScheme)
    {
        mComponents = new com.obvivia.asn1.AbstractData[2];

        setKeyDerivationFunc(keyDerivationFunc);
        setEncryptionScheme(encryptionScheme);
    }

    public com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.KeyDerivationFunc getKeyDerivationFunc()
    {
        return (com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.KeyDerivationFunc)mComponents[0];
    }

    public void setKeyDerivationFunc(com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.KeyDerivationFunc keyDerivationFunc)
    {
        mComponents[0] = keyDerivationFunc;
    }

    public com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.EncryptionScheme getEncryptionScheme()
    {
        return (com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.EncryptionScheme)mComponents[1];
    }

    public void setEncryptionScheme(com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.EncryptionScheme encryptionScheme)
    {
        mComponents[1] = encryptionScheme;
    }

    /**
     * Returns the same static final object as getStaticTypeInfo, reached through an instance.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Puts a new nested instance in each slot; those instances still have null slots of their own
     * until their own initComponents or setters run.
     */
    public void initComponents()
    {
        mComponents[0] = new com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.KeyDerivationFunc();
        mComponents[1] = new com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.EncryptionScheme();
    }

    /**
     * Index 0 gives an empty KeyDerivationFunc and index 1 an empty EncryptionScheme, matching the
     * field indexes in c_typeinfo; any other index throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int index)
    {
        com.obvivia.asn1.AbstractData ret_val;

        switch (index)
        {
        case 0:
            ret_val = new com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.KeyDerivationFunc();
            break;

        case 1:
            ret_val = new com.telrenex.asn1comp.pkcs5v2_0.PBES2_params.EncryptionScheme();
            break;

        default:
            throw new java.lang.InternalError("AbstractCollection.createInstance()");
        }

        return ret_val;
    }

    /**
     * The two fields refer to the nested types by QName with a '$' separator, the same names the
     * nested c_typeinfo fields declare, so renaming a nested class means changing both. Each field
     * gets a tag decoder on 0x0010, the SEQUENCE tag, one for field 0 and one for field 1, so the
     * tag alone does not tell the two elements apart.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(new short[]{(short)0x0010}, new com.obvivia.metadata.XTags((short)0x00, null, "PBES2-params", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBES2_params"),
        new com.obvivia.metadata.QName("PKCS5v2-0", "PBES2-params"),
        (short)0x0012,
        null,
        new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBES2_params$KeyDerivationFunc")),
            "keyDerivationFunc",
            0,
            (short)0x0002,
            null
        ),
        new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBES2_params$EncryptionScheme")),
            "encryptionScheme",
            1,
            (short)0x0002,
            null
        )}),
        (short)0x0000,
        new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)0x0010, 0)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)0x0010, 1)})}),
        0,
        null,
        null
    );

    /**
     * Key-derivation element: slot 0 holds the algorithm ObjectIdentifier and slot 1 an optional
     * OpenType, whose contents the metadata ties to that identifier through the pBES2_KDFs set.
     */
    public static class KeyDerivationFunc extends com.obvivia.asn1.Sequence
    {
        /**
         * Both slots start null; the getters return null until the slots are filled.
         */
        public KeyDerivationFunc()
        {
            mComponents = new com.obvivia.asn1.AbstractData[2];
        }

        /**
         * Stores both references as given; passing null for parameters leaves slot 1 null, the
         * same state that the one-argument constructor produces.
         */
        public KeyDerivationFunc(com.obvivia.asn1.ObjectIdentifier algorithm, com.obvivia.asn1.OpenType parameters)
        {
            mComponents = new com.obvivia.asn1.AbstractData[2];

            setAlgorithm(algorithm);
            setParameters(parameters);
        }

        /**
         * Sets only the algorithm; slot 1 stays null.
         */
        public KeyDerivationFunc(com.obvivia.asn1.ObjectIdentifier algorithm)
        {
            mComponents = new com.obvivia.asn1.AbstractData[2];

            setAlgorithm(algorithm);
        }

        public com.obvivia.asn1.ObjectIdentifier getAlgorithm()
        {
            return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
        }

        public void setAlgorithm(com.obvivia.asn1.ObjectIdentifier algorithm)
        {
            mComponents[0] = algorithm;
        }

        public com.obvivia.asn1.OpenType getParameters()
        {
            return (com.obvivia.asn1.OpenType)mComponents[1];
        }

        /**
         * Assigns directly; whether the value suits the chosen algorithm is described in
         * c_typeinfo and is not checked here.
         */
        public void setParameters(com.obvivia.asn1.OpenType parameters)
        {
            mComponents[1] = parameters;
        }

        /**
         * Presence comes from the inherited componentIsPresent for index 1; parameters is the only
         * field here with has and delete methods.
         */
        public boolean hasParameters()
        {
            return componentIsPresent(1);
        }

        /**
         * Absence is recorded through the inherited setComponentAbsent, so the base class decides
         * what slot 1 holds afterwards.
         */
        public void deleteParameters()
        {
            setComponentAbsent(1);
        }

        public com.obvivia.metadata.TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        /**
         * Returns the same static final object as getTypeInfo and can be called without an
         * instance.
         */
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }

        /**
         * Replaces both slots with new empty values of the types that createInstance returns for
         * indexes 0 and 1, discarding earlier contents.
         */
        public void initComponents()
        {
            mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
            mComponents[1] = new com.obvivia.asn1.OpenType();
        }

        /**
         * Index 0 yields an empty ObjectIdentifier and index 1 an empty OpenType; any other index,
         * such as 2, throws InternalError.
         */
        public com.obvivia.asn1.AbstractData createInstance(int index)
        {
            com.obvivia.asn1.AbstractData ret_val;

            switch (index)
            {
            case 0:
                ret_val = new com.obvivia.asn1.ObjectIdentifier();
                break;

            case 1:
                ret_val = new com.obvivia.asn1.OpenType();
                break;

            default:
                throw new java.lang.InternalError("AbstractCollection.createInstance()");
            }

            return ret_val;
        }

        /**
         * Reading PKCS5v2_0.pBES2_KDFs in this initializer triggers initialization of PKCS5v2_0,
         * if that has not already happened, when this nested class is initialized. The algorithm
         * field is table-constrained by that set. The parameters OpenTypeInfo carries a
         * ComponentRelationConstraint on the same set, whose FieldInfoRef names field 0 of this
         * class, binding parameters to the algorithm identifier. The tag decoders list 0x0006, the
         * OBJECT IDENTIFIER tag, for field 0 and null for field 1, since the open type declares no
         * tag.
         */
        private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(new short[]{(short)0x0010}, new com.obvivia.metadata.XTags((short)0x00, null, "SEQUENCE", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBES2_params$KeyDerivationFunc"),
            new com.obvivia.metadata.QName("builtin", "SEQUENCE"),
            (short)0x0212,
            null,
            new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(
                new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
                    new com.obvivia.metadata.Tags(new short[]{(short)0x0006}, new com.obvivia.metadata.XTags((short)0x00, null, "OBJECT_IDENTIFIER", null)),
                    new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier"),
                    new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER"),
                    (short)0x0012,
                    new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_KDFs, 0),
                    null
                )),
                "algorithm",
                0,
                (short)0x0112,
                null
            ),
            new com.obvivia.metadata.SequenceFieldInfo(
                new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(
                    new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags((short)0x00, null, "OPEN_TYPE", null)),
                    new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"),
                    new com.obvivia.metadata.QName("builtin", "OpenType"),
                    (short)0x0012,
                    new com.obvivia.metadata.ComponentRelationConstraint(
                        new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_KDFs, 1),
                        new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[]{new com.obvivia.metadata.ComponentRelation(
                            (short)0x0000,
                            new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBES2_params$KeyDerivationFunc"), 0),
                            0
                        )})
                    ),
                    new com.obvivia.metadata.ComponentRelationConstraint(
                        new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_KDFs, 1),
                        new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[]{new com.obvivia.metadata.ComponentRelation(
                            (short)0x0000,
                            new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBES2_params$KeyDerivationFunc"), 0),
                            0
                        )})
                    )
                )),
                "parameters",
                1,
                (short)0x0003,
                null
            )}),
            (short)0x0000,
            new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)0x0006, 0)}), null}),
            0,
            null,
            null
        );
    }

    /**
     * Encryption-scheme element with the same shape as KeyDerivationFunc, except that its metadata
     * draws the allowed algorithms and parameter types from the pBES2_Encs set.
     */
    public static class EncryptionScheme extends com.obvivia.asn1.Sequence
    {
        /**
         * Both slots start null; the getters return null until the slots are filled.
         */
        public EncryptionScheme()
        {
            mComponents = new com.obvivia.asn1.AbstractData[2];
        }

        /**
         * Stores both references as given; a null parameters argument leaves slot 1 null, the same
         * state as the one-argument constructor.
         */
        public EncryptionScheme(com.obvivia.asn1.ObjectIdentifier algorithm, com.obvivia.asn1.OpenType parameters)
        {
            mComponents = new com.obvivia.asn1.AbstractData[2];

            setAlgorithm(algorithm);
            setParameters(parameters);
        }

        /**
         * Sets only the algorithm; slot 1 stays null.
         */
        public EncryptionScheme(com.obvivia.asn1.ObjectIdentifier algorithm)
        {
            mComponents = new com.obvivia.asn1.AbstractData[2];

            setAlgorithm(algorithm);
        }

        public com.obvivia.asn1.ObjectIdentifier getAlgorithm()
        {
            return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
        }

        public void setAlgorithm(com.obvivia.asn1.ObjectIdentifier algorithm)
        {
            mComponents[0] = algorithm;
        }

        public com.obvivia.asn1.OpenType getParameters()
        {
            return (com.obvivia.asn1.OpenType)mComponents[1];
        }

        /**
         * Assigns directly; the match between these parameters and the algorithm is expressed in
         * c_typeinfo and is not checked here.
         */
        public void setParameters(com.obvivia.asn1.OpenType parameters)
        {
            mComponents[1] = parameters;
        }

        /**
         * Presence comes from the inherited componentIsPresent for index 1.
         */
        public boolean hasParameters()
        {
            return componentIsPresent(1);
        }

        /**
         * Marks slot 1 absent through the inherited setComponentAbsent instead of writing null
         * here.
         */
        public void deleteParameters()
        {
            setComponentAbsent(1);
        }

        public com.obvivia.metadata.TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }

        /**
         * Replaces both slots with new empty values, discarding earlier contents.
         */
        public void initComponents()
        {
            mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
            mComponents[1] = new com.obvivia.asn1.OpenType();
        }

        /**
         * Uses the same index scheme as mComponents: 0 gives an ObjectIdentifier, 1 gives an
         * OpenType, and any other index throws InternalError.
         */
        public com.obvivia.asn1.AbstractData createInstance(int index)
        {
            com.obvivia.asn1.AbstractData ret_val;

            switch (index)
            {
            case 0:
                ret_val = new com.obvivia.asn1.ObjectIdentifier();
                break;

            case 1:
                ret_val = new com.obvivia.asn1.OpenType();
                break;

            default:
                throw new java.lang.InternalError("AbstractCollection.createInstance()");
            }

            return ret_val;
        }

        /**
         * Mirrors the KeyDerivationFunc metadata with pBES2_Encs in place of pBES2_KDFs. The
         * algorithm field is constrained by that set, parameters is related back to field 0 of
         * this class through it, and the tag decoders give 0x0006 for field 0 and none for the
         * open field. Reading pBES2_Encs likewise triggers initialization of PKCS5v2_0 when this
         * class is initialized.
         */
        private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(new short[]{(short)0x0010}, new com.obvivia.metadata.XTags((short)0x00, null, "SEQUENCE", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBES2_params$EncryptionScheme"),
            new com.obvivia.metadata.QName("builtin", "SEQUENCE"),
            (short)0x0212,
            null,
            new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(
                new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
                    new com.obvivia.metadata.Tags(new short[]{(short)0x0006}, new com.obvivia.metadata.XTags((short)0x00, null, "OBJECT_IDENTIFIER", null)),
                    new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier"),
                    new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER"),
                    (short)0x0012,
                    new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_Encs, 0),
                    null
                )),
                "algorithm",
                0,
                (short)0x0112,
                null
            ),
            new com.obvivia.metadata.SequenceFieldInfo(
                new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(
                    new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags((short)0x00, null, "OPEN_TYPE", null)),
                    new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"),
                    new com.obvivia.metadata.QName("builtin", "OpenType"),
                    (short)0x0012,
                    new com.obvivia.metadata.ComponentRelationConstraint(
                        new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_Encs, 1),
                        new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[]{new com.obvivia.metadata.ComponentRelation(
                            (short)0x0000,
                            new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBES2_params$EncryptionScheme"), 0),
                            0
                        )})
                    ),
                    new com.obvivia.metadata.ComponentRelationConstraint(
                        new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_Encs, 1),
                        new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[]{new com.obvivia.metadata.ComponentRelation(
                            (short)0x0000,
                            new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "PBES2_params$EncryptionScheme"), 0),
                            0
                        )})
                    )
                )),
                "parameters",
                1,
                (short)0x0003,
                null
            )}),
            (short)0x0000,
            new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)0x0006, 0)}), null}),
            0,
            null,
            null
        );
    }
}
