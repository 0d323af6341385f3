/*
 * ASN.1 INTEGER subtype with three named values, 1 to 3, published as shared constants.
 * getNamedNumbers, hasLinearNumbers and getFirstNumber give the INTEGER base class the fixed value
 * list and its layout. getTypeInfo and getStaticTypeInfo return one static metadata record that
 * holds the universal INTEGER tag 2, the Java and XML names, and the same name-to-value table.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class SpecifiedECDomainVersion extends INTEGER
{


  //  Constants
  protected static final long cFirstNumber = 1;
  /**
   * hasLinearNumbers returns this value unchanged. It stays false even though the named values 1,
   * 2 and 3 run consecutively from cFirstNumber.
   */
  protected static final boolean cLinearNumbers = false;

  //  Named numbers
  public static final SpecifiedECDomainVersion ecdpVer1 = new SpecifiedECDomainVersion(1);
  public static final SpecifiedECDomainVersion ecdpVer2 = new SpecifiedECDomainVersion(2);
  public static final SpecifiedECDomainVersion ecdpVer3 = new SpecifiedECDomainVersion(3);

  //  Constructors
  public SpecifiedECDomainVersion()
{
}

  public SpecifiedECDomainVersion(short val)
{
  super(val);
}

  public SpecifiedECDomainVersion(int val)
{
  super(val);
}

  public SpecifiedECDomainVersion(long val)
{
  super(val);
}


  //  Methods
  public INTEGER[] getNamedNumbers()
{
  return cNamedNumbers;
}

  public boolean hasLinearNumbers()
{
  return cLinearNumbers;
}

  public long getFirstNumber()
{
  return cFirstNumber;
}


  /**
   * This array is declared after the constants, and Java runs static initialisers in text order,
   * so ecdpVer1 to ecdpVer3 are already built when it fills. Moved above them, it would hold
   * nulls.
   */
  private static final SpecifiedECDomainVersion cNamedNumbers[] =
  {
    ecdpVer1,
    ecdpVer2,
    ecdpVer3
  };

  /**
   * The NamedNumbers table repeats the constant names with their values, 1 to 3, so a name lookup
   * and a value lookup describe the same three members.
   */
  private static final IntegerInfo c_typeinfo =
  new IntegerInfo(
    //  Tags
    new Tags(
      new short[]
      {2},
      new XTags(
        0, //  XTag Default class
        null, //  XTag Information
        "SpecifiedECDomainVersion", //  XTag Name
        null) //  XTag Kind
    ),
    //  Name
    new QName(
      "com.telrenex.asn1comp.sec1_v1_9",
      "SpecifiedECDomainVersion"),
    //  XML Name
    new QName(
      "SEC1-v1-9",
      "SpecifiedECDomainVersion"),

    //  Flags
    18,

    //  NestedAbstractTypes
    null,

    //  NestedClasses
    null,

    //  NamedNumbers
    new MemberList(
      new MemberListElement[]
      {
        new MemberListElement(
        "ecdpVer1",
        1
        ),

        new MemberListElement(
        "ecdpVer2",
        2
        ),

        new MemberListElement(
        "ecdpVer3",
        3
        )
      }
    ));

  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

}
