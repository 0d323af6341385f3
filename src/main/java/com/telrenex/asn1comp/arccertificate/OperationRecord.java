/*
 * Represents an ASN.1 SEQUENCE of nine fields kept in the inherited mComponents array by fixed
 * index. Fields 0 to 5 are mandatory: serialNo, opRequesterInfo, opRequestTime, opTime, opType and
 * orgDocInfo. Fields 6 to 8, issuedDocInfo, peerARCInfo and reason, are optional and also get has
 * and delete methods. One constructor sets all nine fields and another sets only the mandatory
 * six. createInstance and initComponents build empty values for the same indexes. The static
 * c_typeinfo describes the same fields, their tags and the tag decoders for each position, so the
 * slot numbers here must match its field indexes.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class OperationRecord extends Sequence
{
   public OperationRecord()
   {
      // Nine slots, one per field in c_typeinfo, all null until they are set or initComponents
      // runs.
      mComponents = new AbstractData[9];
   }

   /**
    * Sets all nine fields, the three optional ones included.
    */
   public OperationRecord(
      HugeInteger serialNo,
      OperationRequesterInfo opRequesterInfo,
      GeneralizedTime opRequestTime,
      GeneralizedTime opTime,
      OperationType opType,
      PackageDocumentInfo orgDocInfo,
      PackageDocumentInfo issuedDocInfo,
      PeerARCInfo peerARCInfo,
      Reason reason)
   {
      mComponents = new AbstractData[9];
      setSerialNo(serialNo);
      setOpRequesterInfo(opRequesterInfo);
      setOpRequestTime(opRequestTime);
      setOpTime(opTime);
      setOpType(opType);
      setOrgDocInfo(orgDocInfo);
      setIssuedDocInfo(issuedDocInfo);
      setPeerARCInfo(peerARCInfo);
      setReason(reason);
   }

   /**
    * Sets only the six mandatory fields, indexes 0 to 5; slots 6 to 8 for issuedDocInfo,
    * peerARCInfo and reason stay null.
    */
   public OperationRecord(
      HugeInteger serialNo,
      OperationRequesterInfo opRequesterInfo,
      GeneralizedTime opRequestTime,
      GeneralizedTime opTime,
      OperationType opType,
      PackageDocumentInfo orgDocInfo)
   {
      mComponents = new AbstractData[9];
      setSerialNo(serialNo);
      setOpRequesterInfo(opRequesterInfo);
      setOpRequestTime(opRequestTime);
      setOpTime(opTime);
      setOpType(opType);
      setOrgDocInfo(orgDocInfo);
   }

   /**
    * Gives every slot a fresh empty value, replacing anything set earlier.
    */
   public void initComponents()
   {
      mComponents[0] = new HugeInteger();
      mComponents[1] = new OperationRequesterInfo();
      mComponents[2] = new GeneralizedTime();
      mComponents[3] = new GeneralizedTime();
      // opType starts as the shared constant OperationType.register, value 0, rather than a new
      // object, because OperationType has no public constructor.
      mComponents[4] = OperationType.register;
      mComponents[5] = new PackageDocumentInfo();
      mComponents[6] = new PackageDocumentInfo();
      mComponents[7] = new PeerARCInfo();
      mComponents[8] = new Reason();
   }

   /**
    * Index numbering follows mComponents and the field indexes in c_typeinfo, from 0 for serialNo
    * to 8 for reason; any other index throws InternalError.
    */
   public AbstractData createInstance(int idx)
   {
      AbstractData instance = null;
      switch(idx)
      {
         case 0:
            instance =  new HugeInteger();
            break;
         case 1:
            instance =  new OperationRequesterInfo();
            break;
         case 2:
            instance =  new GeneralizedTime();
            break;
         case 3:
            instance =  new GeneralizedTime();
            break;
         case 4:
            // Returns the shared register constant, as initComponents does.
            instance =  OperationType.register;
            break;
         case 5:
            instance =  new PackageDocumentInfo();
            break;
         case 6:
            instance =  new PackageDocumentInfo();
            break;
         case 7:
            instance =  new PeerARCInfo();
            break;
         case 8:
            instance =  new Reason();
            break;
         default:
            throw new InternalError("AbstractCollection.createInstance()");
      }
      return instance;
   }

   public HugeInteger getSerialNo()
   {
      return (HugeInteger)mComponents[0];
   }

   public void setSerialNo(HugeInteger value)
   {
      mComponents[0] = value;
   }

   public OperationRequesterInfo getOpRequesterInfo()
   {
      return (OperationRequesterInfo)mComponents[1];
   }

   public void setOpRequesterInfo(OperationRequesterInfo value)
   {
      mComponents[1] = value;
   }

   public GeneralizedTime getOpRequestTime()
   {
      return (GeneralizedTime)mComponents[2];
   }

   public void setOpRequestTime(GeneralizedTime value)
   {
      mComponents[2] = value;
   }

   public GeneralizedTime getOpTime()
   {
      return (GeneralizedTime)mComponents[3];
   }

   public void setOpTime(GeneralizedTime value)
   {
      mComponents[3] = value;
   }

   public OperationType getOpType()
   {
      return (OperationType)mComponents[4];
   }

   public void setOpType(OperationType value)
   {
      mComponents[4] = value;
   }

   public PackageDocumentInfo getOrgDocInfo()
   {
      return (PackageDocumentInfo)mComponents[5];
   }

   public void setOrgDocInfo(PackageDocumentInfo value)
   {
      mComponents[5] = value;
   }

   public PackageDocumentInfo getIssuedDocInfo()
   {
      return (PackageDocumentInfo)mComponents[6];
   }

   public void setIssuedDocInfo(PackageDocumentInfo value)
   {
      mComponents[6] = value;
   }

   /**
    * Only fields 6 to 8 have has and delete methods; they carry the distinct context tags [0], [1]
    * and [2], which lets the decoder tell which are present. After orgDocInfo, position 6 maps
    * 0x8000 to field 6, 0x8001 to 7 and 0x8002 to 8. For example, if the next tag is 0x8002, it is
    * read as reason and fields 6 and 7 are absent. Position 7 accepts only 0x8001 or 0x8002, and
    * position 8 only 0x8002.
    */
   public boolean hasIssuedDocInfo()
   {
      return componentIsPresent(6);
   }

   public void deleteIssuedDocInfo()
   {
      setComponentAbsent(6);
   }

   public PeerARCInfo getPeerARCInfo()
   {
      return (PeerARCInfo)mComponents[7];
   }

   public void setPeerARCInfo(PeerARCInfo value)
   {
      mComponents[7] = value;
   }

   public boolean hasPeerARCInfo()
   {
      return componentIsPresent(7);
   }

   public void deletePeerARCInfo()
   {
      setComponentAbsent(7);
   }

   public Reason getReason()
   {
      return (Reason)mComponents[8];
   }

   public void setReason(Reason value)
   {
      mComponents[8] = value;
   }

   public boolean hasReason()
   {
      return componentIsPresent(8);
   }

   public void deleteReason()
   {
      setComponentAbsent(8);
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
    * Fields 0 to 5 carry flag 2 and fields 6 to 8 flag 3, optional. issuedDocInfo sits under [0]
    * (0x8000) and peerARCInfo under [1] (0x8001), each over a SEQUENCE. reason sits under [2]
    * (0x8002) over a BIT STRING with named bits userRequest 0, arcRequest 1 and expired 2. Each
    * decoder lists the tags allowed at its position. Position 0 takes INTEGER 0x0002. Position 1
    * takes NULL 0x0005 or SEQUENCE 0x0010, the two alternatives of the untagged
    * OperationRequesterInfo choice. Positions 2 and 3 take GeneralizedTime 0x0018, position 4
    * ENUMERATED 0x000A, and position 5 SEQUENCE.
    */
   private static final SequenceInfo c_typeinfo =
   // static type information
   new SequenceInfo(
      new Tags(
         new short[] { (short)0x0010 },
         new XTags(0,
            null,
            "OperationRecord",
            null)),
      new QName("com.telrenex.asn1comp.arccertificate", "OperationRecord"),
      new QName("ARCCertificate", "OperationRecord"),
      18,
      null, // constraints
      new Fields (
         new SequenceFieldInfo[] {
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new QName("com.obvivia.asn1", "HugeInteger")),
               "serialNo",
               0,
               2,
               null),
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new QName("com.telrenex.asn1comp.arccertificate", "OperationRequesterInfo")),
               "opRequesterInfo",
               1,
               2,
               null),
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new QName("com.obvivia.asn1", "GeneralizedTime")),
               "opRequestTime",
               2,
               2,
               null),
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new QName("com.obvivia.asn1", "GeneralizedTime")),
               "opTime",
               3,
               2,
               null),
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new QName("com.telrenex.asn1comp.arccertificate", "OperationType")),
               "opType",
               4,
               2,
               null),
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new QName("com.telrenex.asn1comp.arccertificate", "PackageDocumentInfo")),
               "orgDocInfo",
               5,
               2,
               null),
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new SequenceInfo(
      new Tags(
         new short[] { (short)0x8000, (short)0x0010 },
         new XTags(0,
            null,
            "PackageDocumentInfo",
            null)),
      new QName("com.telrenex.asn1comp.arccertificate", "PackageDocumentInfo"),
      new QName("ARCCertificate", "PackageDocumentInfo"),
      18,
      null, // constraints
      new FieldsRef(
      new QName("com.telrenex.asn1comp.arccertificate", "PackageDocumentInfo")),
      0,
      new TagDecodersRef(
         new QName("com.telrenex.asn1comp.arccertificate", "PackageDocumentInfo")),
      0,
      null,
      null)),
               "issuedDocInfo",
               6,
               3,
               null),
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new SequenceInfo(
      new Tags(
         new short[] { (short)0x8001, (short)0x0010 },
         new XTags(0,
            null,
            "PeerARCInfo",
            null)),
      new QName("com.telrenex.asn1comp.arccertificate", "PeerARCInfo"),
      new QName("ARCCertificate", "PeerARCInfo"),
      18,
      null, // constraints
      new FieldsRef(
      new QName("com.telrenex.asn1comp.arccertificate", "PeerARCInfo")),
      0,
      new TagDecodersRef(
         new QName("com.telrenex.asn1comp.arccertificate", "PeerARCInfo")),
      0,
      null,
      null)),
               "peerARCInfo",
               7,
               3,
               null),
            new SequenceFieldInfo(
               new TypeInfoRef(
                  new BitStringInfo(
      new Tags(
         new short[] { (short)0x8002, (short)0x0003 },
         new XTags(0,
            null,
            "Reason",
            null)),
      new QName("com.telrenex.asn1comp.arccertificate", "Reason"),
      new QName("ARCCertificate", "Reason"),
      18,
      null, // constraints
      null, // named bits => default
      new MemberList(new MemberListElement[] {
         new MemberListElement("userRequest", (long)0),
         new MemberListElement("arcRequest", (long)1),
         new MemberListElement("expired", (long)2) }))),
               "reason",
               8,
               3,
               null) }),
      0,
      new TagDecoders (
         new TagDecoder[] {
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x0002,
                  0) }),
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x0005,
                  1),
               new TagDecoderElement(
                  (short)0x0010,
                  1) }),
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x0018,
                  2) }),
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x0018,
                  3) }),
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x000A,
                  4) }),
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x0010,
                  5) }),
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x8000,
                  6),
               new TagDecoderElement(
                  (short)0x8001,
                  7),
               new TagDecoderElement(
                  (short)0x8002,
                  8) }),
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x8001,
                  7),
               new TagDecoderElement(
                  (short)0x8002,
                  8) }),
            new TagDecoder (new TagDecoderElement[] {
               new TagDecoderElement(
                  (short)0x8002,
                  8) })

      }),
      0,
      null,// returnPDUInfo block => default
      null// specialCodeBlock => default
   );
}
