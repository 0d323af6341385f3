/*
 * Holds an ASN.1 SEQUENCE OF Attribute_1 elements, with the element type taken from the
 * pkix1explicit88 package. The typed add, set, get, insert and remove methods pass their calls to
 * the SequenceOf element methods while holding the instance lock. createInstance returns a new
 * empty Attribute_1. Both type-info methods return one static descriptor with tag 16 and a size
 * lower bound of 1, so the metadata treats an empty list as outside the bound, and isPDU returns
 * true.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class SubjectDirectoryAttributes extends SequenceOf {
   public SubjectDirectoryAttributes() {
   }

   public SubjectDirectoryAttributes(Attribute_1[] attributes) {
      super(attributes);
   }

   /**
    * Synchronized like the other typed methods, so concurrent calls on one instance do not
    * interleave.
    */
   public synchronized void add(Attribute_1 attribute) {
      super.addElement(attribute);
   }

   public synchronized void set(Attribute_1 attribute, int index) {
      super.setElement(attribute, index);
   }

   /**
    * The cast throws ClassCastException if the element at index is not an Attribute_1.
    */
   public synchronized Attribute_1 get(int index) {
      return (Attribute_1)super.getElement(index);
   }

   public synchronized void insert(Attribute_1 attribute, int index) {
      super.insertElement(attribute, index);
   }

   public synchronized void remove(Attribute_1 attribute) {
      super.removeElement(attribute);
   }

   /**
    * Returns a fresh empty element of the list's element type, Attribute_1.
    */
   public AbstractData createInstance() {
      return new Attribute_1();
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   // ASN.1 metadata: SEQUENCE OF Attribute, size 1..unbounded
   private static final ContainerInfo c_typeinfo = new ContainerInfo(
      new Tags(
         new short[]{(short) 16},
         new XTags(0, null, "SubjectDirectoryAttributes", null)
      ),
      new QName("com.telrenex.asn1comp.pkix1implicit88", "SubjectDirectoryAttributes"),
      new QName("PKIX1Implicit88", "SubjectDirectoryAttributes"),
      18,
      new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
      new Bounds(new Long(1L), null),
      new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1"))
   );

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   public boolean isPDU() {
      return true;
   }
}
