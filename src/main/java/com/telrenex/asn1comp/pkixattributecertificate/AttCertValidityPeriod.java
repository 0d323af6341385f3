/*
 * Models an ASN.1 SEQUENCE of two GeneralizedTime values, a start time and an end time, held in
 * slots 0 and 1 of mComponents. Both are mandatory, so there are no has or delete methods. The
 * constructors and setters store the given references directly, and the getters cast the slots
 * back.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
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

public class AttCertValidityPeriod extends Sequence {

  public AttCertValidityPeriod() {
    // New array slots are null, so both getters return null until a setter or initComponents runs.
    super.mComponents = new AbstractData[2];
  }

  public AttCertValidityPeriod(GeneralizedTime notBeforeTime, 
                               GeneralizedTime notAfterTime) { 
    super.mComponents = new AbstractData[2];
    // Each argument goes to its own slot as given: the start time to slot 0 and the end time to
    // slot 1.
    setNotBeforeTime(notBeforeTime);
    setNotAfterTime(notAfterTime);
  }
  
  public void initComponents() {
    // Fresh empty times replace both slots. The order must match createInstance and c_typeinfo.
    super.mComponents[0] = new GeneralizedTime();
    super.mComponents[1] = new GeneralizedTime();
  }
  
  public AbstractData createInstance(int cindex) {
    switch (cindex) {
    case 0:
      return new GeneralizedTime();
    case 1:
      return new GeneralizedTime();
    default:
      throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public GeneralizedTime getNotBeforeTime() {
    return (GeneralizedTime)super.mComponents[0];
  }

  public void setNotBeforeTime(GeneralizedTime notBeforeTime) {
    super.mComponents[0] = notBeforeTime;
  }

  public GeneralizedTime getNotAfterTime() {
    return (GeneralizedTime)super.mComponents[1];
  }

  public void setNotAfterTime(GeneralizedTime notAfterTime) {
    super.mComponents[1] = notAfterTime;
  }

  public TypeInfo getTypeInfo() { 
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
  /**
   * Both fields share GeneralizedTime tag 24, so the tag cannot tell them apart. The decoder for
   * position 0 maps 24 to slot 0 and the decoder for position 1 maps 24 to slot 1, which leaves
   * order alone to decide which time is which.
   */
  private static final SequenceInfo c_typeinfo =
  new SequenceInfo(
  new Tags(new short[] {0x10},
  new XTags(0, null, "AttCertValidityPeriod", null)),
  new QName("com.telrenex.asn1comp.pkixattributecertificate", "AttCertValidityPeriod"),
  new QName("PKIXAttributeCertificate", "AttCertValidityPeriod"),
  18,
  null,
  new Fields(new SequenceFieldInfo[] {
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")),
    "notBeforeTime",
    0,
    2,
    null),
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")),
    "notAfterTime",
    1,
    2,
    null)}),
  0,
  new TagDecoders(new TagDecoder[] {
    new TagDecoder(new TagDecoderElement[] {
      new TagDecoderElement((short) 24, 0)}),
    new TagDecoder(new TagDecoderElement[] {
      new TagDecoderElement((short) 24, 1)})}),
  0, null, null);

}
