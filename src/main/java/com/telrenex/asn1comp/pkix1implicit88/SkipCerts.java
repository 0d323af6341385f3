/*
 * Represents an ASN.1 INTEGER named SkipCerts, adding only short, int and long constructors and
 * its own metadata. getTypeInfo and getStaticTypeInfo return one shared static IntegerInfo with
 * tag 2 and a value range whose lower bound is 0, held as a SkipCerts(0) instance, and whose upper
 * bound is left open.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class SkipCerts extends INTEGER {
   public SkipCerts() {
   }

   public SkipCerts(short value) {
      super(value);
   }

   public SkipCerts(int value) {
      super(value);
   }

   public SkipCerts(long value) {
      super(value);
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   // ASN.1 metadata: INTEGER with lower bound 0
   private static final IntegerInfo c_typeinfo = new IntegerInfo(
      new Tags(
         new short[]{(short) 2},
         new XTags(0, null, "SkipCerts", null)
      ),
      new QName("com.telrenex.asn1comp.pkix1implicit88", "SkipCerts"),
      new QName("PKIX1Implicit88", "SkipCerts"),
      18,
      new ValueRangeConstraint(new AbstractBounds(new SkipCerts(0), null, 0)),
      new Bounds(new Long(0L), null),
      null
   );

   /**
    * Lets callers read the range without building a value.
    */
   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }
}
