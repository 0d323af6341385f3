/*
 * Gives the AlgorithmIdentifier structure its own type name, HashAlgorithm. Its three constructors
 * pass their arguments straight to the parent. Its SequenceInfo keeps universal tag 16, SEQUENCE,
 * and names AlgorithmIdentifier as the source of both its field list and its tag decoders.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class HashAlgorithm extends AlgorithmIdentifier {

  public HashAlgorithm() {
    super();
  }
  
  public HashAlgorithm(ObjectIdentifier objectIdentifier, OpenType parameters) {
    super(objectIdentifier, parameters);
  }

  public HashAlgorithm(ObjectIdentifier objectIdentifier) {
    super(objectIdentifier);
  }

  /**
   * Fields and decoders are referred to by qualified name rather than restated. Changes to
   * AlgorithmIdentifier's fields therefore carry over here, and only the names in this metadata
   * differ.
   */
  private static final SequenceInfo c_typeinfo = new SequenceInfo(
      new Tags(new short[]{16,}, new XTags(0, null, "HashAlgorithm", null)),
      new QName("com.telrenex.asn1comp.pkix1explicit88", "HashAlgorithm"),
      new QName("PKIX1Explicit88", "HashAlgorithm"),
      18, null,
      new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0,
      new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, null, null);

  public TypeInfo getTypeInfo() { return c_typeinfo; }
  public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
