/*
 * Represents an ASN.1 GeneralizedTime under its own type name and adds no behaviour: its
 * constructors hand their arguments unchanged to GeneralizedTime, and both type-info methods
 * return the one static descriptor built here.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BadTimeFormatException;

/*
ArchiveCutoff ::= GeneralizedTime
*/
public class ArchiveCutoff extends GeneralizedTime {

   private static final TypeInfo c_typeinfo = new TypeInfo(new Tags(new short[] {(short) 24},
      new XTags(0, null, "ArchiveCutoff",
      null)), new QName("com.telrenex.asn1comp.ocsp", "ArchiveCutoff"), new QName("OCSP", "ArchiveCutoff"),
      (short)18, null);

   public ArchiveCutoff() {}

   /**
    * The eight ints and the flag are forwarded in the same order, so their meaning is whatever
    * GeneralizedTime gives its matching constructor.
    */
   public ArchiveCutoff(int value1, int value2, int value3, int value4, int value5, int value6, int value7,
      int value8, boolean flag) {
      super(value1, value2, value3, value4, value5, value6, value7, value8, flag);
   }

   public ArchiveCutoff(int[] values, boolean flag) {
      super(values, flag);
   }

   /**
    * Parsing is left to GeneralizedTime; a string it rejects surfaces here as
    * BadTimeFormatException.
    */
   public ArchiveCutoff(String value) throws BadTimeFormatException {
      super(value);
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   public boolean isPDU() {
      return true;
   }
}
