/*
 * Wraps Null as the named type ASN1NullType in module IDNumber88. It has only a no-argument
 * constructor, since NULL has no value to set. Both type-info methods return one static TypeInfo,
 * and isPDU reports true.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.Null;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN1NullType ::= NULL
 */
public class ASN1NullType extends Null
{
  /**
   * Tag 0x5 is the ASN.1 universal NULL tag.
   */
  private static final TypeInfo c_typeinfo = 
    new TypeInfo(new Tags(new short[]{(short)0x5 },
                                                 new XTags((short)0x0, null, "ASN1NullType", null)), 
                            new QName("com.telrenex.asn1comp.idnumber88", "ASN1NullType"), 
                            new QName("IDNumber88", "ASN1NullType"), 0x12, 
                            null);  
  public ASN1NullType()
  {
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
