/*
 * Holds one of three alternatives for a certificate's status: good (an ASN.1 NULL), revoked
 * (RevokedInfo) or unknown (UnknownInfo). Each setter stores the value and records a chosen flag
 * of 1, 2 or 3, the matching has method compares that flag, and createInstance maps the same flag
 * back to an empty value of the right type. Flags run one above the zero-based field indexes in
 * c_typeinfo, so good is flag 1 but field 0. Each static create method builds a new instance and
 * calls one setter.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/*
CertStatus ::= CHOICE
{ good [0] IMPLICIT NULL,
  revoked [1] IMPLICIT RevokedInfo,
  unknown [2] IMPLICIT UnknownInfo }
*/
public class CertStatus extends Choice {

   /**
    * These constants equal the literals used in the has, set and createInstance methods, which do
    * not read them, so a change here would not reach those methods.
    */
   public static final int good_chosen = 1;
   public static final int revoked_chosen = 2;
   public static final int unknown_chosen = 3;
   /**
    * The revoked entry points to RevokedInfo's fields and tag decoders by name through FieldsRef
    * and TagDecodersRef instead of repeating them. The single tag decoder maps tag values -32768,
    * -32767 and -32766 to field indexes 0, 1 and 2.
    */
   private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
      new Tags(null, new XTags(0, null, "CertStatus", null)), new QName("com.telrenex.asn1comp.ocsp", "CertStatus"),
      new QName("OCSP", "CertStatus"), (short)18, null, new Fields(new FieldInfo []{
      new FieldInfo(new TypeInfoRef(new TypeInfo(new Tags(new short []{(short) -32768},
      new XTags(0, null, "NULL", null)), new QName("com.obvivia.asn1", "Null"),
      new QName("builtin", "NULL"), (short)18, null)), "good", 0, (short)2),
      new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short []{(short) -32767},
      new XTags(0, null, "RevokedInfo", null)), new QName("com.telrenex.asn1comp.ocsp", "RevokedInfo"),
      new QName("OCSP", "RevokedInfo"), (short)18, null, new FieldsRef(new QName("com.telrenex.asn1comp.ocsp", "RevokedInfo")), 0,
      new TagDecodersRef(new QName("com.telrenex.asn1comp.ocsp", "RevokedInfo")), 0, null, null)), "revoked", 1, (short)2),
      new FieldInfo(new TypeInfoRef(new TypeInfo(new Tags(new short []{(short) -32766},
      new XTags(0, null, "UnknownInfo", null)), new QName("com.telrenex.asn1comp.ocsp", "UnknownInfo"),
      new QName("OCSP", "UnknownInfo"), (short)18, null)), "unknown", 2, (short)2) }), 0,
      new TagDecoder(new TagDecoderElement[]{ new TagDecoderElement((short) -32768, 0),
      new TagDecoderElement((short) -32767, 1), new
      TagDecoderElement((short) -32766, 2)}), null);

   public static CertStatus createCertStatusWithGood(Null good) {
      CertStatus status = new CertStatus();
      status.setGood(good);
      return status;
   }

   public boolean hasGood()
   {
      return this.getChosenFlag() == 1;
   }

   /**
    * The value is stored before the flag; a later call to any setter stores its own value and flag
    * in their place.
    */
   public void setGood(Null good)
   {
      this.setChosenValue(good);
      this.setChosenFlag(1);
   }

   public static CertStatus createCertStatusWithRevoked(RevokedInfo revoked) {
      CertStatus status = new CertStatus();
      status.setRevoked(revoked);
      return status;
   }

   public boolean hasRevoked()
   {
      return this.getChosenFlag() == 2;
   }

   public void setRevoked(RevokedInfo revoked)
   {
      this.setChosenValue(revoked);
      this.setChosenFlag(2);
   }

   public static CertStatus createCertStatusWithUnknown(UnknownInfo unknown) {
      CertStatus status = new CertStatus();
      status.setUnknown(unknown);
      return status;
   }

   public boolean hasUnknown()
   {
      return this.getChosenFlag() == 3;
   }

   public void setUnknown(UnknownInfo unknown)
   {
      this.setChosenValue(unknown);
      this.setChosenFlag(3);
   }

   /**
    * For example, flag 2 yields a new empty RevokedInfo, while flag 0 or anything above 3 throws
    * InternalError.
    */
   public AbstractData createInstance(int flag) {
      switch(flag) {
      case 1:
         return new Null();
      case 2:
         return new RevokedInfo();
      case 3:
         return new UnknownInfo();
      default:
         throw new InternalError("Choice.createInstance()");
      }
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }
}
