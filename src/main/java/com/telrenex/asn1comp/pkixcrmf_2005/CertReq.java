/*
 * Defines CertReq as a separately named type that reuses CertRequest's structure through
 * inheritance. Its constructors forward to CertRequest. Its c_typeinfo has its own names but
 * points to CertRequest for both the field list and the tag decoders, so the two types stay
 * aligned. Unlike CertRequest, isPDU reports it as a PDU.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.TypeInfo;

public class CertReq extends com.telrenex.asn1comp.pkixcrmf_2005.CertRequest {
   
   
   
   // ******************************************************************
   // Constructors
   // ******************************************************************
   public CertReq() {
      super();
   }

   public CertReq(
      INTEGER CertReqId,
      CertTemplate CertTemplate,
      Controls Controls
   ) {
      // Passes all three values through unchanged; the component slots live in CertRequest.
      super(CertReqId, CertTemplate, Controls);
   }

   public CertReq(
      long CertReqId,
      CertTemplate CertTemplate,
      Controls Controls
   ) {
      // Wraps the long id in an INTEGER before delegating. For example, 7 becomes new INTEGER(7).
      super(new INTEGER(CertReqId), CertTemplate, Controls);
   }

   public CertReq(long CertReqId, CertTemplate CertTemplate) {
      // Leaves Controls unset (null slot), since the two-argument CertRequest constructor sets
      // only the id and the template.
      super(CertReqId, CertTemplate);
   }

   // ******************************************************************
   // Metadata access
   // ******************************************************************
   private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
      new com.obvivia.metadata.SequenceInfo(
         // Tag Information
         new com.obvivia.metadata.Tags(
            new short[] { 16 },
            new com.obvivia.metadata.XTags( 0, null, "CertReq", null)
         ),
         new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReq"),
         new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertReq"),
         18,
         null,
         // fields reference
         new com.obvivia.metadata.FieldsRef(
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertRequest")
         ),
         0, 
         // tag decoders ref
         new com.obvivia.metadata.TagDecodersRef(
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertRequest")
         ),
         0, 
         null,
         null
      );

   public TypeInfo getTypeInfo() {
      // Both accessors return this class's own c_typeinfo, not CertRequest's, so the type reports
      // the name CertReq.
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   // ******************************************************************
   // PDU
   // ******************************************************************
   public boolean isPDU() {
      // Always true; the superclass shown does not override isPDU.
      return true;
   }

}
