/*
 * Pairs a PKIHeader with a PKIBody as a two-field sequence, and isPDU reports true. Both fields
 * live in the inherited mComponents array at slots 0 and 1. The getters cast those slots, the
 * setters store references directly, and createInstance builds a fresh header or body by slot
 * index. The static SequenceInfo lists the fields in the same order and tells decoding which tags
 * select each slot.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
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

public class ProtectedPart extends com.obvivia.asn1.Sequence
{
   public ProtectedPart()
   {
      // Both slots start null, so getHeader and getBody return null until a setter, initComponents
      // or decoding fills them.
      mComponents = new AbstractData[2];
   }

   public ProtectedPart(PKIHeader header, PKIBody body)
   {
      // Neither argument is copied, so the sequence holds the caller's objects.
      mComponents = new AbstractData[2];

      setHeader(header);
      setBody(body);
   }

   public void initComponents()
   {
      mComponents[0] = new PKIHeader();
      mComponents[1] = new PKIBody();
   }

   /**
    * The index follows the field order in Fields: 0 for header, 1 for body. Any other value throws
    * InternalError.
    */
   public AbstractData createInstance(int index)
   {
      AbstractData retval;

      switch (index)
      {
      case 0:
         retval = new PKIHeader();
         break;
      case 1:
         retval = new PKIBody();
         break;
      default:
         throw new InternalError("AbstractCollection.createInstance()");
      }

      return retval;
   }

   public PKIHeader getHeader()
   {
      // The cast throws ClassCastException if slot 0 holds anything other than a PKIHeader or
      // null.
      return (PKIHeader)mComponents[0];
   }

   public void setHeader(PKIHeader value)
   {
      mComponents[0] = value;
   }

   public PKIBody getBody()
   {
      return (PKIBody)mComponents[1];
   }

   public void setBody(PKIBody value)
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

   private static final SequenceInfo c_typeinfo;

   static
   {
      // Header is selected by tag 16, the ASN.1 SEQUENCE tag. Body has 27 decoder entries, one for
      // each tag value from -32768 through -32742, and all of them map to field 1. So any of those
      // tags read for the second field decodes into a PKIBody.
      c_typeinfo = new SequenceInfo(
         new Tags(new short[] { 16 },
                  new XTags(0, null, "ProtectedPart", null)),
         new QName("com.telrenex.asn1comp.pkixcmp", "ProtectedPart"),
         new QName("PKIXCMP", "ProtectedPart"), 18, null,
         new Fields(new SequenceFieldInfo[]
            {
               new SequenceFieldInfo(
                  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIHeader")),
                  "header", 0, 2, null),
               new SequenceFieldInfo(
                  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIBody")),
                  "body", 1, 2, null)
            }),
         0,
         new TagDecoders(new TagDecoder[]
            {
               new TagDecoder(new TagDecoderElement[]
               {
                  new TagDecoderElement((short)16, 0)
               }),
               new TagDecoder(new TagDecoderElement[]
               {
                  new TagDecoderElement((short)-32768, 1),
                  new TagDecoderElement((short)-32767, 1),
                  new TagDecoderElement((short)-32766, 1),
                  new TagDecoderElement((short)-32765, 1),
                  new TagDecoderElement((short)-32764, 1),
                  new TagDecoderElement((short)-32763, 1),
                  new TagDecoderElement((short)-32762, 1),
                  new TagDecoderElement((short)-32761, 1),
                  new TagDecoderElement((short)-32760, 1),
                  new TagDecoderElement((short)-32759, 1),
                  new TagDecoderElement((short)-32758, 1),
                  new TagDecoderElement((short)-32757, 1),
                  new TagDecoderElement((short)-32756, 1),
                  new TagDecoderElement((short)-32755, 1),
                  new TagDecoderElement((short)-32754, 1),
                  new TagDecoderElement((short)-32753, 1),
                  new TagDecoderElement((short)-32752, 1),
                  new TagDecoderElement((short)-32751, 1),
                  new TagDecoderElement((short)-32750, 1),
                  new TagDecoderElement((short)-32749, 1),
                  new TagDecoderElement((short)-32748, 1),
                  new TagDecoderElement((short)-32747, 1),
                  new TagDecoderElement((short)-32746, 1),
                  new TagDecoderElement((short)-32745, 1),
                  new TagDecoderElement((short)-32744, 1),
                  new TagDecoderElement((short)-32743, 1),
                  new TagDecoderElement((short)-32742, 1)
               })
            }),
         0, null, null);
   }

   public boolean isPDU()
   {
      return true;
   }
}
