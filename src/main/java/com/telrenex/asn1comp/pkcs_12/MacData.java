/*
 * Models an ASN.1 SEQUENCE of three components: a DigestInfo mac, an OctetString salt and an
 * INTEGER iteration count that defaults to 1. Each component lives in a fixed slot of mComponents:
 * 0 for mac, 1 for the salt and 2 for iterations. The constructors fill these slots through the
 * setters, while initComponents and createInstance build empty instances by slot index. Reads of
 * iterations fall back to a shared default when slot 2 is absent. The static c_typeinfo gives the
 * tags, field order and tag-to-slot mapping that getTypeInfo hands out.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class MacData extends Sequence 
{
    public MacData() 
    {
        // One slot per field in declaration order; every slot starts null until a setter fills it.
        mComponents = new AbstractData[3];
    }
    
    public MacData(DigestInfo mac, OctetString macSalt, /* DEFAULT  1 */ INTEGER iterations) 
    {
        mComponents = new AbstractData[3];
        setMac(mac);
        setMacSalt(macSalt);
        setIterations(iterations);
    }
    
    public MacData(DigestInfo mac, OctetString macSalt, /* DEFAULT  1 */ long iterations) 
    {
        // Wraps the long in an INTEGER and delegates, so a count of 2048 ends up in slot 2 just as
        // with the INTEGER constructor.
        this(mac, macSalt, new INTEGER(iterations));
    }
    
    public MacData(DigestInfo mac, OctetString macSalt) 
    {
        // Slot 2 is left unset, so iterations is not stored by this constructor.
        mComponents = new AbstractData[3];
        setMac(mac);
        setMacSalt(macSalt);
    }
    
    //
    // Asn1Object methods
    //
    
    
    public void initComponents() 
    {
                mComponents[0] = new DigestInfo();
        mComponents[1] = new OctetString();
        mComponents[2] = new INTEGER();

    }
    
    /**
     * Create a new instance of a field by its index.
     * @param index the zero based index of a root field
     * @return the newly created instance
     */
    public AbstractData createInstance(int index)
    {
        AbstractData component;
        // The index follows the slot order in c_typeinfo: 0 gives a DigestInfo, 1 an OctetString
        // and 2 an INTEGER; any other index throws InternalError.
        switch (index)
        {
            case 0:
                component = new DigestInfo();
                break;
            case 1:
                component = new OctetString();
                break;
            case 2:
                component = new INTEGER();
                break;
            default: throw new InternalError("AbstractCollection.createInstance()");
        }
        return component;
    }
    
    //
    // field methods
    //
    
    public DigestInfo getMac() 
    { 
        return (DigestInfo)mComponents[0]; 
    }
    public void setMac(DigestInfo mac)
    { 
        mComponents[0] = mac; 
    }
        
    
    public OctetString getMacSalt() 
    { 
        return (OctetString)mComponents[1]; 
    }
    public void setMacSalt(OctetString macSalt)
    { 
        mComponents[1] = macSalt; 
    }
        
    
    /**
     * Shared default value that setIterationsToDefault stores as this very object, not a copy; it
     * is also the default recorded in the iterations field metadata.
     */
    public static final INTEGER iterations__default = new INTEGER( 1);
    
    public long getIterations() 
    {
        // If slot 2 is absent, the default's value is returned, so a missing count reads as 1; a
        // stored INTEGER(2048) reads as 2048.
        return hasIterations() ? ((INTEGER)mComponents[2]).longValue() : iterations__default.longValue();
    }
    
    public void setIterations(long iterations) 
    {
        setIterations(new INTEGER(iterations));
    }
    
    /**
     * <p>Sets the value of the optional field.</p>
     *
     * @param iterations the optional field
     */
    public void setIterations(INTEGER iterations) 
    {
        mComponents[2] = iterations;
    }
    
    public void setIterationsToDefault() 
    {
        setIterations(iterations__default);
    }
    
    public boolean hasDefaultIterations()
    {
        // Always true because iterations is declared with a DEFAULT, whatever slot 2 currently
        // holds.
        return true;
    } 
    
    public boolean hasIterations() 
    {
        return componentIsPresent(2);
    }
    
    public void deleteIterations() 
    {
        setComponentAbsent(2);
    }
    
    
    /**
     * The tag decoders map universal tags 16, 4 and 2 to slots 0, 1 and 2, matching the order of
     * the field entries.
     */
    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[]{16}, 
                new XTags(0,null,"MacData",null)), // primary tag and tag modifiers
            new QName("com.telrenex.asn1comp.pkcs_12", "MacData"), // ASN.1 user defined type name and module name
            new QName("PKCS-12", "MacData"), // ASN.1 type definition name and module name
            18,     // tag encoding attributes
            null, // SequenceConstraint
            new Fields(new SequenceFieldInfo[]{
                new SequenceFieldInfo(
                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "DigestInfo")), "mac", 0, 2, null),   
                new SequenceFieldInfo(
                    new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "macSalt", 1, 2, null),   
                new SequenceFieldInfo(
                    new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "iterations", 2, 3, iterations__default)
        }
    ), 0, new TagDecoders(
           new TagDecoder[]{
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16,0)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)4,1)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2,2)})}), 0, null, null);
    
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
}
