/*
 * Defines NetworkAddress as X121Address with its own type metadata: a string tagged 18, 1 to 16
 * characters long, limited to the NumericString permitted alphabet. Constructors pass values
 * straight to X121Address. getTypeInfo and getStaticTypeInfo both return that single static table.
 */
package com.telrenex.asn1comp.pkix1explicit88;

/**
 *
 * NetworkAddress ::= X121Address
 */
@SuppressWarnings("serial")
public class NetworkAddress extends com.telrenex.asn1comp.pkix1explicit88.X121Address {

    /**
     * Overrides X121Address's metadata with a table naming NetworkAddress in both the local
     * package and the PKIX1Explicit88 module. The size range 1 to 16 appears in both the
     * SizeConstraint and the Bounds.
     */
    private static final com.obvivia.metadata.KMCStringInfo c_typeinfo = new com.obvivia.metadata.KMCStringInfo
      (new com.obvivia.metadata.Tags(new short[] 
      {18}, new com.obvivia.metadata.XTags
      (0, null, "NetworkAddress", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "NetworkAddress"), new com.obvivia.metadata.QName
      ("PKIX1Explicit88", "NetworkAddress"), 18, new com.obvivia.metadata.Intersection
      (new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(16), 0))), new com.obvivia.metadata.PermittedAlphabetConstraint
      (com.obvivia.metadata.NumericStringPAInfo.pa)), new com.obvivia.metadata.Bounds
      (new java.lang.Long(1), new java.lang.Long(16)), com.obvivia.metadata.NumericStringPAInfo.paInfo);


    public NetworkAddress() {
    }


    /**
     * Forwards the text unchanged; this constructor makes no length or alphabet check.
     */
    public NetworkAddress(String value) {
        super(value);
    }


    public NetworkAddress(char[] value) {
        super(value);
    }


    /**
     * Returns this class's table, so an instance reports NetworkAddress metadata rather than
     * X121Address's.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }


    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }


} // NetworkAddress
