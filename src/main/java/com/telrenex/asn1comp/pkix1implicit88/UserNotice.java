package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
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
 * Slot 0 of mComponents holds noticeRef and slot 1 holds explicitText; every accessor below uses
 * these fixed indices.
 */
public class UserNotice extends Sequence {
   public UserNotice() {
      // The two-slot array must exist before any accessor or initComponents runs, because they
      // index into it directly.
      this.mComponents = new AbstractData[2];
   }

   public UserNotice(NoticeReference reference, DisplayText text) {
      // Allocated before the setters run, because they store straight into slots 0 and 1.
      this.mComponents = new AbstractData[2];
      this.setNoticeRef(reference);
      this.setExplicitText(text);
   }

   /**
    * Replaces both slots with new empty components and discards any values that were set before.
    */
   public void initComponents() {
      this.mComponents[0] = new NoticeReference();
      this.mComponents[1] = new DisplayText();
   }

   /**
    * Maps a field index to a fresh component: 0 gives a NoticeReference, 1 gives a DisplayText,
    * and any other index, such as 2, throws InternalError.
    */
   public AbstractData createInstance(int index) {
      AbstractData data;
      switch (index) {
         case 0:
            data = new NoticeReference();
            break;
         case 1:
            data = new DisplayText();
            break;
         default:
            throw new InternalError("AbstractCollection.createInstance()");
      }

      return data;
   }

   public NoticeReference getNoticeRef() {
      // Returns null on an instance made with the no-argument constructor until the slot is set or
      // initComponents runs; the cast throws if slot 0 holds another type.
      return (NoticeReference)this.mComponents[0];
   }

   public void setNoticeRef(NoticeReference reference) {
      // Stores the given reference as it is, with no copy, so later changes to that object show
      // through this notice.
      this.mComponents[0] = reference;
   }

   public boolean hasNoticeRef() {
      return this.componentIsPresent(0);
   }

   public void deleteNoticeRef() {
      this.setComponentAbsent(0);
   }

   public DisplayText getExplicitText() {
      return (DisplayText)this.mComponents[1];
   }

   public void setExplicitText(DisplayText text) {
      this.mComponents[1] = text;
   }

   public boolean hasExplicitText() {
      return this.componentIsPresent(1);
   }

   public void deleteExplicitText() {
      this.setComponentAbsent(1);
   }

   /**
    * The shared descriptor holds two tag tables: the first maps tag 16 to field 0 and tags 12, 22,
    * 26 and 30 to field 1, and the second lists only those four field-1 tags, so tag 16 has a
    * match in the first table but none in the second.
    */
   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   // ASN.1 metadata: SEQUENCE of two optional fields, with tag decoders for DisplayText choices
   private static final SequenceInfo c_typeinfo = new SequenceInfo(
      new Tags(
         new short[]{(short) 16},
         new XTags(0, null, "UserNotice", null)
      ),
      new QName("com.telrenex.asn1comp.pkix1implicit88", "UserNotice"),
      new QName("PKIX1Implicit88", "UserNotice"),
      18,
      null,
      new Fields(
         new SequenceFieldInfo[]{
            new SequenceFieldInfo(
               new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "NoticeReference")),
               "noticeRef",
               0,
               3,
               null
            ),
            new SequenceFieldInfo(
               new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "DisplayText")),
               "explicitText",
               1,
               3,
               null
            )
         }
      ),
      0,
      new TagDecoders(
         new TagDecoder[]{
            new TagDecoder(
               new TagDecoderElement[]{
                  new TagDecoderElement((short) 12, 1),
                  new TagDecoderElement((short) 16, 0),
                  new TagDecoderElement((short) 22, 1),
                  new TagDecoderElement((short) 26, 1),
                  new TagDecoderElement((short) 30, 1)
               }
            ),
            new TagDecoder(
               new TagDecoderElement[]{
                  new TagDecoderElement((short) 12, 1),
                  new TagDecoderElement((short) 22, 1),
                  new TagDecoderElement((short) 26, 1),
                  new TagDecoderElement((short) 30, 1)
               }
            )
         }
      ),
      0,
      null,
      null
   );

   /**
    * Returns the same descriptor as getTypeInfo without needing an instance.
    */
   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   public boolean isPDU() {
      return true;
   }
}
