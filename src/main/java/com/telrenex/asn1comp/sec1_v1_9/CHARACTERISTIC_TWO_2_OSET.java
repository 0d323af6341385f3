/*
 * Holds a set of CHARACTERISTIC_TWO_2 objects: the four-argument constructor passes entries,
 * extension-addition count and names to InfoObjectSet, and createInstance supplies blank
 * CHARACTERISTIC_TWO_2 instances.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class CHARACTERISTIC_TWO_2_OSET extends InfoObjectSet {

    public CHARACTERISTIC_TWO_2_OSET() {
    }

    public CHARACTERISTIC_TWO_2_OSET(CHARACTERISTIC_TWO_2[] entries, int extAdditions, String symbolName,
        String className) {
        super(entries, extAdditions, symbolName, className);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    @Override
    public AbstractData createInstance() {
        // Must return the same class that the element TypeInfoRef in the metadata names,
        // CHARACTERISTIC_TWO_2.
        return new CHARACTERISTIC_TWO_2();
    }

    /**
     * Shares the ASN.1 name CHARACTERISTIC-TWO with its element class, while the Java name carries
     * the _OSET suffix.
     */
    private static final ContainerInfo typeInfo = new ContainerInfo(null,
        new QName("com.telrenex.asn1comp.sec1_v1_9", "CHARACTERISTIC_TWO_2_OSET"),
        new QName("SEC1-v1-9", "CHARACTERISTIC-TWO"), 0, null, null,
        new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "CHARACTERISTIC_TWO_2")));
}
