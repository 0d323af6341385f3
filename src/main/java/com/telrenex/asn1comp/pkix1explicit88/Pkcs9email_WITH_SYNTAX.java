package com.telrenex.asn1comp.pkix1explicit88;

/**
 *  <code>Pkcs9email_WITH_SYNTAX</code> is generated from ASN.1 type <code>Pkcs9email_WITH_SYNTAX</code> in
 *  module <em>PKIX1Explicit88</em>.
 */
public class Pkcs9email_WITH_SYNTAX extends com.obvivia.asn1.IA5String
{

   /** Create an instance of <code>Pkcs9email_WITH_SYNTAX</code> with no value. */
   public Pkcs9email_WITH_SYNTAX()
   {
   }

   /** Create an instance of <code>Pkcs9email_WITH_SYNTAX</code> with a given <code>String</code> value. */
   public Pkcs9email_WITH_SYNTAX(java.lang.String value)
   {
      // The string is not checked here, so a value may break the 1 to 128 length or IA5 alphabet
      // limits given in c_typeinfo.
      super(value);
   }

   /** Create an instance of <code>Pkcs9email_WITH_SYNTAX</code> with a given array of <code>char</code> for the value. */
   public Pkcs9email_WITH_SYNTAX(char[] value)
   {
      // The array is not checked here against the 1 to 128 length or IA5 alphabet limits.
      super(value);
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


   /**
    * Universal tag 22, IA5String, limited to 1 to 128 characters from the IA5 alphabet. An empty
    * string falls below the lower bound of 1, and a 129-character address exceeds the upper bound.
    * The SizeConstraint and the Bounds entry state the same limits and must be changed together.
    */
   private static final com.obvivia.metadata.KMCStringInfo c_typeinfo =
      /*KMCStringInfo*/
      new com.obvivia.metadata.KMCStringInfo(

         /*KMCStringInfo: properties*/
         new com.obvivia.metadata.Tags(

            /*KMCStringInfo: properties: tags*/
            new short[]{22},

            /*KMCStringInfo: properties: xtags*/
            new com.obvivia.metadata.XTags(0,

               /*KMCStringInfo: properties: xtags: class*/
               null,

               /*KMCStringInfo: properties: xtags: standard metadata name*/
               "IA5String",

               /*KMCStringInfo: properties: xtags: CMR tags*/
               null
            )
         ),

         /*KMCStringInfo: asn1Name*/
         new com.obvivia.metadata.QName(

            /*KMCStringInfo: asn1Name: uri*/
            "com.telrenex.asn1comp.pkix1explicit88",

            /*KMCStringInfo: asn1Name: localName*/
            "Pkcs9email_WITH_SYNTAX"
         ),

         /*KMCStringInfo: xsdName*/
         new com.obvivia.metadata.QName(

            /*KMCStringInfo: xsdName: uri*/
            "builtin",

            /*KMCStringInfo: xsdName: localName*/
            "IA5String"
         ),

         /*KMCStringInfo: modifiers*/
         18,

         /*KMCStringInfo: constraints*/
         new com.obvivia.metadata.Intersection(

            /*KMCStringInfo: constraints: size*/
            new com.obvivia.metadata.SizeConstraint(

               /*KMCStringInfo: constraints: size: value range*/
               new com.obvivia.metadata.ValueRangeConstraint(

                  /*KMCStringInfo: constraints: value range*/
                  new com.obvivia.metadata.AbstractBounds(

                     /*KMCStringInfo: constraints: value range: lower*/
                     new com.obvivia.asn1.INTEGER(1),

                     /*KMCStringInfo: constraints: value range: upper*/
                     new com.obvivia.asn1.INTEGER(128),

                     /*KMCStringInfo: constraints: value range: flags*/
                     0
                  )
               )
            ),

            /*KMCStringInfo: constraints: permitted alphabet*/
            new com.obvivia.metadata.PermittedAlphabetConstraint(

               /*KMCStringInfo: constraints: permitted alphabet: characters*/
               com.obvivia.metadata.IA5StringPAInfo.pa
            )
         ),

         /*KMCStringInfo: size bounds*/
         new com.obvivia.metadata.Bounds(

            /*KMCStringInfo: size bounds: lower*/
            new java.lang.Long(1L),

            /*KMCStringInfo: size bounds: upper*/
            new java.lang.Long(128L)
         ),

         /*KMCStringInfo: character info*/
         com.obvivia.metadata.IA5StringPAInfo.paInfo
      );

}
