/*
 * Holds one value from five string alternatives for an organization name: UTF8, printable,
 * teletex, universal or BMP string, each limited to 1..64 characters by the type info. An integer
 * chosen flag records which alternative is set, and the inherited chosen value holds the string.
 * Each setter stores both, each has method compares only the flag, and each static create method
 * builds an empty choice and calls the matching setter. createInstance returns an empty string
 * object for a flag. The tag decoder in c_typeinfo maps an element's own universal tag to an
 * alternative, since the CHOICE itself carries no tag.
 */
package com.telrenex.asn1comp.pkix1explicit88;

public class OrganizationName_WITH_SYNTAX extends com.obvivia.asn1.Choice
{

    //***************************************************************
    // chosen values
    //***************************************************************
    public static final int printableString_chosen= 2;

    /**
     * Each flag is one more than its alternative's position in the Fields list of c_typeinfo:
     * utf8String is position 0 and flag 1, printableString position 1 and flag 2, teletexString
     * position 2 and flag 3, and so on through bmpString at position 4 with flag 5.
     */
    public static final int teletexString_chosen= 3;

    public static final int universalString_chosen= 4;

    /**
     * utf8String is declared after the others but takes the lowest flag, matching its first place
     * in the CHOICE definition and in the tag decoder.
     */
    public static final int utf8String_chosen= 1;

    public static final int bmpString_chosen= 5;


    //***************************************************************
    //
    // Constructors
    //
    //***************************************************************
/**
 * The default constructor for the choice.
 */
    public OrganizationName_WITH_SYNTAX()
    {
    }

/**
 * Creates a choice with the printableString alternative selected.
 * @param printableStringValue
 */
    public static OrganizationName_WITH_SYNTAX createOrganizationName_WITH_SYNTAXWithPrintableString(com.obvivia.asn1.PrintableString printableStringValue)
    {
    	// Starts from the default constructor, so no alternative is chosen until the setter on the
    	// next line runs.
    	OrganizationName_WITH_SYNTAX result = new OrganizationName_WITH_SYNTAX();
        result.setPrintableString(printableStringValue);
        // The returned choice answers true to hasPrintableString and false to the other four has
        // methods.
        return result;
    }

    public boolean hasPrintableString()
    {
        // Only the flag is compared, so this returns true after setPrintableString even when the
        // value passed was null.
        return getChosenFlag() == printableString_chosen;
    }

    public void setPrintableString(com.obvivia.asn1.PrintableString printableString)
    {
        // After these two calls the flag names printableString, so whichever alternative was set
        // earlier no longer reports as chosen.
        setChosenValue((com.obvivia.asn1.AbstractData)printableString);
        setChosenFlag(printableString_chosen);
    }

/**
 * Creates a choice with the teletexString alternative selected.
 * @param teletexStringValue
 */
    public static OrganizationName_WITH_SYNTAX createOrganizationName_WITH_SYNTAXWithTeletexString(com.obvivia.asn1.TeletexString teletexStringValue)
    {
    	OrganizationName_WITH_SYNTAX result = new OrganizationName_WITH_SYNTAX();
        result.setTeletexString(teletexStringValue);
        // The result answers true only to hasTeletexString, because its flag is 3.
        return result;
    }

    public boolean hasTeletexString()
    {
        return getChosenFlag() == teletexString_chosen;
    }

    public void setTeletexString(com.obvivia.asn1.TeletexString teletexString)
    {
        // Unlike the other alternatives except utf8String, the teletexString type info carries
        // only the size constraint with no permitted-alphabet constraint, though it still passes
        // Bounds(1, 64).
        setChosenValue((com.obvivia.asn1.AbstractData)teletexString);
        setChosenFlag(teletexString_chosen);
    }

/**
 * Creates a choice with the universalString alternative selected.
 * @param universalStringValue
 */
    public static OrganizationName_WITH_SYNTAX createOrganizationName_WITH_SYNTAXWithUniversalString(com.obvivia.asn1.UniversalString universalStringValue)
    {
    	OrganizationName_WITH_SYNTAX result = new OrganizationName_WITH_SYNTAX();
        result.setUniversalString(universalStringValue);
        return result;
    }

    public boolean hasUniversalString()
    {
        // Flag 4 is universalString, the fourth alternative.
        return getChosenFlag() == universalString_chosen;
    }

    public void setUniversalString(com.obvivia.asn1.UniversalString universalString)
    {
        // In c_typeinfo this alternative intersects the 1..64 size range with the UniversalString
        // permitted alphabet.
        setChosenValue((com.obvivia.asn1.AbstractData)universalString);
        setChosenFlag(universalString_chosen);
    }

/**
 * Creates a choice with the utf8String alternative selected.
 * @param utf8StringValue
 */
    public static OrganizationName_WITH_SYNTAX createOrganizationName_WITH_SYNTAXWithUtf8String(com.obvivia.asn1.UTF8String16 utf8StringValue)
    {
    	OrganizationName_WITH_SYNTAX result = new OrganizationName_WITH_SYNTAX();
        result.setUtf8String(utf8StringValue);
        return result;
    }

    public boolean hasUtf8String()
    {
        // Flag 1 is utf8String, even though it is field position 0 in c_typeinfo.
        return getChosenFlag() == utf8String_chosen;
    }

    public void setUtf8String(com.obvivia.asn1.UTF8String16 utf8String)
    {
        // The Java type is UTF8String16. Its type info is a VectorInfo with only a size
        // constraint, and it passes null where the other alternatives give Bounds.
        setChosenValue((com.obvivia.asn1.AbstractData)utf8String);
        setChosenFlag(utf8String_chosen);
    }

/**
 * Creates a choice with the bmpString alternative selected.
 * @param bmpStringValue
 */
    public static OrganizationName_WITH_SYNTAX createOrganizationName_WITH_SYNTAXWithBmpString(com.obvivia.asn1.BMPString bmpStringValue)
    {
    	OrganizationName_WITH_SYNTAX result = new OrganizationName_WITH_SYNTAX();
        result.setBmpString(bmpStringValue);
        return result;
    }

    public boolean hasBmpString()
    {
        // Flag 5, the highest, is bmpString at field position 4.
        return getChosenFlag() == bmpString_chosen;
    }

    public void setBmpString(com.obvivia.asn1.BMPString bmpString)
    {
        // Like the printable and universal strings, this alternative's type info intersects the
        // size range with its own permitted alphabet.
        setChosenValue((com.obvivia.asn1.AbstractData)bmpString);
        setChosenFlag(bmpString_chosen);
    }


    //***************************************************************
    //
    // Component access and creation methods
    //
    //***************************************************************

    @Override
	public com.obvivia.asn1.AbstractData createInstance(int chosenFlag)
    {
        // Starts as null, but every case either assigns it or throws, so this method never returns
        // null.
        com.obvivia.asn1.AbstractData temp = null;

        // Dispatches on the flag constants, not on field positions, so flag 1 builds a
        // UTF8String16 and flag 5 a BMPString.
        switch (chosenFlag)
        {
            case utf8String_chosen:
                temp = new com.obvivia.asn1.UTF8String16();
                break;
            case printableString_chosen:
                temp = new com.obvivia.asn1.PrintableString();
                break;
            case teletexString_chosen:
                temp = new com.obvivia.asn1.TeletexString();
                break;
            case universalString_chosen:
                temp = new com.obvivia.asn1.UniversalString();
                break;
            case bmpString_chosen:
                temp = new com.obvivia.asn1.BMPString();
                break;
            default:
                // Any other flag, including 0 or 6, has no alternative and raises InternalError.
                throw new InternalError("Choice.createInstance()");
        }

        // The object is built with its default constructor and holds no string yet.
        return temp;
    }

    //***************************************************************
    // Type Information
    //***************************************************************
    /**
	 * <pre>
	 * 
	 * OrganizationName-WITH-SYNTAX ::= CHOICE
	 * {
	 *   utf8String       UTF8String      (SIZE (1..64)),
	 *   printableString  PrintableString (SIZE (1..64)),
	 *   teletexString    TeletexString   (SIZE (1..64)),
	 *   universalString  UniversalString (SIZE (1..64)),
	 *   bmpString        BMPString       (SIZE (1..64))
	 * }
	 * </pre>
	 */
    @Override
	public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        // Every instance returns the same shared static description.
        return getStaticTypeInfo();
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
    /**
     * The XTags name "CHOICE" and the "builtin" CHOICE QName describe the type. Each of the five
     * FieldInfo entries embeds its own string type info with a 1..64 SizeConstraint. The final
     * TagDecoder maps universal tags to field positions; for example, tag 19 selects position 1,
     * printableString, whose flag is 2. Tags 12, 20, 28 and 30 select the UTF8, teletex, universal
     * and BMP alternatives.
     */
    private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
    		/* --- CHOICE tags --- */
    		new com.obvivia.metadata.Tags(
    		null,	// A CHOICE can not be tagged. Use tags of selected component.
    		/* --- Extended Tag Set --- */
    		new com.obvivia.metadata.XTags(0,null, "CHOICE", (com.obvivia.metadata.XTagsProperties)null)),
    		new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationName_WITH_SYNTAX"),
        	new com.obvivia.metadata.QName("builtin", "CHOICE"),
    		18,
    		null,
    		//----- Choice Fields ------
    		new com.obvivia.metadata.Fields(
    			new com.obvivia.metadata.FieldInfo[]
    			{
    				// utf8String
    				new com.obvivia.metadata.FieldInfo(  new com.obvivia.metadata.TypeInfoRef(
                    	new com.obvivia.metadata.VectorInfo(
                    		/* --- Choice tags --- */
                    		new com.obvivia.metadata.Tags(new short[] {12},
                    		new com.obvivia.metadata.XTags(
                    		0,
                    		null,
                		    "UTF8String",
                		    (com.obvivia.metadata.XTagsProperties)null)),
                		new com.obvivia.metadata.QName("com.obvivia.asn1", "UTF8String16"),
                    	new com.obvivia.metadata.QName("builtin", "UTF8String16"),
                		18,
                		new com.obvivia.metadata.SizeConstraint(
                			new com.obvivia.metadata.ValueRangeConstraint(
                				new com.obvivia.metadata.AbstractBounds(
                				new com.obvivia.asn1.INTEGER(1), 
                				new com.obvivia.asn1.INTEGER(64),
                				0)
                			)
                		),
                		null)
                	), "utf8String", 0,2),
    				// printableString
    				new com.obvivia.metadata.FieldInfo( new com.obvivia.metadata.TypeInfoRef(
                    	new com.obvivia.metadata.KMCStringInfo(
                    		/* --- Choice tags --- */
                    		new com.obvivia.metadata.Tags(new short[] {19},
                    		new com.obvivia.metadata.XTags(
                    		0,
                    		null,
                		    "PrintableString",
                		    (com.obvivia.metadata.XTagsProperties)null)),
                		new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"),
                    	new com.obvivia.metadata.QName("builtin", "PrintableString"),
                		18,
                		new com.obvivia.metadata.Intersection(
                			new com.obvivia.metadata.SizeConstraint(
                				new com.obvivia.metadata.ValueRangeConstraint(
                					new com.obvivia.metadata.AbstractBounds(
                					new com.obvivia.asn1.INTEGER(1), 
                					new com.obvivia.asn1.INTEGER(64),
                					0)
                				))
                			 , 
                			 new com.obvivia.metadata.PermittedAlphabetConstraint(com.obvivia.metadata.PrintableStringPAInfo.pa) 
                		), // Intersection
                		new com.obvivia.metadata.Bounds(new Long(1),new Long(64)),
                		com.obvivia.metadata.PrintableStringPAInfo.paInfo)
                    ), "printableString", 1, 2),
    				// teletexString
    				new com.obvivia.metadata.FieldInfo( new com.obvivia.metadata.TypeInfoRef(
                    	new com.obvivia.metadata.VectorInfo(
                    		/* --- Choice tags --- */
                    		new com.obvivia.metadata.Tags(new short[] {20},
                    		new com.obvivia.metadata.XTags(
                    		0,
                    		null,
                		    "TeletexString",
                		    (com.obvivia.metadata.XTagsProperties)null)),
                		new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"),
                    	new com.obvivia.metadata.QName("builtin", "TeletexString"),
                		18,
                		new com.obvivia.metadata.SizeConstraint(
                			new com.obvivia.metadata.ValueRangeConstraint(
                				new com.obvivia.metadata.AbstractBounds(
                				new com.obvivia.asn1.INTEGER(1), 
                				new com.obvivia.asn1.INTEGER(64),
                				0)
                			)
                		),
                		new com.obvivia.metadata.Bounds(new Long(1),new Long(64)))
                    ), "teletexString", 2, 2),
    				// universalString
    				new com.obvivia.metadata.FieldInfo( new com.obvivia.metadata.TypeInfoRef(
                    	new com.obvivia.metadata.KMCStringInfo(
                    		/* --- Choice tags --- */
                    		new com.obvivia.metadata.Tags(new short[] {28},
                    		new com.obvivia.metadata.XTags(
                    		0,
                    		null,
                		    "UniversalString",
                		    (com.obvivia.metadata.XTagsProperties)null)),
                		new com.obvivia.metadata.QName("com.obvivia.asn1", "UniversalString"),
                    	new com.obvivia.metadata.QName("builtin", "UniversalString"),
                		18,
                		new com.obvivia.metadata.Intersection(
                			new com.obvivia.metadata.SizeConstraint(
                				new com.obvivia.metadata.ValueRangeConstraint(
                					new com.obvivia.metadata.AbstractBounds(
                					new com.obvivia.asn1.INTEGER(1), 
                					new com.obvivia.asn1.INTEGER(64),
                					0)
                				))
                			 , 
                			 new com.obvivia.metadata.PermittedAlphabetConstraint(com.obvivia.metadata.UniversalStringPAInfo.pa) 
                		), // Intersection
                		new com.obvivia.metadata.Bounds(new Long(1),new Long(64)),
                		com.obvivia.metadata.UniversalStringPAInfo.paInfo)
                    ), "universalString", 3, 2),
    				// bmpString
    				new com.obvivia.metadata.FieldInfo( new com.obvivia.metadata.TypeInfoRef(
                    	new com.obvivia.metadata.KMCStringInfo(
                    		/* --- Choice tags --- */
                    		new com.obvivia.metadata.Tags(new short[] {30},
                    		new com.obvivia.metadata.XTags(
                    		0,
                    		null,
                		    "BMPString",
                		    (com.obvivia.metadata.XTagsProperties)null)),
                		new com.obvivia.metadata.QName("com.obvivia.asn1", "BMPString"),
                    	new com.obvivia.metadata.QName("builtin", "BMPString"),
                		18,
                		new com.obvivia.metadata.Intersection(
                			new com.obvivia.metadata.SizeConstraint(
                				new com.obvivia.metadata.ValueRangeConstraint(
                					new com.obvivia.metadata.AbstractBounds(
                					new com.obvivia.asn1.INTEGER(1), 
                					new com.obvivia.asn1.INTEGER(64),
                					0)
                				))
                			 , 
                			 new com.obvivia.metadata.PermittedAlphabetConstraint(com.obvivia.metadata.BMPStringPAInfo.pa) 
                		), // Intersection
                		new com.obvivia.metadata.Bounds(new Long(1),new Long(64)),
                		com.obvivia.metadata.BMPStringPAInfo.paInfo)
                	), "bmpString", 4, 2)
    			}) // EndofFieldsList
    			,
    			0,
    			new com.obvivia.metadata.TagDecoder(
    				new com.obvivia.metadata.TagDecoderElement[]
    				{
    					new com.obvivia.metadata.TagDecoderElement((short)12, 0),
    					new com.obvivia.metadata.TagDecoderElement((short)19, 1),
    					new com.obvivia.metadata.TagDecoderElement((short)20, 2),
    					new com.obvivia.metadata.TagDecoderElement((short)28, 3),
    					new com.obvivia.metadata.TagDecoderElement((short)30, 4)
    				})
    				,
    				null);

    @Override
	public boolean isPDU()
    {
        // Unlike ORAddress and the two PrintableString name types, this CHOICE overrides isPDU to
        // report true.
        return true;
    }
}
