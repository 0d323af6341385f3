/*
 * Models the ASN.1 CHOICE ECDSA-Signature, which holds either an ECDSA_Sig_Value (two-ints-plus,
 * flag 1) or an ECDSA_Full_R (point-int, flag 2). The inherited Choice stores the chosen value and
 * flag. The factory methods and setters set both together, and the has methods compare the flag. A
 * flag above 2 is reported as an unknown extension. This is the only type in this group that
 * overrides isPDU to return true.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class ECDSA_Signature extends com.obvivia.asn1.Choice {
  /**
   * The tag decoder maps 0x10 to field 0 and 0x8000 to field 1. 0x10 equals 16, the tag that
   * ECDSA_Sig_Value lists for itself. The point-int alternative is described inline with the tags
   * 0x8000 and 16, and its fields and tag decoders are taken by reference from the ECDSA_Full_R
   * class. So an element tagged 0x10 decodes as two-ints-plus, and one tagged 0x8000 decodes as
   * point-int.
   */
  private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
    /* domain */ new com.obvivia.metadata.Tags(
        null, 
        new com.obvivia.metadata.XTags(
            (int)0 , null , /* type */ "ECDSA-Signature" , null )), 
    /* XOM type */ new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDSA_Signature" ) ,
    /* ASN.1 type */ new com.obvivia.metadata.QName("SEC1-v1-9" , "ECDSA-Signature" ) ,
    /* type-id */ 22 ,
    /* super-type */ null ,
    /* fields */ new com.obvivia.metadata.Fields( new com.obvivia.metadata.FieldInfo [] {
      /* 0 */ new com.obvivia.metadata.FieldInfo(
          /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDSA_Sig_Value" ) ) ,
          /* name */ "two-ints-plus" ,
          /* tag-number */ (int)0 ,
          /* identifier */ (int)2 ),
      /* 1 */ new com.obvivia.metadata.FieldInfo(
          /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.SequenceInfo(
              /* domain */ new com.obvivia.metadata.Tags(
                  new short[] {(short)0x8000 , (short)16 }, 
                  new com.obvivia.metadata.XTags(
                      (int)0 , null , /* type */ "ECDSA-Full-R" , null )), 
              /* XOM type */ new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDSA_Full_R" ) ,
              /* ASN.1 type */ new com.obvivia.metadata.QName("SEC1-v1-9" , "ECDSA-Full-R" ) ,
              /* type-id */ 18 ,
              /* super-type */ null ,
              /* fields */ new com.obvivia.metadata.FieldsRef( new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDSA_Full_R" ) ) ,
              /* pre seq element count */ (int)0 ,
              /* tag-decoders */ new com.obvivia.metadata.TagDecodersRef( new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDSA_Full_R" ) ) ,
              /* post seq element count */ (int)0 ,
              /* process-actuals */ null ,
              /* process-app-object */ null )) ,
          /* name */ "point-int" ,
          /* tag-number */ (int)1 ,
          /* identifier */ (int)2 )
    }),
    /* pre seq element count */ (int)0 ,
    /* tag-decoder */ new com.obvivia.metadata.TagDecoder(
        new com.obvivia.metadata.TagDecoderElement [] {
          new com.obvivia.metadata.TagDecoderElement((short)0x8000,(int)1),
          new com.obvivia.metadata.TagDecoderElement((short)0x10,(int)0)
    } ),
    null
  );

  public ECDSA_Signature () {
  }
  /**
   * Both factories return a holder whose alternative is already selected.
   */
  public static ECDSA_Signature createECDSA_SignatureWithTwo_ints_plus(ECDSA_Sig_Value operand) {
    ECDSA_Signature choiceHolder = new ECDSA_Signature();
    choiceHolder.setTwo_ints_plus(operand);
    return choiceHolder;
  }
  /**
   * Flag values are one more than each alternative's field index: two-ints-plus is field 0 and
   * flag 1.
   */
  public static final int two_ints_plus_chosen = 1;
  public boolean hasTwo_ints_plus() {
    return (getChosenFlag() == 1);
  }
  /**
   * Overwrites any earlier selection. After this call, hasPoint_int returns false.
   */
  public void setTwo_ints_plus(ECDSA_Sig_Value operand) {
    setChosenValue(operand);
    setChosenFlag(1);
  }
  public static ECDSA_Signature createECDSA_SignatureWithPoint_int(ECDSA_Full_R operand) {
    ECDSA_Signature choiceHolder = new ECDSA_Signature();
    choiceHolder.setPoint_int(operand);
    return choiceHolder;
  }
  public static final int point_int_chosen = 2;
  public boolean hasPoint_int() {
    return (getChosenFlag() == 2);
  }
  public void setPoint_int(ECDSA_Full_R operand) {
    setChosenValue(operand);
    setChosenFlag(2);
  }
  /**
   * True for any flag above 2, the highest known alternative, so a decoded value outside the two
   * known alternatives can be detected without a type check.
   */
  public final boolean hasUnknownExtension() {
    return (getChosenFlag() > 2);
  }
  /**
   * Identifier 1 builds an empty ECDSA_Sig_Value and 2 an empty ECDSA_Full_R. Any other
   * identifier, including one counted as an unknown extension, raises an Error here.
   */
  public com.obvivia.asn1.AbstractData createInstance (int identifier) {
    com.obvivia.asn1.AbstractData instance;

    switch (identifier) {
      case two_ints_plus_chosen :
        instance = new ECDSA_Sig_Value();
        break;
      case point_int_chosen :
        instance = new ECDSA_Full_R();
        break;
      default :
        throw new java.lang.InternalError("Choice.createInstance()");
    }
    return instance;
  }
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  /**
   * Reports true unconditionally.
   */
  public boolean isPDU() {
    return true;
  }

}
