/*
 * Represents a set of ATTRIBUTE information objects in the PKCS-12 module on top of the library's
 * InfoObjectSet. c_typeinfo names ATTRIBUTE as the element type, and createInstance supplies a new
 * empty ATTRIBUTE whenever the base class needs a fresh element.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class ATTRIBUTE_OSET
    extends InfoObjectSet
{
    private final static ContainerInfo c_typeinfo = new ContainerInfo(
            null, new QName("com.telrenex.asn1comp.pkcs_12", "ATTRIBUTE_OSET"),
            new QName("PKCS-12", "ATTRIBUTE"), 0, null, null,
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "ATTRIBUTE")));

    public ATTRIBUTE_OSET() {
    }

    /**
     * Passes the elements and the unique-field index and names straight to InfoObjectSet; for
     * ATTRIBUTE the unique field is id at index 3.
     */
    public ATTRIBUTE_OSET(ATTRIBUTE[] elements, int uniqueValueFieldIndex_,
            String uniqueFieldName_, String categoryFieldName_) {
        super(elements, uniqueValueFieldIndex_, uniqueFieldName_,
                categoryFieldName_);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Each call returns a distinct empty ATTRIBUTE, whose slots are still null.
     */
    public AbstractData createInstance() {
        return new ATTRIBUTE();
    }
}
