/*
 * Represents a private domain name as one of two alternatives, numeric or printable. Each string
 * is limited in its metadata to 1 to 16 characters from the matching permitted alphabet. Static
 * factories create an empty instance and delegate to the setters. Each setter stores the value and
 * its flag in the Choice base class, and each has method compares that flag. createInstance turns
 * a flag back into an empty value of the matching string type, while c_typeinfo gives the untagged
 * CHOICE two fields whose universal tags 0x12 and 0x13 map to field indexes 0 and 1.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.NumericString;
import com.obvivia.asn1.PrintableString;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 Type:
 * 
 * <pre>
 *    PrivateDomainName ::= CHOICE { numeric NumericString (SIZE (1..16)),
 *   printable PrintableString (SIZE (1..16)) }
 * </pre>
 **/

public class PrivateDomainName extends Choice {

    // ----------------------------------------------------------------
    // Alternative choice indicators
    // ----------------------------------------------------------------
    public static final int numeric_chosen   = 1;
    /**
     * numeric_chosen is 1 and printable_chosen is 2. These are the values passed to setChosenFlag
     * and switched on in createInstance, while the metadata numbers the same fields 0 and 1.
     */
    public static final int printable_chosen = 2;

    // ----------------------------------------------------------------
    // Creator methods.
    // ----------------------------------------------------------------

    /**
     * Create new PrivateDomainName containing the specified value for numeric.
     */
    public static PrivateDomainName createPrivateDomainNameWithNumeric(NumericString numeric) {
        // The object gets its alternative only through the setNumeric call below, which passes
        // numeric_chosen to setChosenFlag before the object is returned.
        PrivateDomainName val = new PrivateDomainName();
        val.setNumeric(numeric);
        return val;
    }

    /**
     * Return true if PrivateDomainName value is numeric, else false.
     */
    public boolean hasNumeric() {
        // hasNumeric and hasPrintable test the same flag against different constants, so at most
        // one of them returns true.
        return getChosenFlag() == numeric_chosen;
    }

    /**
     * Set PrivateDomainName value to the specified value for numeric.
     */
    public void setNumeric(NumericString numeric) {
        // Stores value and then flag. A later setPrintable replaces both, so switching
        // alternatives needs no reset. The length and alphabet limits are not checked in this
        // class; they are only described in c_typeinfo.
        setChosenValue(numeric);
        setChosenFlag(numeric_chosen);
    }

    /**
     * Create new PrivateDomainName containing the specified value for printable.
     */
    public static PrivateDomainName createPrivateDomainNameWithPrintable(PrintableString printable) {
        // Mirrors the numeric factory; the PrintableString reference is handed to setPrintable as
        // given.
        PrivateDomainName val = new PrivateDomainName();
        val.setPrintable(printable);
        return val;
    }

    /**
     * Return true if PrivateDomainName value is printable, else false.
     */
    public boolean hasPrintable() {
        // True only when the flag equals 2.
        return getChosenFlag() == printable_chosen;
    }

    /**
     * Set PrivateDomainName value to the specified value for printable.
     */
    public void setPrintable(PrintableString printable) {
        // Same two-step update as setNumeric, with printable_chosen as the flag.
        setChosenValue(printable);
        setChosenFlag(printable_chosen);
    }

    // DOC:BeginIgnore

    // ----------------------------------------------------------------
    // Virtual method overrides.
    // ----------------------------------------------------------------

    public AbstractData createInstance(int chosenFlag) {
        AbstractData chosenValue;

        // For example, createInstance(numeric_chosen) yields a new, empty NumericString and
        // createInstance(printable_chosen) a new, empty PrintableString.
        switch (chosenFlag) {
        case numeric_chosen:
            chosenValue = new NumericString();
            break;
        case printable_chosen:
            chosenValue = new PrintableString();
            break;
        default:
            // Any flag other than 1 or 2, including 0, ends here. InternalError is an Error, so it
            // passes through catch blocks written for Exception.
            throw new InternalError("Choice.createInstance()");
        }

        // The returned value is always freshly created, never the currently chosen value.
        return chosenValue;
    }

    // ----------------------------------------------------------------
    // Private data section.
    // ----------------------------------------------------------------

    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
                         /* tags */
                         new Tags((short[])null,
                                 new XTags(0, null, "PrivateDomainName", null)),

                         /* aliasName */
                         new QName("com.telrenex.asn1comp.pkix1explicit88", "PrivateDomainName"),

                         /* typeName */
                         new QName("PKIX1Explicit88", "PrivateDomainName"),

                         /* typeNum */
                         18,

                         /* flags */
                         null,

                         /* Fields */
                         new Fields(
                           new  FieldInfo[] {
                             new FieldInfo(
                           new TypeInfoRef(
                            new com.obvivia.metadata.KMCStringInfo(
                              new Tags(new short[] {0x12},
                                 new XTags(0, null, "NumericString", null)),
                               new QName( 
     "com.obvivia.asn1",
                           "NumericString"),
              
             new QName(   
"builtin",
                           "NumericString"),
              
                           18,
               /* value constraints */
             
            new com.obvivia.metadata.Intersection(
            
               new com.obvivia.metadata.SizeConstraint(   
new com.obvivia.metadata.ValueRangeConstraint(      
  new com.obvivia.metadata.AbstractBounds(      
    new com.obvivia.asn1.INTEGER(1),       
    new com.obvivia.asn1.INTEGER(16),       
    0))),         
      
                    new com.obvivia.metadata.PermittedAlphabetConstraint(
                           com.obvivia.metadata.NumericStringPAInfo.pa)),        
        
                         new com.obvivia.metadata.Bounds(    
  new java.lang.Long(1),    
  new java.lang.Long(16)),         
                             com.obvivia.metadata.NumericStringPAInfo.paInfo)), 
                           "numeric", 
                             0, 2),
                      new FieldInfo(
                        new TypeInfoRef(
                         new com.obvivia.metadata.KMCStringInfo(
                              new Tags(new short[] {0x13},
                                 new XTags(0, null, "PrintableString", null)),
                               new QName( 
     "com.obvivia.asn1",
                           "PrintableString"),
              
             new QName(   
"builtin",
                           "PrintableString"),
              
                           18,
               /* value constraints */
             
            new com.obvivia.metadata.Intersection(
            
               new com.obvivia.metadata.SizeConstraint(   
new com.obvivia.metadata.ValueRangeConstraint(      
  new com.obvivia.metadata.AbstractBounds(      
    new com.obvivia.asn1.INTEGER(1),       
    new com.obvivia.asn1.INTEGER(16),       
    0))),         
      
                    new com.obvivia.metadata.PermittedAlphabetConstraint(
                           com.obvivia.metadata.PrintableStringPAInfo.pa)),        
        
                         new com.obvivia.metadata.Bounds(    
  new java.lang.Long(1),    
  new java.lang.Long(16)),         
                             com.obvivia.metadata.PrintableStringPAInfo.paInfo)), 
                           "printable", 
                             1, 2)}), 
0,
              new TagDecoder(     
             new TagDecoderElement[] {
                 new TagDecoderElement((short)0x12, 0),
                 new TagDecoderElement((short)0x13, 1)}),
             null);

    // DOC:EndIgnore

    /**
     * Return the meta-information block for this type.
     * 
     * @return TypeInfo of this type
     */
    public TypeInfo getTypeInfo() {
        // Returns the single static ChoiceInfo shared by every PrivateDomainName instance.
        return c_typeinfo;
    }

    /**
     * Return TypeInfo object for this class. This is equivalent to getTypeInfo().
     * 
     * @return TypeInfo of this type
     */
    public static TypeInfo getStaticTypeInfo() {
        // Class-level access to the same metadata, for callers without an instance.
        return c_typeinfo;
    }

}
