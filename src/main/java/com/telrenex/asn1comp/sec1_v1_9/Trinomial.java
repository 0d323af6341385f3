/*
 * Plain ASN.1 INTEGER subtype with no named values. The constructors pass a short, int or long
 * straight to INTEGER, and getTypeInfo and getStaticTypeInfo both return one shared static
 * metadata record.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Trinomial extends INTEGER
{


  //  Constructors
  public Trinomial()
{
}

  public Trinomial(short val)
{
  super(val);
}

  public Trinomial(int val)
{
  super(val);
}

  public Trinomial(long val)
{
  super(val);
}



  /**
   * The record carries the universal INTEGER tag 2. Its NamedNumbers entry is null because this
   * type defines no named values.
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
        "Trinomial", //  XTag Name
        null) //  XTag Kind
    ),
    //  Name
    new QName(
      "com.telrenex.asn1comp.sec1_v1_9",
      "Trinomial"),
    //  XML Name
    new QName(
      "SEC1-v1-9",
      "Trinomial"),

    //  Flags
    18,

    //  NestedAbstractTypes
    null,

    //  NestedClasses
    null,

    //  NamedNumbers
    null
    );

  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

}
