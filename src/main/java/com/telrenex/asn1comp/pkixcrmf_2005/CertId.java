/*
 * Models the ASN.1 SEQUENCE CertId, which pairs an issuer GeneralName with an INTEGER serial
 * number. The values live in the inherited mComponents array at the positions _ISSUER (0) and
 * _SERIALNUMBER (1). createInstance builds an empty value for a given position. c_typeinfo names
 * both fields and holds one tag decoder per position. The getters read mComponents directly, so
 * the default constructor must be followed by initComponents or by the setters before anything is
 * read.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.TypeInfo;

public class CertId extends com.obvivia.asn1.Sequence {
   /**
    * Index constants shared by the constructors, initComponents, createInstance and the accessors.
    * They must match the field order in c_typeinfo.
    */
   public static final int _ISSUER = 0;
   public static final int _SERIALNUMBER = 1;
   
   
   
   
   // ******************************************************************
   // Constructors
   // ******************************************************************
   public CertId() {
      // Allocates both slots but leaves them null. For example, calling getSerialNumber right
      // after new CertId() throws NullPointerException.
      mComponents = new AbstractData[2];
   }

   public CertId(
      GeneralName Issuer,
      INTEGER SerialNumber
   ) {
      mComponents = new AbstractData[2];
      // Sets the values through the setters, which store the references passed in, so later
      // changes to those objects are seen here.
      setIssuer(Issuer);
      setSerialNumber(SerialNumber);
   }

   public CertId(
      GeneralName Issuer,
      long SerialNumber
   ) {
      // Wraps the long in an INTEGER and reuses the two-argument constructor. For example, new
      // CertId(name, 42L) stores new INTEGER(42).
      this(Issuer, new INTEGER(SerialNumber));
   }

   // ******************************************************************
   // initComponents()
   // ******************************************************************
   public void initComponents() {
      // Fills both slots with fresh empty values, replacing whatever they held.
      mComponents[_ISSUER] = new GeneralName();
      mComponents[_SERIALNUMBER] = new INTEGER();
   }

   // ******************************************************************
   // createInstance()
   // ******************************************************************
   public AbstractData createInstance(int index) {
      AbstractData obj;
      // Maps a component index to a new empty value of its declared type. Index 0 gives a
      // GeneralName and index 1 an INTEGER.
      switch (index) {
         case _ISSUER: obj = new GeneralName(); break;
         case _SERIALNUMBER: obj = new INTEGER(); break;
         // Any other index, such as 2 or -1, throws InternalError rather than returning null.
         default: throw new InternalError("AbstractCollection.createInstance()");
      }

      return obj;
   }

   // ******************************************************************
   // Member access: Issuer component
   // ******************************************************************
   public GeneralName getIssuer() {
      // Returns the stored reference itself, or null if the slot was never set.
      return (GeneralName)mComponents[_ISSUER];
   }

   public void setIssuer(GeneralName ref) {
      mComponents[_ISSUER] = ref;
   }

   // ******************************************************************
   // Member access: SerialNumber component
   // ******************************************************************
   public long getSerialNumber() {
      // Converts the stored INTEGER through longValue. A null slot throws NullPointerException.
      return ((INTEGER)mComponents[_SERIALNUMBER]).longValue();
   }

   public void setSerialNumber(
      long x
   ) {
      // Convenience overload: the long is wrapped in a new INTEGER, replacing any object held
      // before.
      setSerialNumber(new INTEGER(x));
   }

   public void setSerialNumber(INTEGER ref) {
      // Stores the reference as given, so null clears the slot.
      mComponents[_SERIALNUMBER] = ref;
   }

   // ******************************************************************
   // Metadata access
   // ******************************************************************
   private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
      new com.obvivia.metadata.SequenceInfo(
         // Tag Information
         new com.obvivia.metadata.Tags(
            new short[] { 16 },
            new com.obvivia.metadata.XTags( 0, null, "CertId", null)
         ),
         new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertId"),
         new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertId"),
         18,
         null,
         // element references
         new com.obvivia.metadata.Fields(
            new com.obvivia.metadata.SequenceFieldInfo[] {
               new com.obvivia.metadata.SequenceFieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                     new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")
                  ),
                  "issuer",
                  0, 2, null
               ),
               new com.obvivia.metadata.SequenceFieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                     new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER")
                  ),
                  "serialNumber",
                  1, 2, null
               )
            }
         ),
         0,
         // tag decoders
         new com.obvivia.metadata.TagDecoders(
            new com.obvivia.metadata.TagDecoder[] {
               new com.obvivia.metadata.TagDecoder(
                  new com.obvivia.metadata.TagDecoderElement[] {
                     new com.obvivia.metadata.TagDecoderElement((short)-32768, 0),
                     new com.obvivia.metadata.TagDecoderElement((short)-32767, 0),
                     new com.obvivia.metadata.TagDecoderElement((short)-32766, 0),
                     new com.obvivia.metadata.TagDecoderElement((short)-32765, 0),
                     new com.obvivia.metadata.TagDecoderElement((short)-32764, 0),
                     new com.obvivia.metadata.TagDecoderElement((short)-32763, 0),
                     new com.obvivia.metadata.TagDecoderElement((short)-32762, 0),
                     new com.obvivia.metadata.TagDecoderElement((short)-32761, 0),
                     new com.obvivia.metadata.TagDecoderElement((short)-32760, 0)
                  }
               ),
               new com.obvivia.metadata.TagDecoder(
                  new com.obvivia.metadata.TagDecoderElement[] {
                     new com.obvivia.metadata.TagDecoderElement((short)2, 1)
                  }
               )
            }
         ),
         0, null, null
      );

   public TypeInfo getTypeInfo() {
      // Instance and static accessors return the same shared c_typeinfo. Its second tag decoder
      // maps tag 2 (INTEGER) to position 1, and its first maps nine tag values to position 0.
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

}
