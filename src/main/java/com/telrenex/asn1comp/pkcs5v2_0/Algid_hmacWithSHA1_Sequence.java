/*
 * Stores an algorithm identifier as a two-slot component array: slot 0 holds an ObjectIdentifier
 * and slot 1 an optional OpenType. Constructors and setters write the slots directly, and
 * initComponents and createInstance supply empty values by slot index. The static c_typeinfo
 * describes the layout, tags the whole value as a SEQUENCE and uses a component relation to tie
 * the parameters slot to the algorithm slot.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

public class Algid_hmacWithSHA1_Sequence extends com.obvivia.asn1.Sequence
{
    /**
     * Both slots start null, so the getters return null until a setter or initComponents fills
     * them.
     */
    public Algid_hmacWithSHA1_Sequence()
    {
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public Algid_hmacWithSHA1_Sequence(com.obvivia.asn1.ObjectIdentifier algorithm, com.obvivia.asn1.OpenType parameters)
    {
        mComponents = new com.obvivia.asn1.AbstractData[2];

        setAlgorithm(algorithm);
        setParameters(parameters);
    }

    /**
     * Sets only slot 0; slot 1 stays null.
     */
    public Algid_hmacWithSHA1_Sequence(com.obvivia.asn1.ObjectIdentifier algorithm)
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

    public void setParameters(com.obvivia.asn1.OpenType parameters)
    {
        mComponents[1] = parameters;
    }

    /**
     * Presence is decided by the inherited componentIsPresent for index 1; parameters is the only
     * component here with has and delete methods.
     */
    public boolean hasParameters()
    {
        return componentIsPresent(1);
    }

    /**
     * Absence is recorded through the inherited setComponentAbsent, so the base class decides what
     * slot 1 holds afterwards.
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
     * Replaces both slots with new empty values and discards anything set earlier; the types match
     * those that createInstance returns for indexes 0 and 1.
     */
    public void initComponents()
    {
        mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
        mComponents[1] = new com.obvivia.asn1.OpenType();
    }

    /**
     * Makes an empty value of the type declared for one slot, using the same indexes as
     * mComponents and the fields in c_typeinfo. For example, index 1 yields a new OpenType, while
     * index 2 or any negative index reaches the default branch and throws InternalError.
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
     * Tag 0x0010 is the universal SEQUENCE tag. The algorithm field sits at index 0 and parameters
     * at index 1. The parameters OpenTypeInfo carries a ComponentRelationConstraint whose
     * FieldInfoRef names field 0 of this same type, which binds its content to the algorithm
     * identifier.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(new short[]{(short)0x0010}),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "Algid_hmacWithSHA1_Sequence"),
        new com.obvivia.metadata.QName("builtin", "SEQUENCE"),
        (short)0x0212,
        null,
        new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
                new com.obvivia.metadata.Tags(new short[]{(short)0x0006}),
                new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier"),
                new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER"),
                (short)0x0012,
                new com.obvivia.metadata.TableConstraint(null, 0),
                null
            )),
            "algorithm",
            0,
            (short)0x0012,
            null
        ),
        new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(
                new com.obvivia.metadata.Tags(null),
                new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"),
                new com.obvivia.metadata.QName("builtin", "OpenType"),
                (short)0x0012,
                new com.obvivia.metadata.ComponentRelationConstraint(
                    new com.obvivia.metadata.TableConstraint(null, 1),
                    new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[]{new com.obvivia.metadata.ComponentRelation(
                        (short)0x0000,
                        new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "Algid_hmacWithSHA1_Sequence"), 0),
                        0
                    )})
                ),
                new com.obvivia.metadata.ComponentRelationConstraint(
                    new com.obvivia.metadata.TableConstraint(null, 1),
                    new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[]{new com.obvivia.metadata.ComponentRelation(
                        (short)0x0000,
                        new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "Algid_hmacWithSHA1_Sequence"), 0),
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
        null,
        0
    );
}
