/*
 * Wraps NumericString as the named type ASN1NumericString in module IDNumber88. Its KMCStringInfo
 * attaches a permitted-alphabet constraint from NumericStringPAInfo. The constructors forward to
 * NumericString, both type-info methods return the same static metadata, and isPDU reports true.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.NumericString;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN1NumericString ::= NumericString
 */
public class ASN1NumericString extends NumericString
{
  /**
   * Tag 0x12 is the ASN.1 universal NumericString tag; the 0x12 three lines down is a separate
   * argument and is not a tag.
   */
  private static final KMCStringInfo c_typeinfo = 
    new KMCStringInfo(new Tags(new short[]{(short)0x12 },
                                         new XTags((short)0x0, null, "ASN1NumericString", null)), 
                      new QName("com.telrenex.asn1comp.idnumber88", "ASN1NumericString"), 
                      new QName("IDNumber88", "ASN1NumericString"), 0x12, 
                      new PermittedAlphabetConstraint(NumericStringPAInfo.pa), 
                      null, 
                      NumericStringPAInfo.paInfo);  
  public ASN1NumericString()
  {
  }

  public ASN1NumericString(String value)
  {
    super(value);
  }

  public ASN1NumericString(char[] value)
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
