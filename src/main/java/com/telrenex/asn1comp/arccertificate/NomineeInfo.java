/*
 * Represents an ASN.1 SEQUENCE whose two fields are both optional: a GeneralNames named nominee at
 * index 0 and a CertIdentifier named nomineeCert at index 1, stored in the inherited mComponents
 * array. Setters fill a slot, the has methods ask the inherited componentIsPresent about that
 * slot, and the delete methods mark it absent through setComponentAbsent. The static c_typeinfo
 * gives each field its own context tag and a per-position tag decoder that lets the first field be
 * skipped, so an encoding may hold both fields, one of them or neither.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class NomineeInfo extends Sequence
{
   public NomineeInfo()
   {
      // Two slots, one per field in c_typeinfo; both start null.
      mComponents = new AbstractData[2];
   }

   public NomineeInfo(
      GeneralNames nominee,
      CertIdentifier nomineeCert)
   {
      mComponents = new AbstractData[2];
      setNominee(nominee);
      setNomineeCert(nomineeCert);
   }

   /**
    * Fills both slots with fresh empty values, overwriting anything set earlier.
    */
   public void initComponents()
   {
      mComponents[0] = new GeneralNames();
      mComponents[1] = new CertIdentifier();
   }

   /**
    * 0 yields a GeneralNames and 1 a CertIdentifier; any other index throws InternalError.
    */
   public AbstractData createInstance(int idx)
   {
      AbstractData instance = null;
      switch(idx)
      {
         case 0:
            instance =  new GeneralNames();
            break;
         case 1:
            instance =  new CertIdentifier();
            break;
         default:
            throw new InternalError("AbstractCollection.createInstance()");
      }
      return instance;
   }

   public GeneralNames getNominee()
   {
      return (GeneralNames)mComponents[0];
   }

   public void setNominee(GeneralNames value)
   {
      mComponents[0] = value;
   }

   public boolean hasNominee()
   {
      return componentIsPresent(0);
   }

   /**
    * Marks field 0 absent; setNominee writes a value into the slot again.
    */
   public void deleteNominee()
   {
      setComponentAbsent(0);
   }

   public CertIdentifier getNomineeCert()
   {
      return (CertIdentifier)mComponents[1];
   }

   public void setNomineeCert(CertIdentifier value)
   {
      mComponents[1] = value;
   }

   public boolean hasNomineeCert()
   {
      return componentIsPresent(1);
   }

   /**
    * Marks field 1 absent in the same way; the nominee slot is untouched.
    */
   public void deleteNomineeCert()
   {
      setComponentAbsent(1);
   }

   public TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * nominee is described inline with tags 0x8000 then 0x0010, context tag [0] over a SEQUENCE.
    * Its size constraint has a lower bound of 1 and no upper bound, so a present nominee needs at
    * least one GeneralName. nomineeCert is a CHOICE under context tag [1] (0x8001), and its own
    * alternatives are told apart by 0x8000 and 0x8001. Both fields carry flag 3, optional.
    * Position 0 maps 0x8000 to field 0 and 0x8001 to field 1, so a first element tagged [1] is
    * read as nomineeCert with nominee absent. Position 1 accepts only 0x8001.
    */
   private static final SequenceInfo c_typeinfo =
   // static type information
   new SequenceInfo(
      new Tags(
         new short[] { (short)0x0010 },
         new XTags(0,
            null,
            "NomineeInfo",
            null)),
      new QName("com.telrenex.asn1comp.arccertificate", "NomineeInfo"),
      new QName("ARCCertificate", "NomineeInfo"),
      18,
      null, // constraints
      new Fields (
         new SequenceFieldInfo[] {
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new ContainerInfo(
      new Tags(
         new short[] { (short)0x8000, (short)0x0010 },
         new XTags(0,
            null,
            "GeneralNames",
            null)),
      new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"),
      new QName("PKIX1Implicit88", "GeneralNames"),
      18,
      new SizeConstraint(new ValueRangeConstraint(
            new AbstractBounds(new INTEGER(1), null, 0))),
      new Bounds(new Long(1), null),
      new TypeInfoRef(
         new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))),
               "nominee",
               0,
               3,
               null),
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new ChoiceInfo(
      new Tags(
         new short[] { (short)0x8001 },
         new XTags(0,
            null,
            "CertIdentifier",
            null)),
      new QName("com.telrenex.asn1comp.arccertificate", "CertIdentifier"),
      new QName("ARCCertificate", "CertIdentifier"),
      18,
      null, // constraints
      new FieldsRef(
      new QName("com.telrenex.asn1comp.arccertificate", "CertIdentifier")),
      0,
      new TagDecoder(new TagDecoderElement[] {
         new TagDecoderElement(
            (short)0x8000,
            0),
         new TagDecoderElement(
            (short)0x8001,
            1) }),
            null)),
               "nomineeCert",
               1,
               3,
               null) }),
      0,
      new TagDecoders (
         new TagDecoder[] {
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x8000,
                  0),
               new TagDecoderElement(
                  (short)0x8001,
                  1) }),
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x8001,
                  1) })

      }),
      0,
      null,// returnPDUInfo block => default
      null// specialCodeBlock => default
   );
}
