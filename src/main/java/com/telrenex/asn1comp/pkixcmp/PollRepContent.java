/*
 * Models a list of records, each holding two INTEGER values and an optional PKIFreeText, for a
 * metadata-driven ASN.1 runtime. The outer class is a SequenceOf whose typed wrappers cast
 * elements to and from the nested Sequence_, and createInstance hands the base class a fresh
 * Sequence_. Each Sequence_ keeps its fields in the inherited mComponents array at slots 0 to 2.
 * The static SequenceInfo describes those same slots by index, so slot order, field metadata and
 * tag decoders must stay aligned.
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

public class PollRepContent extends SequenceOf
{
   public static class Sequence_ extends com.obvivia.asn1.Sequence
   {
      public Sequence_()
      {
         // Slots start null here. getCertReqId and getCheckAfter cast and call longValue on the
         // stored object, so they throw NullPointerException until a setter, initComponents or
         // decoding fills the slot.
         mComponents = new AbstractData[3];
      }

      public Sequence_(INTEGER certReqId, INTEGER checkAfter,
                       PKIFreeText reason)
      {
         mComponents = new AbstractData[3];

         setCertReqId(certReqId);
         setCheckAfter(checkAfter);
         setReason(reason);
      }

      public Sequence_(long certReqId, long checkAfter,
                       PKIFreeText reason)
      {
         // Wraps both longs in new INTEGER objects and delegates, so the array is allocated only
         // in the three-argument constructor.
         this(new INTEGER(certReqId), new INTEGER(checkAfter),
              reason);
      }

      /**
       * Slot 2 stays null, giving a record without a reason.
       */
      public Sequence_(long certReqId, long checkAfter)
      {
         mComponents = new AbstractData[3];

         setCertReqId(certReqId);
         setCheckAfter(checkAfter);
      }

      /**
       * Puts a fresh default object in every slot, discarding anything set earlier.
       */
      public void initComponents()
      {
         mComponents[0] = new INTEGER();
         mComponents[1] = new INTEGER();
         mComponents[2] = new PKIFreeText();
      }

      /**
       * The index is the field position from the Fields table below, and each case builds the type
       * that table names for it. Any index outside 0 to 2 ends in InternalError.
       */
      public AbstractData createInstance(int index)
      {
         AbstractData retval;

         switch (index)
         {
         case 0:
            retval = new INTEGER();
            break;
         case 1:
            retval = new INTEGER();
            break;
         case 2:
            retval = new PKIFreeText();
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
         // Always stores a new INTEGER, replacing the object slot 0 held rather than changing it.
         setCertReqId(new INTEGER(value));
      }

      public void setCertReqId(INTEGER value)
      {
         mComponents[0] = value;
      }

      public long getCheckAfter()
      {
         return ((INTEGER)mComponents[1]).longValue();
      }

      public void setCheckAfter(long value)
      {
         setCheckAfter(new INTEGER(value));
      }

      public void setCheckAfter(INTEGER value)
      {
         mComponents[1] = value;
      }

      public PKIFreeText getReason()
      {
         return (PKIFreeText)mComponents[2];
      }

      public void setReason(PKIFreeText value)
      {
         mComponents[2] = value;
      }

      public boolean hasReason()
      {
         // The base class answers presence for slot 2. That is the only slot here with a has and
         // delete pair.
         return componentIsPresent(2);
      }

      public void deleteReason()
      {
         setComponentAbsent(2);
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
         // reason is the only field entry with 3 instead of 2 as its fourth argument. The decoders
         // map tag 2, the ASN.1 INTEGER tag, to fields 0 and 1, and tag 16, the SEQUENCE tag, to
         // field 2.
         c_typeinfo = new SequenceInfo(
            new Tags(new short[] { 16 },
                     new XTags(0, null, "SEQUENCE", null)),
            new QName("com.telrenex.asn1comp.pkixcmp", "PollRepContent$Sequence_"),
            new QName("builtin", "SEQUENCE"), 18, null,
            new Fields(new SequenceFieldInfo[]
               {
                  new SequenceFieldInfo(
                     new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")),
                     "certReqId", 0, 2, null),
                  new SequenceFieldInfo(
                     new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")),
                     "checkAfter", 1, 2, null),
                  new SequenceFieldInfo(
                     new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIFreeText")),
                     "reason", 2, 3, null)
               }),
            0,
            new TagDecoders(new TagDecoder[]
               {
                  new TagDecoder(new TagDecoderElement[]
                  {
                     new TagDecoderElement((short)2, 0)
                  }),
                  new TagDecoder(new TagDecoderElement[]
                  {
                     new TagDecoderElement((short)2, 1)
                  }),
                  new TagDecoder(new TagDecoderElement[]
                  {
                     new TagDecoderElement((short)16, 2)
                  })
               }),
            0, null, null);
      }
   }

   public PollRepContent()
   {
   }

   public PollRepContent(Sequence_[] value)
   {
      super(value);
   }

   /**
    * Like the other typed wrappers, this locks on this instance and only fixes the element type to
    * Sequence_ before calling the base SequenceOf method.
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

   /**
    * Returns an element whose slots are null until initComponents or decoding fills them.
    */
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
      // Tag 16 describes the list itself. The element metadata is named PollRepContent$Sequence_,
      // which is Java's binary name for the nested class.
      c_typeinfo = new ContainerInfo(
         new Tags(new short[] { 16 },
                  new XTags(0, null, "PollRepContent", null)),
         new QName("com.telrenex.asn1comp.pkixcmp", "PollRepContent"),
         new QName("PKIXCMP", "PollRepContent"), 18, null, null,
         new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PollRepContent$Sequence_")));
   }
}
