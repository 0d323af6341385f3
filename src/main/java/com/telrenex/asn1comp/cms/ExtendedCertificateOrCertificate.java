/*
 * Models a CMS choice between a plain certificate and an extended certificate. Exactly one value
 * is held through the inherited chosen-value and chosen-flag state. The static factories and
 * setters store the value and then the flag, and the has methods compare the flag. The flag
 * numbers are each field's metadata index plus one. The static ChoiceInfo also carries the tag
 * decoder that maps an incoming tag to an alternative.
 */
package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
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

public class ExtendedCertificateOrCertificate extends Choice {
  /**
   * Chosen-flag values used by the setters, has methods and createInstance: 1 for certificate
   * (metadata field 0), 2 for extendedCertificate (metadata field 1).
   */
  static public final int certificate_chosen = 1;
  static public final int extendedCertificate_chosen = 2;
  /**
   * The extendedCertificate field wraps a SequenceInfo that borrows ExtendedCertificate's fields
   * and decoders by qualified name but carries its own tag. The decoder maps that tag to field 1
   * and tag 16 (SEQUENCE) to field 0, the certificate.
   */
  private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
    new Tags(null, new XTags(0, null, "ExtendedCertificateOrCertificate", null)),
    new QName("com.telrenex.asn1comp.cms", "ExtendedCertificateOrCertificate"),
    new QName("CMS", "ExtendedCertificateOrCertificate"),
    18,
    null,
    new Fields(
      new FieldInfo[] {
        new FieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")), "certificate", 0, 2),
        new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {-32768}, new XTags(0, null, "ExtendedCertificate", null)), new QName("com.telrenex.asn1comp.cms", "ExtendedCertificate"), new QName("CMS", "ExtendedCertificate"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.cms", "ExtendedCertificate")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "ExtendedCertificate")), 0, null, null)), "extendedCertificate", 1, 2)
      }
    ),
    0,
    new TagDecoder(
      new TagDecoderElement[] {
        new TagDecoderElement((short)-32768, 1),
        new TagDecoderElement((short)16, 0)
      }
    ),
    null
  );

  /**
   * Returns a new instance whose chosen flag is 1, holding the given certificate as stored by
   * setCertificate.
   */
  static public ExtendedCertificateOrCertificate createExtendedCertificateOrCertificateWithCertificate(Certificate value) {
    ExtendedCertificateOrCertificate result;

    result = new ExtendedCertificateOrCertificate();
    result.setCertificate(value);
    return result;
  }

  public boolean hasCertificate() {
    return ((getChosenFlag() == 1));
  }

  /**
   * Stores the value, then sets flag 1; a previous extendedCertificate choice is replaced, not
   * kept alongside.
   */
  public void setCertificate(Certificate value) {
    setChosenValue(value);
    setChosenFlag(1);
    return;
  }

  static public ExtendedCertificateOrCertificate createExtendedCertificateOrCertificateWithExtendedCertificate(ExtendedCertificate value) {
    ExtendedCertificateOrCertificate result;

    result = new ExtendedCertificateOrCertificate();
    result.setExtendedCertificate(value);
    return result;
  }

  public boolean hasExtendedCertificate() {
    return ((getChosenFlag() == 2));
  }

  /**
   * Same pattern as setCertificate with flag 2.
   */
  public void setExtendedCertificate(ExtendedCertificate value) {
    setChosenValue(value);
    setChosenFlag(2);
    return;
  }

  /**
   * Takes a chosen-flag value, not a field index: 1 gives an empty Certificate, 2 an empty
   * ExtendedCertificate, and anything else, 0 included, reaches the InternalError.
   */
  public AbstractData createInstance(int i) {
    switch (i) {
      case 1 :
        return new Certificate();
      case 2 :
        return new ExtendedCertificate();
    }
    throw new InternalError("Choice.createInstance()");
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  public boolean isPDU() {
    return true;
  }
}
