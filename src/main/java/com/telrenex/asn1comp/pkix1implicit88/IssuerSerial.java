/*
 * Pairs an issuer held as GeneralNames with a CertificateSerialNumber from the explicit module,
 * stored in mComponents at indices 0 and 1. c_typeinfo lists the two fields in that order and
 * gives one tag table per position, mapping tag 16 to field 0 and tag 2 to field 1. createInstance
 * and initComponents build empty values for the same indices. The getters and setters touch the
 * slots directly, with no presence tracking or defaults.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.obvivia.asn1.AbstractData;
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

public class IssuerSerial extends Sequence {
  private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {(short)16}, new XTags(0, null, "IssuerSerial", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "IssuerSerial"), new QName("PKIX1Implicit88", "IssuerSerial"), 18, null, new Fields(new SequenceFieldInfo[] {new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")), "issuer", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber")), "serialNumber", 1, 2, null)}), 0, new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)16, 0)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)2, 1)})}), 0, null, null);

  public IssuerSerial() {
    // Both slots start null until they are set or filled by initComponents.
    mComponents = new AbstractData[2];
  }

  /**
   * Arguments are stored as given, without checks.
   */
  public IssuerSerial(GeneralNames issuer, CertificateSerialNumber serialNumber) {
    mComponents = new AbstractData[2];
    setIssuer(issuer);
    setSerialNumber(serialNumber);
  }

  public void initComponents() {
    this.mComponents[0] = new GeneralNames();
    this.mComponents[1] = new CertificateSerialNumber();
  }

  /**
   * Index 0 yields GeneralNames and index 1 yields CertificateSerialNumber; any other index throws
   * InternalError.
   */
  public AbstractData createInstance(int n) {
    AbstractData abstractData;
    switch (n) {
      case 0:
        abstractData = new GeneralNames();
        break;
      case 1:
        abstractData = new CertificateSerialNumber();
        break;
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    } 
    return abstractData;
  }

  /**
   * Returns the raw slot, which is null if neither the setter nor initComponents has filled it.
   */
  public GeneralNames getIssuer() {
    return (GeneralNames)this.mComponents[0];
  }

  public void setIssuer(GeneralNames generalNames) {
    this.mComponents[0] = generalNames;
  }

  public CertificateSerialNumber getSerialNumber() {
    return (CertificateSerialNumber)this.mComponents[1];
  }

  public void setSerialNumber(CertificateSerialNumber certificateSerialNumber) {
    this.mComponents[1] = certificateSerialNumber;
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
}
