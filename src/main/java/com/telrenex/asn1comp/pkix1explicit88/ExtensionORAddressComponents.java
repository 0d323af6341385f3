package com.telrenex.asn1comp.pkix1explicit88;

/**
 * This is class corresponding to OSS record ExtensionORAddressComponents.
 */

public class ExtensionORAddressComponents extends com.telrenex.asn1comp.pkix1explicit88.PDSParameter {

  /**
   * Reuses the PDSParameter fields by reference but under its own name, as a SET (tag 17). The
   * decoder maps tag 19 (PrintableString) to field 0 and tag 20 (TeletexString) to field 1.
   */
  private static final com.obvivia.metadata.SetInfo c_typeinfo = new com.obvivia.metadata.SetInfo(
      new com.obvivia.metadata.Tags(
        new short[]{
 17 }, new com.obvivia.metadata
        .XTags( 0, null, "ExtensionORAddressComponents", null )
      ),
      new com.obvivia.metadata.QName( "com.telrenex.asn1comp.pkix1explicit88", "ExtensionORAddressComponents" ),
      new com.obvivia.metadata.QName( "PKIX1Explicit88", "ExtensionORAddressComponents" ),
      131090,
      null,
      new com.obvivia.metadata.FieldsRef( 
          new com.obvivia.metadata.QName( "com.telrenex.asn1comp.pkix1explicit88", "PDSParameter" )
      ),
      0,
      new com.obvivia.metadata.TagDecoder(
        new com.obvivia.metadata.TagDecoderElement[]{
          new com.obvivia.metadata.TagDecoderElement( 
              (short) 19,
              0 
          ),
          new com.obvivia.metadata.TagDecoderElement( 
              (short) 20,
              1 
          )
        }
    ),
      null,
      null
  );

    /**
     * Default constructor
     */
public ExtensionORAddressComponents () {}

/**
 * Constructor with all elements of the Set as parameters
 */
public ExtensionORAddressComponents ( final com.obvivia.asn1.PrintableString printableString, final com.obvivia.asn1.TeletexString teletexString ) {
    super( printableString, teletexString );
}

/**
 * Returns information about the type
 */
public com.obvivia.metadata.TypeInfo getTypeInfo() {
    // Overrides the inherited metadata, so values are identified by this type's name while keeping
    // PDSParameter's fields.
    return c_typeinfo;
}

/**
 * Returns the static information about the type
 */
public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
}

/**
 * Determines if this type is a PDU
 */
public boolean isPDU() {
    return true;
}

}
