/*
 * Represents an ASN.1 CHOICE among nine alternatives and holds one value at a time, through the
 * base Choice's chosen value and an integer chosen flag. Each alternative has a static factory, a
 * has test and a setter. The setter writes the value and then the flag, and the has test compares
 * only the flag. createInstance turns a flag number back into a new empty value of the matching
 * class for the base class. The static c_typeinfo lists the alternatives with distinct tags and
 * names, and its decoders map them to field indexes 0 to 8, each one below the matching flag.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1explicit88.ORAddress;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.TypeInfo;

/**
 * The flags run 1 to 9 in the same order as the metadata's fields, which are indexed 0 to 8; for
 * example dNSName_chosen is 3 and the dNSName FieldInfo index is 2.
 */
public class GeneralName extends Choice
{
  
  /* A valid integer value for the chosen field (depending on the choice type). */
  
  public static final int otherName_chosen = 1;
  /**
   * rfc822Name, dNSName and uniformResourceIdentifier all hold an IA5String, so for those three
   * the flag (2, 3 or 7) is the only thing that records which alternative a value belongs to.
   */
  public static final int rfc822Name_chosen = 2;
  public static final int dNSName_chosen = 3;
  public static final int x400Address_chosen = 4;
  public static final int directoryName_chosen = 5;
  public static final int ediPartyName_chosen = 6;
  public static final int uniformResourceIdentifier_chosen = 7;
  public static final int iPAddress_chosen = 8;
  /**
   * registeredID_chosen, 9, is the largest flag; createInstance throws for any number above it.
   */
  public static final int registeredID_chosen = 9;
  
  /**
   * Builds a fresh GeneralName and selects otherName through setOtherName, so the result's flag is
   * 1.
   */
  public static GeneralName createGeneralNameWithOtherName(AnotherName value)
  {      
    GeneralName newChoice = new GeneralName();
    newChoice.setOtherName(value);
    return newChoice;
  }  
  /**
   * Tests the flag only, never the class of the stored value, so the answer follows whichever
   * setter ran last.
   */
  public boolean hasOtherName()
  {
    return getChosenFlag() == otherName_chosen;
  }   
  /**
   * Writes the value, then sets the flag to 1; a later call to any other setter replaces both.
   */
  public void setOtherName(AnotherName value)
  {
    setChosenValue(value);
    setChosenFlag(otherName_chosen);
  }  

  
  /**
   * Wraps an IA5String as the rfc822Name alternative with flag 2; the same IA5String passed to
   * createGeneralNameWithDNSName would carry flag 3 instead.
   */
  public static GeneralName createGeneralNameWithRfc822Name(IA5String value)
  {      
    GeneralName newChoice = new GeneralName();
    newChoice.setRfc822Name(value);
    return newChoice;
  }  
  /**
   * True only when the flag equals 2; a GeneralName holding the same text through setDNSName
   * reports false here.
   */
  public boolean hasRfc822Name()
  {
    return getChosenFlag() == rfc822Name_chosen;
  }   
  /**
   * Because IA5String is shared with dNSName and uniformResourceIdentifier, only the flag set
   * here, 2, marks the value as an rfc822Name.
   */
  public void setRfc822Name(IA5String value)
  {
    setChosenValue(value);
    setChosenFlag(rfc822Name_chosen);
  }  

  
  /**
   * Builds a new GeneralName whose flag is 3 via setDNSName.
   */
  public static GeneralName createGeneralNameWithDNSName(IA5String value)
  {      
    GeneralName newChoice = new GeneralName();
    newChoice.setDNSName(value);
    return newChoice;
  }  
  /**
   * True only for flag 3; an IA5String stored under flag 2 or 7 does not count as a dNSName.
   */
  public boolean hasDNSName()
  {
    return getChosenFlag() == dNSName_chosen;
  }   
  /**
   * Stores the IA5String, then sets flag 3; the string's content is not checked in this class.
   */
  public void setDNSName(IA5String value)
  {
    setChosenValue(value);
    setChosenFlag(dNSName_chosen);
  }  

  
  /**
   * Builds a new GeneralName holding an ORAddress from the pkix1explicit88 package, with flag 4.
   */
  public static GeneralName createGeneralNameWithX400Address(ORAddress value)
  {      
    GeneralName newChoice = new GeneralName();
    newChoice.setX400Address(value);
    return newChoice;
  }  
  /**
   * True only when the flag equals 4.
   */
  public boolean hasX400Address()
  {
    return getChosenFlag() == x400Address_chosen;
  }   
  /**
   * Stores the ORAddress, then sets flag 4, replacing whatever alternative was held before.
   */
  public void setX400Address(ORAddress value)
  {
    setChosenValue(value);
    setChosenFlag(x400Address_chosen);
  }  

  
  /**
   * Builds a new GeneralName holding a Name, with flag 5.
   */
  public static GeneralName createGeneralNameWithDirectoryName(Name value)
  {      
    GeneralName newChoice = new GeneralName();
    newChoice.setDirectoryName(value);
    return newChoice;
  }  
  /**
   * True only when the flag equals 5.
   */
  public boolean hasDirectoryName()
  {
    return getChosenFlag() == directoryName_chosen;
  }   
  /**
   * The Name stored here is itself described as a CHOICE in c_typeinfo, so this alternative holds
   * one choice nested inside another.
   */
  public void setDirectoryName(Name value)
  {
    setChosenValue(value);
    setChosenFlag(directoryName_chosen);
  }  

  
  /**
   * Builds a new GeneralName holding an EDIPartyName, with flag 6.
   */
  public static GeneralName createGeneralNameWithEdiPartyName(EDIPartyName value)
  {      
    GeneralName newChoice = new GeneralName();
    newChoice.setEdiPartyName(value);
    return newChoice;
  }  
  /**
   * True only when the flag equals 6.
   */
  public boolean hasEdiPartyName()
  {
    return getChosenFlag() == ediPartyName_chosen;
  }   
  /**
   * Stores the EDIPartyName, then sets flag 6.
   */
  public void setEdiPartyName(EDIPartyName value)
  {
    setChosenValue(value);
    setChosenFlag(ediPartyName_chosen);
  }  

  
  /**
   * Builds a new GeneralName whose IA5String is marked as a uniformResourceIdentifier, with flag
   * 7.
   */
  public static GeneralName createGeneralNameWithUniformResourceIdentifier(IA5String value)
  {      
    GeneralName newChoice = new GeneralName();
    newChoice.setUniformResourceIdentifier(value);
    return newChoice;
  }  
  /**
   * True only for flag 7; the same text under flag 2 or 3 reports false.
   */
  public boolean hasUniformResourceIdentifier()
  {
    return getChosenFlag() == uniformResourceIdentifier_chosen;
  }   
  /**
   * Stores the IA5String, then sets flag 7; nothing here checks that the text has any particular
   * form.
   */
  public void setUniformResourceIdentifier(IA5String value)
  {
    setChosenValue(value);
    setChosenFlag(uniformResourceIdentifier_chosen);
  }  

  
  /**
   * Builds a new GeneralName holding a raw OctetString, with flag 8.
   */
  public static GeneralName createGeneralNameWithIPAddress(OctetString value)
  {      
    GeneralName newChoice = new GeneralName();
    newChoice.setIPAddress(value);
    return newChoice;
  }  
  /**
   * True only when the flag equals 8.
   */
  public boolean hasIPAddress()
  {
    return getChosenFlag() == iPAddress_chosen;
  }   
  /**
   * Stores the OctetString unchanged, then sets flag 8; this class does not check its length or
   * bytes.
   */
  public void setIPAddress(OctetString value)
  {
    setChosenValue(value);
    setChosenFlag(iPAddress_chosen);
  }  

  
  /**
   * Builds a new GeneralName holding an ObjectIdentifier, with flag 9.
   */
  public static GeneralName createGeneralNameWithRegisteredID(ObjectIdentifier value)
  {      
    GeneralName newChoice = new GeneralName();
    newChoice.setRegisteredID(value);
    return newChoice;
  }  
  /**
   * True only when the flag equals 9, the largest flag.
   */
  public boolean hasRegisteredID()
  {
    return getChosenFlag() == registeredID_chosen;
  }   
  /**
   * Stores the ObjectIdentifier, then sets flag 9.
   */
  public void setRegisteredID(ObjectIdentifier value)
  {
    setChosenValue(value);
    setChosenFlag(registeredID_chosen);
  }  

  
  /**
   * Maps a flag number to a new empty value. 1 gives AnotherName; 2, 3 and 7 each give a new
   * IA5String; 4 gives ORAddress, 5 Name, 6 EDIPartyName, 8 OctetString and 9 ObjectIdentifier.
   * The argument is a _chosen constant, not a 0-based metadata index, so passing 0 throws
   * InternalError, as does any value outside 1 to 9.
   */
  public com.obvivia.asn1.AbstractData createInstance(final int alternativeNumber)
  {
	  final int alt = alternativeNumber;
    final com.obvivia.asn1.AbstractData alternative;
    switch (alt) {      case 1:    alternative = new AnotherName();
      break;
      case 2:    alternative = new IA5String();
      break;
      case 3:    alternative = new IA5String();
      break;
      case 4:    alternative = new ORAddress();
      break;
      case 5:    alternative = new Name();
      break;
      case 6:    alternative = new EDIPartyName();
      break;
      case 7:    alternative = new IA5String();
      break;
      case 8:    alternative = new OctetString();
      break;
      case 9:    alternative = new ObjectIdentifier();
      break;
    default:      throw new InternalError("Choice.createInstance()");
    }
    return alternative;
  }
  
  /**
   * Every instance returns the one static ChoiceInfo.
   */
  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
  
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  
  /**
   * The Tags here carry a null tag array, unlike the SEQUENCE types, because a CHOICE is told
   * apart by the tag of its chosen alternative. Each of the nine FieldInfo entries has its own tag
   * value and an index from 0 to 8, and the TagDecoder maps each tag to that index. The
   * XSegmentedTagDecoder lists the same nine names in alphabetical order with their indexes; for
   * example "dNSName" maps to 2, which is flag 3.
   */
  private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = 
    new com.obvivia.metadata.ChoiceInfo(
      new com.obvivia.metadata.Tags(
          null, 
        new com.obvivia.metadata.XTags(
          0,
          null, 
          "GeneralName", 
          null
          )
        ),
      new com.obvivia.metadata.QName(
        "com.telrenex.asn1comp.pkix1implicit88",
        "GeneralName"
        ),
      new com.obvivia.metadata.QName(
        "PKIX1Implicit88",
        "GeneralName"
        ),
      (short)18,
      null,
      new com.obvivia.metadata.Fields(
        new com.obvivia.metadata.FieldInfo[] {
          new com.obvivia.metadata.FieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.SequenceInfo(
                new com.obvivia.metadata.Tags(
                  new short[] {(short)-32768 }, 
                  new com.obvivia.metadata.XTags(
                    0,
                    null, 
                    "AnotherName", 
                    null
                    )
                  ),
                new com.obvivia.metadata.QName(
                  "com.telrenex.asn1comp.pkix1implicit88",
                  "AnotherName"
                  ),
                new com.obvivia.metadata.QName(
                  "PKIX1Implicit88",
                  "AnotherName"
                  ),
                (short)18,
                null,
                new com.obvivia.metadata.FieldsRef(
                  new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1implicit88",
                    "AnotherName"
                    )
                  ),
                (short)0,
                new com.obvivia.metadata.TagDecodersRef(
                  new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1implicit88",
                    "AnotherName"
                    )
                  ),
                (short)0,
                null,
                null
                )
              ),
            "otherName",
            (short)0,
            2
            )
          ,
          new com.obvivia.metadata.FieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.KMCStringInfo(
                new com.obvivia.metadata.Tags(
                  new short[] {(short)-32767 }, 
                  new com.obvivia.metadata.XTags(
                    0,
                    null, 
                    "IA5String", 
                    null
                    )
                  ),
                new com.obvivia.metadata.QName(
                  "com.obvivia.asn1",
                  "IA5String"
                  ),
                new com.obvivia.metadata.QName(
                  "builtin",
                  "IA5String"
                  ),
                (short)18,
                new com.obvivia.metadata.PermittedAlphabetConstraint(
                  com.obvivia.metadata.IA5StringPAInfo.pa
                  ),
                null,
                com.obvivia.metadata.IA5StringPAInfo.paInfo
                )
              ),
            "rfc822Name",
            (short)1,
            2
            )
          ,
          new com.obvivia.metadata.FieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.KMCStringInfo(
                new com.obvivia.metadata.Tags(
                  new short[] {(short)-32766 }, 
                  new com.obvivia.metadata.XTags(
                    0,
                    null, 
                    "IA5String", 
                    null
                    )
                  ),
                new com.obvivia.metadata.QName(
                  "com.obvivia.asn1",
                  "IA5String"
                  ),
                new com.obvivia.metadata.QName(
                  "builtin",
                  "IA5String"
                  ),
                (short)18,
                new com.obvivia.metadata.PermittedAlphabetConstraint(
                  com.obvivia.metadata.IA5StringPAInfo.pa
                  ),
                null,
                com.obvivia.metadata.IA5StringPAInfo.paInfo
                )
              ),
            "dNSName",
            (short)2,
            2
            )
          ,
          new com.obvivia.metadata.FieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.SequenceInfo(
                new com.obvivia.metadata.Tags(
                  new short[] {(short)-32765 }, 
                  new com.obvivia.metadata.XTags(
                    0,
                    null, 
                    "ORAddress", 
                    null
                    )
                  ),
                new com.obvivia.metadata.QName(
                  "com.telrenex.asn1comp.pkix1explicit88",
                  "ORAddress"
                  ),
                new com.obvivia.metadata.QName(
                  "PKIX1Explicit88",
                  "ORAddress"
                  ),
                (short)18,
                null,
                new com.obvivia.metadata.FieldsRef(
                  new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1explicit88",
                    "ORAddress"
                    )
                  ),
                (short)0,
                new com.obvivia.metadata.TagDecodersRef(
                  new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1explicit88",
                    "ORAddress"
                    )
                  ),
                (short)0,
                null,
                null
                )
              ),
            "x400Address",
            (short)3,
            2
            )
          ,
          new com.obvivia.metadata.FieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.ChoiceInfo(
                new com.obvivia.metadata.Tags(
                  new short[] {(short)-32764 }, 
                  new com.obvivia.metadata.XTags(
                    0,
                    null, 
                    "Name", 
                    null
                    )
                  ),
                new com.obvivia.metadata.QName(
                  "com.telrenex.asn1comp.pkix1explicit88",
                  "Name"
                  ),
                new com.obvivia.metadata.QName(
                  "PKIX1Explicit88",
                  "Name"
                  ),
                (short)18,
                null,
                new com.obvivia.metadata.FieldsRef(
                  new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1explicit88",
                    "Name"
                    )
                  ),
                (short)0,
                new com.obvivia.metadata.TagDecoder(
                  new com.obvivia.metadata.TagDecoderElement[] {
                    new com.obvivia.metadata.TagDecoderElement(
                      (short)16,
                      (short)0
                      )
                    }
                  ),
                null
                )
              ),
            "directoryName",
            (short)4,
            2
            )
          ,
          new com.obvivia.metadata.FieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.SequenceInfo(
                new com.obvivia.metadata.Tags(
                  new short[] {(short)-32763 }, 
                  new com.obvivia.metadata.XTags(
                    0,
                    null, 
                    "EDIPartyName", 
                    null
                    )
                  ),
                new com.obvivia.metadata.QName(
                  "com.telrenex.asn1comp.pkix1implicit88",
                  "EDIPartyName"
                  ),
                new com.obvivia.metadata.QName(
                  "PKIX1Implicit88",
                  "EDIPartyName"
                  ),
                (short)18,
                null,
                new com.obvivia.metadata.FieldsRef(
                  new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1implicit88",
                    "EDIPartyName"
                    )
                  ),
                (short)0,
                new com.obvivia.metadata.TagDecodersRef(
                  new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1implicit88",
                    "EDIPartyName"
                    )
                  ),
                (short)0,
                null,
                null
                )
              ),
            "ediPartyName",
            (short)5,
            2
            )
          ,
          new com.obvivia.metadata.FieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.KMCStringInfo(
                new com.obvivia.metadata.Tags(
                  new short[] {(short)-32762 }, 
                  new com.obvivia.metadata.XTags(
                    0,
                    null, 
                    "IA5String", 
                    null
                    )
                  ),
                new com.obvivia.metadata.QName(
                  "com.obvivia.asn1",
                  "IA5String"
                  ),
                new com.obvivia.metadata.QName(
                  "builtin",
                  "IA5String"
                  ),
                (short)18,
                new com.obvivia.metadata.PermittedAlphabetConstraint(
                  com.obvivia.metadata.IA5StringPAInfo.pa
                  ),
                null,
                com.obvivia.metadata.IA5StringPAInfo.paInfo
                )
              ),
            "uniformResourceIdentifier",
            (short)6,
            2
            )
          ,
          new com.obvivia.metadata.FieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.VectorInfo(
                new com.obvivia.metadata.Tags(
                  new short[] {(short)-32761 }, 
                  new com.obvivia.metadata.XTags(
                    0,
                    null, 
                    "OCTET_STRING", 
                    null
                    )
                  ),
                new com.obvivia.metadata.QName(
                  "com.obvivia.asn1",
                  "OctetString"
                  ),
                new com.obvivia.metadata.QName(
                  "builtin",
                  "OCTET STRING"
                  ),
                (short)18,
                null,
                null
                )
              ),
            "iPAddress",
            (short)7,
            2
            )
          ,
          new com.obvivia.metadata.FieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.VectorInfo(
                new com.obvivia.metadata.Tags(
                  new short[] {(short)-32760 }, 
                  new com.obvivia.metadata.XTags(
                    0,
                    null, 
                    "OBJECT_IDENTIFIER", 
                    null
                    )
                  ),
                new com.obvivia.metadata.QName(
                  "com.obvivia.asn1",
                  "ObjectIdentifier"
                  ),
                new com.obvivia.metadata.QName(
                  "builtin",
                  "OBJECT IDENTIFIER"
                  ),
                (short)18,
                null,
                null
                )
              ),
            "registeredID",
            (short)8,
            2
            )
          }
        ),
      (short)0,
      new com.obvivia.metadata.TagDecoder(
        new com.obvivia.metadata.TagDecoderElement[] {
          new com.obvivia.metadata.TagDecoderElement(
            (short)-32768,
            (short)0
            ),
          new com.obvivia.metadata.TagDecoderElement(
            (short)-32767,
            (short)1
            ),
          new com.obvivia.metadata.TagDecoderElement(
            (short)-32766,
            (short)2
            ),
          new com.obvivia.metadata.TagDecoderElement(
            (short)-32765,
            (short)3
            ),
          new com.obvivia.metadata.TagDecoderElement(
            (short)-32764,
            (short)4
            ),
          new com.obvivia.metadata.TagDecoderElement(
            (short)-32763,
            (short)5
            ),
          new com.obvivia.metadata.TagDecoderElement(
            (short)-32762,
            (short)6
            ),
          new com.obvivia.metadata.TagDecoderElement(
            (short)-32761,
            (short)7
            ),
          new com.obvivia.metadata.TagDecoderElement(
            (short)-32760,
            (short)8
            )
          }
        ),
      new com.obvivia.metadata.XSegmentedTagDecoder(
        new com.obvivia.metadata.XTagDecoder[] {
          new com.obvivia.metadata.XTagDecoderSegment(
            null,
            new com.obvivia.metadata.XTagDecoderElement[] {
              new com.obvivia.metadata.XTagDecoderElement(
                "dNSName",
                (short)2
                ),
              new com.obvivia.metadata.XTagDecoderElement(
                "directoryName",
                (short)4
                ),
              new com.obvivia.metadata.XTagDecoderElement(
                "ediPartyName",
                (short)5
                ),
              new com.obvivia.metadata.XTagDecoderElement(
                "iPAddress",
                (short)7
                ),
              new com.obvivia.metadata.XTagDecoderElement(
                "otherName",
                (short)0
                ),
              new com.obvivia.metadata.XTagDecoderElement(
                "registeredID",
                (short)8
                ),
              new com.obvivia.metadata.XTagDecoderElement(
                "rfc822Name",
                (short)1
                ),
              new com.obvivia.metadata.XTagDecoderElement(
                "uniformResourceIdentifier",
                (short)6
                ),
              new com.obvivia.metadata.XTagDecoderElement(
                "x400Address",
                (short)3
                )
              }
            )
          }
        )
      );
  
}
