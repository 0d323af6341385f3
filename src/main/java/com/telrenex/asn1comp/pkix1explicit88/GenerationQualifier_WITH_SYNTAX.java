/*
 * Models an ASN.1 CHOICE among five string types (UTF-8, Printable, Teletex, Universal and BMP) on
 * top of the library Choice base class. A caller picks an alternative through a static factory or
 * a setter, and each one stores the value and then records one of the *_chosen flag numbers. The
 * has* methods read that flag back. The static c_typeinfo describes the alternatives, their tags
 * and their size and alphabet limits for the library. createInstance maps a flag number to an
 * empty value of the matching string class.
 */
package com.telrenex.asn1comp.pkix1explicit88;

/**
 * This is class corresponding to OSS record GenerationQualifier_WITH_SYNTAX.
 */

public class GenerationQualifier_WITH_SYNTAX extends com.obvivia.asn1.Choice {

  /**
   * Flag values run 1 to 5 in the same order as the field entries in c_typeinfo, whose field
   * indexes run 0 to 4, so flag n pairs with field index n-1. For example, utf8String_chosen 1
   * pairs with field 0, which has tag 12.
   */
  public static final int  utf8String_chosen =   1;

  /**
   * Flag 2 pairs with field index 1, the PrintableString entry with tag 19, whose size limit is
   * intersected with the PrintableString permitted-alphabet constraint.
   */
  public static final int  printableString_chosen =   2;

  /**
   * Flag 3 pairs with field index 2, the TeletexString entry with tag 20; its metadata has a size
   * constraint and bounds but no permitted-alphabet constraint.
   */
  public static final int  teletexString_chosen =   3;

  /**
   * Flag 4 pairs with field index 3, the UniversalString entry with tag 28.
   */
  public static final int  universalString_chosen =   4;

  /**
   * Flag 5 pairs with field index 4, the BMPString entry with tag 30. Nothing in the code ties
   * these numbers to the cases in createInstance, so renumbering a flag means changing the
   * matching case there too.
   */
  public static final int  bmpString_chosen =   5;

    /**
     * Static final metadata shared by every instance. The CHOICE has no tag of its own (null tag
     * array), and each of the five FieldInfo entries gives an alternative's name, its index and
     * the library type info with its universal tag. Every alternative has a size constraint of 1
     * to 32768. The Printable, Universal and BMP entries intersect that with a permitted-alphabet
     * constraint. The TagDecoder at the end maps an incoming tag to a field index; for example,
     * tag 20 maps to index 2, teletexString.
     */
    private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
      new com.obvivia.metadata.Tags(
        null, new com.obvivia.metadata.XTags( 0, null, "CHOICE", null )
      ),
      new com.obvivia.metadata.QName( "com.telrenex.asn1comp.pkix1explicit88", "GenerationQualifier_WITH_SYNTAX" ),
      new com.obvivia.metadata.QName( "builtin", "CHOICE" ),
      18,
      null,
      new com.obvivia.metadata.Fields( 
          new com.obvivia.metadata.FieldInfo[]{
              new com.obvivia.metadata.FieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                    new com.obvivia.metadata.VectorInfo(
                        new com.obvivia.metadata.Tags(
                          new short[]{
 12 }, 
                          new com.obvivia.metadata.XTags( 0, null, "UTF8String", null )
                        ),
                        new com.obvivia.metadata.QName( "com.obvivia.asn1", "UTF8String16" ),
                        new com.obvivia.metadata.QName( "builtin", "UTF8String16" ),
                        18,
                        new com.obvivia.metadata.SizeConstraint( 
                            new com.obvivia.metadata.ValueRangeConstraint( 
                                new com.obvivia.metadata.AbstractBounds( 
                                    new com.obvivia.asn1.INTEGER( 1 ),
                                    new com.obvivia.asn1.INTEGER( 32768 ),
                                    0 
                                ) 
                            ) 
                        ),
                        null
                    )
                  ),
                  "utf8String",
                  0,
                  2
              ),
              new com.obvivia.metadata.FieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                    new com.obvivia.metadata.KMCStringInfo(
                        new com.obvivia.metadata.Tags(
                          new short[]{
 19 }, 
                          new com.obvivia.metadata.XTags( 0, null, "PrintableString", null )
                        ),
                        new com.obvivia.metadata.QName( "com.obvivia.asn1", "PrintableString" ),
                        new com.obvivia.metadata.QName( "builtin", "PrintableString" ),
                        18,
                        new com.obvivia.metadata.Intersection( 
                            new com.obvivia.metadata.SizeConstraint( 
                                new com.obvivia.metadata.ValueRangeConstraint( 
                                    new com.obvivia.metadata.AbstractBounds( 
                                        new com.obvivia.asn1.INTEGER( 1 ),
                                        new com.obvivia.asn1.INTEGER( 32768 ),
                                        0 
                                    ) 
                                ) 
                            ),
                            new com.obvivia.metadata.PermittedAlphabetConstraint( 
                                com.obvivia.metadata.PrintableStringPAInfo.pa
                            ) 
                        ),
                        new com.obvivia.metadata.Bounds( 
                            new Long (1L), 
                            new Long (32768L)
                        ),
                        com.obvivia.metadata.PrintableStringPAInfo.paInfo 
                    )
                  ),
                  "printableString",
                  1,
                  2
              ),
              new com.obvivia.metadata.FieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                    new com.obvivia.metadata.VectorInfo(
                        new com.obvivia.metadata.Tags(
                          new short[]{
 20 }, 
                          new com.obvivia.metadata.XTags( 0, null, "TeletexString", null )
                        ),
                        new com.obvivia.metadata.QName( "com.obvivia.asn1", "TeletexString" ),
                        new com.obvivia.metadata.QName( "builtin", "TeletexString" ),
                        18,
                        new com.obvivia.metadata.SizeConstraint( 
                            new com.obvivia.metadata.ValueRangeConstraint( 
                                new com.obvivia.metadata.AbstractBounds( 
                                    new com.obvivia.asn1.INTEGER( 1 ),
                                    new com.obvivia.asn1.INTEGER( 32768 ),
                                    0 
                                ) 
                            ) 
                        ),
                        new com.obvivia.metadata.Bounds( 
                            new Long (1L), 
                            new Long (32768L)
                        )
                    )
                  ),
                  "teletexString",
                  2,
                  2
              ),
              new com.obvivia.metadata.FieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                    new com.obvivia.metadata.KMCStringInfo(
                        new com.obvivia.metadata.Tags(
                          new short[]{
 28 }, 
                          new com.obvivia.metadata.XTags( 0, null, "UniversalString", null )
                        ),
                        new com.obvivia.metadata.QName( "com.obvivia.asn1", "UniversalString" ),
                        new com.obvivia.metadata.QName( "builtin", "UniversalString" ),
                        18,
                        new com.obvivia.metadata.Intersection( 
                            new com.obvivia.metadata.SizeConstraint( 
                                new com.obvivia.metadata.ValueRangeConstraint( 
                                    new com.obvivia.metadata.AbstractBounds( 
                                        new com.obvivia.asn1.INTEGER( 1 ),
                                        new com.obvivia.asn1.INTEGER( 32768 ),
                                        0 
                                    ) 
                                ) 
                            ),
                            new com.obvivia.metadata.PermittedAlphabetConstraint( 
                                com.obvivia.metadata.UniversalStringPAInfo.pa
                            ) 
                        ),
                        new com.obvivia.metadata.Bounds( 
                            new Long (1L), 
                            new Long (32768L)
                        ),
                        com.obvivia.metadata.UniversalStringPAInfo.paInfo 
                    )
                  ),
                  "universalString",
                  3,
                  2
              ),
              new com.obvivia.metadata.FieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                    new com.obvivia.metadata.KMCStringInfo(
                        new com.obvivia.metadata.Tags(
                          new short[]{
 30 }, 
                          new com.obvivia.metadata.XTags( 0, null, "BMPString", null )
                        ),
                        new com.obvivia.metadata.QName( "com.obvivia.asn1", "BMPString" ),
                        new com.obvivia.metadata.QName( "builtin", "BMPString" ),
                        18,
                        new com.obvivia.metadata.Intersection( 
                            new com.obvivia.metadata.SizeConstraint( 
                                new com.obvivia.metadata.ValueRangeConstraint( 
                                    new com.obvivia.metadata.AbstractBounds( 
                                        new com.obvivia.asn1.INTEGER( 1 ),
                                        new com.obvivia.asn1.INTEGER( 32768 ),
                                        0 
                                    ) 
                                ) 
                            ),
                            new com.obvivia.metadata.PermittedAlphabetConstraint( 
                                com.obvivia.metadata.BMPStringPAInfo.pa
                            ) 
                        ),
                        new com.obvivia.metadata.Bounds( 
                            new Long (1L), 
                            new Long (32768L)
                        ),
                        com.obvivia.metadata.BMPStringPAInfo.paInfo 
                    )
                  ),
                  "bmpString",
                  4,
                  2
              )
        }
    ),
      0,
      new com.obvivia.metadata.TagDecoder(
        new com.obvivia.metadata.TagDecoderElement[]{
          new com.obvivia.metadata.TagDecoderElement( 
              (short) 12,
              0 
          ),
          new com.obvivia.metadata.TagDecoderElement( 
              (short) 19,
              1 
          ),
          new com.obvivia.metadata.TagDecoderElement( 
              (short) 20,
              2 
          ),
          new com.obvivia.metadata.TagDecoderElement( 
              (short) 28,
              3 
          ),
          new com.obvivia.metadata.TagDecoderElement( 
              (short) 30,
              4 
          )
        }
    ),
      null
    );

    /**
     * Returns a default object of the proper type for the given choice
     */
public com.obvivia.asn1.AbstractData createInstance( int choice ) {
        // Starts as null, but every path below either assigns it or throws, so the method never
        // returns null.
        com.obvivia.asn1.AbstractData value = null;
        // Switches on the 1-based flag numbers, not the 0-based field indexes; for example, choice
        // 3 yields an empty TeletexString, matching teletexString_chosen.
        switch( choice ) {
            case 1: value = new com.obvivia.asn1.UTF8String16(); break;
            case 2: value = new com.obvivia.asn1.PrintableString(); break;
            case 3: value = new com.obvivia.asn1.TeletexString(); break;
            case 4: value = new com.obvivia.asn1.UniversalString(); break;
            case 5: value = new com.obvivia.asn1.BMPString(); break;
            // Any other number, such as 0 or 6, raises InternalError instead of producing a value,
            // so callers need not check the result for null.
            default:
                throw new java.lang.InternalError( "Choice.createInstance()" );
        }
        return value;
    }

    /**
     * Constructs a choice element with the utf8String alternative set.
     */
public static com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX createGenerationQualifier_WITH_SYNTAXWithUtf8String( final com.obvivia.asn1.UTF8String16 value ) {
        // Builds an empty choice with the default constructor and then calls setUtf8String, so the
        // factory and the instance setter set the value and flag by the same path.
        com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX c = new com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX();
        c.setUtf8String( value );
        return c;
    }

/**
 * Determines whether the utf8String alternative is currently set in this object.
 */
public boolean hasUtf8String() {
    // Compares only the stored flag, not the value. Because there is a single int flag, at most
    // one of the five has methods can be true, and all are false when the flag is outside 1 to 5.
    return getChosenFlag() == 
      com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX.utf8String_chosen;
}

/**
 * Sets the value of this object's utf8String alternative and updates its
 * choice setting field.
 */
public void setUtf8String( final com.obvivia.asn1.UTF8String16 value ) {
    // The value is stored first and the flag second. The 1 to 32768 size bound and the other
    // limits in c_typeinfo are not checked in this method.
    setChosenValue( (com.obvivia.asn1.AbstractData) value );
    // Setting a different alternative later overwrites this flag, so hasUtf8String then returns
    // false.
    setChosenFlag( 
      com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX.utf8String_chosen );
}

    /**
     * Constructs a choice element with the printableString alternative set.
     */
public static com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX createGenerationQualifier_WITH_SYNTAXWithPrintableString( final com.obvivia.asn1.PrintableString value ) {
        // Same pattern as the UTF-8 factory: the result holds the given value with
        // printableString_chosen as its flag.
        com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX c = new com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX();
        c.setPrintableString( value );
        return c;
    }

/**
 * Determines whether the printableString alternative is currently set in this object.
 */
public boolean hasPrintableString() {
    // True only when the flag equals 2; the stored value itself is not examined.
    return getChosenFlag() == 
      com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX.printableString_chosen;
}

/**
 * Sets the value of this object's printableString alternative and updates its
 * choice setting field.
 */
public void setPrintableString( final com.obvivia.asn1.PrintableString value ) {
    // Stores the value, then sets flag 2. The PrintableString alphabet constraint recorded in
    // c_typeinfo is not applied here.
    setChosenValue( (com.obvivia.asn1.AbstractData) value );
    setChosenFlag( 
      com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX.printableString_chosen );
}

    /**
     * Constructs a choice element with the teletexString alternative set.
     */
public static com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX createGenerationQualifier_WITH_SYNTAXWithTeletexString( final com.obvivia.asn1.TeletexString value ) {
        // Creates an empty choice and delegates to setTeletexString, so the result reports
        // hasTeletexString true.
        com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX c = new com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX();
        c.setTeletexString( value );
        return c;
    }

/**
 * Determines whether the teletexString alternative is currently set in this object.
 */
public boolean hasTeletexString() {
    // True only when the flag equals 3, the number createInstance maps to TeletexString.
    return getChosenFlag() == 
      com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX.teletexString_chosen;
}

/**
 * Sets the value of this object's teletexString alternative and updates its
 * choice setting field.
 */
public void setTeletexString( final com.obvivia.asn1.TeletexString value ) {
    // Stores the value before setting flag 3, the same order as the other four setters.
    setChosenValue( (com.obvivia.asn1.AbstractData) value );
    setChosenFlag( 
      com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX.teletexString_chosen );
}

    /**
     * Constructs a choice element with the universalString alternative set.
     */
public static com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX createGenerationQualifier_WITH_SYNTAXWithUniversalString( final com.obvivia.asn1.UniversalString value ) {
        // Creates an empty choice and delegates to setUniversalString, so the result has flag 4.
        com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX c = new com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX();
        c.setUniversalString( value );
        return c;
    }

/**
 * Determines whether the universalString alternative is currently set in this object.
 */
public boolean hasUniversalString() {
    // True only when the flag equals 4; any other alternative set later makes this false.
    return getChosenFlag() == 
      com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX.universalString_chosen;
}

/**
 * Sets the value of this object's universalString alternative and updates its
 * choice setting field.
 */
public void setUniversalString( final com.obvivia.asn1.UniversalString value ) {
    // Stores the value, then sets flag 4. The UniversalString alphabet and size limits in
    // c_typeinfo are not checked here.
    setChosenValue( (com.obvivia.asn1.AbstractData) value );
    setChosenFlag( 
      com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX.universalString_chosen );
}

    /**
     * Constructs a choice element with the bmpString alternative set.
     */
public static com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX createGenerationQualifier_WITH_SYNTAXWithBmpString( final com.obvivia.asn1.BMPString value ) {
        // Creates an empty choice and delegates to setBmpString, so the result has flag 5.
        com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX c = new com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX();
        c.setBmpString( value );
        return c;
    }

/**
 * Determines whether the bmpString alternative is currently set in this object.
 */
public boolean hasBmpString() {
    // True only when the flag equals 5, the highest flag number that createInstance accepts.
    return getChosenFlag() == 
      com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX.bmpString_chosen;
}

/**
 * Sets the value of this object's bmpString alternative and updates its
 * choice setting field.
 */
public void setBmpString( final com.obvivia.asn1.BMPString value ) {
    // Stores the value, then sets flag 5. Like the other setters, it returns nothing and replaces
    // whichever alternative was flagged before.
    setChosenValue( (com.obvivia.asn1.AbstractData) value );
    setChosenFlag( 
      com.telrenex.asn1comp.pkix1explicit88.GenerationQualifier_WITH_SYNTAX.bmpString_chosen );
}

/**
 * Returns information about the type
 */
public com.obvivia.metadata.TypeInfo getTypeInfo() {
    // Returns the one static c_typeinfo object for every instance, so the metadata is shared and
    // not built per object.
    return c_typeinfo;
}

/**
 * Returns the static information about the type
 */
public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    // Static form of getTypeInfo that needs no instance; both return the same c_typeinfo
    // reference.
    return c_typeinfo;
}

/**
 * Determines if this type is a PDU
 */
public boolean isPDU() {
    // Returns true for every instance, whichever alternative is chosen.
    return true;
}

}
