/*
 * Represents OrganizationName as a PrintableString whose static type info limits values to 1 to 64
 * characters from the PrintableString alphabet. The constructors only pass values to the
 * PrintableString base. getTypeInfo hands the shared c_typeinfo to the library, so the limits live
 * in that metadata and not in checks in this class.
 */
package com.telrenex.asn1comp.pkix1explicit88;

public class OrganizationName extends com.obvivia.asn1.PrintableString
{
    //***************************************************************
    //
    // Constructors
    //
    //***************************************************************

    public OrganizationName()
    {
    }

    public OrganizationName(String value)
    {
        // No length or alphabet check happens here, so the constructor accepts a 70-character
        // string without complaint.
        super(value);
    }

    public OrganizationName(char[] value)
    {
        super(value);
    }

    //***************************************************************
    // Type Information
    //***************************************************************
    /**
	 * <pre>
	 * 
	 *     OrganizationName ::=  PrintableString (SIZE (1..64))
	 * </pre>
	 */
    @Override
	public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return getStaticTypeInfo();
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        // Every instance shares this one static description.
        return c_typeinfo;
    }
    /**
     * Tag 19 is the universal PrintableString tag. The size range appears twice: once as the 1..64
     * SizeConstraint intersected with the permitted alphabet, and again as Bounds(1, 64). Changing
     * the limit therefore means changing both.
     */
    private static final com.obvivia.metadata.KMCStringInfo c_typeinfo = new com.obvivia.metadata.KMCStringInfo(
    		/* --- String tags --- */
    		new com.obvivia.metadata.Tags(new short[] {19},
	    		new com.obvivia.metadata.XTags(
	    		0,
	    		null,
	    		"OrganizationName",
	    		(com.obvivia.metadata.XTagsProperties)null)),
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationName"),
			new com.obvivia.metadata.QName("PKIX1Explicit88", "OrganizationName"),
    		18,
			new com.obvivia.metadata.Intersection(
					new com.obvivia.metadata.SizeConstraint(
							new com.obvivia.metadata.ValueRangeConstraint(
									new com.obvivia.metadata.AbstractBounds(
									 new com.obvivia.asn1.INTEGER(1), 
									 new com.obvivia.asn1.INTEGER(64),
									 0)))
					, 
					new com.obvivia.metadata.PermittedAlphabetConstraint(com.obvivia.metadata.PrintableStringPAInfo.pa) 
			) // Intersection
			,
			new com.obvivia.metadata.Bounds(new Long(1),new Long(64)), 
			com.obvivia.metadata.PrintableStringPAInfo.paInfo);
}
