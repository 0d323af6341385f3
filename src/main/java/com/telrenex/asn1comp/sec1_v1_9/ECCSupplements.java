/*
 * Models the ASN.1 CHOICE ECCSupplements, which holds either a NamedMultiples or a
 * SpecifiedMultiples value. The inherited Choice keeps the chosen value together with an integer
 * flag that records which alternative is set. The flag is 1 for namedMultiples and 2 for
 * specifiedMultiples, one more than each alternative's index in c_typeinfo. Encoding reads that
 * flag. Decoding works the other way: the tag decoder picks the alternative, then createInstance
 * builds an empty object of that type for the codec to fill.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class ECCSupplements extends com.obvivia.asn1.Choice {
  /**
   * The domain tag list is null because a CHOICE has no tag of its own; each alternative carries
   * its own. The tag decoder maps 0x8000 to alternative 0 and 0x8001 to alternative 1. The first
   * alternative lists its fields and tag decoders by reference to the NamedMultiples class. The
   * second describes a container whose elements are SpecifiedMultiples$Sequence_.
   */
  private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
    /* domain */ new com.obvivia.metadata.Tags(
        null, 
        new com.obvivia.metadata.XTags(
            (int)0 , null , /* type */ "ECCSupplements" , null )), 
    /* XOM type */ new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECCSupplements" ) ,
    /* ASN.1 type */ new com.obvivia.metadata.QName("SEC1-v1-9" , "ECCSupplements" ) ,
    /* type-id */ 18 ,
    /* super-type */ null ,
    /* fields */ new com.obvivia.metadata.Fields( new com.obvivia.metadata.FieldInfo [] {
      /* 0 */ new com.obvivia.metadata.FieldInfo(
          /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.SequenceInfo(
              /* domain */ new com.obvivia.metadata.Tags(
                  new short[] {(short)0x8000 , (short)16 }, 
                  new com.obvivia.metadata.XTags(
                      (int)0 , null , /* type */ "NamedMultiples" , null )), 
              /* XOM type */ new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "NamedMultiples" ) ,
              /* ASN.1 type */ new com.obvivia.metadata.QName("SEC1-v1-9" , "NamedMultiples" ) ,
              /* type-id */ 18 ,
              /* super-type */ null ,
              /* fields */ new com.obvivia.metadata.FieldsRef( new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "NamedMultiples" ) ) ,
              /* pre seq element count */ (int)0 ,
              /* tag-decoders */ new com.obvivia.metadata.TagDecodersRef( new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "NamedMultiples" ) ) ,
              /* post seq element count */ (int)0 ,
              /* process-actuals */ null ,
              /* process-app-object */ null )) ,
          /* name */ "namedMultiples" ,
          /* tag-number */ (int)0 ,
          /* identifier */ (int)2 ),
      /* 1 */ new com.obvivia.metadata.FieldInfo(
          /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.ContainerInfo(
              /* domain */ new com.obvivia.metadata.Tags(
                  new short[] {(short)0x8001 , (short)16 }, 
                  new com.obvivia.metadata.XTags(
                      (int)0 , null , /* type */ "SpecifiedMultiples" , null )), 
              /* XOM type */ new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "SpecifiedMultiples" ) ,
              /* ASN.1 type */ new com.obvivia.metadata.QName("SEC1-v1-9" , "SpecifiedMultiples" ) ,
              /* type-id */ 18 ,
              /* super-type */ null ,
              /* domain-cls */ null ,
              /* element */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "SpecifiedMultiples$Sequence_" ) )
            )) ,
          /* name */ "specifiedMultiples" ,
          /* tag-number */ (int)1 ,
          /* identifier */ (int)2 )
    }),
    /* pre seq element count */ (int)0 ,
    /* tag-decoder */ new com.obvivia.metadata.TagDecoder(
        new com.obvivia.metadata.TagDecoderElement [] {
          new com.obvivia.metadata.TagDecoderElement((short)0x8000,(int)0),
          new com.obvivia.metadata.TagDecoderElement((short)0x8001,(int)1)
    } ),
    null
  );

  public ECCSupplements () {
  }
  /**
   * Builds a holder and selects the first alternative in one call, so the result is never left
   * without a selection.
   */
  public static ECCSupplements createECCSupplementsWithNamedMultiples(NamedMultiples operand) {
    ECCSupplements choiceHolder = new ECCSupplements();
    choiceHolder.setNamedMultiples(operand);
    return choiceHolder;
  }
  /**
   * Shared by hasNamedMultiples, setNamedMultiples and createInstance; changing it alone would
   * break decoding.
   */
  public static final int namedMultiples_chosen = 1;
  public boolean hasNamedMultiples() {
    return (getChosenFlag() == 1);
  }
  /**
   * Replaces whatever alternative was set before. Calling setSpecifiedMultiples afterwards
   * switches the flag to 2, and hasNamedMultiples then returns false.
   */
  public void setNamedMultiples(NamedMultiples operand) {
    setChosenValue(operand);
    setChosenFlag(1);
  }
  public static ECCSupplements createECCSupplementsWithSpecifiedMultiples(SpecifiedMultiples operand) {
    ECCSupplements choiceHolder = new ECCSupplements();
    choiceHolder.setSpecifiedMultiples(operand);
    return choiceHolder;
  }
  public static final int specifiedMultiples_chosen = 2;
  public boolean hasSpecifiedMultiples() {
    return (getChosenFlag() == 2);
  }
  public void setSpecifiedMultiples(SpecifiedMultiples operand) {
    setChosenValue(operand);
    setChosenFlag(2);
  }
  /**
   * Called during decoding with the flag of the alternative found. For example, identifier 2
   * yields an empty SpecifiedMultiples.
   */
  public com.obvivia.asn1.AbstractData createInstance (int identifier) {
    com.obvivia.asn1.AbstractData instance;

    switch (identifier) {
      case namedMultiples_chosen :
        instance = new NamedMultiples();
        break;
      case specifiedMultiples_chosen :
        instance = new SpecifiedMultiples();
        break;
      default :
        // Only identifiers 1 and 2 are valid. Any other value raises an Error rather than an
        // exception.
        throw new java.lang.InternalError("Choice.createInstance()");
    }
    return instance;
  }
  /**
   * Gives the codec the same shared metadata as getStaticTypeInfo.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

}
