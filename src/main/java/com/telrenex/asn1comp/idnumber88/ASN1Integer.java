/*
 * Wraps HugeInteger as the named INTEGER type ASN1Integer in module IDNumber88. Values are held as
 * BigInteger, so unlike the long-based INTEGER there is no fixed size. Both type-info methods
 * return one static HugeIntegerInfo, and isPDU reports true.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.HugeInteger;
import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.math.BigInteger;

/**
 * ASN1Integer ::= INTEGER
 */
public class ASN1Integer extends HugeInteger
{
  /**
   * Tag 0x2 is the ASN.1 universal INTEGER tag; the remaining arguments are left null.
   */
  private static final HugeIntegerInfo c_typeinfo = 
    new HugeIntegerInfo(new Tags(new short[]{(short)0x2 },
                                                 new XTags((short)0x0, null, "ASN1Integer", null)), 
                                new QName("com.telrenex.asn1comp.idnumber88", "ASN1Integer"), 
                                new QName("IDNumber88", "ASN1Integer"), 0x12, 
                                null, 
                                null, 
                                null, 
                                null);  
  public ASN1Integer()
  {
  }

  /**
   * The BigInteger goes unchanged to HugeInteger.
   */
  public ASN1Integer(BigInteger value)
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
