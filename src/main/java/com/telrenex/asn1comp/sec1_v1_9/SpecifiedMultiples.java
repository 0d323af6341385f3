/*
 * ASN.1 SEQUENCE OF whose elements are two-field SEQUENCE records, each holding an INTEGER
 * multiple and an ECPoint. The outer class adds typed, synchronized add, set, get, insert and
 * remove wrappers over the SequenceOf element methods. createInstance gives the base class a fresh
 * empty record whenever it needs a new element. The nested Sequence_ keeps its fields in a
 * two-slot mComponents array, with index 0 for the multiple and index 1 for the point. Its
 * accessors, createInstance(int) and the field metadata all address the fields by those same
 * indexes.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class SpecifiedMultiples extends SequenceOf
{


  //  Constructors
  public SpecifiedMultiples()
{
}


  public SpecifiedMultiples(Sequence_[] elements)
{
  super(elements);
}


  //  Additional Methods
  public synchronized void add(Sequence_ value)
{
  super.addElement(value);
}


  public synchronized void set(Sequence_ value, int i)
{
  super.setElement(value, i);
}


  public synchronized Sequence_ get(int i)
{
  // The cast throws ClassCastException if the element at index i is not a Sequence_.
  return (SpecifiedMultiples.Sequence_)(super.getElement(i));
}


  public synchronized void insert(Sequence_ value, int i)
{
  super.insertElement(value, i);
}


  public synchronized void remove(Sequence_ value)
{
  super.removeElement(value);
}

  /**
   * Returns a record whose two component slots are still null, until initComponents or the setters
   * fill them.
   */
  public AbstractData createInstance()
{
  return new Sequence_();
}


  /**
   * Tag 16 is the universal SEQUENCE tag, which SEQUENCE OF shares. The contained type is
   * referenced by the binary class name SpecifiedMultiples$Sequence_, so that name must stay in
   * step with the nested class.
   */
  private static final ContainerInfo c_typeinfo =
  new ContainerInfo(
    //  Tags
    new Tags(
      new short[]
      {16},
      new XTags(
        0, //  XTag Default class
        null, //  XTag Information
        "SpecifiedMultiples", //  XTag Name
        null) //  XTag Kind
    ),
    //  Name
    new QName(
      "com.telrenex.asn1comp.sec1_v1_9",
      "SpecifiedMultiples"),
    //  XML Name
    new QName(
      "SEC1-v1-9",
      "SpecifiedMultiples"),

    //  Flags
    18,

    //  NestedAbstractTypes
    null,

    //  NestedClasses
    null,

    //  ContainedType
    new TypeInfoRef(
      new QName(
        "com.telrenex.asn1comp.sec1_v1_9",
        "SpecifiedMultiples$Sequence_"))
    );

  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

  public static class Sequence_ extends Sequence
  {


    //  Constructors
    public Sequence_()
  {
    // Both slots start as null, and a getter called before initComponents or a setter sees null.
    mComponents = new AbstractData[2];
  }


    /**
     * The array is allocated before the setters run, because the setters write into it.
     */
    public Sequence_(INTEGER multiple, ECPoint point)
  {
    mComponents = new AbstractData[2];
    setMultiple(multiple);
    setPoint(point);
  }

    public Sequence_(long multiple, ECPoint point)
  {
    this(new INTEGER(multiple), point);
  }

    public void initComponents()
  {
    mComponents[0] = new INTEGER();
    mComponents[1] = new ECPoint();
  }

    public AbstractData createInstance(int mComponentIndex)
  {
    switch (mComponentIndex)
    {
      // Only indexes 0 and 1 exist. Any other index asks for a field this record does not have.
      default:  throw new InternalError("AbstractCollection.createInstance()");
      case 0:  return new INTEGER();
      case 1:  return new ECPoint();
    }
  }

  public long getMultiple()
{
  // Throws NullPointerException while slot 0 is still null, that is, when no multiple has been set
  // or initialised.
  return ((INTEGER)(mComponents[0])).longValue();
}

  public void setMultiple(long _obj)
{
  setMultiple(new INTEGER(_obj));
}

  public void setMultiple(INTEGER _obj)
{
  // Stores the given object itself. A null argument leaves the field unset.
  mComponents[0] = _obj;
}


  public ECPoint getPoint()
{
  return (ECPoint) mComponents[1];
}

  public void setPoint(ECPoint _obj)
{
  mComponents[1] = _obj;
}



    /**
     * Each field entry gives the field's metadata type, its name and its slot index. The decoder
     * maps universal tag 2 (INTEGER) to slot 0 and tag 4 (OCTET STRING) to slot 1, so each
     * incoming element is routed to its field by its tag.
     */
    private static final SequenceInfo c_typeinfo =
    new SequenceInfo(
      //  Tags
      new Tags(
        new short[]
        {16},
        new XTags(
          0, //  XTag Default class
          null, //  XTag Information
          "SEQUENCE", //  XTag Name
          null) //  XTag Kind
      ),
      //  Name
      new QName(
        "com.telrenex.asn1comp.sec1_v1_9",
        "SpecifiedMultiples$Sequence_"),
      //  XML Name
      new QName(
        "builtin",
        "SEQUENCE"),

      //  Flags
      18,

      //  NestedAbstractTypes
      null,

      //  SequenceFieldInfo
      new Fields(
        new SequenceFieldInfo[]
        {
          new SequenceFieldInfo(
          new TypeInfoRef(
            new QName(
              "com.obvivia.asn1",
              "INTEGER")),
          "multiple",
          0,
          2,
          null),

          new SequenceFieldInfo(
          new TypeInfoRef(
            new QName(
              "com.telrenex.asn1comp.sec1_v1_9",
              "ECPoint")),
          "point",
          1,
          2,
          null)
        }
      ),

      //  NumberOfRequiredFields
      0,
      //  Decoder
      new TagDecoders(
        new TagDecoder[]
        {
          new TagDecoder(
            new TagDecoderElement[]
            {new TagDecoderElement((short) 2, 0)}
          ),
          new TagDecoder(
            new TagDecoderElement[]
            {new TagDecoderElement((short) 4, 1)}
          )
        }
      ), 0, null, null);



    public TypeInfo getTypeInfo()
    {
      return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
      return c_typeinfo;
    }

  }

}
