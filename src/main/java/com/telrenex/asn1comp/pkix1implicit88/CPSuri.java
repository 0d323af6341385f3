package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.IA5String;
import com.obvivia.metadata.IA5StringPAInfo;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 type CPSuri
 */
public class CPSuri extends IA5String {
    /**
     * Tag 22 is the universal IA5String tag. The permitted-alphabet constraint limits values to
     * the IA5 character set.
     */
    private static final KMCStringInfo c_typeinfo = 
        new KMCStringInfo(
            new Tags(new short[] {22}, new XTags(0, null, "CPSuri", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "CPSuri"),
            new QName("PKIX1Implicit88", "CPSuri"),
            18,
            new PermittedAlphabetConstraint(IA5StringPAInfo.pa),
            null,
            IA5StringPAInfo.paInfo);
    
    /**
     * Default constructor
     */
    public CPSuri() { super(); }
    
    /**
     * Constructor supplying value to the new type
     * @param theValue value to set
     */
    public CPSuri(java.lang.String theValue) { super(theValue); }
    
    /**
     * Constructor supplying value to the new type
     * @param theValue value to set
     */
    public CPSuri(char[] theValue) { super(theValue); }
    
    /**
     * Method returning the runtime type information (metadata) for this class
     */
    @Override
    public TypeInfo getTypeInfo() {
        // Returns this type's own metadata, including the alphabet constraint, rather than that of
        // the plain IA5String.
        return c_typeinfo;
    }
    /**
     * Static method returning the runtime type information (metadata) for this class
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Reports this type as a PDU, so it can be encoded and decoded on its own.
     */
    @Override
    public boolean isPDU() {
        return true;
    }
}
