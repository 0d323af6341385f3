/*
 * Models an ASN.1 choice that holds one of three alternatives at a time: an OperationRecord, an
 * OriginalAndIssuedDocumentInfo or a HashedDataInfo. Each setter stores its value through
 * setChosenValue and records which alternative it is as a flag numbered 1 to 3. The has methods
 * compare against that flag, and createInstance takes the same number to build an empty
 * alternative. The static factories just construct an instance and make one setter call. The
 * metadata in c_typeinfo instead numbers the three fields 0 to 2 and maps each alternative's tag
 * to that index.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Sequence;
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

/**
 * ASN.1 Type Name: TargetToCertify
 */
public class TargetToCertify extends Choice {
  /**
   * Flag values start at 1, one above the matching field index in c_typeinfo, so opRecord is field
   * 0 but flag 1.
   */
  public static final int opRecord_chosen = 1;
  public static final int orgAndIssued_chosen = 2;
  public static final int dataHash_chosen = 3;
  
  /**
   * Each field embeds a SequenceInfo that names its type through FieldsRef and TagDecodersRef. The
   * field layout and tag decoding of each alternative are therefore looked up by qualified name
   * rather than repeated here.
   */
  private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
    new Tags(
      null,
      new XTags(0, null, "TargetToCertify", null)
    ),
    new QName("com.telrenex.asn1comp.arccertificate", "TargetToCertify"),
    new QName("ARCCertificate", "TargetToCertify"),
    18,
    null,
    new Fields(
      new FieldInfo[] {
        new FieldInfo(
          new TypeInfoRef(
            new SequenceInfo(
              new Tags(
                new short[] { (short)0x8000, 0x0010 },
                new XTags(0, null, "OperationRecord", null)
              ),
              new QName("com.telrenex.asn1comp.arccertificate", "OperationRecord"),
              new QName("ARCCertificate", "OperationRecord"),
              18,
              null,
              new FieldsRef(
                new QName("com.telrenex.asn1comp.arccertificate", "OperationRecord")
              ),
              0,
              new TagDecodersRef(
                new QName("com.telrenex.asn1comp.arccertificate", "OperationRecord")
              ),
              0,
              null,
              null
            )
          ),
          "opRecord",
          0,
          2
        ),
        new FieldInfo(
          new TypeInfoRef(
            new SequenceInfo(
              new Tags(
                new short[] { (short)0x8001, 0x0010 },
                new XTags(0, null, "OriginalAndIssuedDocumentInfo", null)
              ),
              new QName("com.telrenex.asn1comp.arccertificate", "OriginalAndIssuedDocumentInfo"),
              new QName("ARCCertificate", "OriginalAndIssuedDocumentInfo"),
              18,
              null,
              new FieldsRef(
                new QName("com.telrenex.asn1comp.arccertificate", "OriginalAndIssuedDocumentInfo")
              ),
              0,
              new TagDecodersRef(
                new QName("com.telrenex.asn1comp.arccertificate", "OriginalAndIssuedDocumentInfo")
              ),
              0,
              null,
              null
            )
          ),
          "orgAndIssued",
          1,
          2
        ),
        new FieldInfo(
          new TypeInfoRef(
            new SequenceInfo(
              new Tags(
                new short[] { (short)0x8002, 0x0010 },
                new XTags(0, null, "HashedDataInfo", null)
              ),
              new QName("com.telrenex.asn1comp.arccertificate", "HashedDataInfo"),
              new QName("ARCCertificate", "HashedDataInfo"),
              18,
              null,
              new FieldsRef(
                new QName("com.telrenex.asn1comp.arccertificate", "HashedDataInfo")
              ),
              0,
              new TagDecodersRef(
                new QName("com.telrenex.asn1comp.arccertificate", "HashedDataInfo")
              ),
              0,
              null,
              null
            )
          ),
          "dataHash",
          2,
          2
        )
      }
    ),
    0,
    new TagDecoder(
      new TagDecoderElement[] {
        new TagDecoderElement((short)0x8000, 0),
        new TagDecoderElement((short)0x8001, 1),
        new TagDecoderElement((short)0x8002, 2)
      }
    ),
    null
  );

  
  /**
   * Chooses no alternative itself; callers pick one with a setter or with one of the three
   * factories.
   */
  public TargetToCertify() {
    super();
  }

  /**
   * Same as constructing an instance and calling setOpRecord; the other two factories follow this
   * pattern for their alternatives.
   */
  public static TargetToCertify createTargetToCertifyWithOpRecord(OperationRecord opRecord) {
    TargetToCertify result = new TargetToCertify();
    result.setOpRecord(opRecord);
    return(result);
  }

  public boolean hasOpRecord() {
    return(getChosenFlag() == opRecord_chosen);
  }

  /**
   * The value is stored before the flag. A later call to setDataHash sets the flag to 3, after
   * which hasOpRecord compares 3 with 1 and returns false.
   */
  public void setOpRecord(OperationRecord opRecord) {
    setChosenValue(opRecord);
    setChosenFlag(opRecord_chosen);
  }

  public static TargetToCertify createTargetToCertifyWithOrgAndIssued(OriginalAndIssuedDocumentInfo orgAndIssued) {
    TargetToCertify result = new TargetToCertify();
    result.setOrgAndIssued(orgAndIssued);
    return(result);
  }

  public boolean hasOrgAndIssued() {
    return(getChosenFlag() == orgAndIssued_chosen);
  }

  public void setOrgAndIssued(OriginalAndIssuedDocumentInfo orgAndIssued) {
    setChosenValue(orgAndIssued);
    setChosenFlag(orgAndIssued_chosen);
  }

  public static TargetToCertify createTargetToCertifyWithDataHash(HashedDataInfo dataHash) {
    TargetToCertify result = new TargetToCertify();
    result.setDataHash(dataHash);
    return(result);
  }

  public boolean hasDataHash() {
    return(getChosenFlag() == dataHash_chosen);
  }

  public void setDataHash(HashedDataInfo dataHash) {
    setChosenValue(dataHash);
    setChosenFlag(dataHash_chosen);
  }

  /**
   * Takes a flag number, not a field index. 1 gives a new OperationRecord, 2 a new
   * OriginalAndIssuedDocumentInfo and 3 a new HashedDataInfo, each returned empty. 0, or anything
   * above 3, throws InternalError.
   */
  public AbstractData createInstance(int elementNum) {
    Sequence result;
    switch(elementNum) {
    case 1:
      result = new OperationRecord();
      break;
    case 2:
      result = new OriginalAndIssuedDocumentInfo();
      break;
    case 3:
      result = new HashedDataInfo();
      break;
    default:
      throw new InternalError("Choice.createInstance()");
    }
    return(result);
  }

  public TypeInfo getTypeInfo() { return(c_typeinfo); }
  public static TypeInfo getStaticTypeInfo() { return(c_typeinfo); }
  /**
   * Returns true, marking this choice as a PDU in the library's metadata.
   */
  public boolean isPDU() { return(true); }


}
