/*
 * Defines NumericUserIdentifier as a NumericString limited to 1 to 32 characters from the
 * NumericString permitted alphabet, with its own names for the local package and the
 * PKIX1Explicit88 module. Constructors forward values to NumericString. Both type info methods
 * return the one static table.
 */
package com.telrenex.asn1comp.pkix1explicit88;

/**
 *
 * NumericUserIdentifier ::= NumericString (SIZE (1..32))
 */
@SuppressWarnings("serial")
public class NumericUserIdentifier extends com.obvivia.asn1.NumericString {

    /**
     * The limit 1 to 32 appears twice, in the SizeConstraint and in the Bounds, so changing the
     * length limit means updating both.
     */
    private static final com.obvivia.metadata.KMCStringInfo c_typeinfo = new com.obvivia.metadata.KMCStringInfo
      (new com.obvivia.metadata.Tags(new short[] 
      {18}, new com.obvivia.metadata.XTags
      (0, null, "NumericUserIdentifier", null)), new com.obvivia.metadata.QName
      ("com.telrenex.asn1comp.pkix1explicit88", "NumericUserIdentifier"), new com.obvivia.metadata.QName
      ("PKIX1Explicit88", "NumericUserIdentifier"), 18, new com.obvivia.metadata.Intersection
      (new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(32), 0))), new com.obvivia.metadata.PermittedAlphabetConstraint
      (com.obvivia.metadata.NumericStringPAInfo.pa)), new com.obvivia.metadata.Bounds
      (new java.lang.Long(1), new java.lang.Long(32)), com.obvivia.metadata.NumericStringPAInfo.paInfo);


    public NumericUserIdentifier() {
    }


    /**
     * Passes the text straight to NumericString; this constructor checks neither the length nor
     * the alphabet.
     */
    public NumericUserIdentifier(String value) {
        super(value);
    }


    public NumericUserIdentifier(char[] value) {
        super(value);
    }


    /**
     * Returns the shared static table, the same object getStaticTypeInfo returns.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }


    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }


} // NumericUserIdentifier
