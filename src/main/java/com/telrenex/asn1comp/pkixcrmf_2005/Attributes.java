/*
 * Models an ASN.1 SET OF Attribute_1 values as a typed collection. The add, set, get, insert and
 * remove methods delegate to the generic element operations of SetOf, and fix the element type to
 * Attribute_1. c_typeinfo records universal tag 17 (SET), module PKIXCRMF-2005 and the element
 * type. There is no isPDU override here, unlike the SEQUENCE OF wrapper in the same program.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.TypeInfo;

public class Attributes extends com.obvivia.asn1.SetOf {
   
   
   
   // ******************************************************************
   // Constructors
   // ******************************************************************
   public Attributes() {
      super();
   }

   public Attributes(
      Attribute_1[] data
   ) {
      super(data);
   }

   // ******************************************************************
   // Member access: Attribute_1 component
   // ******************************************************************
   public synchronized void add(
      Attribute_1 data
   ) {
      // Synchronized on this instance, like the other four accessors, so concurrent edits to one
      // collection do not interleave.
      super.addElement(data);
   }

   public synchronized void set(
      Attribute_1 data,
      int index
   ) {
      // Replaces the element at an existing index; the index check belongs to setElement.
      super.setElement(data, index);
   }

   public synchronized Attribute_1 get(
      int index
   ) {
      // The cast expects an Attribute_1. A different type stored through the inherited API would
      // throw ClassCastException here.
      return (Attribute_1)super.getElement(index);
   }

   public synchronized void insert(
      Attribute_1 data, 
      int index
   ) {
      // Adds a new element at index rather than overwriting, unlike set.
      super.insertElement(data, index);
   }

   public synchronized void remove(Attribute_1 data) {
      // Removal is by object, not by index.
      super.removeElement(data);
   }

   // ******************************************************************
   // createInstance()
   // ******************************************************************
   public AbstractData createInstance() {
      // Supplies a new empty Attribute_1 on every call, each a separate object.
      return (Attribute_1) new Attribute_1();
   }

   // ******************************************************************
   // Metadata access
   // ******************************************************************
   private static final com.obvivia.metadata.ContainerInfo c_typeinfo =
      new com.obvivia.metadata.ContainerInfo(
         // Tag Information
         new com.obvivia.metadata.Tags(
            new short[] { 17 },
            new com.obvivia.metadata.XTags( 0, null, "Attributes", null)
         ),
         new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "Attributes"),
         new com.obvivia.metadata.QName("PKIXCRMF-2005", "Attributes"),
         18,
         null, null,
         // element reference
         new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")
         )
      );

   public TypeInfo getTypeInfo() {
      // Both accessors share one static c_typeinfo.
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

}
