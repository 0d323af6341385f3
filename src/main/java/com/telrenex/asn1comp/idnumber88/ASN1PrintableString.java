/*
 * Wraps PrintableString as the named type ASN1PrintableString in module IDNumber88. Its
 * KMCStringInfo attaches a permitted-alphabet constraint from PrintableStringPAInfo. The String
 * and char[] constructors forward to PrintableString, both type-info methods return the same
 * static metadata, and isPDU reports true.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.PrintableString;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN1PrintableString ::= PrintableString
 */
public class ASN1PrintableString extends PrintableString
{
  /**
   * Tag 0x13 is the ASN.1 universal PrintableString tag. The alphabet constraint and paInfo both
   * come from PrintableStringPAInfo.
   */
  private static final KMCStringInfo c_typeinfo = 
    new KMCStringInfo(new Tags(new short[]{(short)0x13 },
                                         new XTags((short)0x0, null, "ASN1PrintableString", null)), 
                      new QName("com.telrenex.asn1comp.idnumber88", "ASN1PrintableString"), 
                      new QName("IDNumber88", "ASN1PrintableString"), 0x12, 
                      new PermittedAlphabetConstraint(PrintableStringPAInfo.pa), 
                      null, 
                      PrintableStringPAInfo.paInfo);  
  public ASN1PrintableString()
  {
  }

  public ASN1PrintableString(String value)
  {
    super(value);
  }

  public ASN1PrintableString(char[] value)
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
