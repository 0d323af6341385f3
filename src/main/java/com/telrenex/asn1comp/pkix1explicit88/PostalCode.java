/*
 * Holds a postal code as exactly one of two alternatives, a NumericString or a PrintableString,
 * each limited in the metadata to 1 to 16 characters. For each alternative there is a static
 * factory, a setter and a has method. The factory builds an empty PostalCode and hands the value
 * to the setter. The setter records the value and its flag in the Choice base class, and the has
 * method tests that flag. createInstance maps a flag back to an empty value of the matching type,
 * and c_typeinfo describes the same two alternatives by their universal tags 0x12 and 0x13.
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
 * <pre>
 *    PostalCode ::= CHOICE {
 *   numeric-code NumericString (SIZE (1..16)),
 *   printable-code PrintableString (SIZE (1..16)) }
 * </pre>
 **/

public class PostalCode extends Choice {

    /*
     * Alternative choice indicators
     */

    public final static int numeric_code_chosen  = 1;
    /**
     * The has methods, the setters and createInstance all work with these flag values 1 and 2,
     * while the field entries and the tag decoder in c_typeinfo number the same alternatives 0 and
     * 1.
     */
    public final static int printable_code_chosen   = 2;

    /*
     * Creator methods.
     */


    /**
     * Create new PostalCode containing the specified value
     * for numeric_code.
     */
    public static PostalCode 
      createPostalCodeWithNumeric_code(NumericString numeric_code)
    {
        // The implicit no-argument constructor is used, and the setter call below is what picks
        // the alternative. No length or alphabet check happens in this class, so a NumericString
        // of 20 digits is passed on unchanged.
        PostalCode val = new PostalCode();
        val.setNumeric_code(numeric_code);
        return val;
    }


    /**
     * Return true if PostalCode value is
     * numeric_code, else false.
     */
    public boolean hasNumeric_code() {
        // Reads the flag that setNumeric_code or setPrintable_code last passed to setChosenFlag.
        // Because one flag cannot equal both 1 and 2, this method and hasPrintable_code are never
        // both true.
        return getChosenFlag() == numeric_code_chosen;
    }

    /**
     * Set PostalCode value to the specified value for numeric_code.
     */
    public void setNumeric_code(NumericString numeric_code) {
        // Value and flag are updated together, so a later setPrintable_code switches the
        // alternative by overwriting both. Updating only one would let the flag name a different
        // type from the stored value.
        setChosenValue(numeric_code);
        setChosenFlag(numeric_code_chosen);
    }


    /**
     * Create new PostalCode containing the specified value
     * for printable_code.
     */
    public static PostalCode 
      createPostalCodeWithPrintable_code(PrintableString printable_code)
    {
        // Each call returns a new PostalCode, built the same way as the numeric factory but with
        // printable_code_chosen as its flag.
        PostalCode val = new PostalCode();
        val.setPrintable_code(printable_code);
        return val;
    }


    /**
     * Return true if PostalCode value is
     * printable_code, else false.
     */
    public boolean hasPrintable_code() {
        // True only when the flag equals 2.
        return getChosenFlag() == printable_code_chosen;
    }

    /**
     * Set PostalCode value to the specified value for printable_code.
     */
    public void setPrintable_code(PrintableString printable_code) {
        // Same two-step update as setNumeric_code; the PrintableString reference is stored as
        // given.
        setChosenValue(printable_code);
        setChosenFlag(printable_code_chosen);
    }



    /*
     * Virtual method overrides.
     */

    public AbstractData createInstance(int chosenFlag) {
        AbstractData chosenValue;

        // For example, createInstance(printable_code_chosen) returns a new, empty PrintableString,
        // while a flag of 0 or 3 falls to the default branch.
        switch (chosenFlag) {
        case numeric_code_chosen:
            chosenValue = new NumericString();
            break;
        case printable_code_chosen:
            chosenValue = new PrintableString();
            break;
        default:
            // InternalError is an Error rather than an Exception, so catch blocks written for
            // Exception do not intercept it.
            throw new InternalError("Choice.createInstance()");
        }

        return chosenValue;
    }


    /*
     * Private data section.
     */

    private static final ChoiceInfo c_typeinfo = 
        new ChoiceInfo(
            /* tags */
            new Tags((short[])null, 
                     new XTags(0, null, "PostalCode", null)), 

            /* aliasName */
                     new QName(

                            "com.telrenex.asn1comp.pkix1explicit88",  
                  "PostalCode"),


            /* typeName */
                     new QName(  
"PKIX1Explicit88",
                  "PostalCode"),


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
                           "numeric-code", 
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
                           "printable-code", 
                             1, 2)}), 
0,
              new TagDecoder(     
             new TagDecoderElement[] {
                 new TagDecoderElement((short)0x12, 0),
                 new TagDecoderElement((short)0x13, 1)}),
             null);


    /**
     * Return the meta-information block for this type.
     */
    public TypeInfo getTypeInfo() {
        // Returns the single static c_typeinfo, so every PostalCode instance shares one metadata
        // object.
        return c_typeinfo;
    }

    /**
     * Return TypeInfo object for this class.  This is 
     *  equivalent to getTypeInfo().
     * @return TypeInfo of this type
     */
    public static TypeInfo getStaticTypeInfo() {
        // Gives the same object as getTypeInfo without needing an instance.
        return c_typeinfo;
    }

    // Marks the class as representing a PDU.
    public boolean isPDU() {return true;}

}
