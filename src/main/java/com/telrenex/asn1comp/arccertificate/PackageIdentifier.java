/*
 * Defines a named string type on top of UTF8String16 that adds only its own type descriptor; the
 * constructors pass an empty, String or char[] value straight to the superclass.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.UTF8String16;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class PackageIdentifier extends UTF8String16 {
  public PackageIdentifier() {
    super();
  }

  public PackageIdentifier(
    java.lang.String value) {
    super(value);
  }

  public PackageIdentifier(
    char[] value) {
    super(value);
  }


  public TypeInfo getTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  /**
   * Declares tag 0x0C, the tag that PackageDocumentInfo and PeerARCInfo expect when decoding their
   * package identifier fields, so a change here must be matched there.
   */
  private static final VectorInfo c_typeinfo =
    new VectorInfo(
      // TypeInfoSpecification
      new Tags(
          // Tags
          new short[] {
            0x0C
          },
          new XTags(
              0,
              // XTags
              null,
              "PackageIdentifier",
              null)),
      new QName(
          "com.telrenex.asn1comp.arccertificate",
          "PackageIdentifier"), // QName
      new QName(
          "ARCCertificate",
          "PackageIdentifier"), // QName
      18,
      null,
      null
    );
}
