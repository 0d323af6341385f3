package com.telrenex.asn1comp.pkcs5v2_0;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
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
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * PBKDF2 parameters: a salt, an iteration count, an optional key length and an optional
 * pseudo-random function that reads back as prf__default when absent.
 */
public class PBKDF2_params extends Sequence {

    /**
    * Default value of the prf field: hmacWithSHA1 (1.2.840.113549.2.7) with NULL parameters.
    */
    public static final Prf prf__default = new Prf(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 2, 7}), new OpenType(new Null()));

    /**
    * Default public constructor.
    *
    */
    public PBKDF2_params() {
        super();
        // One slot per field, in the order salt, iterationCount, keyLength, prf. All slots start
        // null. The accessors index this array directly, so its size must stay 4.
        mComponents = new AbstractData[4];
    }

    /**
    * Public constructor. Initializes all components.
    *
    * @param salt Required. Initial value.
    * @param iterationCount Required. Initial value.
    * @param keyLength Optional. Initial value.
    * @param prf Optional. Initial value.
    */
    public PBKDF2_params(final Salt salt, final INTEGER iterationCount, final INTEGER keyLength, final Prf prf) {
        super();
        mComponents = new AbstractData[4];
        setSalt(salt);
        setIterationCount(iterationCount);
        setKeyLength(keyLength);
        setPrf(prf);
    }

    /**
    * Public constructor. Initializes all components.
    *
    * @param salt Required. Initial value.
    * @param iterationCount Required. Initial value.
    * @param keyLength Optional. Initial value.
    * @param prf Optional. Initial value.
    */
    public PBKDF2_params(final Salt salt, final long iterationCount, final long keyLength, final Prf prf) {
        // Always wraps keyLength in an INTEGER, so this constructor never leaves keyLength unset,
        // whatever the long value. To leave it out, use the two-argument constructor or call
        // deleteKeyLength afterwards.
        this(salt, new INTEGER(iterationCount), new INTEGER(keyLength), prf);
    }

    /**
    * Public constructor. Initializes the required components.
    *
    * @param salt Required. Initial value.
    * @param iterationCount Required. Initial value.
    */
    public PBKDF2_params(final Salt salt, final long iterationCount) {
        // Only salt and iterationCount are stored; the keyLength and prf slots stay null.
        super();
        mComponents = new AbstractData[4];
        setSalt(salt);
        setIterationCount(iterationCount);
    }

    /**
     * Fills every slot with an empty instance of its field type, in field order. The optional
     * keyLength and prf slots are filled as well.
     */
    public void initComponents() {
        mComponents[0] = new Salt();
        mComponents[1] = new INTEGER();
        mComponents[2] = new INTEGER();
        mComponents[3] = new Prf();
    }

    /**
     * index is the zero-based field index from c_typeinfo; anything outside 0..3 throws
     * InternalError.
     */
    public AbstractData createInstance(int index) {
        AbstractData a;
        switch (index) {
        case 0:
        a = new Salt();
        break;
        case 1:
        a = new INTEGER();
        break;
        case 2:
        a = new INTEGER();
        break;
        case 3:
        a = new Prf();
        break;
        default:
        throw new InternalError ("AbstractCollection.createInstance()");
        }
        return a;
    }

    /**
    * Gets the salt field
    *
    * @return Current value of salt field.
    */
    public Salt getSalt() {
        return (Salt)mComponents[0];
    }

    /**
    * Sets the salt field
    *
    * @param salt Value to set for salt field.
    */
    public void setSalt(final Salt salt) {
        mComponents[0] = salt;
    }

    /**
    * Gets the iterationCount field
    *
    * @return Current value of iterationCount field.
    */
    public long getIterationCount() {
        // Throws NullPointerException if slot 1 was never set, as after the default constructor.
        return ((INTEGER) mComponents[1]).longValue();
    }

    /**
    * Sets the iterationCount field
    *
    * @param iterationCount Value to set for iterationCount field.
    */
    public void setIterationCount(final long iterationCount) {
        // No range check here; the type metadata requires a value of at least 1.
        setIterationCount(new INTEGER(iterationCount));
    }

    /**
    * Sets the iterationCount field
    *
    * @param iterationCount Value to set for iterationCount field.
    */
    public void setIterationCount(final INTEGER iterationCount) {
        mComponents[1] = iterationCount;
    }

    /**
    * Gets the keyLength field
    *
    * @return Current value of keyLength field.
    */
    public long getKeyLength() {
        // Slot 2 is null after the default or the two-argument constructor, and this call then
        // throws NullPointerException.
        return ((INTEGER) mComponents[2]).longValue();
    }

    /**
    * Sets the keyLength field
    *
    * @param keyLength Value to set for keyLength field.
    */
    public void setKeyLength(final long keyLength) {
        // No range check here; the type metadata requires a value of at least 1.
        setKeyLength(new INTEGER(keyLength));
    }

    /**
    * Sets the keyLength field
    *
    * @param keyLength Value to set for keyLength field.
    */
    public void setKeyLength(final INTEGER keyLength) {
        mComponents[2] = keyLength;
    }

    /**
    * Determines if the keyLength field is present
    *
    * @return True if keyLength field is present.
    */
    public boolean hasKeyLength() {
        return componentIsPresent(2);
    }

    /**
    * Deletes the keyLength field. Operation will succeed only if field is optional.
    */
    public void deleteKeyLength() {
        setComponentAbsent(2);
    }

    /**
    * Gets the prf field
    *
    * @return Current value of prf field. If prf field is not currently present, default value is returned.
    */
    public Prf getPrf() {
        // When prf is absent, the caller gets the result of clone() instead of the shared static
        // prf__default.
        return hasPrf() ?
        (Prf)(mComponents[3]) :
        (Prf)(prf__default.clone());
    }

    /**
    * Sets the prf field
    *
    * @param prf Value to set for prf field.
    */
    public void setPrf(final Prf prf) {
        mComponents[3] = prf;
    }

    /**
    * Sets the prf field to its default value.
    */
    public void setPrfToDefault() {
        // Stores the shared prf__default instance itself, not a clone, and getPrf then returns
        // that same object. The same instance is the default value in c_typeinfo, so treat the
        // result as read-only.
        setPrf(prf__default);
    }

    /**
    * Determines if the prf field has a default value.
    *
    * @return True if prf field has a default value.
    */
    public boolean hasDefaultPrf() {
        // Always true because prf is declared in c_typeinfo with prf__default as its default
        // value.
        return true;
    }

    /**
    * Determines if the prf field is present
    *
    * @return True if prf field is present.
    */
    public boolean hasPrf() {
        return componentIsPresent(3);
    }

    /**
    * Deletes the prf field. Operation will succeed only if field is optional.
    */
    public void deletePrf() {
        setComponentAbsent(3);
    }

    /**
     * Type metadata used when encoding and decoding. Field order here (salt 0, iterationCount 1,
     * keyLength 2, prf 3) must match the mComponents indices used by the accessors and
     * createInstance. iterationCount and keyLength each have a lower bound of 1 and no upper
     * bound, so 0 or a negative value breaks the constraint. The tag decoders list which universal
     * tags may appear at each position. At position 2, tag 2 (INTEGER) means keyLength, while tag
     * 16 (SEQUENCE) means keyLength was omitted and the element is prf. At position 0, tag 4
     * (OCTET STRING) and tag 16 (SEQUENCE) both map to field 0, because salt is a CHOICE of the
     * two.
     */
    private static final SequenceInfo c_typeinfo =
    new SequenceInfo(
        new Tags(new short[] {16}, new XTags(0, null, "PBKDF2-params", null)),
        new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params"),
        new QName("PKCS5v2-0", "PBKDF2-params"),
        18,
        null,
        new Fields(
        new SequenceFieldInfo[] {
                new SequenceFieldInfo (
                    new TypeInfoRef(
                    new QName ("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt")),
                    "salt", 0, 2, null),
                new SequenceFieldInfo (
                    new TypeInfoRef(
                    new IntegerInfo(
                        new Tags(new short[] {2}, new XTags(0, null, "INTEGER", null)),
                        new QName ("com.obvivia.asn1", "INTEGER"),
                        new QName ("builtin", "INTEGER"),
                        18,
                        new ValueRangeConstraint(
                            new AbstractBounds (
                                new INTEGER(1),
                                null,
                                0)
                        ),
                        new Bounds(
                            new Long( 1L ),
                            null
                        ),
                        null
                    )),
                    "iterationCount", 1, 2, null),
                new SequenceFieldInfo (
                    new TypeInfoRef(
                    new IntegerInfo(
                        new Tags(new short[] {2}, new XTags(0, null, "INTEGER", null)),
                        new QName ("com.obvivia.asn1", "INTEGER"),
                        new QName ("builtin", "INTEGER"),
                        18,
                        new ValueRangeConstraint(
                            new AbstractBounds (
                                new INTEGER(1),
                                null,
                                0)
                        ),
                        new Bounds(
                            new Long( 1L ),
                            null
                        ),
                        null
                    )),
                    "keyLength", 2, 3, null),
                new SequenceFieldInfo (
                    new TypeInfoRef(
                    new QName ("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Prf")),
                    "prf", 3, 3, (AbstractData) prf__default)
        }),
        (int)0,
        new TagDecoders (
            new TagDecoder[] {
                new TagDecoder (
                    new TagDecoderElement[] {
                        new TagDecoderElement((short) 4, 0),
                        new TagDecoderElement((short) 16, 0)
                    }),
                new TagDecoder (
                    new TagDecoderElement[] {
                        new TagDecoderElement((short) 2, 1)
                    }),
                new TagDecoder (
                    new TagDecoderElement[] {
                        new TagDecoderElement((short) 2, 2),
                        new TagDecoderElement((short) 16, 3)
                    }),
                new TagDecoder (
                    new TagDecoderElement[] {
                        new TagDecoderElement((short) 16, 3)
                    })
            }),
            0,
            null,
            null
    );

    /* (non-Javadoc)
    * @see com.obvivia.asn1.AbstractData#getTypeInfo()
    */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /* (non-Javadoc)
    * @see com.obvivia.asn1.AbstractData#getTypeInfo()
    */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * The salt is given either directly as an octet string (specified) or as an algorithm
     * identifier with parameters (otherSource).
     */
    public static class Salt extends Choice {
        /**
        * Valid choice flag value for the Specified field.
        */
        public static final int specified_chosen = 1;
        /**
        * Valid choice flag value for the OtherSource field.
        */
        public static final int otherSource_chosen = 2;

        /**
        * Returns a new Salt optioned for its specified alternative.
        */
        public static Salt createSaltWithSpecified (final OctetString value) {
            Salt result = new Salt();
            result.setSpecified (value);
            return result;
        }

        /**
        * Returns true if Salt has the specified alternative.
        */
        public boolean hasSpecified () {
            // Choice flags are one-based (specified 1, otherSource 2), while the field indices in
            // the ChoiceInfo are zero-based (0 and 1).
            return getChosenFlag() == 1;
        }
        /**
        * Sets the Specified field and sets current choice.
        *
        * @param value Value to set for Specified field.
        */

        public void setSpecified (final OctetString value) {
            setChosenValue(value);
            setChosenFlag(1);
        }

        /**
        * Returns a new Salt optioned for its otherSource alternative.
        */
        public static Salt createSaltWithOtherSource (final OtherSource value) {
            Salt result = new Salt();
            result.setOtherSource (value);
            return result;
        }

        /**
        * Returns true if Salt has the otherSource alternative.
        */
        public boolean hasOtherSource () {
            return getChosenFlag() == 2;
        }
        /**
        * Sets the OtherSource field and sets current choice.
        *
        * @param value Value to set for OtherSource field.
        */

        public void setOtherSource (final OtherSource value) {
            setChosenValue(value);
            setChosenFlag(2);
        }

        /**
         * choice is the one-based flag, matching specified_chosen and otherSource_chosen; any
         * other value throws InternalError.
         */
        public AbstractData createInstance(int choice) {
            AbstractData a;
            switch( choice ) {
                case 1:
                a = new OctetString();
                break;
                case 2:
                a = new OtherSource();
                break;
                default:
                throw new InternalError( "Choice.createInstance()" );
            }
            return a;
        }

        /**
         * A CHOICE has no tag of its own, so the alternative is picked from the tag that is read:
         * 4 (OCTET STRING) selects specified and 16 (SEQUENCE) selects otherSource.
         */
        private static final ChoiceInfo c_typeinfo =
        new ChoiceInfo(
            new Tags(null, new XTags(0, null, "CHOICE", null)),
            new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt"),
            new QName("builtin", "CHOICE"),
            18,
            null,
            new Fields(
            new FieldInfo[] {
                    new FieldInfo (
                        new TypeInfoRef(
                        new QName ("com.obvivia.asn1", "OctetString")),
                        "specified", 0, 2),
                    new FieldInfo (
                        new TypeInfoRef(
                        new QName ("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt$OtherSource")),
                        "otherSource", 1, 2)
            }),
            (int)0,
            new TagDecoder (
                new TagDecoderElement[] {
                    new TagDecoderElement((short) 4, 0),
                    new TagDecoderElement((short) 16, 1)
                }),
            null
        );

        /* (non-Javadoc)
        * @see com.obvivia.asn1.AbstractData#getTypeInfo()
        */
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        /* (non-Javadoc)
        * @see com.obvivia.asn1.AbstractData#getTypeInfo()
        */
        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * An algorithm and parameters pair whose allowed values come from
         * PKCS5v2_0.pBKDF2_SaltSources.
         */
        public static class OtherSource extends Sequence {

            /**
            * Default public constructor.
            *
            */
            public OtherSource() {
                super();
                // Two slots, algorithm (0) and parameters (1), both null until set.
                mComponents = new AbstractData[2];
            }

            /**
            * Public constructor. Initializes all components.
            *
            * @param algorithm Required. Initial value.
            * @param parameters Optional. Initial value.
            */
            public OtherSource(final ObjectIdentifier algorithm, final OpenType parameters) {
                super();
                mComponents = new AbstractData[2];
                setAlgorithm(algorithm);
                setParameters(parameters);
            }

            /**
            * Public constructor. Initializes the required component.
            *
            * @param algorithm Required. Initial value.
            */
            public OtherSource(final ObjectIdentifier algorithm) {
                super();
                mComponents = new AbstractData[2];
                // The parameters slot stays null.
                setAlgorithm(algorithm);
            }

            public void initComponents() {
                mComponents[0] = new ObjectIdentifier();
                mComponents[1] = new OpenType();
            }

            /**
             * index 0 selects algorithm and 1 selects parameters; other values throw
             * InternalError.
             */
            public AbstractData createInstance(int index) {
                AbstractData a;
                switch (index) {
                case 0:
                a = new ObjectIdentifier();
                break;
                case 1:
                a = new OpenType();
                break;
                default:
                throw new InternalError ("AbstractCollection.createInstance()");
                }
                return a;
            }

            /**
            * Gets the algorithm field
            *
            * @return Current value of algorithm field.
            */
            public ObjectIdentifier getAlgorithm() {
                return (ObjectIdentifier)mComponents[0];
            }

            /**
            * Sets the algorithm field
            *
            * @param algorithm Value to set for algorithm field.
            */
            public void setAlgorithm(final ObjectIdentifier algorithm) {
                mComponents[0] = algorithm;
            }

            /**
            * Gets the parameters field
            *
            * @return Current value of parameters field.
            */
            public OpenType getParameters() {
                return (OpenType)mComponents[1];
            }

            /**
            * Sets the parameters field
            *
            * @param parameters Value to set for parameters field.
            */
            public void setParameters(final OpenType parameters) {
                mComponents[1] = parameters;
            }

            /**
            * Determines if the parameters field is present
            *
            * @return True if parameters field is present.
            */
            public boolean hasParameters() {
                return componentIsPresent(1);
            }

            /**
            * Deletes the parameters field. Operation will succeed only if field is optional.
            */
            public void deleteParameters() {
                setComponentAbsent(1);
            }

            /**
             * algorithm must be one of the identifiers in column 0 of
             * PKCS5v2_0.pBKDF2_SaltSources. parameters is an open type whose actual type comes
             * from column 1 of the same table, in the row matched by field 0 (algorithm) of this
             * sequence. Changing algorithm without changing parameters can leave the two
             * mismatched. The second tag decoder is null because an open type may carry any tag.
             */
            private static final SequenceInfo c_typeinfo =
            new SequenceInfo(
                new Tags(new short[] {16}, new XTags(0, null, "SEQUENCE", null)),
                new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt$OtherSource"),
                new QName("builtin", "SEQUENCE"),
                530,
                null,
                new Fields(
                new SequenceFieldInfo[] {
                        new SequenceFieldInfo (
                            new TypeInfoRef(
                            new VectorInfo(
                                new Tags( new short[] {6}, new XTags(0, null, "OBJECT_IDENTIFIER", null) ),
                                new QName( "com.obvivia.asn1", "ObjectIdentifier"),
                                new QName( "builtin", "OBJECT IDENTIFIER"),
                                18,
                                new TableConstraint(
                                    PKCS5v2_0.pBKDF2_SaltSources,
                                    0),
                                null)),
                            "algorithm", 0, 274, null),
                        new SequenceFieldInfo (
                            new TypeInfoRef(
                            new  OpenTypeInfo(
                                new Tags(null, new XTags(0, null, "OPEN_TYPE", null)),
                                new  QName( "com.obvivia.asn1", "OpenType"),
                                new  QName( "builtin", "OpenType"),
                                18,
                                new ComponentRelationConstraint(
                                    new TableConstraint(
                                        PKCS5v2_0.pBKDF2_SaltSources,
                                        1),
                                    new ComponentRelations(
                                        new ComponentRelation[] {
                                            new  ComponentRelation(0,
                                                new FieldInfoRef(
                                                    new QName( "com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt$OtherSource"),
                                                    0),
                                                0)})),
                                new  ComponentRelationConstraint(
                                    new TableConstraint(
                                        PKCS5v2_0.pBKDF2_SaltSources,
                                        1),
                                    new ComponentRelations(
                                        new ComponentRelation[] {
                                            new  ComponentRelation(0,
                                                new FieldInfoRef(
                                                    new QName( "com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Salt$OtherSource"),
                                                    0),
                                                0)}))
                            )),
                            "parameters", 1, 3, null)
                }),
                (int)0,
                new TagDecoders (
                    new TagDecoder[] {
                        new TagDecoder (
                            new TagDecoderElement[] {
                                new TagDecoderElement((short) 6, 0)
                            }),
                        null
                    }),
                    0,
                    null,
                    null
            );

            /* (non-Javadoc)
            * @see com.obvivia.asn1.AbstractData#getTypeInfo()
            */
            public TypeInfo getTypeInfo() {
                return c_typeinfo;
            }

            /* (non-Javadoc)
            * @see com.obvivia.asn1.AbstractData#getTypeInfo()
            */
            public static TypeInfo getStaticTypeInfo() {
                return c_typeinfo;
            }

        }
    }

    /**
     * Identifies the pseudo-random function. Allowed algorithms and their parameter types come
     * from PKCS5v2_0.pBKDF2_PRFs.
     */
    public static class Prf extends Sequence {

        /**
        * Default public constructor.
        *
        */
        public Prf() {
            super();
            mComponents = new AbstractData[2];
        }

        /**
        * Public constructor. Initializes all components.
        *
        * @param algorithm Required. Initial value.
        * @param parameters Optional. Initial value.
        */
        public Prf(final ObjectIdentifier algorithm, final OpenType parameters) {
            super();
            mComponents = new AbstractData[2];
            setAlgorithm(algorithm);
            setParameters(parameters);
        }

        /**
        * Public constructor. Initializes the required component.
        *
        * @param algorithm Required. Initial value.
        */
        public Prf(final ObjectIdentifier algorithm) {
            super();
            mComponents = new AbstractData[2];
            // The parameters slot stays null.
            setAlgorithm(algorithm);
        }

        public void initComponents() {
            mComponents[0] = new ObjectIdentifier();
            mComponents[1] = new OpenType();
        }

        /**
         * index 0 selects algorithm and 1 selects parameters; other values throw InternalError.
         */
        public AbstractData createInstance(int index) {
            AbstractData a;
            switch (index) {
            case 0:
            a = new ObjectIdentifier();
            break;
            case 1:
            a = new OpenType();
            break;
            default:
            throw new InternalError ("AbstractCollection.createInstance()");
            }
            return a;
        }

        /**
        * Gets the algorithm field
        *
        * @return Current value of algorithm field.
        */
        public ObjectIdentifier getAlgorithm() {
            return (ObjectIdentifier)mComponents[0];
        }

        /**
        * Sets the algorithm field
        *
        * @param algorithm Value to set for algorithm field.
        */
        public void setAlgorithm(final ObjectIdentifier algorithm) {
            mComponents[0] = algorithm;
        }

        /**
        * Gets the parameters field
        *
        * @return Current value of parameters field.
        */
        public OpenType getParameters() {
            return (OpenType)mComponents[1];
        }

        /**
        * Sets the parameters field
        *
        * @param parameters Value to set for parameters field.
        */
        public void setParameters(final OpenType parameters) {
            mComponents[1] = parameters;
        }

        /**
        * Determines if the parameters field is present
        *
        * @return True if parameters field is present.
        */
        public boolean hasParameters() {
            return componentIsPresent(1);
        }

        /**
        * Deletes the parameters field. Operation will succeed only if field is optional.
        */
        public void deleteParameters() {
            setComponentAbsent(1);
        }

        /**
         * Same layout as OtherSource, but bound to PKCS5v2_0.pBKDF2_PRFs. The parameters type is
         * looked up in column 1 of that table, in the row whose column 0 matches field 0
         * (algorithm).
         */
        private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "SEQUENCE", null)),
            new QName("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Prf"),
            new QName("builtin", "SEQUENCE"),
            530,
            null,
            new Fields(
            new SequenceFieldInfo[] {
                    new SequenceFieldInfo (
                        new TypeInfoRef(
                        new VectorInfo(
                            new Tags( new short[] {6}, new XTags(0, null, "OBJECT_IDENTIFIER", null) ),
                            new QName( "com.obvivia.asn1", "ObjectIdentifier"),
                            new QName( "builtin", "OBJECT IDENTIFIER"),
                            18,
                            new TableConstraint(
                                PKCS5v2_0.pBKDF2_PRFs,
                                0),
                            null)),
                        "algorithm", 0, 274, null),
                    new SequenceFieldInfo (
                        new TypeInfoRef(
                        new  OpenTypeInfo(
                            new Tags(null, new XTags(0, null, "OPEN_TYPE", null)),
                            new  QName( "com.obvivia.asn1", "OpenType"),
                            new  QName( "builtin", "OpenType"),
                            18,
                            new ComponentRelationConstraint(
                                new TableConstraint(
                                    PKCS5v2_0.pBKDF2_PRFs,
                                    1),
                                new ComponentRelations(
                                    new ComponentRelation[] {
                                        new  ComponentRelation(0,
                                            new FieldInfoRef(
                                                new QName( "com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Prf"),
                                                0),
                                            0)})),
                            new  ComponentRelationConstraint(
                                new TableConstraint(
                                    PKCS5v2_0.pBKDF2_PRFs,
                                    1),
                                new ComponentRelations(
                                    new ComponentRelation[] {
                                        new  ComponentRelation(0,
                                            new FieldInfoRef(
                                                new QName( "com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params$Prf"),
                                                0),
                                            0)}))
                        )),
                        "parameters", 1, 3, null)
            }),
            (int)0,
            new TagDecoders (
                new TagDecoder[] {
                    new TagDecoder (
                        new TagDecoderElement[] {
                            new TagDecoderElement((short) 6, 0)
                        }),
                    null
                }),
                0,
                null,
                null
        );

        /* (non-Javadoc)
        * @see com.obvivia.asn1.AbstractData#getTypeInfo()
        */
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        /* (non-Javadoc)
        * @see com.obvivia.asn1.AbstractData#getTypeInfo()
        */
        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

    }
}
