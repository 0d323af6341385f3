/*
 * Models the CMS ExtendedCertificateInfo sequence as three slots: a CMS version, a certificate
 * type from the pkix1explicit88 package, and an attributes set. A static SequenceInfo lists each
 * field and its leading tag. createInstance and the getters and setters use the inherited
 * mComponents array at the same indices. No slot has presence or delete methods.
 */
package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;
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

public class ExtendedCertificateInfo extends Sequence {
  /**
   * The decoders pair tag 2 (INTEGER) with slot 0, tag 16 (SEQUENCE) with slot 1 and tag 17 (SET)
   * with slot 2. The attributes entry has the same last two field arguments as the other slots,
   * unlike the unprotectedAttrs entries in EncryptedData and EnvelopedData.
   */
  private static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[] {16}, new XTags(0, null, "ExtendedCertificateInfo", null)),
    new QName("com.telrenex.asn1comp.cms", "ExtendedCertificateInfo"),
    new QName("CMS", "ExtendedCertificateInfo"),
    18,
    null,
    new Fields(
      new SequenceFieldInfo[] {
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "CMSVersion")), "version", 0, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")), "certificate", 1, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "UnauthAttributes")), "attributes", 2, 2, null)
      }
    ),
    0,
    new TagDecoders(
      new TagDecoder[] {
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)2, 0)
          }
        ),
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)16, 1)
          }
        ),
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)17, 2)
          }
        )
      }
    ),
    0, null, null
  );

  /**
   * Allocates three null slots; use initComponents or the setters before reading them.
   */
  public ExtendedCertificateInfo() {
    mComponents = new AbstractData[3];
    return;
  }

  /**
   * Stores each argument as given through its setter, in slot order.
   */
  public ExtendedCertificateInfo(CMSVersion version, Certificate certificate, UnauthAttributes attributes) {
    mComponents = new AbstractData[3];
    setVersion(version);
    setCertificate(certificate);
    setAttributes(attributes);
    return;
  }

  /**
   * Fills every slot with a fresh empty object; slot 1 uses the Certificate type imported from
   * pkix1explicit88, replacing whatever was there.
   */
  public void initComponents() {
    mComponents[0] = new CMSVersion();
    mComponents[1] = new Certificate();
    mComponents[2] = new UnauthAttributes();
    return;
  }

  /**
   * Returns a new empty object for slot i; any index outside 0 to 2 reaches the InternalError.
   */
  public AbstractData createInstance(int i) {
    switch (i) {
      case 0 :
        return new CMSVersion();
      case 1 :
        return new Certificate();
      case 2 :
        return new UnauthAttributes();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }

  public CMSVersion getVersion() {
    return (CMSVersion)mComponents[0];
  }

  public void setVersion(CMSVersion version) {
    mComponents[0] = version;
    return;
  }

  public Certificate getCertificate() {
    return (Certificate)mComponents[1];
  }

  public void setCertificate(Certificate certificate) {
    mComponents[1] = certificate;
    return;
  }

  /**
   * Returns slot 2 cast to UnauthAttributes, which may be null on an instance built with the
   * no-argument constructor.
   */
  public UnauthAttributes getAttributes() {
    return (UnauthAttributes)mComponents[2];
  }

  public void setAttributes(UnauthAttributes attributes) {
    mComponents[2] = attributes;
    return;
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
}
