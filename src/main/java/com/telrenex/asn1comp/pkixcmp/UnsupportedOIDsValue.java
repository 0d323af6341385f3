/*
 * Models an ASN.1 SEQUENCE OF object identifiers as a typed list. The add, set, get, insert and
 * remove methods pass each call to the generic element operations inherited from SequenceOf, and
 * fix the element type to ObjectIdentifier. createInstance supplies a fresh empty element.
 * c_typeinfo describes the type to the library: universal tag 16 (SEQUENCE), module PKIXCMP, and
 * ObjectIdentifier as the element type. isPDU reports it as a PDU type.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.TypeInfo;

public class UnsupportedOIDsValue extends com.obvivia.asn1.SequenceOf {
   
   
   
   // ******************************************************************
   // Constructors
   // ******************************************************************
   public UnsupportedOIDsValue() {
      super();
   }

   public UnsupportedOIDsValue(
      ObjectIdentifier[] data
   ) {
      super(data);
   }

   // ******************************************************************
   // Member access: ObjectIdentifier component
   // ******************************************************************
   public synchronized void add(
      ObjectIdentifier data
   ) {
      // Appends at the end of the list. All five accessors are synchronized on this instance, so
      // calls to them from different threads do not interleave.
      super.addElement(data);
   }

   public synchronized void set(
      ObjectIdentifier data,
      int index
   ) {
      // Overwrites an existing position rather than growing the list. Checking the index is left
      // to setElement.
      super.setElement(data, index);
   }

   public synchronized ObjectIdentifier get(
      int index
   ) {
      // The cast assumes the slot holds an ObjectIdentifier. That is true for elements stored
      // through these typed methods, but an element of another type stored through the inherited
      // API would throw ClassCastException here.
      return (ObjectIdentifier)super.getElement(index);
   }

   public synchronized void insert(
      ObjectIdentifier data, 
      int index
   ) {
      // Unlike set, this adds a new element at index instead of replacing the one there.
      super.insertElement(data, index);
   }

   public synchronized void remove(ObjectIdentifier data) {
      // Removes by object argument, not by position.
      super.removeElement(data);
   }

   // ******************************************************************
   // createInstance()
   // ******************************************************************
   public AbstractData createInstance() {
      // Each call returns a separate, empty ObjectIdentifier, so filling one never affects
      // another.
      return (ObjectIdentifier) new ObjectIdentifier();
   }

   // ******************************************************************
   // Metadata access
   // ******************************************************************
   private static final com.obvivia.metadata.ContainerInfo c_typeinfo =
      new com.obvivia.metadata.ContainerInfo(
         // Tag Information
         new com.obvivia.metadata.Tags(
            new short[] { 16 },
            new com.obvivia.metadata.XTags( 0, null, "UnsupportedOIDsValue", null)
         ),
         new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "UnsupportedOIDsValue"),
         new com.obvivia.metadata.QName("PKIXCMP", "UnsupportedOIDsValue"),
         18,
         null, null,
         // element reference
         new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier")
         )
      );

   public TypeInfo getTypeInfo() {
      // The instance accessor and the static accessor return the same shared c_typeinfo, so every
      // instance reports identical metadata.
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   // ******************************************************************
   // PDU
   // ******************************************************************
   public boolean isPDU() {
      // Always true for this type, whatever its contents.
      return true;
   }

}
