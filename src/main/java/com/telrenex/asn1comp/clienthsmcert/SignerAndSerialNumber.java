/*
 * Gives IssuerAndSerialNumber a type name of its own in this module while keeping its fields,
 * storage and constructors. The metadata refers to IssuerAndSerialNumber for both the field list
 * and the tag decoders. Any change to those fields is therefore picked up here without edits, and
 * only the names differ.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class SignerAndSerialNumber extends IssuerAndSerialNumber {

  /**
   * FieldsRef and TagDecodersRef reuse the parent's definitions by qualified name instead of
   * repeating them.
   */
  private static final SequenceInfo c_typeinfo = 
    new SequenceInfo(new Tags(new short[] {16},
      new XTags(0, null, "SignerAndSerialNumber", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "SignerAndSerialNumber"),
        new QName("ClientHSMCert", "SignerAndSerialNumber"), 18, null,
        new FieldsRef(
          new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), 0, 
            new TagDecodersRef(
              new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), 
                0, null, null);

  
  /**
   * Leaves setup of the components to the parent's no-argument constructor.
   */
  public SignerAndSerialNumber() {
  }
  
  
  public SignerAndSerialNumber(Name issuer, CertificateSerialNumber serialNumber) {
    
    super(issuer, serialNumber);
  }
  
  /**
   * Overrides the parent's accessor so that an instance reports this type's names rather than
   * those of IssuerAndSerialNumber.
   */
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
}
