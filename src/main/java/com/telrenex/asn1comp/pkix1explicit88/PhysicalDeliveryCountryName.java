package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;

/**
 *  <code>PhysicalDeliveryCountryName</code> is a value of choice <code>PhysicalDeliveryCountryName</code> generated from ASN.1 type <code>PhysicalDeliveryCountryName</code> in
 *  module <em>PKIX1Explicit88</em>.
 */
public class PhysicalDeliveryCountryName extends com.obvivia.asn1.Choice
{

   /** Associate constant <code>x121_dcc_code_chosen</code> with the alternative <code>x121-dcc-code</code> of <code>PhysicalDeliveryCountryName</code>. */
   public static final int x121_dcc_code_chosen = 1;

   /** Associate constant <code>iso_3166_alpha2_code_chosen</code> with the alternative <code>iso-3166-alpha2-code</code> of <code>PhysicalDeliveryCountryName</code>. */
   public static final int iso_3166_alpha2_code_chosen = 2;

   /** Create a new value of choice <code>PhysicalDeliveryCountryName</code> from alternative <code>x121-dcc-code</code>.
    * @param value A value of type {@link com.obvivia.asn1.NumericString} to use to populate the new value.
    * @return A new value of choice <code>PhysicalDeliveryCountryName</code> from alternative <code>x121-dcc-code</code>.
    */
   public static PhysicalDeliveryCountryName createPhysicalDeliveryCountryNameWithX121_dcc_code (com.obvivia.asn1.NumericString value)
   {
      // Creates the choice and selects x121-dcc-code in one step, so the caller never holds a
      // value with no alternative chosen. The value is not checked against its size here.
      PhysicalDeliveryCountryName choice = new PhysicalDeliveryCountryName();
      choice.setX121_dcc_code (value);
      return choice;
   }

   /**
    * Test for the chosen field being call <code>x121-dcc-code</code>.
    * @return True if <code>x121-dcc-code</code> is the current chosen field, false otherwise.
    */
   public boolean hasX121_dcc_code()
   {
      // Looks only at the flag, not at the type of the stored value.
      return (getChosenFlag() == x121_dcc_code_chosen);
   }

   /**
    * Set the choice value and select <code>x121-dcc-code</code>.
    * @param x121_dcc_code The value to apply.
    */
   public void setX121_dcc_code(com.obvivia.asn1.NumericString x121_dcc_code)
   {
      // The value and the flag are set by two separate calls. Both must happen, or the stored
      // object and the chosen alternative disagree.
      this.setChosenValue(x121_dcc_code);

      this.setChosenFlag(x121_dcc_code_chosen);
   }

   /** Create a new value of choice <code>PhysicalDeliveryCountryName</code> from alternative <code>iso-3166-alpha2-code</code>.
    * @param value A value of type {@link com.obvivia.asn1.PrintableString} to use to populate the new value.
    * @return A new value of choice <code>PhysicalDeliveryCountryName</code> from alternative <code>iso-3166-alpha2-code</code>.
    */
   public static PhysicalDeliveryCountryName createPhysicalDeliveryCountryNameWithIso_3166_alpha2_code (com.obvivia.asn1.PrintableString value)
   {
      // Creates the choice and selects iso-3166-alpha2-code in one step. The two-character limit
      // is not checked here.
      PhysicalDeliveryCountryName choice = new PhysicalDeliveryCountryName();
      choice.setIso_3166_alpha2_code (value);
      return choice;
   }

   /**
    * Test for the chosen field being call <code>iso-3166-alpha2-code</code>.
    * @return True if <code>iso-3166-alpha2-code</code> is the current chosen field, false otherwise.
    */
   public boolean hasIso_3166_alpha2_code()
   {
      // Looks only at the flag, not at the type of the stored value.
      return (getChosenFlag() == iso_3166_alpha2_code_chosen);
   }

   /**
    * Set the choice value and select <code>iso-3166-alpha2-code</code>.
    * @param iso_3166_alpha2_code The value to apply.
    */
   public void setIso_3166_alpha2_code(com.obvivia.asn1.PrintableString iso_3166_alpha2_code)
   {
      // Value and flag must be updated together, as in setX121_dcc_code, so the flag always names
      // the type actually stored.
      this.setChosenValue(iso_3166_alpha2_code);

      this.setChosenFlag(iso_3166_alpha2_code_chosen);
   }

   /**
    * Constructs a choice with no valid choice. Before using, {@link com.obvivia.asn1.Choice#setChosenFlag(int) setChosenFlag} must be called with one of the
    * accepted alternatives.
    */
   public PhysicalDeliveryCountryName()
   {
   }

   /**
    * choiceIndex is the chosen flag, 1 or 2, which is one higher than the component index, 0 or 1,
    * used for the same alternative in c_typeinfo. Any new alternative must be added to both
    * numberings in step.
    */
   public AbstractData createInstance(int choiceIndex)
   {
      switch (choiceIndex)
      {
      case x121_dcc_code_chosen:
         return new com.obvivia.asn1.NumericString();
      case iso_3166_alpha2_code_chosen:
         return new com.obvivia.asn1.PrintableString();
      default:
         // A flag other than 1 or 2 is treated as an internal inconsistency and raises an Error.
         throw new java.lang.InternalError("Choice.createInstance()");
      }
   }

   /**
    * Returns the metadata describing this type.
    *
    * @return an instance of the <code>com.obvivia.metadata.TypeInfo</code> class.
    */
   @Override public com.obvivia.metadata.TypeInfo getTypeInfo()
   {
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
    * A CHOICE has no tag of its own, so tags are null here. The decoder tells the alternatives
    * apart by the universal tag of the string itself: 18 for NumericString and 19 for
    * PrintableString. x121-dcc-code must be exactly 3 numeric characters and iso-3166-alpha2-code
    * exactly 2 printable characters. For example, a 3-character country code fails the second
    * alternative.
    */
   private static final com.obvivia.metadata.ChoiceInfo c_typeinfo =
      /*ChoiceInfo*/
      new com.obvivia.metadata.ChoiceInfo(

         /*ChoiceInfo: properties*/
         new com.obvivia.metadata.Tags(

            /*ChoiceInfo: properties: tags*/
            null,

            /*ChoiceInfo: properties: xtags*/
            new com.obvivia.metadata.XTags(0,

               /*ChoiceInfo: properties: xtags: class*/
               null,

               /*ChoiceInfo: properties: xtags: standard metadata name*/
               "PhysicalDeliveryCountryName",

               /*ChoiceInfo: properties: xtags: CMR tags*/
               null
            )
         ),

         /*ChoiceInfo: asn1Name*/
         new com.obvivia.metadata.QName(

            /*ChoiceInfo: asn1Name: uri*/
            "com.telrenex.asn1comp.pkix1explicit88",

            /*ChoiceInfo: asn1Name: localName*/
            "PhysicalDeliveryCountryName"
         ),

         /*ChoiceInfo: xsdName*/
         new com.obvivia.metadata.QName(

            /*ChoiceInfo: xsdName: uri*/
            "PKIX1Explicit88",

            /*ChoiceInfo: xsdName: localName*/
            "PhysicalDeliveryCountryName"
         ),

         /*ChoiceInfo: modifiers*/
         18,

         /*ChoiceInfo: constraints*/
         null,

         /*ChoiceInfo: components*/
         new com.obvivia.metadata.Fields(

            /*ChoiceInfo: components: array*/
            new com.obvivia.metadata.FieldInfo[]
            {
               /*FieldInfo*/
               new com.obvivia.metadata.FieldInfo(

                  /*FieldInfo: component*/
                  new com.obvivia.metadata.TypeInfoRef(

                     /*KMCStringInfo*/
                     new com.obvivia.metadata.KMCStringInfo(

                        /*KMCStringInfo: properties*/
                        new com.obvivia.metadata.Tags(
                           new short[]{18},
                           new com.obvivia.metadata.XTags(0, null, "NumericString", null)
                        ),

                        /*KMCStringInfo: asn1Name*/
                        new com.obvivia.metadata.QName("com.obvivia.asn1", "NumericString"),

                        /*KMCStringInfo: xsdName*/
                        new com.obvivia.metadata.QName("builtin", "NumericString"),

                        /*KMCStringInfo: modifiers*/
                        18,

                        /*KMCStringInfo: constraints*/
                        new com.obvivia.metadata.Intersection(
                           new com.obvivia.metadata.SizeConstraint(
                              new com.obvivia.metadata.SingleValueConstraint(
                                 new com.obvivia.asn1.INTEGER(3)
                              )
                           ),
                           new com.obvivia.metadata.PermittedAlphabetConstraint(
                              com.obvivia.metadata.NumericStringPAInfo.pa
                           )
                        ),

                        /*KMCStringInfo: size bounds*/
                        new com.obvivia.metadata.Bounds(
                           new java.lang.Long(3L),
                           new java.lang.Long(3L)
                        ),

                        /*KMCStringInfo: character info*/
                        com.obvivia.metadata.NumericStringPAInfo.paInfo
                     )
                  ),

                  /*FieldInfo: name*/
                  "x121-dcc-code",

                  /*ChoiceInfo: component index*/
                  0,

                  /*FieldInfo: flags*/
                  2
               ),
               /*FieldInfo*/
               new com.obvivia.metadata.FieldInfo(

                  /*FieldInfo: component*/
                  new com.obvivia.metadata.TypeInfoRef(

                     /*KMCStringInfo*/
                     new com.obvivia.metadata.KMCStringInfo(

                        /*KMCStringInfo: properties*/
                        new com.obvivia.metadata.Tags(
                           new short[]{19},
                           new com.obvivia.metadata.XTags(0, null, "PrintableString", null)
                        ),

                        /*KMCStringInfo: asn1Name*/
                        new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"),

                        /*KMCStringInfo: xsdName*/
                        new com.obvivia.metadata.QName("builtin", "PrintableString"),

                        /*KMCStringInfo: modifiers*/
                        18,

                        /*KMCStringInfo: constraints*/
                        new com.obvivia.metadata.Intersection(
                           new com.obvivia.metadata.SizeConstraint(
                              new com.obvivia.metadata.SingleValueConstraint(
                                 new com.obvivia.asn1.INTEGER(2)
                              )
                           ),
                           new com.obvivia.metadata.PermittedAlphabetConstraint(
                              com.obvivia.metadata.PrintableStringPAInfo.pa
                           )
                        ),

                        /*KMCStringInfo: size bounds*/
                        new com.obvivia.metadata.Bounds(
                           new java.lang.Long(2L),
                           new java.lang.Long(2L)
                        ),

                        /*KMCStringInfo: character info*/
                        com.obvivia.metadata.PrintableStringPAInfo.paInfo
                     )
                  ),

                  /*FieldInfo: name*/
                  "iso-3166-alpha2-code",

                  /*ChoiceInfo: component index*/
                  1,

                  /*FieldInfo: flags*/
                  2
               )
            }
         ),

         /*ChoiceInfo: number of root components*/
         0,

         /*ChoiceInfo: tag decoder*/
         new com.obvivia.metadata.TagDecoder(

            /*ChoiceInfo: tag decoder: array*/
            new com.obvivia.metadata.TagDecoderElement[]
            {

               /*TagDecoderElement*/
               new com.obvivia.metadata.TagDecoderElement(

                  /*TagDecoderElement: tag*/
                  (short)18,

                  /*TagDecoderElement: field number*/
                  0
               ),
               /*TagDecoderElement*/
               new com.obvivia.metadata.TagDecoderElement(

                  /*TagDecoderElement: tag*/
                  (short)19,

                  /*TagDecoderElement: field number*/
                  1
               )
            }
         ),

         /*ChoiceInfo: user info*/
         null
      );

}
