/*
 * Models a list of single-field records, each holding one INTEGER, for a metadata-driven ASN.1
 * runtime. PollReqContent is a SequenceOf whose typed wrappers cast elements to the nested
 * Sequence_, and createInstance supplies empty Sequence_ elements. Each Sequence_ stores its value
 * in slot 0 of the inherited mComponents array. The static SequenceInfo and its tag decoder
 * describe that slot as field 0, read under tag 2.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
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

public class PollReqContent extends SequenceOf
{
   public static class Sequence_ extends com.obvivia.asn1.Sequence
   {
      public Sequence_()
      {
         // Slot 0 starts null, so getCertReqId throws NullPointerException until a value is set or
         // initComponents runs.
         mComponents = new AbstractData[1];
      }

      public Sequence_(INTEGER certReqId)
      {
         mComponents = new AbstractData[1];

         setCertReqId(certReqId);
      }

      public Sequence_(long certReqId)
      {
         // Wraps the long in a new INTEGER and passes it to the INTEGER constructor.
         this(new INTEGER(certReqId));
      }

      public void initComponents()
      {
         mComponents[0] = new INTEGER();
      }

      /**
       * Only index 0 exists, matching the single entry in Fields. Any other index ends in
       * InternalError.
       */
      public AbstractData createInstance(int index)
      {
         AbstractData retval;

         switch (index)
         {
         case 0:
            retval = new INTEGER();
            break;
         default:
            throw new InternalError("AbstractCollection.createInstance()");
         }

         return retval;
      }

      public long getCertReqId()
      {
         return ((INTEGER)mComponents[0]).longValue();
      }

      public void setCertReqId(long value)
      {
         // Always stores a fresh INTEGER, replacing whatever object slot 0 held.
         setCertReqId(new INTEGER(value));
      }

      public void setCertReqId(INTEGER value)
      {
         mComponents[0] = value;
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
         // The single TagDecoder maps tag 2, the ASN.1 INTEGER tag, to field 0.
         c_typeinfo = new SequenceInfo(
            new Tags(new short[] { 16 },
                     new XTags(0, null, "SEQUENCE", null)),
            new QName("com.telrenex.asn1comp.pkixcmp", "PollReqContent$Sequence_"),
            new QName("builtin", "SEQUENCE"), 18, null,
            new Fields(new SequenceFieldInfo[]
               {
                  new SequenceFieldInfo(
                     new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")),
                     "certReqId", 0, 2, null)
               }),
            0,
            new TagDecoders(new TagDecoder[]
               {
                  new TagDecoder(new TagDecoderElement[]
                  {
                     new TagDecoderElement((short)2, 0)
                  })
               }),
            0, null, null);
      }
   }

   public PollReqContent()
   {
   }

   public PollReqContent(Sequence_[] value)
   {
      super(value);
   }

   /**
    * Synchronized on this instance, like the other typed wrappers. Each wrapper only fixes the
    * element type to Sequence_ before calling the base SequenceOf method.
    */
   public synchronized void add(Sequence_ value)
   {
      super.addElement(value);
   }

   public synchronized void set(Sequence_ value, int index)
   {
      super.setElement(value, index);
   }

   public synchronized Sequence_ get(int index)
   {
      // The cast holds for elements supplied through these wrappers, the array constructor or
      // createInstance, all of which are Sequence_.
      return (Sequence_)super.getElement(index);
   }

   public synchronized void insert(Sequence_ value, int index)
   {
      super.insertElement(value, index);
   }

   public synchronized void remove(Sequence_ value)
   {
      super.removeElement(value);
   }

   public AbstractData createInstance()
   {
      return new Sequence_();
   }

   public TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   private static final ContainerInfo c_typeinfo;

   static
   {
      // Tag 16, the ASN.1 SEQUENCE tag, describes the list. Element metadata is reached through
      // the binary name PollReqContent$Sequence_.
      c_typeinfo = new ContainerInfo(
         new Tags(new short[] { 16 },
                  new XTags(0, null, "PollReqContent", null)),
         new QName("com.telrenex.asn1comp.pkixcmp", "PollReqContent"),
         new QName("PKIXCMP", "PollReqContent"), 18, null, null,
         new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PollReqContent$Sequence_")));
   }
}
