/*
 * Holds a set of ALGORITHM_IDENTIFIER information objects and describes it to the metadata layer.
 * The constructors hand an array of those objects, plus a syntax number and two bound strings,
 * straight to InfoObjectSet. The static ContainerInfo names ALGORITHM_IDENTIFIER as the element
 * type, and createInstance builds new elements of that type.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class ALGORITHM_IDENTIFIER_OSET extends InfoObjectSet
{
    public ALGORITHM_IDENTIFIER_OSET()
    {
    }

    public ALGORITHM_IDENTIFIER_OSET(ALGORITHM_IDENTIFIER[] value_theRules, int value_defaultSyntax, String value_lowerBound, String value_upperBound)
    {
        super(value_theRules, value_defaultSyntax, value_lowerBound, value_upperBound);
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    /**
     * Declares no tags (null) and points its element type at ALGORITHM_IDENTIFIER by qualified
     * name, the same class createInstance returns.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
            null,
            new QName( "com.telrenex.asn1comp.pkcs_1", "ALGORITHM_IDENTIFIER_OSET" ),
            new QName( "PKCS-1", "ALGORITHM-IDENTIFIER" ), 
            0x0,
            null, 
            null, 
            new TypeInfoRef( new QName( "com.telrenex.asn1comp.pkcs_1", "ALGORITHM_IDENTIFIER" ) )
    );

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public AbstractData createInstance()
    {
        // Returns an element made by the default constructor, so both of its slots start out null
        // until initComponents or the setters fill them.
        return new ALGORITHM_IDENTIFIER();
    }
}
