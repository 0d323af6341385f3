/*
 * Holds an ASN.1 SEQUENCE OF PolicyInformation elements by wrapping the generic SequenceOf
 * container. The typed add, set, get, insert and remove methods each pass their call to the
 * matching base element method while holding this instance's lock. createInstance returns a new
 * empty PolicyInformation. getTypeInfo and getStaticTypeInfo both return one shared static
 * ContainerInfo, which records tag 16 and a size lower bound of 0 with no upper bound, so an empty
 * list is allowed.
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

public class SigningPolicyInformation extends SequenceOf {
   public SigningPolicyInformation() {
   }

   public SigningPolicyInformation(PolicyInformation[] informations) {
      super(informations);
   }

   /**
    * Synchronized like the other typed mutators and get, so calls on one list from different
    * threads run one at a time rather than interleaving.
    */
   public synchronized void add(PolicyInformation information) {
      super.addElement(information);
   }

   public synchronized void set(PolicyInformation information, int index) {
      super.setElement(information, index);
   }

   /**
    * The cast throws ClassCastException if the element at index is not a PolicyInformation.
    */
   public synchronized PolicyInformation get(int index) {
      return (PolicyInformation)super.getElement(index);
   }

   public synchronized void insert(PolicyInformation information, int index) {
      super.insertElement(information, index);
   }

   public synchronized void remove(PolicyInformation information) {
      super.removeElement(information);
   }

   public AbstractData createInstance() {
      return new PolicyInformation();
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   // ASN.1 metadata: SEQUENCE OF PolicyInformation, size 0..unbounded
   private static final ContainerInfo c_typeinfo = new ContainerInfo(
      new Tags(
         new short[]{(short) 16},
         new XTags(0, null, "SigningPolicyInformation", null)
      ),
      new QName("com.telrenex.asn1comp.pkix1implicit88", "SigningPolicyInformation"),
      new QName("PKIX1Implicit88", "SigningPolicyInformation"),
      18,
      new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), null, 0))),
      new Bounds(new Long(0L), null),
      new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation"))
   );

   /**
    * Returns the same object as getTypeInfo, so callers can read the metadata without an instance.
    */
   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }
}
