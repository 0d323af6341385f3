/*
 * Models the EncryptContent sequence as a two-slot component array, with slot 0 holding a VID and
 * slot 1 the randomNum bit string. The static c_typeinfo lists both fields in that order, along
 * with their tag decoders. initComponents and createInstance build empty values for the same two
 * slots, and the getters and setters read and write them directly. Both constructors allocate the
 * array before any setter runs. isPDU reports true.
 */
package com.telrenex.asn1comp.idnumber88;

import com.telrenex.asn1comp.pkix1explicit88.VID;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Sequence;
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

/**
 * EncryptContent ::= SEQUENCE {
 *   vid         VID,
 *   randomNum   BIT STRING
 * }
 */
public class EncryptContent extends Sequence
{
  /**
   * Outer tag 0x10 is the ASN.1 universal SEQUENCE tag. Field 0 is paired with tag 0x10, so the
   * VID component is itself a SEQUENCE-tagged value, and field 1 is paired with the BIT STRING tag
   * 0x3.
   */
  private static final SequenceInfo c_typeinfo = 
      new SequenceInfo(new Tags(new short[] {(short)0x10},
                              new XTags((short)0, null, "EncryptContent", null)),
                              new QName("com.telrenex.asn1comp.idnumber88", "EncryptContent"), 
                              new QName("IDNumber88", "EncryptContent"), 0x12, 
                              null, 
                              new Fields(new SequenceFieldInfo[] {  
                                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "VID")), "vid", (short)0, (short)0x2, null),                                 
                                  new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")), "randomNum", (short)1, (short)0x2, null)}), 
                              (short)0, 
                              new TagDecoders(new TagDecoder[] {
                                new TagDecoder(new TagDecoderElement[] {
                                    new TagDecoderElement((short)0x10, (short)0)}), 
                                new TagDecoder(new TagDecoderElement[] {
                                    new TagDecoderElement((short)0x3, (short)1)})}), (short)0, 
                              null, null);  
  /**
   * Both slots stay null until they are set or initComponents runs, so the getters return null at
   * first.
   */
  public EncryptContent()
  {
    mComponents = new AbstractData[2];
  }

  /**
   * The arguments are stored as given through the setters, and null leaves a slot empty.
   */
  public EncryptContent(VID vid, BitString randomNum)
  {
    mComponents = new AbstractData[2];
    setVid(vid);
    setRandomNum(randomNum);
  }

  /**
   * Replaces both slots with a fresh VID and an empty BitString.
   */
  public void initComponents()
  {
    mComponents[0] = new VID();
    mComponents[1] = new BitString();
  }

  /**
   * Indices 0 and 1 follow the field order in c_typeinfo; any other value throws InternalError.
   */
  public AbstractData createInstance(int tag)
  {
    AbstractData result;
    switch(tag)
    {
    case 0:
      result = new VID();
      break;
    case 1:
      result = new BitString();
      break;
    default:
      throw new InternalError("AbstractCollection.createInstance()");
    }
    return result;
  }

  /**
   * The cast is unchecked in code, so it relies on slot 0 holding a VID or null.
   */
  public VID getVid()
  {
    return (VID)(mComponents[0]);
  }

  public void setVid(VID value)
  {
    mComponents[0] = value;
  }

  /**
   * Returns slot 1 as stored, with no copy made.
   */
  public BitString getRandomNum()
  {
    return (BitString)(mComponents[1]);
  }

  public void setRandomNum(BitString value)
  {
    mComponents[1] = value;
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
