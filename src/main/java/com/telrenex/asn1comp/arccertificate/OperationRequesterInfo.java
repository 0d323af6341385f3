/*
 * Represents an untagged ASN.1 CHOICE between a NULL alternative and a GeneralNames alternative
 * named opRequester. Each setter stores the value with setChosenValue and records which
 * alternative it is with setChosenFlag, and the has methods compare that flag. The static
 * factories build an instance and call the matching setter. Chosen flags are 1 and 2, one above
 * the 0-based field indexes in c_typeinfo, and createInstance uses the flag numbering.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class OperationRequesterInfo extends Choice
{
   public OperationRequesterInfo()
   {
   }

   public static OperationRequesterInfo createOperationRequesterInfoWith_null(
      Null _null)
   {
      OperationRequesterInfo choice = new OperationRequesterInfo();
      choice.set_null(_null);
      return choice;
   }

   /**
    * True only while flag 1 is recorded, which set_null does.
    */
   public boolean has_null()
   {
      return getChosenFlag() == 1;
   }

   /**
    * There is one chosen value and one flag, so this replaces any alternative set earlier, and
    * hasOpRequester then returns false.
    */
   public void set_null(Null _null)
   {
      setChosenValue(_null);
      setChosenFlag(1);
   }

   public static OperationRequesterInfo createOperationRequesterInfoWithOpRequester(
      GeneralNames opRequester)
   {
      OperationRequesterInfo choice = new OperationRequesterInfo();
      choice.setOpRequester(opRequester);
      return choice;
   }

   public boolean hasOpRequester()
   {
      return getChosenFlag() == 2;
   }

   public void setOpRequester(GeneralNames opRequester)
   {
      setChosenValue(opRequester);
      setChosenFlag(2);
   }

   /**
    * idx is the chosen flag, 1 or 2, not the 0-based field index; 0 and any other value throw
    * InternalError.
    */
   public AbstractData createInstance(int idx)
   {
      AbstractData instance = null;

      switch(idx)
      {
         case 1:
            instance =  new Null();
            break;
         case 2:
            instance =  new GeneralNames();
            break;
         default:
            throw new InternalError("Choice.createInstance()");
      }

      return instance;
   }

   public static final int _null_chosen = 1;

   public static final int opRequester_chosen = 2;

   public TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * The null tag array marks the choice as untagged, so its encoding carries the tag of whichever
    * alternative is present. The decoder maps NULL tag 0x0005 to field 0 and SEQUENCE tag 0x0010
    * to field 1. Adding 1 gives the chosen flag: for example, 0x0010 gives field 1, so flag 2 and
    * hasOpRequester.
    */
   private static final ChoiceInfo c_typeinfo =
   // static type information
   new ChoiceInfo(
      new Tags(
         null,
         new XTags(0,
            null,
            "OperationRequesterInfo",
            null)),
      new QName("com.telrenex.asn1comp.arccertificate", "OperationRequesterInfo"),
      new QName("ARCCertificate", "OperationRequesterInfo"),
      18,
      null, // constraints
      new Fields (
         new FieldInfo[] {
            new FieldInfo(
               new TypeInfoRef(
                  new QName("com.obvivia.asn1", "Null")),
               "null",
               0,
               2),
            new FieldInfo(
               new TypeInfoRef(
                  new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")),
               "opRequester",
               1,
               2) }),
      0,
      new TagDecoder (new TagDecoderElement[] {
         new TagDecoderElement(
            (short)0x0005,
            0),
         new TagDecoderElement(
            (short)0x0010,
            1) }),
      null);
}
