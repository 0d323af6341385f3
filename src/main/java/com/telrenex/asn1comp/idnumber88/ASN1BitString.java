/*
 * Gives the plain BIT STRING type its own name, ASN1BitString in module IDNumber88, by subclassing
 * BitString. Both getTypeInfo and getStaticTypeInfo return one private static BitStringInfo. The
 * constructors pass their values straight to BitString, and isPDU reports true.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN1BitString ::= BIT STRING
 */
public class ASN1BitString extends BitString
{
  /**
   * Tag 0x3 is the ASN.1 universal BIT STRING tag, so this type uses the same tag as a bare
   * BitString.
   */
  private static final BitStringInfo c_typeinfo = 
    new BitStringInfo(new Tags(new short[]{(short)0x3 },
                                                 new XTags((short)0x0, null, "ASN1BitString", null)), 
                                new QName("com.telrenex.asn1comp.idnumber88", "ASN1BitString"), 
                                new QName("IDNumber88", "ASN1BitString"), 0x12, 
                                null, 
                                null, 
                                null);  
  public ASN1BitString()
  {
  }

  public ASN1BitString(byte[] value)
  {
    super(value);
  }

  /**
   * bitsUnused goes unchanged to BitString along with the bytes.
   */
  public ASN1BitString(byte[] value, int bitsUnused)
  {
    super(value, bitsUnused);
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
