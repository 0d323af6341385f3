/*
 * Models an algorithm identifier as a two-slot sequence: an object identifier in slot 0 and
 * open-type parameters in slot 1 of the inherited mComponents array. Neither slot has a default,
 * so the getters return whatever the slot holds, possibly null. The c_typeinfo metadata constrains
 * the identifier through PKCS_1.pKCS1Algorithms and ties the parameters to the identifier's value
 * through the same table. isPDU returns true for this type.
 */
package com.telrenex.asn1comp.pkcs_1;

public class RSASSA_AlgorithmIdentifier extends com.obvivia.asn1.Sequence
{

    /**
     * Leaves both slots null until a constructor argument, setter or initComponents fills them.
     */
    public RSASSA_AlgorithmIdentifier()
    {
	super();
	mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    /**
     * Stores both arguments by reference via the setters.
     */
    public RSASSA_AlgorithmIdentifier(com.obvivia.asn1.ObjectIdentifier algorithm, com.obvivia.asn1.OpenType parameters)
    {
	super();
	mComponents = new com.obvivia.asn1.AbstractData[2];
	setAlgorithm(algorithm);
	setParameters(parameters);
    }

    /**
     * Sets only slot 0; slot 1 stays null, for identifiers given without parameters.
     */
    public RSASSA_AlgorithmIdentifier(com.obvivia.asn1.ObjectIdentifier algorithm)
    {
	super();
	mComponents = new com.obvivia.asn1.AbstractData[2];
	setAlgorithm(algorithm);
    }

    /**
     * Fills both slots with fresh empty instances, overwriting any stored values.
     */
    public void initComponents()
    {
	mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
	mComponents[1] = new com.obvivia.asn1.OpenType();
    }

    /**
     * Index 0 yields an ObjectIdentifier and 1 an OpenType; any other index throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int index)
    {
        switch (index) {
        case 0: { return new com.obvivia.asn1.ObjectIdentifier(); }
        case 1: { return new com.obvivia.asn1.OpenType(); }
        default: { throw new InternalError("AbstractCollection.createInstance()"); }
        }
    }

    public com.obvivia.asn1.ObjectIdentifier getAlgorithm()
    {
        // Returns slot 0 cast directly, with no presence check or default. It is null on an object
        // built by the no-argument constructor and not yet filled.
        return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
    }

    public void setAlgorithm(com.obvivia.asn1.ObjectIdentifier value)
    {
        mComponents[0] = value;
    }

    public com.obvivia.asn1.OpenType getParameters()
    {
        // No default exists, so this returns the raw slot; use hasParameters to tell whether it is
        // set.
        return (com.obvivia.asn1.OpenType)mComponents[1];
    }

    public void setParameters(com.obvivia.asn1.OpenType value)
    {
        mComponents[1] = value;
    }

    /**
     * Only the parameters slot has presence and delete methods; the algorithm slot has none.
     */
    public boolean hasParameters()
    {
        return componentIsPresent(1);
    }

    public void deleteParameters()
    {
        // Marks slot 1 absent through the base class; there is no default to fall back on.
        setComponentAbsent(1);
    }

    public boolean isPDU()
    {
        // Always returns true; the OAEP and PSS parameter classes in this package do not override
        // this method.
        return true;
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
     * Static metadata. The algorithm field carries a TableConstraint on PKCS_1.pKCS1Algorithms,
     * column 0. The parameters field is an OpenTypeInfo whose ComponentRelationConstraint uses
     * column 1 of the same table, with a relation to field 0 of this type, so the row matched by
     * the algorithm value governs the parameters. The open type has a null tag array, which is why
     * the second TagDecoder is null while the first maps tag 6 to slot 0.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = 
    new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(
            new short[] {
                16
            }, new com.obvivia.metadata.XTags(0, null, "RSASSA-AlgorithmIdentifier", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "RSASSA_AlgorithmIdentifier"),
        new com.obvivia.metadata.QName("PKCS-1", "RSASSA-AlgorithmIdentifier"),
        530,
        null,
        new com.obvivia.metadata.Fields(
             new com.obvivia.metadata.SequenceFieldInfo[] {
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.VectorInfo(
                            new com.obvivia.metadata.Tags(
                                new short[] {
                                    6
                                }, new com.obvivia.metadata.XTags(0, null, "OBJECT_IDENTIFIER", null)),
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier"),
                            new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER"),
                            18,
                            new com.obvivia.metadata.TableConstraint(
                                PKCS_1.pKCS1Algorithms, 0
                            ),
                            null
                        )
                    ),
                "algorithm",
                0,
                274,
                null
                ),
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.OpenTypeInfo(
                            new com.obvivia.metadata.Tags(
                                null, new com.obvivia.metadata.XTags(0, null, "OPEN_TYPE", null)),
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"),
                            new com.obvivia.metadata.QName("builtin", "OpenType"),
                            18,
                            new com.obvivia.metadata.ComponentRelationConstraint(
                                new com.obvivia.metadata.TableConstraint(
                                    PKCS_1.pKCS1Algorithms, 1
                                )
,
                                new com.obvivia.metadata.ComponentRelations(
                                    new com.obvivia.metadata.ComponentRelation[] {
                                        new com.obvivia.metadata.ComponentRelation(
                                            0,
                                            new com.obvivia.metadata.FieldInfoRef(
                                                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "RSASSA_AlgorithmIdentifier"),
                                                0
                                            )
,
                                            0
                                        )
                                    }
                                )

                            )
,
                            new com.obvivia.metadata.ComponentRelationConstraint(
                                new com.obvivia.metadata.TableConstraint(
                                    PKCS_1.pKCS1Algorithms, 1
                                )
,
                                new com.obvivia.metadata.ComponentRelations(
                                    new com.obvivia.metadata.ComponentRelation[] {
                                        new com.obvivia.metadata.ComponentRelation(
                                            0,
                                            new com.obvivia.metadata.FieldInfoRef(
                                                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "RSASSA_AlgorithmIdentifier"),
                                                0
                                            )
,
                                            0
                                        )
                                    }
                                )

                            )

                        )
                    ),
                "parameters",
                1,
                3,
                null
                )
            }
        ),
        0,
        new com.obvivia.metadata.TagDecoders(
            new com.obvivia.metadata.TagDecoder[] {
            new com.obvivia.metadata.TagDecoder(
                new com.obvivia.metadata.TagDecoderElement[] {
                    new com.obvivia.metadata.TagDecoderElement((short) 6, 0)
                }
            )
            , null
            }
        ),
        0,
        null,
        null
    );

}
