package com.telrenex.asn1comp.pkix1explicit88;

/**
 *  <code>PhysicalDeliveryOfficeName</code> is generated from ASN.1 type <code>PhysicalDeliveryOfficeName</code> in
 *  module <em>PKIX1Explicit88</em>.
 */
public class PhysicalDeliveryOfficeName extends com.telrenex.asn1comp.pkix1explicit88.PDSParameter
{

   /**
    * Creates an empty value. Component storage and accessors come from PDSParameter.
    */
   public PhysicalDeliveryOfficeName()
   {
      super();
   }

   /**
    * Both parts go to PDSParameter unchanged. The argument order, printable_string then
    * teletex_string, matches field numbers 0 and 1 in the tag decoder below.
    */
   public PhysicalDeliveryOfficeName(com.obvivia.asn1.PrintableString printable_string, com.obvivia.asn1.TeletexString teletex_string)
   {
      super(printable_string, teletex_string);
   }

   //
   // Standard Metadata methods
   //

   /**
    * Returns the metadata describing this type.
    *
    * @return an instance of the <code>com.obvivia.metadata.TypeInfo</code> class.
    */
   public com.obvivia.metadata.TypeInfo getTypeInfo()
   {
      // Returns this class's own SetInfo rather than PDSParameter's, so the metadata carries the
      // name PhysicalDeliveryOfficeName.
      return c_typeinfo;
   }

   /**
    * Returns the metadata describing this type without needing an instance.
    *
    * @return an instance of the <code>com.obvivia.metadata.TypeInfo</code> class.
    */
   public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }


   /** This type is a PDU. */
   public boolean isPDU() { return true; }

   /**
    * The component list is taken by reference from PDSParameter through FieldsRef, so a change to
    * PDSParameter's fields changes this type as well. The tag decoder maps 19 (PrintableString) to
    * field 0 and 20 (TeletexString) to field 1, and must agree with that component order.
    */
   private static final com.obvivia.metadata.SetInfo c_typeinfo =
      /*SetInfo*/
      new com.obvivia.metadata.SetInfo(

         /*SetInfo: properties*/
         new com.obvivia.metadata.Tags(

            /*SetInfo: properties: tags*/
            new short[]{17},

            /*SetInfo: properties: xtags*/
            new com.obvivia.metadata.XTags(0,

               /*SetInfo: properties: xtags: class*/
               null,

               /*SetInfo: properties: xtags: standard metadata name*/
               "PhysicalDeliveryOfficeName",

               /*SetInfo: properties: xtags: CMR tags*/
               null
            )
         ),

         /*SetInfo: asn1Name*/
         new com.obvivia.metadata.QName(

            /*SetInfo: asn1Name: uri*/
            "com.telrenex.asn1comp.pkix1explicit88",

            /*SetInfo: asn1Name: localName*/
            "PhysicalDeliveryOfficeName"
         ),

         /*SetInfo: xsdName*/
         new com.obvivia.metadata.QName(

            /*SetInfo: xsdName: uri*/
            "PKIX1Explicit88",

            /*SetInfo: xsdName: localName*/
            "PhysicalDeliveryOfficeName"
         ),

         /*SetInfo: modifiers*/
         131090,

         /*SetInfo: constraints*/
         null,

         /*SetInfo: components*/
         new com.obvivia.metadata.FieldsRef(

            /*SetInfo: components: reference*/
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "PDSParameter")
         ),

         /*SetInfo: number of root components*/
         0,

         /*SetInfo: tag decoder*/
         new com.obvivia.metadata.TagDecoder(

            /*SetInfo: tag decoder: array*/
            new com.obvivia.metadata.TagDecoderElement[]
            {

               /*TagDecoderElement*/
               new com.obvivia.metadata.TagDecoderElement(

                  /*TagDecoderElement: tag*/
                  (short)19,

                  /*TagDecoderElement: field number*/
                  0
               ),
               /*TagDecoderElement*/
               new com.obvivia.metadata.TagDecoderElement(

                  /*TagDecoderElement: tag*/
                  (short)20,

                  /*TagDecoderElement: field number*/
                  1
               )
            }
         ),

         /*SetInfo: enum item info*/
         null,

         /*SetInfo: user info*/
         null
      );

}
