package com.telrenex.asn1comp.pkcs_12;

import com.telrenex.asn1comp.cms.ContentInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ExtensibleConstraint;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class PFX extends Sequence 
{

    /**
     * Version INTEGER whose only named value is v3 = 3.
     */
    public static class Version extends INTEGER 
    {
    
        /**
         * The first named number (excluding the reserved named number)
         */
        final protected static long cFirstNumber = 3;
        
        /**
         * With a single named number there is no run of values. The first and only number is 3.
         */
        final protected static boolean cLinearNumbers = false;	    
		/**
    	 * This static variable identifies the named numbered associated with
	     * this integer value "v3".
    	 */
        public static final Version v3 = new Version(                   3);
                      
        /**
    	 * The array of all named numbered integer values.
    	 */
        final private static Version[] cNamedNumbers =	
        {
            v3,                
        };


        /**
         * These constructors accept any number. The limit to 3 exists only in c_typeinfo, so a
         * value such as 4 is built here without complaint.
         */
        public Version() {}
        public Version(short value) { super(value); }
        public Version(int value) { super(value); }
        public Version(long value) { super(value); }

        //
        // INTEGER methods that must be instantiated
        //        
    
        /**
         * Returns the array of named numbered integer values.
         */
        public INTEGER[] getNamedNumbers()
        {
            return cNamedNumbers;
        }
        
        /**
         * Returns true if the subtypes's numbers are linear with no gaps.
         */
        public boolean hasLinearNumbers()
        {
            return cLinearNumbers;
        }
        
        /**
         * Returns the first named number (excluding the reserved named number).
         */
        public long getFirstNumber()
        {
            return cFirstNumber;
        }
        
        /**
         * The single-value constraint, the 3..3 bounds and the member list each encode the value 3
         * independently. A new version number has to be added to all three and to cNamedNumbers.
         */
        private static final IntegerInfo c_typeinfo =
            new IntegerInfo(new Tags(new short[] {2},
                new XTags(0, null, "INTEGER", null)),
                new QName("com.telrenex.asn1comp.pkcs_12", "PFX$Version"),
                new QName("builtin", "INTEGER"),
                0x16,
                new ExtensibleConstraint(new SingleValueConstraint(new Version(3)), null),
                new Bounds(new Long(3L),new Long(3L)),
                new MemberList(new MemberListElement[]{
                    new MemberListElement("v3", 3L)
                })
            );
            
        /**
         * Returns the type definition information for the ASN.1 type associated with
         * this class.
         */
         public TypeInfo getTypeInfo()
         {
            return c_typeinfo;
         }
         
         /**
         * Returns the type definition information for the ASN.1 type associated with
         * this class.
         * Static version of getTypeInfo.
         */
         public static TypeInfo getStaticTypeInfo()
         {
            return c_typeinfo;   
         }
    }
    
    /**
     * Slots 0, 1 and 2 hold version, authSafe and macData. Only macData is optional.
     */
    public PFX() 
    {
        mComponents = new AbstractData[3];
    }
    
    public PFX(Version version, ContentInfo authSafe, MacData iMacData) 
    {
        mComponents = new AbstractData[3];
        setVersion(version);
        setAuthSafe(authSafe);
        setMacData(iMacData);
    }
    
    /**
     * Leaves slot 2 unset, so hasMacData reports the MAC data as absent.
     */
    public PFX(Version version, ContentInfo authSafe) 
    {
        mComponents = new AbstractData[3];
        setVersion(version);
        setAuthSafe(authSafe);
    }
    
    //
    // Asn1Object methods
    //
    
    
    public void initComponents() 
    {
                // Fills all three slots, including the optional macData, with empty instances.
                mComponents[0] = new Version();
        mComponents[1] = new ContentInfo();
        mComponents[2] = new MacData();

    }
    
    /**
     * Create a new instance of a field by its index.
     * @param index the zero based index of a root field
     * @return the newly created instance
     */
    public AbstractData createInstance(int index)
    {
        AbstractData component;
        // Index to type mapping; it must follow the field order in c_typeinfo. Any index outside 0
        // to 2 throws InternalError.
        switch (index)
        {
            case 0:
                component = new Version();
                break;
            case 1:
                component = new ContentInfo();
                break;
            case 2:
                component = new MacData();
                break;
            default: throw new InternalError("AbstractCollection.createInstance()");
        }
        return component;
    }
    
    //
    // field methods
    //
    
    public Version getVersion() 
    { 
        return (Version)mComponents[0]; 
    }
    public void setVersion(Version version)
    { 
        mComponents[0] = version; 
    }
        
    
    public ContentInfo getAuthSafe() 
    { 
        return (ContentInfo)mComponents[1]; 
    }
    public void setAuthSafe(ContentInfo authSafe)
    { 
        mComponents[1] = authSafe; 
    }
        
    
    public MacData getMacData() 
    { 
        return (MacData)mComponents[2]; 
    }
    public void setMacData(MacData iMacData)
    { 
        mComponents[2] = iMacData; 
    }
	/**
	 * macData is the only field with a presence check, because version and authSafe are required.
	 */
	public boolean hasMacData()
    { 
        return componentIsPresent(2); 
    }
    public void deleteMacData()
    { 
        setComponentAbsent(2); 
    }
    
    
    /**
     * Decoders map tag 2 to version and tag 16 (SEQUENCE) to both authSafe and macData. Since
     * those two share a tag, they can only be told apart by their position, so the field order
     * must not change.
     */
    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[]{16}, 
                new XTags(0,null,"PFX",null)), // primary tag and tag modifiers
            new QName("com.telrenex.asn1comp.pkcs_12", "PFX"), // ASN.1 user defined type name and module name
            new QName("PKCS-12", "PFX"), // ASN.1 type definition name and module name
            18,     // tag encoding attributes
            null, // SequenceConstraint
            new Fields(new SequenceFieldInfo[]{
                new SequenceFieldInfo(
                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "PFX$Version")), "version", 0, 2, null),   
                new SequenceFieldInfo(
                    new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "ContentInfo")), "authSafe", 1, 2, null),   
                new SequenceFieldInfo(
                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "MacData")), "macData", 2, 3, null)
        }
    ), 0, new TagDecoders(
           new TagDecoder[]{
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2,0)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16,1)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16,2)})}), 0, null, null);
    
    /**
     * Static version of getTypeInfo.
     */
    public static TypeInfo getStaticTypeInfo()
    { return c_typeinfo; }
    
    /**
     * Returns the type information for this class of object.
     *
     * @return the type information
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() 
    {
        return c_typeinfo;
    }
    
    /** Determines if this type was defined as a PDU.
    *
    * @return true - this type was defined as a PDU
    */
    public boolean isPDU() 
    {
        // Returns true unconditionally, so PFX is reported as a PDU.
        return true;
    }
}
