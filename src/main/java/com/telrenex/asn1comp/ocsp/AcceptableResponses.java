/*
 * Holds an ordered, growable list of ObjectIdentifier values as an ASN.1 SEQUENCE OF. Its typed
 * add, set, get, insert and remove calls forward to the untyped SequenceOf element methods, and
 * get casts the element on the way out. The static c_typeinfo descriptor, returned by both
 * getTypeInfo and getStaticTypeInfo, names ObjectIdentifier as the element type, and
 * createInstance supplies a matching empty element.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/*
AcceptableResponses ::= SEQUENCE OF OBJECT IDENTIFIER
*/
public class AcceptableResponses extends SequenceOf {

   /**
    * One descriptor is shared by every instance; its TypeInfoRef names ObjectIdentifier, which
    * must stay in step with createInstance and the cast in get.
    */
   private static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] {(short) 16},
      new XTags(0, null, "AcceptableResponses", null)),
      new QName("com.telrenex.asn1comp.ocsp", "AcceptableResponses"), new QName("OCSP", "AcceptableResponses"), (short)18,
      null, null,
      new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")));

   public AcceptableResponses() {}

   public AcceptableResponses(ObjectIdentifier[] elements) {
      super(elements);
   }

   /**
    * Each typed accessor is synchronized on the list instance, so concurrent calls through these
    * methods on one list run one at a time.
    */
   public synchronized void add(ObjectIdentifier element) {
      super.addElement(element);
   }

   public synchronized void set(ObjectIdentifier element, int index) {
      super.setElement(element, index);
   }

   public synchronized ObjectIdentifier get(int index) {
      return (ObjectIdentifier)super.getElement(index);
   }

   public synchronized void insert(ObjectIdentifier element, int index) {
      super.insertElement(element, index);
   }

   public synchronized void remove(ObjectIdentifier element) {
      super.removeElement(element);
   }

   public AbstractData createInstance() {
      return new ObjectIdentifier();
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
