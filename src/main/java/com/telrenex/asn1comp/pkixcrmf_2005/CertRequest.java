/*
 * Models the ASN.1 SEQUENCE CertRequest: an INTEGER certReqId, a CertTemplate and an optional
 * Controls. The values sit in mComponents at _CERTREQID, _CERTTEMPLATE and _CONTROLS.
 * createInstance builds an empty value per position, and only Controls has has/delete accessors.
 * c_typeinfo lists the three fields and one tag decoder per position: tag 2 for the id, and tag 16
 * for both the template and controls. CertReq extends this class and points its metadata back to
 * these fields and decoders.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.TypeInfo;

public class CertRequest extends com.obvivia.asn1.Sequence {
   /**
    * Positions used by all accessors and createInstance. They must stay in step with the Fields
    * order in c_typeinfo, which CertReq also uses by reference.
    */
   public static final int _CERTREQID = 0;
   public static final int _CERTTEMPLATE = 1;
   public static final int _CONTROLS = 2;
   
   
   
   
   // ******************************************************************
   // Constructors
   // ******************************************************************
   public CertRequest() {
      // Allocates three null slots. getCertReqId on a fresh instance throws NullPointerException
      // until a value is set or initComponents runs.
      mComponents = new AbstractData[3];
   }

   public CertRequest(
      INTEGER CertReqId,
      CertTemplate CertTemplate,
      Controls Controls
   ) {
      mComponents = new AbstractData[3];
      // Stores every argument through its setter, so a null Controls leaves that slot null.
      setCertReqId(CertReqId);
      setCertTemplate(CertTemplate);
      setControls(Controls);
   }

   public CertRequest(
      long CertReqId,
      CertTemplate CertTemplate,
      Controls Controls
   ) {
      // Wraps the long id in an INTEGER and delegates. For example, id 3 becomes new INTEGER(3).
      this(new INTEGER(CertReqId), CertTemplate, Controls);
   }

   public CertRequest(long CertReqId, CertTemplate CertTemplate) {
      // Sets only the id and the template; the Controls slot stays null.
      mComponents = new AbstractData[3];
      setCertReqId(CertReqId);
      setCertTemplate(CertTemplate);
   }

   // ******************************************************************
   // initComponents()
   // ******************************************************************
   public void initComponents() {
      // Replaces all three slots with empty values, including the optional Controls.
      mComponents[_CERTREQID] = new INTEGER();
      mComponents[_CERTTEMPLATE] = new CertTemplate();
      mComponents[_CONTROLS] = new Controls();
   }

   // ******************************************************************
   // createInstance()
   // ******************************************************************
   public AbstractData createInstance(int index) {
      AbstractData obj;
      // Position 0 gives an INTEGER, 1 a CertTemplate and 2 a Controls; each call creates a new
      // object.
      switch (index) {
         case _CERTREQID: obj = new INTEGER(); break;
         case _CERTTEMPLATE: obj = new CertTemplate(); break;
         case _CONTROLS: obj = new Controls(); break;
         // Any other index, such as 3, throws InternalError.
         default: throw new InternalError("AbstractCollection.createInstance()");
      }

      return obj;
   }

   // ******************************************************************
   // Member access: CertReqId component
   // ******************************************************************
   public long getCertReqId() {
      // Reads the id through INTEGER.longValue. A null slot throws NullPointerException.
      return ((INTEGER)mComponents[_CERTREQID]).longValue();
   }

   public void setCertReqId(
      long x
   ) {
      // Wraps the long in a new INTEGER, replacing any object held before.
      setCertReqId(new INTEGER(x));
   }

   public void setCertReqId(INTEGER ref) {
      // Stores the reference as given, so later changes to that INTEGER show up here.
      mComponents[_CERTREQID] = ref;
   }

   // ******************************************************************
   // Member access: CertTemplate component
   // ******************************************************************
   public CertTemplate getCertTemplate() {
      // Returns the stored reference, or null if it was never set.
      return (CertTemplate)mComponents[_CERTTEMPLATE];
   }

   public void setCertTemplate(CertTemplate ref) {
      mComponents[_CERTTEMPLATE] = ref;
   }

   // ******************************************************************
   // Member access: Controls component
   // ******************************************************************
   public Controls getControls() {
      // Returns the stored reference, or null if Controls was never set.
      return (Controls)mComponents[_CONTROLS];
   }

   public void setControls(Controls ref) {
      mComponents[_CONTROLS] = ref;
   }

   public boolean hasControls() {
      // Uses the inherited presence test for position 2, not a null check on the slot.
      return componentIsPresent(_CONTROLS);
   }

   public void deleteControls() {
      // Marks Controls absent through the inherited bookkeeping instead of writing null here.
      setComponentAbsent(_CONTROLS);
   }

   // ******************************************************************
   // Metadata access
   // ******************************************************************
   private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
      new com.obvivia.metadata.SequenceInfo(
         // Tag Information
         new com.obvivia.metadata.Tags(
            new short[] { 16 },
            new com.obvivia.metadata.XTags( 0, null, "CertRequest", null)
         ),
         new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertRequest"),
         new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertRequest"),
         18,
         null,
         // element references
         new com.obvivia.metadata.Fields(
            new com.obvivia.metadata.SequenceFieldInfo[] {
               new com.obvivia.metadata.SequenceFieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                     new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER")
                  ),
                  "certReqId",
                  0, 2, null
               ),
               new com.obvivia.metadata.SequenceFieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                     new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertTemplate")
                  ),
                  "certTemplate",
                  1, 2, null
               ),
               new com.obvivia.metadata.SequenceFieldInfo(
                  new com.obvivia.metadata.TypeInfoRef(
                     new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "Controls")
                  ),
                  "controls",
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
                     new com.obvivia.metadata.TagDecoderElement((short)2, 0)
                  }
               ),
               new com.obvivia.metadata.TagDecoder(
                  new com.obvivia.metadata.TagDecoderElement[] {
                     new com.obvivia.metadata.TagDecoderElement((short)16, 1)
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
      // Instance and static accessors return the same shared metadata. CertReq reads its field
      // list and tag decoders from here by name.
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

}
