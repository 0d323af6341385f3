/*
 * Reuses GeneralNames for a list of GeneralName values and reports itself as a PDU. It replaces
 * the type info with one named IssuerAltName, which requires at least one element and sets no
 * upper limit. Both constructors defer to GeneralNames, so element handling is unchanged.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class IssuerAltName extends GeneralNames {
  private static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] {(short)16}, new XTags(0, null, "IssuerAltName", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "IssuerAltName"), new QName("PKIX1Implicit88", "IssuerAltName"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")));

  public IssuerAltName() {}

  /**
   * The array is handed to GeneralNames as given.
   */
  public IssuerAltName(GeneralName[] generalNames) {
    super(generalNames);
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
