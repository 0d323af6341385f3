/*
 * Holds an ASN.1 SET of four PrintableString components in fixed slots of the inherited
 * mComponents array: slot 0 is surname, 1 given name, 2 initials and 3 generation qualifier. The
 * constructors size that array to four and may fill slots through the setters. initComponents and
 * createInstance supply fresh empty strings for the base Set class to work with. Getters and
 * setters read and write slots directly by index, and presence tests and deletions for slots 1 to
 * 3 go through the inherited componentIsPresent and setComponentAbsent. The static c_typeinfo
 * describes the same four slots, their size limits and the tag-to-slot mapping, and every instance
 * shares it.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;

/**
 *  <code>PersonalName</code> is generated from ASN.1 type <code>PersonalName</code> in
 *  module <em>PKIX1Explicit88</em>.
 */
public class PersonalName extends com.obvivia.asn1.Set
{

   /**
    * Leaves all four slots null, so the getters return null until the setters or initComponents
    * fill the slots.
    */
   public PersonalName()
   {
      // create array to hold components
      mComponents = new AbstractData[4];
   }

   /**
    * The array must be allocated before the setters run, because each setter writes straight into
    * its index of mComponents. Arguments are stored by reference in slot order 0 to 3.
    */
   public PersonalName(com.obvivia.asn1.PrintableString surname, com.obvivia.asn1.PrintableString given_name, com.obvivia.asn1.PrintableString initials, com.obvivia.asn1.PrintableString generation_qualifier)
   {
      // create array to hold components
      mComponents = new AbstractData[4];

      // No length or alphabet check happens on this path; the 1 to 40 character bound for surname
      // exists only in c_typeinfo.
      setSurname(surname);
      setGiven_name(given_name);
      setInitials(initials);
      setGeneration_qualifier(generation_qualifier);
   }

   /**
    * Fills only slot 0, so slots 1 to 3 stay null, the same as after the no-argument constructor.
    */
   public PersonalName(com.obvivia.asn1.PrintableString surname)
   {
      // create array to hold components
      mComponents = new AbstractData[4];

      // Stores the caller's object itself, so later changes to that object are seen through
      // getSurname.
      setSurname(surname);
   }

   /**
    * Replaces every slot with a new empty PrintableString, discarding any values set earlier;
    * after this call no getter returns null.
    */
   public void initComponents()
   {
      // The slot order here must match the indexes used by the accessors and the component index
      // entries in c_typeinfo, or values would land under the wrong component.
      mComponents[0] = new com.obvivia.asn1.PrintableString();
      mComponents[1] = new com.obvivia.asn1.PrintableString();
      mComponents[2] = new com.obvivia.asn1.PrintableString();
      mComponents[3] = new com.obvivia.asn1.PrintableString();
   }

   /**
    * Returns a new empty PrintableString for a component index. All four slots share the same Java
    * type, so the cases differ only in which index they accept.
    */
   public AbstractData createInstance(int componentIndex)
   {
      switch (componentIndex)
      {
      case 0:
         return new com.obvivia.asn1.PrintableString();
      case 1:
         return new com.obvivia.asn1.PrintableString();
      case 2:
         return new com.obvivia.asn1.PrintableString();
      case 3:
         return new com.obvivia.asn1.PrintableString();
      // Any index outside 0 to 3, for example 4 or -1, ends here. InternalError is an Error, so a
      // catch of Exception will not intercept it.
      default:
         throw new java.lang.InternalError("AbstractCollection.createInstance()");
      }
   }

   /**
    * Returns the stored reference unchanged, or null if slot 0 was never filled. The cast relies
    * on slot 0 holding a PrintableString, which setSurname and createInstance(0) both provide.
    */
   public com.obvivia.asn1.PrintableString getSurname()
   {
      return ((com.obvivia.asn1.PrintableString)mComponents[0]);
   }

   /**
    * Surname has no has or delete method, unlike the other three components, so this setter is the
    * only way this class changes slot 0.
    */
   public void setSurname(com.obvivia.asn1.PrintableString surname)
   {
      mComponents[0] = surname;
   }

   /**
    * Reads slot 1 directly and returns null if it was never filled; use hasGiven_name for presence
    * rather than a null check.
    */
   public com.obvivia.asn1.PrintableString getGiven_name()
   {
      return ((com.obvivia.asn1.PrintableString)mComponents[1]);
   }

   /**
    * Stores the reference in slot 1 without copying it; the 1 to 16 character bound in c_typeinfo
    * is not checked here.
    */
   public void setGiven_name(com.obvivia.asn1.PrintableString given_name)
   {
      mComponents[1] = given_name;
   }

   /**
    * Presence is decided by the inherited componentIsPresent for index 1, not by testing
    * mComponents[1] for null in this class.
    */
   public boolean hasGiven_name()
   {
      return componentIsPresent(1);
   }

   /**
    * Marks slot 1 absent through the inherited setComponentAbsent; the index must stay in step
    * with the getter and setter above.
    */
   public void deleteGiven_name()
   {
      setComponentAbsent(1);
   }

   /**
    * Reads slot 2 and returns null if it was never filled.
    */
   public com.obvivia.asn1.PrintableString getInitials()
   {
      return ((com.obvivia.asn1.PrintableString)mComponents[2]);
   }

   /**
    * Stores the reference in slot 2 without copying it; c_typeinfo limits initials to 1 to 5
    * characters, but nothing here enforces that.
    */
   public void setInitials(com.obvivia.asn1.PrintableString initials)
   {
      mComponents[2] = initials;
   }

   /**
    * Delegates to componentIsPresent for index 2.
    */
   public boolean hasInitials()
   {
      return componentIsPresent(2);
   }

   /**
    * Marks slot 2 absent through the base class.
    */
   public void deleteInitials()
   {
      setComponentAbsent(2);
   }

   /**
    * Reads slot 3 and returns null if it was never filled.
    */
   public com.obvivia.asn1.PrintableString getGeneration_qualifier()
   {
      return ((com.obvivia.asn1.PrintableString)mComponents[3]);
   }

   /**
    * Stores the reference in slot 3 without copying it; c_typeinfo limits this component to 1 to 3
    * characters, but nothing here enforces that.
    */
   public void setGeneration_qualifier(com.obvivia.asn1.PrintableString generation_qualifier)
   {
      mComponents[3] = generation_qualifier;
   }

   /**
    * Delegates to componentIsPresent for index 3.
    */
   public boolean hasGeneration_qualifier()
   {
      return componentIsPresent(3);
   }

   /**
    * Marks slot 3 absent through the base class.
    */
   public void deleteGeneration_qualifier()
   {
      setComponentAbsent(3);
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
      // Returns the single static instance, so every PersonalName object shares one metadata
      // description.
      return c_typeinfo;
   }

   /**
    * Returns the metadata describing this type without needing an instance.
    *
    * @return an instance of the <code>com.obvivia.metadata.TypeInfo</code> class.
    */
   public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
   {
      // Returns the same object as getTypeInfo, reachable without creating an instance.
      return c_typeinfo;
   }


   /**
    * The outer tag 17 is the universal SET tag number. The component list has four entries whose
    * component indexes 0 to 3 match the accessor slots, with size bounds of 1 to 40, 1 to 16, 1 to
    * 5 and 1 to 3 and the PrintableString alphabet on each. The entries differ in flags, 2 for
    * surname and 3 for the rest, the same split as which components have has and delete methods.
    * The tag decoder maps each component's tag value to field numbers 0 to 3 in the same order, so
    * a changed component tag must be changed in both places.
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
               "PersonalName",

               /*SetInfo: properties: xtags: CMR tags*/
               null
            )
         ),

         /*SetInfo: asn1Name*/
         new com.obvivia.metadata.QName(

            /*SetInfo: asn1Name: uri*/
            "com.telrenex.asn1comp.pkix1explicit88",

            /*SetInfo: asn1Name: localName*/
            "PersonalName"
         ),

         /*SetInfo: xsdName*/
         new com.obvivia.metadata.QName(

            /*SetInfo: xsdName: uri*/
            "PKIX1Explicit88",

            /*SetInfo: xsdName: localName*/
            "PersonalName"
         ),

         /*SetInfo: modifiers*/
         131090,

         /*SetInfo: constraints*/
         null,

         /*SetInfo: components*/
         new com.obvivia.metadata.Fields(

            /*SetInfo: components: array*/
            new com.obvivia.metadata.SequenceFieldInfo[]
            {
               /*SequenceFieldInfo*/
               new com.obvivia.metadata.SequenceFieldInfo(

                  /*SequenceFieldInfo: component*/
                  new com.obvivia.metadata.TypeInfoRef(

                     /*KMCStringInfo*/
                     new com.obvivia.metadata.KMCStringInfo(

                        /*KMCStringInfo: properties*/
                        new com.obvivia.metadata.Tags(
                           new short[]{-32768},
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
                              new com.obvivia.metadata.ValueRangeConstraint(
                                 new com.obvivia.metadata.AbstractBounds(
                                    new com.obvivia.asn1.INTEGER(1),
                                    new com.obvivia.asn1.INTEGER(40),
                                    0
                                 )
                              )
                           ),
                           new com.obvivia.metadata.PermittedAlphabetConstraint(
                              com.obvivia.metadata.PrintableStringPAInfo.pa
                           )
                        ),

                        /*KMCStringInfo: size bounds*/
                        new com.obvivia.metadata.Bounds(
                           new java.lang.Long(1L),
                           new java.lang.Long(40L)
                        ),

                        /*KMCStringInfo: character info*/
                        com.obvivia.metadata.PrintableStringPAInfo.paInfo
                     )
                  ),

                  /*SequenceFieldInfo: name*/
                  "surname",

                  /*SequenceFieldInfo: component index*/
                  0,

                  /*SequenceFieldInfo: flags*/
                  2,

                  /*SequenceFieldInfo: user info*/
                  null
               ),
               /*SequenceFieldInfo*/
               new com.obvivia.metadata.SequenceFieldInfo(

                  /*SequenceFieldInfo: component*/
                  new com.obvivia.metadata.TypeInfoRef(

                     /*KMCStringInfo*/
                     new com.obvivia.metadata.KMCStringInfo(

                        /*KMCStringInfo: properties*/
                        new com.obvivia.metadata.Tags(
                           new short[]{-32767},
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
                              new com.obvivia.metadata.ValueRangeConstraint(
                                 new com.obvivia.metadata.AbstractBounds(
                                    new com.obvivia.asn1.INTEGER(1),
                                    new com.obvivia.asn1.INTEGER(16),
                                    0
                                 )
                              )
                           ),
                           new com.obvivia.metadata.PermittedAlphabetConstraint(
                              com.obvivia.metadata.PrintableStringPAInfo.pa
                           )
                        ),

                        /*KMCStringInfo: size bounds*/
                        new com.obvivia.metadata.Bounds(
                           new java.lang.Long(1L),
                           new java.lang.Long(16L)
                        ),

                        /*KMCStringInfo: character info*/
                        com.obvivia.metadata.PrintableStringPAInfo.paInfo
                     )
                  ),

                  /*SequenceFieldInfo: name*/
                  "given-name",

                  /*SequenceFieldInfo: component index*/
                  1,

                  /*SequenceFieldInfo: flags*/
                  3,

                  /*SequenceFieldInfo: user info*/
                  null
               ),
               /*SequenceFieldInfo*/
               new com.obvivia.metadata.SequenceFieldInfo(

                  /*SequenceFieldInfo: component*/
                  new com.obvivia.metadata.TypeInfoRef(

                     /*KMCStringInfo*/
                     new com.obvivia.metadata.KMCStringInfo(

                        /*KMCStringInfo: properties*/
                        new com.obvivia.metadata.Tags(
                           new short[]{-32766},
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
                              new com.obvivia.metadata.ValueRangeConstraint(
                                 new com.obvivia.metadata.AbstractBounds(
                                    new com.obvivia.asn1.INTEGER(1),
                                    new com.obvivia.asn1.INTEGER(5),
                                    0
                                 )
                              )
                           ),
                           new com.obvivia.metadata.PermittedAlphabetConstraint(
                              com.obvivia.metadata.PrintableStringPAInfo.pa
                           )
                        ),

                        /*KMCStringInfo: size bounds*/
                        new com.obvivia.metadata.Bounds(
                           new java.lang.Long(1L),
                           new java.lang.Long(5L)
                        ),

                        /*KMCStringInfo: character info*/
                        com.obvivia.metadata.PrintableStringPAInfo.paInfo
                     )
                  ),

                  /*SequenceFieldInfo: name*/
                  "initials",

                  /*SequenceFieldInfo: component index*/
                  2,

                  /*SequenceFieldInfo: flags*/
                  3,

                  /*SequenceFieldInfo: user info*/
                  null
               ),
               /*SequenceFieldInfo*/
               new com.obvivia.metadata.SequenceFieldInfo(

                  /*SequenceFieldInfo: component*/
                  new com.obvivia.metadata.TypeInfoRef(

                     /*KMCStringInfo*/
                     new com.obvivia.metadata.KMCStringInfo(

                        /*KMCStringInfo: properties*/
                        new com.obvivia.metadata.Tags(
                           new short[]{-32765},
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
                              new com.obvivia.metadata.ValueRangeConstraint(
                                 new com.obvivia.metadata.AbstractBounds(
                                    new com.obvivia.asn1.INTEGER(1),
                                    new com.obvivia.asn1.INTEGER(3),
                                    0
                                 )
                              )
                           ),
                           new com.obvivia.metadata.PermittedAlphabetConstraint(
                              com.obvivia.metadata.PrintableStringPAInfo.pa
                           )
                        ),

                        /*KMCStringInfo: size bounds*/
                        new com.obvivia.metadata.Bounds(
                           new java.lang.Long(1L),
                           new java.lang.Long(3L)
                        ),

                        /*KMCStringInfo: character info*/
                        com.obvivia.metadata.PrintableStringPAInfo.paInfo
                     )
                  ),

                  /*SequenceFieldInfo: name*/
                  "generation-qualifier",

                  /*SequenceFieldInfo: component index*/
                  3,

                  /*SequenceFieldInfo: flags*/
                  3,

                  /*SequenceFieldInfo: user info*/
                  null
               )
            }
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
                  (short)-32768,

                  /*TagDecoderElement: field number*/
                  0
               ),
               /*TagDecoderElement*/
               new com.obvivia.metadata.TagDecoderElement(

                  /*TagDecoderElement: tag*/
                  (short)-32767,

                  /*TagDecoderElement: field number*/
                  1
               ),
               /*TagDecoderElement*/
               new com.obvivia.metadata.TagDecoderElement(

                  /*TagDecoderElement: tag*/
                  (short)-32766,

                  /*TagDecoderElement: field number*/
                  2
               ),
               /*TagDecoderElement*/
               new com.obvivia.metadata.TagDecoderElement(

                  /*TagDecoderElement: tag*/
                  (short)-32765,

                  /*TagDecoderElement: field number*/
                  3
               )
            }
         ),

         /*SetInfo: enum item info*/
         null,

         /*SetInfo: user info*/
         null
      );

}
