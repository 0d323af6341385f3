/*
 * Models the ASN.1 SEQUENCE ORAddress as three component slots in the inherited mComponents array.
 * Slot 0 holds the mandatory BuiltInStandardAttributes, slot 1 the optional
 * BuiltInDomainDefinedAttributes and slot 2 the optional ExtensionAttributes. The constructors
 * allocate the array and fill slots through the typed setters. initComponents and createInstance
 * supply fresh empty values by slot index. The static c_typeinfo lists the same three fields in
 * the same 0..2 order, along with which tag selects which field during decoding.
 */
package com.telrenex.asn1comp.pkix1explicit88;

public class ORAddress extends com.obvivia.asn1.Sequence
{

    //***************************************************************
    //
    // Constructors
    //
    //***************************************************************

    public ORAddress()
    {
        // The array is sized for all three fields but every slot starts as null, so each getter
        // returns null until a setter or initComponents fills it.
        mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    /**
     * Fills all three slots; passing null for an optional argument stores null in that slot rather
     * than an empty value.
     */
    public ORAddress(BuiltInStandardAttributes built_in_standard_attributes_value,
                     BuiltInDomainDefinedAttributes built_in_domain_defined_attributes_value,
                     ExtensionAttributes extension_attributes_value)
    {


        // The array must be allocated first because each setter below writes straight into it;
        // without this line the first setter would throw NullPointerException.
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setBuilt_in_standard_attributes(built_in_standard_attributes_value);
        setBuilt_in_domain_defined_attributes(built_in_domain_defined_attributes_value);
        setExtension_attributes(extension_attributes_value);
    }

    /**
     * Sets only the mandatory field, so slots 1 and 2 stay null.
     */
    public ORAddress(BuiltInStandardAttributes built_in_standard_attributes_value)
    {


        mComponents = new com.obvivia.asn1.AbstractData[3];
        setBuilt_in_standard_attributes(built_in_standard_attributes_value);
    }

    //***************************************************************
    //
    // Component access methods
    //
    //***************************************************************
    @Override
	public void initComponents()
    {


        // Overwrites whatever the three slots held with new empty values, including the two
        // optional ones.
        mComponents[0] = new BuiltInStandardAttributes();
        mComponents[1] = new BuiltInDomainDefinedAttributes();
        mComponents[2] = new ExtensionAttributes();
    }

    @Override
	public com.obvivia.asn1.AbstractData createInstance(int i)
    {
        // Maps a slot index to a new empty instance of that slot's type, using the same 0..2
        // numbering as the field entries in c_typeinfo, for example index 2 yields an
        // ExtensionAttributes.
        switch (i)
        {
            case 0:
                return new BuiltInStandardAttributes();
            case 1:
                return new BuiltInDomainDefinedAttributes();
            case 2:
                return new ExtensionAttributes();
            default:
                // Any index outside 0..2, such as 3 or -1, has no component, so it raises
                // InternalError rather than returning null.
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public BuiltInStandardAttributes getBuilt_in_standard_attributes()
    {
        // Returns null when the slot has not been filled.
        return (BuiltInStandardAttributes)mComponents[0];
    }

    public void setBuilt_in_standard_attributes(BuiltInStandardAttributes
            built_in_standard_attributes_value)
    {
        // No check is made here and null is stored as given, even though this is the mandatory
        // field.
        mComponents[0] = (com.obvivia.asn1.AbstractData)built_in_standard_attributes_value;
    }

    public BuiltInDomainDefinedAttributes getBuilt_in_domain_defined_attributes()
    {
        return (BuiltInDomainDefinedAttributes)mComponents[1];
    }

    public void setBuilt_in_domain_defined_attributes(BuiltInDomainDefinedAttributes
            built_in_domain_defined_attributes_value)
    {
        mComponents[1] = (com.obvivia.asn1.AbstractData)built_in_domain_defined_attributes_value;
    }

    public boolean hasBuilt_in_domain_defined_attributes()
    {
        // Presence of slot 1 is decided by the inherited componentIsPresent, not by a null check
        // in this class.
        return componentIsPresent(1);
    }

    public void deleteBuilt_in_domain_defined_attributes()
    {
        // Marks slot 1 absent through the base class; what happens to the stored value is left to
        // that method.
        setComponentAbsent(1);
    }

    public ExtensionAttributes getExtension_attributes()
    {
        return (ExtensionAttributes)mComponents[2];
    }

    public void setExtension_attributes(ExtensionAttributes
            extension_attributes_value)
    {
        mComponents[2] = (com.obvivia.asn1.AbstractData)extension_attributes_value;
    }

    public boolean hasExtension_attributes()
    {
        // Same inherited presence test as for slot 1, applied to slot 2.
        return componentIsPresent(2);
    }

    public void deleteExtension_attributes()
    {
        // Marks slot 2 absent through the base class.
        setComponentAbsent(2);
    }

    //***************************************************************
    // Type Information
    //***************************************************************
    /**
	 * <pre>
	 * 
	 *     ORAddress ::= SEQUENCE
	 *     {
	 *      built-in-standard-attributes       BuiltInStandardAttributes,
	 *      built-in-domain-defined-attributes BuiltInDomainDefinedAttributes OPTIONAL,
	 *      extension-attributes               ExtensionAttributes OPTIONAL
	 *     }
	 * </pre>
	 */
    @Override
	public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        // Every instance returns the one shared static description rather than building its own.
        return getStaticTypeInfo();
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
    /**
     * Tag 16 is the universal SEQUENCE tag, and the three SequenceFieldInfo entries sit at
     * positions 0, 1 and 2 in declaration order. Each tag decoder lists, for the position being
     * read, which tags are accepted and which field each selects. At position 1, tag 16 selects
     * field 1 and tag 17 selects field 2, so an encoding without
     * built-in-domain-defined-attributes is recognised by finding tag 17 there. At position 2 only
     * tag 17 is accepted.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    		/* --- Sequence tags --- */
    		new com.obvivia.metadata.Tags(new short[] {16},
    		new com.obvivia.metadata.XTags(
    		0,
    		null,
    		"ORAddress",
    		(com.obvivia.metadata.XTagsProperties)null)),
    		new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "ORAddress"),
        	new com.obvivia.metadata.QName("PKIX1Explicit88", "ORAddress"),
    		18,
    		null,
    		/* --- Sequence Fields ------ */
        	new com.obvivia.metadata.Fields(
    			new com.obvivia.metadata.SequenceFieldInfo[]
    			{
    				// built-in-standard-attributes
    				new com.obvivia.metadata.SequenceFieldInfo(
    					new com.obvivia.metadata.TypeInfoRef(
                        	new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInStandardAttributes")),
    					"built-in-standard-attributes",
    					0,2,null),
    				// built-in-domain-defined-attributes
    				new com.obvivia.metadata.SequenceFieldInfo(
    					new com.obvivia.metadata.TypeInfoRef(
                        	new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInDomainDefinedAttributes")),
    					"built-in-domain-defined-attributes",
    					1,3,null),
    				// extension-attributes
    				new com.obvivia.metadata.SequenceFieldInfo(
    					new com.obvivia.metadata.TypeInfoRef(
                        	new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "ExtensionAttributes")),
    					"extension-attributes",
    					2,3,null)
    			}),
    		0,
    		/* --- Tag decoders per field position --- */
    		new com.obvivia.metadata.TagDecoders(
    			new com.obvivia.metadata.TagDecoder[]
    			{
    				new com.obvivia.metadata.TagDecoder(
    					new com.obvivia.metadata.TagDecoderElement[]
    					{
    						new com.obvivia.metadata.TagDecoderElement((short)16, 0)
    					}),
    				new com.obvivia.metadata.TagDecoder(
    					new com.obvivia.metadata.TagDecoderElement[]
    					{
    						new com.obvivia.metadata.TagDecoderElement((short)16, 1),
    						new com.obvivia.metadata.TagDecoderElement((short)17, 2)
    					}),
    				new com.obvivia.metadata.TagDecoder(
    					new com.obvivia.metadata.TagDecoderElement[]
    					{
    						new com.obvivia.metadata.TagDecoderElement((short)17, 2)
    					})
    			}),
    		0,
    		null,
    		null
    ); // SequenceInfo ()
}
