/*
 * Models the two-field ValidationParms sequence as an array of two components, with slot 0 holding
 * the seed bit string and slot 1 the pgenCounter integer. The static c_typeinfo describes both
 * fields and their tags and is exposed through getTypeInfo and getStaticTypeInfo. initComponents
 * and createInstance build empty values for those same slots, and the accessors read and write the
 * slots directly. Every constructor allocates the two-slot array first, because every getter and
 * setter indexes into it.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.INTEGER;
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
 * ValidationParms ::= SEQUENCE  {
 *    seed              BIT STRING,
 *    pgenCounter       INTEGER }
 */
public class ValidationParms extends Sequence
{
  /**
   * Shared metadata for all instances: outer tag 0x10, the ASN.1 universal SEQUENCE tag; the two
   * field entries in declaration order; and tag decoders that pair tag 0x3 (BIT STRING) with field
   * 0 and tag 0x2 (INTEGER) with field 1.
   */
  private static final SequenceInfo c_typeinfo = 
    new SequenceInfo(new Tags(new short[]{(short)0x10 },
                                                 new XTags((short)0x0, null, "ValidationParms", null)), 
                              new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "ValidationParms"), 
                              new QName("CryptographicMessageSyntaxAlgorithms", "ValidationParms"), 0x12, 
                              null, 
                              new Fields(new SequenceFieldInfo[] {                               new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")), "seed", (short)0, (short)0x2, null), 
 
                               new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "pgenCounter", (short)1, (short)0x2, null)          }), 
                              (short)0x0, 
                              new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x3, (short)0)}), 
 
                               new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x2, (short)1)})          }), (short)0, 
                              null, null);  
  /**
   * Both slots start null, so getPgenCounter throws a NullPointerException until a value is set or
   * initComponents runs.
   */
  public ValidationParms()
  {
    mComponents = new AbstractData[2];
  }

  /**
   * The setters store the arguments as given, so a null argument leaves that slot empty.
   */
  public ValidationParms(BitString seed, INTEGER pgenCounter)
  {
    mComponents = new AbstractData[2];
    setSeed(seed);
    setPgenCounter(pgenCounter);
  }

  /**
   * Wraps the long in a new INTEGER; for example, 5 is stored in slot 1 as INTEGER(5).
   */
  public ValidationParms(BitString seed, long pgenCounter)
  {
    this(seed, new INTEGER(pgenCounter));
  }

  /**
   * Fills both slots with fresh empty values and replaces whatever components were there.
   */
  public void initComponents()
  {
    mComponents[0] = new BitString();
    mComponents[1] = new INTEGER();
  }

  /**
   * Cases 0 and 1 match the field indices in c_typeinfo, so 0 yields a BitString and 1 an INTEGER;
   * any other value throws InternalError.
   */
  public AbstractData createInstance(int tag)
  {
    AbstractData result;
    switch(tag)
    {
    case 0:
      result = new BitString();
      break;
    case 1:
      result = new INTEGER();
      break;
    default:
      throw new InternalError("AbstractCollection.createInstance()");
    }
    return result;
  }

  public BitString getSeed()
  {
    return (BitString)(mComponents[0]);
  }

  public void setSeed(BitString value)
  {
    mComponents[0] = value;
  }

  /**
   * Narrows the stored INTEGER to a long through longValue.
   */
  public long getPgenCounter()
  {
    return ((INTEGER)(mComponents[1])).longValue();
  }

  /**
   * Stores a new INTEGER in slot 1 instead of changing the one already held.
   */
  public void setPgenCounter(long value)
  {
    setPgenCounter(new INTEGER(value));
  }

  public void setPgenCounter(INTEGER value)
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
}
