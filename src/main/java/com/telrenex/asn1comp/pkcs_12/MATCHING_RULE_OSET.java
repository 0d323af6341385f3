package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

/**
 * Set of MATCHING_RULE objects. Its elements are identified through the unique field that
 * MATCHING_RULE declares, which is id.
 */
public class MATCHING_RULE_OSET extends InfoObjectSet
{
    public MATCHING_RULE_OSET()
    {
    }


    public MATCHING_RULE_OSET(MATCHING_RULE[] value, int objectIndex, String uniqueFieldName, String path)
    {
        // Passes the objects, the object index, the unique field name and the path to
        // InfoObjectSet unchanged.
        super(value, objectIndex, uniqueFieldName, path);
    }

    //
    // Asn1Object methods
    //
    
    private static final ContainerInfo
        c_typeinfo =
             new ContainerInfo(
                 null, // primary tag and tag modifiers
                 new QName("com.telrenex.asn1comp.pkcs_12", "MATCHING_RULE_OSET"),  // ASN.1 user defined type name and module name
                 new QName("PKCS-12", "MATCHING-RULE"), // ASN.1 type name and module name
                 0, // tag encoding attributes
                 null, // constraint                 
                 null, // non-default Finder used to locate the unique field of the contained object
                 new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "MATCHING_RULE"))); //  type info for the contained object
                 

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Every element created for this set is a MATCHING_RULE. Keep this in step with the contained
     * type named in c_typeinfo.
     */
    public AbstractData createInstance()
    { return new MATCHING_RULE(); }
    
}
