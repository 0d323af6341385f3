/*
 * Models the ASN.1 SEQUENCE CertReqMsg: a required certReq (CertRequest), an optional popo
 * (ProofOfPossession) and an optional regInfo. regInfo is held by the nested RegInfo list of
 * AttributeTypeAndValue. The values sit in mComponents at _CERTREQ, _POPO and _REGINFO. Only popo
 * and regInfo have has/delete accessors, which go through the inherited presence tracking.
 * c_typeinfo lists the three fields and one tag decoder per position. The decoder for popo's
 * position also accepts regInfo's tag, so a message whose popo is left out can still be matched.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue;
import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.TypeInfo;

public class CertReqMsg extends com.obvivia.asn1.Sequence {
   /**
    * Positions in mComponents. They must match the field order in c_typeinfo and the switch in
    * createInstance.
    */
   public static final int _CERTREQ = 0;
   public static final int _POPO = 1;
   public static final int _REGINFO = 2;
   
   
   
   // ******************************************************************
   // embedded class RegInfo
   // ******************************************************************
   public static class RegInfo extends com.obvivia.asn1.SequenceOf {
      
      
      
      // ***************************************************************
      // Constructors
      // ***************************************************************
      public RegInfo() {
         super();
      }

      public RegInfo(
         AttributeTypeAndValue[] data
      ) {
         super(data);
      }

      // ***************************************************************
      // Member access: AttributeTypeAndValue component
      // ***************************************************************
      public synchronized void add(
         AttributeTypeAndValue data
      ) {
         // Synchronized on the RegInfo instance, so concurrent edits of one list do not
         // interleave.
         super.addElement(data);
      }

      public synchronized void set(
         AttributeTypeAndValue data,
         int index
      ) {
         // Overwrites an existing position; setElement handles the index check.
         super.setElement(data, index);
      }

      public synchronized AttributeTypeAndValue get(
         int index
      ) {
         // The cast expects an AttributeTypeAndValue. Another type stored through the inherited
         // API would throw ClassCastException.
         return (AttributeTypeAndValue)super.getElement(index);
      }

      public synchronized void insert(
         AttributeTypeAndValue data, 
         int index
      ) {
         // Adds a new element at index rather than replacing one.
         super.insertElement(data, index);
      }

      public synchronized void remove(AttributeTypeAndValue data) {
         // Removes by object, not by index.
         super.removeElement(data);
      }

      // ***************************************************************
      // createInstance()
      // ***************************************************************
      public AbstractData createInstance() {
         // A fresh, empty element on every call.
         return (AttributeTypeAndValue) new AttributeTypeAndValue();
      }

      // ***************************************************************
      // Metadata access
      // ***************************************************************
      private static final com.obvivia.metadata.ContainerInfo c_typeinfo =
         new com.obvivia.metadata.ContainerInfo(
            // Tag Information
            new com.obvivia.metadata.Tags(
               new short[] { 16 },
               new com.obvivia.metadata.XTags( 0, null, "SEQUENCE_OF", null)
            ),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg$RegInfo"),
            new com.obvivia.metadata.QName("builtin", "SEQUENCE OF"),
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
               new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue")
            )
         );

      public TypeInfo getTypeInfo() {
         // Returns RegInfo's own metadata, separate from the outer class's c_typeinfo.
         return c_typeinfo;
      }

      public static TypeInfo getStaticTypeInfo() {
         return c_typeinfo;
      }

   }

   
   
   // ******************************************************************
   // Constructors
   // ******************************************************************
   public CertReqMsg() {
      // All three slots start null. getCertReq returns null until a value is set or initComponents
      // runs.
      mComponents = new AbstractData[3];
   }

   public CertReqMsg(
      CertRequest CertReq,
      ProofOfPossession Popo,
      RegInfo RegInfo
   ) {
      mComponents = new AbstractData[3];
      // Every argument, including a null popo or regInfo, is stored directly through the setters.
      setCertReq(CertReq);
      setPopo(Popo);
      setRegInfo(RegInfo);
   }

   public CertReqMsg(CertRequest CertReq) {
      mComponents = new AbstractData[3];
      // Only certReq is set; popo and regInfo stay null.
      setCertReq(CertReq);
   }

   // ******************************************************************
   // initComponents()
   // ******************************************************************
   public void initComponents() {
      // Creates empty values for all three slots, including the two optional ones.
      mComponents[_CERTREQ] = new CertRequest();
      mComponents[_POPO] = new ProofOfPossession();
      mComponents[_REGINFO] = new RegInfo();
   }

   // ******************************************************************
   // createInstance()
   // ******************************************************************
   public AbstractData createInstance(int index) {
      AbstractData obj;
      // Returns a new empty value for the given position: 0 gives a CertRequest, 1 a
      // ProofOfPossession and 2 a RegInfo.
      switch (index) {
         case _CERTREQ: obj = new CertRequest(); break;
         case _POPO: obj = new ProofOfPossession(); break;
         case _REGINFO: obj = new RegInfo(); break;
         // Indexes outside 0..2 throw InternalError.
         default: throw new InternalError("AbstractCollection.createInstance()");
      }

      return obj;
   }

   // ******************************************************************
   // Member access: CertReq component
   // ******************************************************************
   public CertRequest getCertReq() {
      // Returns the stored reference, or null if it was never set.
      return (CertRequest)mComponents[_CERTREQ];
   }

   public void setCertReq(CertRequest ref) {
      mComponents[_CERTREQ] = ref;
   }

   // ******************************************************************
   // Member access: Popo component
   // ******************************************************************
   public ProofOfPossession getPopo() {
      return (ProofOfPossession)mComponents[_POPO];
   }

   public void setPopo(ProofOfPossession ref) {
      mComponents[_POPO] = ref;
   }

   public boolean hasPopo() {
      // Presence is answered by the inherited componentIsPresent, so it may differ from a simple
      // null check on getPopo.
      return componentIsPresent(_POPO);
   }

   public void deletePopo() {
      // Marks popo absent through the inherited bookkeeping rather than by writing null here.
      setComponentAbsent(_POPO);
   }

   // ******************************************************************
   // Member access: RegInfo component
   // ******************************************************************
   public RegInfo getRegInfo() {
      return (RegInfo)mComponents[_REGINFO];
   }

   public void setRegInfo(RegInfo ref) {
      // Accepts any RegInfo, including an empty one, although the metadata's size bound is 1.
      mComponents[_REGINFO] = ref;
   }

   public boolean hasRegInfo() {
      // Same inherited presence test as hasPopo, applied to position 2.
      return componentIsPresent(_REGINFO);
   }

   public void deleteRegInfo() {
      // Marks regInfo absent through the inherited bookkeeping.
      setComponentAbsent(_REGINFO);
   }

   // ******************************************************************
   // Metadata access
   // ******************************************************************
   private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
      new com.obvivia.metadata.SequenceInfo(
         // Tag Information
         new com.obvivia.metadata.Tags(
            new short[] { 16 },
            new com.obvivia.metadata.XTags( 0, null, "CertReqMsg", null)
         ),
         new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg"),
         new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertReqMsg"),
         18,
         null,
         // element references
         new com.obvivia.metadata.Fields(
            new com.obvivia.metadata.SequenceFieldInfo[] {
               new com.obvivia.metadata.SequenceFieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                     new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertRequest")
                  ),
                  "certReq",
                  0, 2, null
               ),
               new com.obvivia.metadata.SequenceFieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                     new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "ProofOfPossession")
                  ),
                  "popo",
                  1, 3, null
               ),
               new com.obvivia.metadata.SequenceFieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                     new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg$RegInfo")
                  ),
                  "regInfo",
                  2, 3, null
               )
            }
         ),
         0,
         // tag decoders
         new com.obvivia.metadata.TagDecoders(
            new com.obvivia.metadata.TagDecoder[] {
               new com.obvivia.metadata.TagDecoder(
                  new com.obvivia.metadata.TagDecoderElement[] {
                     new com.obvivia.metadata.TagDecoderElement((short)16, 0)
                  }
               ),
               new com.obvivia.metadata.TagDecoder(
                  new com.obvivia.metadata.TagDecoderElement[] {
                     new com.obvivia.metadata.TagDecoderElement((short)-32768, 1),
                     new com.obvivia.metadata.TagDecoderElement((short)-32767, 1),
                     new com.obvivia.metadata.TagDecoderElement((short)-32766, 1),
                     new com.obvivia.metadata.TagDecoderElement((short)-32765, 1),
                     new com.obvivia.metadata.TagDecoderElement((short)16, 2)
                  }
               ),
               new com.obvivia.metadata.TagDecoder(
                  new com.obvivia.metadata.TagDecoderElement[] {
                     new com.obvivia.metadata.TagDecoderElement((short)16, 2)
                  }
               )
            }
         ),
         0, null, null
      );

   public TypeInfo getTypeInfo() {
      // Both accessors share one static c_typeinfo. In it, popo and regInfo carry 3 where certReq
      // carries 2 in the same field-info argument, and the decoder for position 1 maps tag 16 to
      // position 2.
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

}
