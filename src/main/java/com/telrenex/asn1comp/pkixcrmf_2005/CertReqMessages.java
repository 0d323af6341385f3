/*
 * Models the ASN.1 SEQUENCE OF CertReqMsg as a typed list. The add, set, get, insert and remove
 * methods delegate to SequenceOf's element operations for CertReqMsg values. createInstance yields
 * an empty CertReqMsg. c_typeinfo records tag 16 and a size constraint with lower bound 1 and no
 * upper bound, so one or more messages is the valid count.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.TypeInfo;

public class CertReqMessages extends com.obvivia.asn1.SequenceOf {
   
   
   
   // ******************************************************************
   // Constructors
   // ******************************************************************
   public CertReqMessages() {
      super();
   }

   public CertReqMessages(
      CertReqMsg[] data
   ) {
      super(data);
   }

   // ******************************************************************
   // Member access: CertReqMsg component
   // ******************************************************************
   public synchronized void add(
      CertReqMsg data
   ) {
      // Synchronized on this instance, like the other accessors, so concurrent edits of one list
      // do not interleave.
      super.addElement(data);
   }

   public synchronized void set(
      CertReqMsg data,
      int index
   ) {
      // Replaces an existing element; the index check is done in setElement.
      super.setElement(data, index);
   }

   public synchronized CertReqMsg get(
      int index
   ) {
      // The cast expects a CertReqMsg. An element of another type stored through the inherited API
      // would throw ClassCastException.
      return (CertReqMsg)super.getElement(index);
   }

   public synchronized void insert(
      CertReqMsg data, 
      int index
   ) {
      // Adds at index instead of overwriting, unlike set.
      super.insertElement(data, index);
   }

   public synchronized void remove(CertReqMsg data) {
      // Removal is by object, not by position.
      super.removeElement(data);
   }

   // ******************************************************************
   // createInstance()
   // ******************************************************************
   public AbstractData createInstance() {
      // Each call gives a separate, empty CertReqMsg whose components are all unset.
      return (CertReqMsg) new CertReqMsg();
   }

   // ******************************************************************
   // Metadata access
   // ******************************************************************
   private static final com.obvivia.metadata.ContainerInfo c_typeinfo =
      new com.obvivia.metadata.ContainerInfo(
         // Tag Information
         new com.obvivia.metadata.Tags(
            new short[] { 16 },
            new com.obvivia.metadata.XTags( 0, null, "CertReqMessages", null)
         ),
         new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMessages"),
         new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertReqMessages"),
         18,
         new com.obvivia.metadata.SizeConstraint(
            new com.obvivia.metadata.ValueRangeConstraint(
               new com.obvivia.metadata.AbstractBounds(
                  new com.obvivia.asn1.INTEGER(1), null,
                  0
               )
            )
         ),
         // size bounds
         new com.obvivia.metadata.Bounds(
            new java.lang.Long(1L), null
         ),
         // element reference
         new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg")
         )
      );

   public TypeInfo getTypeInfo() {
      // Both accessors share one static c_typeinfo, including the size bounds of 1 and null.
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

}
