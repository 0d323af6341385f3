/*
 * Wraps GeneralizedTime as the named type ASN1GeneralizedTime in module IDNumber88. It uses a
 * plain TypeInfo, shared by getTypeInfo and getStaticTypeInfo. Every constructor forwards its
 * arguments unchanged to GeneralizedTime, and isPDU reports true.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BadTimeFormatException;

/**
 * ASN1GeneralizedTime ::= GeneralizedTime
 */
public class ASN1GeneralizedTime extends GeneralizedTime
{
  /**
   * Tag 0x18 is the ASN.1 universal GeneralizedTime tag.
   */
  private static final TypeInfo c_typeinfo = 
    new TypeInfo(new Tags(new short[]{(short)0x18 },
                                                 new XTags((short)0x0, null, "ASN1GeneralizedTime", null)), 
                            new QName("com.telrenex.asn1comp.idnumber88", "ASN1GeneralizedTime"), 
                            new QName("IDNumber88", "ASN1GeneralizedTime"), 0x12, 
                            null);  
  public ASN1GeneralizedTime()
  {
  }

  /**
   * All nine values, including hundredths, places and the zone flag, go to the superclass
   * unchecked.
   */
  public ASN1GeneralizedTime(int year, int month, int day, int hour, int minute, int second, int hundredths, int places, boolean zone)
  {
    super(year, month, day, hour, minute, second, hundredths, places, zone);
  }

  /**
   * The date array and the zone flag are forwarded as they are.
   */
  public ASN1GeneralizedTime(int[] date, boolean zone)
  {
    super(date, zone);
  }

  /**
   * Parsing happens in the superclass, which may throw BadTimeFormatException; this class adds no
   * checks of its own.
   */
  public ASN1GeneralizedTime(String source)
    throws BadTimeFormatException
  {
    super(source);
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
