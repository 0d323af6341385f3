/*
 * Holds a five-field record: a PKIStatus, a CertId, two GeneralizedTime values and an Extensions
 * value. Only the Extensions value has presence-check and delete methods. The fields sit in
 * mComponents slots 0 to 4 in declaration order. Getters cast the slots, setters store references,
 * and createInstance builds a default per index. The static SequenceInfo repeats that order and
 * gives each slot's tag, so a reorder must change the slots, the createInstance cases, Fields and
 * TagDecoders together.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkixcrmf_2005.CertId;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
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

public class RevAnnContent extends com.obvivia.asn1.Sequence
{
   public RevAnnContent()
   {
      // All five slots start null until a setter, initComponents or decoding fills them.
      mComponents = new AbstractData[5];
   }

   public RevAnnContent(PKIStatus status, CertId certId,
                        GeneralizedTime willBeRevokedAt,
                        GeneralizedTime badSinceDate, Extensions crlDetails)
   {
      // Each argument goes into its slot by reference through the setters.
      mComponents = new AbstractData[5];

      setStatus(status);
      setCertId(certId);
      setWillBeRevokedAt(willBeRevokedAt);
      setBadSinceDate(badSinceDate);
      setCrlDetails(crlDetails);
   }

   public RevAnnContent(PKIStatus status, CertId certId,
                        GeneralizedTime willBeRevokedAt,
                        GeneralizedTime badSinceDate)
   {
      // Matches the five-argument form but leaves slot 4 null, giving a value without crlDetails.
      mComponents = new AbstractData[5];

      setStatus(status);
      setCertId(certId);
      setWillBeRevokedAt(willBeRevokedAt);
      setBadSinceDate(badSinceDate);
   }

   public void initComponents()
   {
      // Creates two separate GeneralizedTime objects, so slots 2 and 3 never share one instance.
      mComponents[0] = new PKIStatus();
      mComponents[1] = new CertId();
      mComponents[2] = new GeneralizedTime();
      mComponents[3] = new GeneralizedTime();
      mComponents[4] = new Extensions();
   }

   /**
    * Slots 2 and 3 both yield GeneralizedTime, so the index, not the type, tells the two times
    * apart. Indices outside 0 to 4 throw InternalError.
    */
   public AbstractData createInstance(int index)
   {
      AbstractData retval;

      switch (index)
      {
      case 0:
         retval = new PKIStatus();
         break;
      case 1:
         retval = new CertId();
         break;
      case 2:
         retval = new GeneralizedTime();
         break;
      case 3:
         retval = new GeneralizedTime();
         break;
      case 4:
         retval = new Extensions();
         break;
      default:
         throw new InternalError("AbstractCollection.createInstance()");
      }

      return retval;
   }

   public PKIStatus getStatus()
   {
      return (PKIStatus)mComponents[0];
   }

   public void setStatus(PKIStatus value)
   {
      mComponents[0] = value;
   }

   public CertId getCertId()
   {
      return (CertId)mComponents[1];
   }

   public void setCertId(CertId value)
   {
      mComponents[1] = value;
   }

   public GeneralizedTime getWillBeRevokedAt()
   {
      return (GeneralizedTime)mComponents[2];
   }

   public void setWillBeRevokedAt(GeneralizedTime value)
   {
      mComponents[2] = value;
   }

   public GeneralizedTime getBadSinceDate()
   {
      return (GeneralizedTime)mComponents[3];
   }

   public void setBadSinceDate(GeneralizedTime value)
   {
      mComponents[3] = value;
   }

   public Extensions getCrlDetails()
   {
      return (Extensions)mComponents[4];
   }

   public void setCrlDetails(Extensions value)
   {
      mComponents[4] = value;
   }

   public boolean hasCrlDetails()
   {
      // The base class decides presence for slot 4. crlDetails is the only field here with a has
      // and delete pair.
      return componentIsPresent(4);
   }

   public void deleteCrlDetails()
   {
      setComponentAbsent(4);
   }

   public TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   private static final SequenceInfo c_typeinfo;

   static
   {
      // crlDetails is the only field entry with 3 instead of 2 as its fourth argument. The
      // decoders give tag 2 (ASN.1 INTEGER) to status, 16 (SEQUENCE) to certId and crlDetails, and
      // 24 (GeneralizedTime) to both times. Because tags 16 and 24 each repeat, the tag alone does
      // not tell those fields apart. Each decoder entry carries its own field index instead.
      c_typeinfo = new SequenceInfo(
         new Tags(new short[] { 16 },
                  new XTags(0, null, "RevAnnContent", null)),
         new QName("com.telrenex.asn1comp.pkixcmp", "RevAnnContent"),
         new QName("PKIXCMP", "RevAnnContent"), 18, null,
         new Fields(new SequenceFieldInfo[]
            {
               new SequenceFieldInfo(
                  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatus")),
                  "status", 0, 2, null),
               new SequenceFieldInfo(
                  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertId")),
                  "certId", 1, 2, null),
               new SequenceFieldInfo(
                  new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")),
                  "willBeRevokedAt", 2, 2, null),
               new SequenceFieldInfo(
                  new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")),
                  "badSinceDate", 3, 2, null),
               new SequenceFieldInfo(
                  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions")),
                  "crlDetails", 4, 3, null)
            }),
         0,
         new TagDecoders(new TagDecoder[]
            {
               new TagDecoder(new TagDecoderElement[]
               {
                  new TagDecoderElement((short)2, 0)
               }),
               new TagDecoder(new TagDecoderElement[]
               {
                  new TagDecoderElement((short)16, 1)
               }),
               new TagDecoder(new TagDecoderElement[]
               {
                  new TagDecoderElement((short)24, 2)
               }),
               new TagDecoder(new TagDecoderElement[]
               {
                  new TagDecoderElement((short)24, 3)
               }),
               new TagDecoder(new TagDecoderElement[]
               {
                  new TagDecoderElement((short)16, 4)
               })
            }),
         0, null, null);
   }
}
