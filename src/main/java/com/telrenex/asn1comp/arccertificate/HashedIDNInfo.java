/*
 * Represents an ASN.1 SEQUENCE of two mandatory fields, a HashAlgorithm at index 0 and an
 * OctetString named hashedIDN at index 1, both kept in the inherited mComponents array. The
 * constructors size that array, and the getters and setters read and write its slots by fixed
 * index. createInstance and initComponents build empty values for the same two indexes. The static
 * c_typeinfo describes the same fields with their tags, so the array slots, the switch cases and
 * the metadata field indexes must stay in step.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.idnumber88.HashAlgorithm;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class HashedIDNInfo extends Sequence
{
   public HashedIDNInfo()
   {
      // Both slots start null, so the getters return null until initComponents or the setters have
      // run.
      mComponents = new AbstractData[2];
   }

   public HashedIDNInfo(
      HashAlgorithm hashAlg,
      OctetString hashedIDN)
   {
      // The array must exist before the setters run, since each setter writes straight into a
      // slot.
      mComponents = new AbstractData[2];
      setHashAlg(hashAlg);
      setHashedIDN(hashedIDN);
   }

   public void initComponents()
   {
      mComponents[0] = new HashAlgorithm();
      mComponents[1] = new OctetString();
   }

   /**
    * Index 0 gives a HashAlgorithm and 1 an OctetString; any other index throws InternalError
    * instead of returning null.
    */
   public AbstractData createInstance(int idx)
   {
      AbstractData instance = null;
      switch(idx)
      {
         case 0:
            instance =  new HashAlgorithm();
            break;
         case 1:
            instance =  new OctetString();
            break;
         default:
            throw new InternalError("AbstractCollection.createInstance()");
      }
      return instance;
   }

   public HashAlgorithm getHashAlg()
   {
      return (HashAlgorithm)mComponents[0];
   }

   public void setHashAlg(HashAlgorithm value)
   {
      mComponents[0] = value;
   }

   public OctetString getHashedIDN()
   {
      return (OctetString)mComponents[1];
   }

   public void setHashedIDN(OctetString value)
   {
      mComponents[1] = value;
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
    * Returns true; NomineeInfo and OperationRecord do not override isPDU.
    */
   public boolean isPDU()
   {
      return true;
   }

   /**
    * Tag 0x0010 is the universal SEQUENCE tag. Both fields carry flag 2, the value the other
    * sequences here give their mandatory fields, while their optional fields use 3. The decoder
    * for position 0 accepts tag 0x0010 for field 0, so a HashAlgorithm is expected to arrive as a
    * SEQUENCE. The decoder for position 1 accepts 0x0004, the universal OCTET STRING tag, for
    * field 1.
    */
   private static final SequenceInfo c_typeinfo =
   // static type information
   new SequenceInfo(
      new Tags(
         new short[] { (short)0x0010 },
         new XTags(0,
            null,
            "HashedIDNInfo",
            null)),
      new QName("com.telrenex.asn1comp.arccertificate", "HashedIDNInfo"),
      new QName("ARCCertificate", "HashedIDNInfo"),
      18,
      null, // constraints
      new Fields (
         new SequenceFieldInfo[] {
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new QName("com.telrenex.asn1comp.idnumber88", "HashAlgorithm")),
               "hashAlg",
               0,
               2,
               null),
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new QName("com.obvivia.asn1", "OctetString")),
               "hashedIDN",
               1,
               2,
               null) }),
      0,
      new TagDecoders (
         new TagDecoder[] {
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x0010,
                  0) }),
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x0004,
                  1) })

      }),
      0,
      null,// returnPDUInfo block => default
      null// specialCodeBlock => default
   );
}
