/*
 * Wraps UTF8String16 as the named UTF8String type ASN1UTF8String in module IDNumber88. It uses an
 * unconstrained VectorInfo shared by both type-info methods. The constructors forward to the
 * superclass, and isPDU reports true.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.UTF8String16;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN1UTF8String ::= UTF8String
 */
public class ASN1UTF8String extends UTF8String16
{
  /**
   * Tag 0xc is the ASN.1 universal UTF8String tag; no alphabet constraint is attached.
   */
  private static final VectorInfo c_typeinfo = 
    new VectorInfo(new Tags(new short[]{(short)0xc },
                                                 new XTags((short)0x0, null, "ASN1UTF8String", null)), 
                             new QName("com.telrenex.asn1comp.idnumber88", "ASN1UTF8String"), 
                             new QName("IDNumber88", "ASN1UTF8String"), 0x12, 
                             null, 
                             null);  
  public ASN1UTF8String()
  {
  }

  public ASN1UTF8String(String value)
  {
    super(value);
  }

  public ASN1UTF8String(char[] value)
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
