/*
 * Wraps IA5String as the named type ASN1IA5String in module IDNumber88. Its KMCStringInfo carries
 * a permitted-alphabet constraint built from IA5StringPAInfo.pa, and both type-info methods return
 * it. The constructors forward to IA5String, and isPDU reports true.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.IA5String;
import com.obvivia.metadata.IA5StringPAInfo;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN1IA5String ::= IA5String
 */
public class ASN1IA5String extends IA5String
{
  /**
   * Tag 0x16 is the ASN.1 universal IA5String tag. The constraint and the trailing paInfo both
   * come from IA5StringPAInfo, so the allowed characters are set by that class.
   */
  private static final KMCStringInfo c_typeinfo = 
    new KMCStringInfo(new Tags(new short[]{(short)0x16 },
                                         new XTags((short)0x0, null, "ASN1IA5String", null)), 
                      new QName("com.telrenex.asn1comp.idnumber88", "ASN1IA5String"), 
                      new QName("IDNumber88", "ASN1IA5String"), 0x12, 
                      new PermittedAlphabetConstraint(IA5StringPAInfo.pa), 
                      null, 
                      IA5StringPAInfo.paInfo);  
  public ASN1IA5String()
  {
  }

  public ASN1IA5String(String value)
  {
    super(value);
  }

  public ASN1IA5String(char[] value)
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
