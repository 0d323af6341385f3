/*
 * Holds a set of ALGORITHM objects: the four-argument constructor hands the entries,
 * extension-addition count and names to InfoObjectSet, and createInstance supplies a blank
 * ALGORITHM whenever the base class asks for a new element.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class ALGORITHM_OSET extends InfoObjectSet {

    public ALGORITHM_OSET() {
    }

    public ALGORITHM_OSET(ALGORITHM[] entries, int extAdditions, String symbolName, String className) {
        super ( entries , extAdditions , symbolName , className );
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
        return new ALGORITHM();
    }

    /**
     * The element reference names ALGORITHM, the same class createInstance returns, and the ASN.1
     * name reuses ALGORITHM from module SEC1-v1-9.
     */
    private static final ContainerInfo typeInfo = new ContainerInfo (null  , new QName ("com.telrenex.asn1comp.sec1_v1_9" , "ALGORITHM_OSET"  ) , new QName ("SEC1-v1-9" , "ALGORITHM"  ) , 0  , null , null , new TypeInfoRef (new QName ("com.telrenex.asn1comp.sec1_v1_9" , "ALGORITHM")) );
}
