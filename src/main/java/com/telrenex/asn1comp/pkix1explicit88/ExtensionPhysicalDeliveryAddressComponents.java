package com.telrenex.asn1comp.pkix1explicit88;

/**
 * This is class corresponding to OSS record ExtensionPhysicalDeliveryAddressComponents.
 */

public class ExtensionPhysicalDeliveryAddressComponents extends com.telrenex.asn1comp.pkix1explicit88.PDSParameter {

  /**
   * Same field layout as PDSParameter, but under its own SET (tag 17) name. On decoding, tag 19
   * (PrintableString) selects field 0 and tag 20 (TeletexString) selects field 1.
   */
  private static final com.obvivia.metadata.SetInfo c_typeinfo = new com.obvivia.metadata.SetInfo(
      new com.obvivia.metadata.Tags(
        new short[]{
 17 }, new com.obvivia.metadata
        .XTags( 0, null, "ExtensionPhysicalDeliveryAddressComponents", null )
      ),
      new com.obvivia.metadata.QName( "com.telrenex.asn1comp.pkix1explicit88", "ExtensionPhysicalDeliveryAddressComponents" ),
      new com.obvivia.metadata.QName( "PKIX1Explicit88", "ExtensionPhysicalDeliveryAddressComponents" ),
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
public ExtensionPhysicalDeliveryAddressComponents () {}

/**
 * Constructor with all elements of the Set as parameters
 */
public ExtensionPhysicalDeliveryAddressComponents ( final com.obvivia.asn1.PrintableString printableString, final com.obvivia.asn1.TeletexString teletexString ) {
    // Arguments follow the field order: the PrintableString field first, then the TeletexString
    // field.
    super( printableString, teletexString );
}

/**
 * Returns information about the type
 */
public com.obvivia.metadata.TypeInfo getTypeInfo() {
    // Returns this type's own metadata instead of PDSParameter's, so the name differs while the
    // fields match.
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
