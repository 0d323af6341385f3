/*
 * Holds a set of TYPE_IDENTIFIER objects. The parameterised constructor hands the object array, a
 * default index, a default field name and a unique field name to InfoObjectSet. createInstance
 * yields empty TYPE_IDENTIFIER elements. The metadata has no tag and names TYPE_IDENTIFIER as its
 * element type.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class TYPE_IDENTIFIER_OSET extends InfoObjectSet
{
    private static final ContainerInfo c_typeinfo = new ContainerInfo
        (null, new QName("com.telrenex.asn1comp.pkcs_12", "TYPE_IDENTIFIER_OSET"), new QName("PKCS-12", "TYPE-IDENTIFIER"), 0, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "TYPE_IDENTIFIER")));

    public TYPE_IDENTIFIER_OSET()
    {
    }

    public TYPE_IDENTIFIER_OSET(TYPE_IDENTIFIER objectSet[], int defaultIndex, String defaultFieldName, String uniqueFieldName)
    {
        // All four arguments pass to the superclass unchanged; this class adds no checks of its
        // own.
        super(objectSet, defaultIndex, defaultFieldName, uniqueFieldName);
    }

    public AbstractData createInstance()
    {
        // Element factory; the class it builds must agree with the TypeInfoRef in c_typeinfo.
        return new TYPE_IDENTIFIER();
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
}
