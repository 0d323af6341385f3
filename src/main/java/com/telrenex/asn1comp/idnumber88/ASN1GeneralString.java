/*
 * Gives GeneralString its own name, ASN1GeneralString in module IDNumber88. It subclasses
 * GeneralString and returns one private static VectorInfo from both type-info methods. The String
 * and char[] constructors pass straight to the superclass, and isPDU reports true.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.GeneralString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN1GeneralString ::= GeneralString
 */
public class ASN1GeneralString extends GeneralString
{
  /**
   * Tag 0x1b is the ASN.1 universal GeneralString tag; no alphabet constraint is attached here,
   * unlike the IA5, Numeric and Printable wrappers.
   */
  private static final VectorInfo c_typeinfo = 
    new VectorInfo(new Tags(new short[]{(short)0x1b },
                                                 new XTags((short)0x0, null, "ASN1GeneralString", null)), 
                             new QName("com.telrenex.asn1comp.idnumber88", "ASN1GeneralString"), 
                             new QName("IDNumber88", "ASN1GeneralString"), 0x12, 
                             null, 
                             null);  
  public ASN1GeneralString()
  {
  }

  public ASN1GeneralString(String value)
  {
    super(value);
  }

  public ASN1GeneralString(char[] value)
  {
    super(value);
  }

  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

  public boolean isPDU()
  {
    return true;
  }
}
