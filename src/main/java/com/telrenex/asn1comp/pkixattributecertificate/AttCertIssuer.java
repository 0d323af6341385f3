/*
 * Models an ASN.1 CHOICE between two alternatives, a GeneralNames v1Form and a V2Form, using the
 * chosen value and flag kept by the Choice base class. Each setter stores the value and then the
 * flag, and the has methods compare the flag. The factory methods combine construction with one
 * setter.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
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

public class AttCertIssuer extends Choice {

  /**
   * Flags start at 1 and equal the field index plus one; for example, v2Form is field index 1 and
   * has flag 2.
   */
  public static final int v1Form_chosen = 1;
  public static final int v2Form_chosen = 2;

  public static AttCertIssuer createAttCertIssuerWithV1Form(GeneralNames v1Form) {
    AttCertIssuer choise_value = new AttCertIssuer();
    choise_value.setV1Form(v1Form);
    return choise_value;
  }

  public boolean hasV1Form() {
    return getChosenFlag() == v1Form_chosen;
  }

public void setV1Form(GeneralNames v1Form) {
    // The value is stored before the flag, and the flag alone decides what hasV1Form and hasV2Form
    // report.
    setChosenValue(v1Form);
    setChosenFlag(v1Form_chosen);
  }
  public static AttCertIssuer createAttCertIssuerWithV2Form(V2Form v2Form) {
    AttCertIssuer choise_value = new AttCertIssuer();
    choise_value.setV2Form(v2Form);
    return choise_value;
  }

  public boolean hasV2Form() {
    return getChosenFlag() == v2Form_chosen;
  }

public void setV2Form(V2Form v2Form) {
    setChosenValue(v2Form);
    setChosenFlag(v2Form_chosen);
  }
  
  public AbstractData createInstance(int cindex) {
    // The cases match the chosen flags, 1 and 2, not the field indexes 0 and 1. Any other value
    // throws InternalError.
    switch (cindex) {
      case 1:
        return new GeneralNames();
      case 2:
        return new V2Form();
      default:
        break;
    }
    throw new InternalError("Choice.createInstance()");
  }
  
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
  /**
   * Tags is null because a CHOICE carries no tag of its own. V2Form's fields and decoders are
   * referenced by name rather than built inline. The decoder maps (short) 0xffff8000, which equals
   * V2Form's tag -32768, to field index 1, and maps tag 16 to field index 0, v1Form.
   */
  private static final ChoiceInfo c_typeinfo =
  new ChoiceInfo(
  new Tags(null,
  new XTags(0, null, "AttCertIssuer", null)),
  new QName("com.telrenex.asn1comp.pkixattributecertificate", "AttCertIssuer"),
  new QName("PKIXAttributeCertificate", "AttCertIssuer"),
  18,
  null,
  new Fields(new FieldInfo[] {
    new FieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")),
    "v1Form",
    0,
    2),
    new FieldInfo(new TypeInfoRef(new SequenceInfo(
      new Tags(new short[] {-32768},
      new XTags(0, null, "V2Form", null)),
      new QName("com.telrenex.asn1comp.pkixattributecertificate", "V2Form"),
      new QName("PKIXAttributeCertificate", "V2Form"),
      18,
      null,
      new FieldsRef(new QName("com.telrenex.asn1comp.pkixattributecertificate", "V2Form")),
      0,
      new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixattributecertificate", "V2Form")),
      0,
      null,
      null)),
    "v2Form",
    1,
    2)}),
  0,
  new TagDecoder(new TagDecoderElement[] {
    new TagDecoderElement((short) 0xffff8000, 1),
    new TagDecoderElement((short) 16, 0)}),
  null);

}
