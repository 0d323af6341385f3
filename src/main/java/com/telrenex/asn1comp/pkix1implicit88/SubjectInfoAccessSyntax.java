/*
 * Holds an ASN.1 SEQUENCE OF AccessDescription elements on top of the generic SequenceOf
 * container. Each typed add, set, get, insert and remove call passes through to the base element
 * method while holding the instance lock. createInstance returns a new empty AccessDescription.
 * getTypeInfo and getStaticTypeInfo return one static descriptor with tag 16 and a size lower
 * bound of 1 with no upper bound, so the metadata marks a zero-length list as outside the bound,
 * and isPDU returns true.
 */
package com.telrenex.asn1comp.pkix1implicit88;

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

public class SubjectInfoAccessSyntax extends SequenceOf {
   public SubjectInfoAccessSyntax() {
   }

   public SubjectInfoAccessSyntax(AccessDescription[] descriptions) {
      super(descriptions);
   }

   /**
    * Synchronized on this instance, as are the other typed methods, so concurrent changes to one
    * list run one at a time.
    */
   public synchronized void add(AccessDescription description) {
      super.addElement(description);
   }

   public synchronized void set(AccessDescription description, int index) {
      super.setElement(description, index);
   }

   /**
    * The cast throws ClassCastException if the element at index is not an AccessDescription.
    */
   public synchronized AccessDescription get(int index) {
      return (AccessDescription)super.getElement(index);
   }

   public synchronized void insert(AccessDescription description, int index) {
      super.insertElement(description, index);
   }

   public synchronized void remove(AccessDescription description) {
      super.removeElement(description);
   }

   /**
    * Returns a fresh empty element of the list's element type, AccessDescription.
    */
   public AbstractData createInstance() {
      return new AccessDescription();
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   // ASN.1 metadata: SEQUENCE OF AccessDescription, size 1..unbounded
   private static final ContainerInfo c_typeinfo = new ContainerInfo(
      new Tags(
         new short[]{(short) 16},
         new XTags(0, null, "SubjectInfoAccessSyntax", null)
      ),
      new QName("com.telrenex.asn1comp.pkix1implicit88", "SubjectInfoAccessSyntax"),
      new QName("PKIX1Implicit88", "SubjectInfoAccessSyntax"),
      18,
      new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
      new Bounds(new Long(1L), null),
      new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "AccessDescription"))
   );

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   public boolean isPDU() {
      return true;
   }
}
