/*
 * Represents a set of BAG_TYPE information objects in the PKCS-12 module. c_typeinfo names
 * BAG_TYPE as the element type, and createInstance produces the empty BAG_TYPE the InfoObjectSet
 * base class fills in for each new element.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class BAG_TYPE_OSET
    extends InfoObjectSet
{
    private final static ContainerInfo c_typeinfo = new ContainerInfo(
            null, new QName("com.telrenex.asn1comp.pkcs_12", "BAG_TYPE_OSET"),
            new QName("PKCS-12", "BAG-TYPE"), 0, null, null,
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "BAG_TYPE")));

    public BAG_TYPE_OSET() {
    }

    /**
     * Passes the elements together with the unique-field index and names straight to InfoObjectSet
     * without further checks.
     */
    public BAG_TYPE_OSET(BAG_TYPE[] elements, int uniqueValueFieldIndex_,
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
     * Each call returns a new, empty BAG_TYPE instance.
     */
    public AbstractData createInstance() {
        return new BAG_TYPE();
    }
}
