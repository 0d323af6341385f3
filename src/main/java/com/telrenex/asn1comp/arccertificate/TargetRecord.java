/*
 * Models a two-field ASN.1 sequence that pairs a serial number, held as a HugeInteger, with an
 * OperationType, and keeps both in the inherited mComponents array at slots 0 and 1. The static
 * c_typeinfo describes the two fields and maps each incoming tag to a slot. createInstance builds
 * an empty value for a slot. The accessors, initComponents and createInstance all rely on that
 * same slot numbering, so a change to one must be matched in the others.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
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

/**
 * ASN.1 Type Name: TargetRecord
 */
public class TargetRecord extends Sequence {
  /**
   * Shared by every instance; its two tag decoders route each listed tag value to field index 0 or
   * 1, the same indexes the getters and setters read and write.
   */
  private static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(
      new short[] { 0x0010 },
      new XTags(0, null, "TargetRecord", null)
    ),
    new QName("com.telrenex.asn1comp.arccertificate", "TargetRecord"),
    new QName("ARCCertificate", "TargetRecord"),
    18,
    null,
    new Fields(
      new SequenceFieldInfo[] {
        new SequenceFieldInfo(
          new TypeInfoRef(
            new QName("com.obvivia.asn1", "HugeInteger")
          ),
          "serialNo",
          0,
          2,
          null
        ),
        new SequenceFieldInfo(
          new TypeInfoRef(
            new QName("com.telrenex.asn1comp.arccertificate", "OperationType")
          ),
          "opType",
          1,
          2,
          null
        )
      }
    ),
    0,
    new TagDecoders(
      new TagDecoder[] {
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)0x0002, 0)
          }
        ),
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)0x000a, 1)
          }
        )
      }
    ),
    0,
    null,
    null
  );

  
  public TargetRecord() {
    mComponents = new AbstractData[2];
  }

  /**
   * The array is allocated before the setters run because they index into it directly. The
   * references are stored as given, with no null check, so passing null leaves that slot empty and
   * its getter returns null.
   */
  public TargetRecord(HugeInteger v_serialNo, OperationType v_opType) {
    mComponents = new AbstractData[2];
    setSerialNo(v_serialNo);
    setOpType(v_opType);
  }

  /**
   * Fills both slots with defaults: a new empty HugeInteger, and the register value held by
   * OperationType, which is reused rather than newly constructed.
   */
  public void initComponents() {
    mComponents[0] = new HugeInteger();
    mComponents[1] = OperationType.register;
  }

  public AbstractData createInstance(int elementNum) {
    AbstractData result;
    switch(elementNum) {
    case 0:
      result = new HugeInteger();
      break;
    case 1:
      result = OperationType.register;
      break;
    default:
      // Any index other than 0 or 1, such as 2, has no matching field and ends in InternalError.
      throw new InternalError("AbstractCollection.createInstance()");
    }
    return(result);
  }

  public HugeInteger getSerialNo() {
    return((HugeInteger)mComponents[0]);
  }

  public void setSerialNo(HugeInteger value) {
    mComponents[0] = value;
  }

  public OperationType getOpType() {
    return((OperationType)mComponents[1]);
  }

  public void setOpType(OperationType value) {
    mComponents[1] = value;
  }

  public TypeInfo getTypeInfo() { return(c_typeinfo); }
  public static TypeInfo getStaticTypeInfo() { return(c_typeinfo); }
  

}
