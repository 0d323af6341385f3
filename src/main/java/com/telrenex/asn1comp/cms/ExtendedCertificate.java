/*
 * Models the CMS ExtendedCertificate sequence as three component slots: certificate info,
 * signature algorithm and signature. No slot has a presence check or delete method, and no
 * constructor leaves a slot out. The static SequenceInfo lists the fields and their starting tags
 * for the inherited Sequence logic. createInstance and the typed accessors share the inherited
 * mComponents array at indices 0 to 2.
 */
package com.telrenex.asn1comp.cms;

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

public class ExtendedCertificate extends Sequence {
  /**
   * Slot 0 and slot 1 both start with tag 16 (SEQUENCE), so the tag alone cannot tell them apart;
   * they differ only by their position in the decoder list. Slot 2 starts with tag 3 (BIT STRING).
   */
  private static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[] {16}, new XTags(0, null, "ExtendedCertificate", null)),
    new QName("com.telrenex.asn1comp.cms", "ExtendedCertificate"),
    new QName("CMS", "ExtendedCertificate"),
    18,
    null,
    new Fields(
      new SequenceFieldInfo[] {
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "ExtendedCertificateInfo")), "extendedCertificateInfo", 0, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "SignatureAlgorithmIdentifier")), "signatureAlgorithm", 1, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "Signature")), "signature", 2, 2, null)
      }
    ),
    0,
    new TagDecoders(
      new TagDecoder[] {
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)16, 0)
          }
        ),
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)16, 1)
          }
        ),
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)3, 2)
          }
        )
      }
    ),
    0, null, null
  );

  /**
   * Allocates three null slots; a new instance holds no values until initComponents or the setters
   * are called.
   */
  public ExtendedCertificate() {
    mComponents = new AbstractData[3];
    return;
  }

  /**
   * Stores each argument as given through its setter, null included, in slot order 0, 1, 2.
   */
  public ExtendedCertificate(ExtendedCertificateInfo extendedCertificateInfo, SignatureAlgorithmIdentifier signatureAlgorithm, Signature signature) {
    mComponents = new AbstractData[3];
    setExtendedCertificateInfo(extendedCertificateInfo);
    setSignatureAlgorithm(signatureAlgorithm);
    setSignature(signature);
    return;
  }

  /**
   * Overwrites all three slots with new empty objects, dropping any values already held.
   */
  public void initComponents() {
    mComponents[0] = new ExtendedCertificateInfo();
    mComponents[1] = new SignatureAlgorithmIdentifier();
    mComponents[2] = new Signature();
    return;
  }

  /**
   * Builds the empty type for slot i; any index other than 0, 1 or 2 triggers the InternalError.
   */
  public AbstractData createInstance(int i) {
    switch (i) {
      case 0 :
        return new ExtendedCertificateInfo();
      case 1 :
        return new SignatureAlgorithmIdentifier();
      case 2 :
        return new Signature();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }

  public ExtendedCertificateInfo getExtendedCertificateInfo() {
    return (ExtendedCertificateInfo)mComponents[0];
  }

  public void setExtendedCertificateInfo(ExtendedCertificateInfo extendedCertificateInfo) {
    mComponents[0] = extendedCertificateInfo;
    return;
  }

  public SignatureAlgorithmIdentifier getSignatureAlgorithm() {
    return (SignatureAlgorithmIdentifier)mComponents[1];
  }

  public void setSignatureAlgorithm(SignatureAlgorithmIdentifier signatureAlgorithm) {
    mComponents[1] = signatureAlgorithm;
    return;
  }

  public Signature getSignature() {
    return (Signature)mComponents[2];
  }

  public void setSignature(Signature signature) {
    mComponents[2] = signature;
    return;
  }

  /**
   * Unlike EncryptedData and EnvelopedData, this class does not override isPDU.
   */
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
}
