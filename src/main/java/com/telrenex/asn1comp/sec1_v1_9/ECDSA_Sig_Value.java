/*
 * Models the ASN.1 SEQUENCE ECDSA-Sig-Value. It holds two HugeIntegers, r and s, followed by a
 * third HugeInteger a and a nested CHOICE y. The fields a and y can be tested with has and removed
 * with delete. Values sit in mComponents at indices 0 to 3. During decoding, the tag decoder for
 * each position picks the field index, and createInstance builds the object to fill. The nested Y
 * class keeps its choice of a BOOLEAN or a FieldElement in the inherited Choice value and flag.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class ECDSA_Sig_Value extends com.obvivia.asn1.Sequence {
  /**
   * Tag decoders [0] and [1] each accept only tag 2, for r and s. Decoder [2] handles the slot
   * after s. Tag 2 goes to a. Tags 1 or 4 go straight to y, leaving a absent. Decoder [3] accepts
   * tags 1 and 4 for y, matching the two tags that Y's own decoder uses. Example: r, s, then an
   * element tagged 4. Decoder [2] maps it to field 3, a stays absent, and Y decodes it as f.
   */
  private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    /* domain */ new com.obvivia.metadata.Tags(
        new short[] {(short)16 }, 
        new com.obvivia.metadata.XTags(
            (int)0 , null , /* type */ "ECDSA-Sig-Value" , null )), 
    /* XOM type */ new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDSA_Sig_Value" ) ,
    /* ASN.1 type */ new com.obvivia.metadata.QName("SEC1-v1-9" , "ECDSA-Sig-Value" ) ,
    /* type-id */ 18 ,
    /* super-type */ null ,
    /* fields */ new com.obvivia.metadata.Fields( new com.obvivia.metadata.SequenceFieldInfo [] {
      /* 0 */ new com.obvivia.metadata.SequenceFieldInfo(
          /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.obvivia.asn1" , "HugeInteger" ) ) ,
          /* name */ "r" ,
          /* tag-number */ (int)0 ,
          /* identifier */ (int)2 ,
          null ),
      /* 1 */ new com.obvivia.metadata.SequenceFieldInfo(
          /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.obvivia.asn1" , "HugeInteger" ) ) ,
          /* name */ "s" ,
          /* tag-number */ (int)1 ,
          /* identifier */ (int)2 ,
          null ),
      /* 2 */ new com.obvivia.metadata.SequenceFieldInfo(
          /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.obvivia.asn1" , "HugeInteger" ) ) ,
          /* name */ "a" ,
          /* tag-number */ (int)2 ,
          /* identifier */ (int)3 ,
          null ),
      /* 3 */ new com.obvivia.metadata.SequenceFieldInfo(
          /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDSA_Sig_Value$Y" ) ) ,
          /* name */ "y" ,
          /* tag-number */ (int)3 ,
          /* identifier */ (int)3 ,
          null )
    }),
    /* pre seq element count */ (int)0 ,
    /* tag-decoder ref type */ new com.obvivia.metadata.TagDecoders(
        new com.obvivia.metadata.TagDecoder [] {
          /* [0] */ 
          new com.obvivia.metadata.TagDecoder(
              new com.obvivia.metadata.TagDecoderElement[] {
                new com.obvivia.metadata.TagDecoderElement(
                    /* ASN.1 tag */ (short)2 ,
                    /* start field */ (int)0 )
              }),
          /* [1] */ 
          new com.obvivia.metadata.TagDecoder(
              new com.obvivia.metadata.TagDecoderElement[] {
                new com.obvivia.metadata.TagDecoderElement(
                    /* ASN.1 tag */ (short)2 ,
                    /* start field */ (int)1 )
              }),
          /* [2] */ 
          new com.obvivia.metadata.TagDecoder(
              new com.obvivia.metadata.TagDecoderElement[] {
                new com.obvivia.metadata.TagDecoderElement(
                    /* ASN.1 tag */ (short)1 ,
                    /* start field */ (int)3 ),
                new com.obvivia.metadata.TagDecoderElement(
                    /* ASN.1 tag */ (short)2 ,
                    /* start field */ (int)2 ),
                new com.obvivia.metadata.TagDecoderElement(
                    /* ASN.1 tag */ (short)4 ,
                    /* start field */ (int)3 )
              }),
          /* [3] */ 
          new com.obvivia.metadata.TagDecoder(
              new com.obvivia.metadata.TagDecoderElement[] {
                new com.obvivia.metadata.TagDecoderElement(
                    /* ASN.1 tag */ (short)1 ,
                    /* start field */ (int)3 ),
                new com.obvivia.metadata.TagDecoderElement(
                    /* ASN.1 tag */ (short)4 ,
                    /* start field */ (int)3 )
              })
        }),
    /* post seq element count */ (int)0 ,
    /* process-actuals */ null ,
    /* process-app-object */ null
  );

  public ECDSA_Sig_Value () {
    super();

    // Four slots, one per field. All stay null until set or filled by initComponents.
    mComponents = new com.obvivia.asn1.AbstractData [4];
  }
  public ECDSA_Sig_Value( com.obvivia.asn1.HugeInteger r , com.obvivia.asn1.HugeInteger s , com.obvivia.asn1.HugeInteger a , ECDSA_Sig_Value.Y y ) {
    super();

    mComponents = new com.obvivia.asn1.AbstractData [4];
    setR( r );
    setS( s );
    setA( a );
    setY( y );
  }
  /**
   * Leaves slots 2 and 3 null, so a and y start out absent.
   */
  public ECDSA_Sig_Value( com.obvivia.asn1.HugeInteger r , com.obvivia.asn1.HugeInteger s ) {
    super();

    mComponents = new com.obvivia.asn1.AbstractData [4];
    setR( r );
    setS( s );
  }
  /**
   * Fills all four slots with empty values, including the ones for a and y.
   */
  public void initComponents() {
    mComponents[0] = new com.obvivia.asn1.HugeInteger();
    mComponents[1] = new com.obvivia.asn1.HugeInteger();
    mComponents[2] = new com.obvivia.asn1.HugeInteger();
    mComponents[3] = new ECDSA_Sig_Value.Y();
  }
  public com.obvivia.asn1.HugeInteger getR() {
      return (com.obvivia.asn1.HugeInteger)mComponents[0];
    }
    public void setR( com.obvivia.asn1.HugeInteger operand ) {
      mComponents[0] = operand;
    }
    public com.obvivia.asn1.HugeInteger getS() {
      return (com.obvivia.asn1.HugeInteger)mComponents[1];
    }
    public void setS( com.obvivia.asn1.HugeInteger operand ) {
      mComponents[1] = operand;
    }
    public com.obvivia.asn1.HugeInteger getA() {
      return (com.obvivia.asn1.HugeInteger)mComponents[2];
    }
    public void setA( com.obvivia.asn1.HugeInteger operand ) {
      mComponents[2] = operand;
    }
    /**
     * Reads presence through the library's componentIsPresent on index 2, not by checking getA for
     * null.
     */
    public boolean hasA() {
      return componentIsPresent(2);
    }
    /**
     * Marks index 2 absent. Calling setA again with a value brings a back.
     */
    public void deleteA() {
      setComponentAbsent(2);
    }
    public ECDSA_Sig_Value.Y getY() {
      return (ECDSA_Sig_Value.Y)mComponents[3];
    }
    public void setY( ECDSA_Sig_Value.Y operand ) {
      mComponents[3] = operand;
    }
    /**
     * Same presence check as hasA, applied to y at index 3.
     */
    public boolean hasY() {
      return componentIsPresent(3);
    }
    public void deleteY() {
      setComponentAbsent(3);
    }
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  /**
   * The position numbers are the same field indices that the tag decoders in c_typeinfo produce.
   * Position 3 returns an empty Y, whose own decoder then picks b or f.
   */
  public com.obvivia.asn1.AbstractData createInstance( int position ) {
    com.obvivia.asn1.AbstractData instance;

    switch ( position ) {
    case 0 :
            instance = new com.obvivia.asn1.HugeInteger();
            break;
    case 1 :
            instance = new com.obvivia.asn1.HugeInteger();
            break;
    case 2 :
            instance = new com.obvivia.asn1.HugeInteger();
            break;
    case 3 :
            instance = new ECDSA_Sig_Value.Y();
            break;
    // Only positions 0 to 3 are valid. Anything else raises an Error.
    default :
      throw new java.lang.InternalError( "AbstractCollection.createInstance()" );
      }
    return instance;
  }
  /**
   * A CHOICE between b, a BOOLEAN, and f, a FieldElement. Its tag decoder maps tag 1 to field 0
   * and tag 4 to field 1. Flags 1 and 2 record which one is set.
   */
  public static class Y extends com.obvivia.asn1.Choice {
    /**
     * Has its own c_typeinfo, separate from the outer class's. The null domain tag list means Y
     * has no tag of its own and is recognised only by the tag of the chosen alternative.
     */
    private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
      /* domain */ new com.obvivia.metadata.Tags(
          null, 
          new com.obvivia.metadata.XTags(
              (int)0 , null , /* type */ "CHOICE" , null )), 
      /* XOM type */ new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDSA_Sig_Value$Y" ) ,
      /* ASN.1 type */ new com.obvivia.metadata.QName("builtin" , "CHOICE" ) ,
      /* type-id */ 18 ,
      /* super-type */ null ,
      /* fields */ new com.obvivia.metadata.Fields( new com.obvivia.metadata.FieldInfo [] {
        /* 0 */ new com.obvivia.metadata.FieldInfo(
            /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.obvivia.asn1" , "BOOLEAN" ) ) ,
            /* name */ "b" ,
            /* tag-number */ (int)0 ,
            /* identifier */ (int)2 ),
        /* 1 */ new com.obvivia.metadata.FieldInfo(
            /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "FieldElement" ) ) ,
            /* name */ "f" ,
            /* tag-number */ (int)1 ,
            /* identifier */ (int)2 )
      }),
      /* pre seq element count */ (int)0 ,
      /* tag-decoder */ new com.obvivia.metadata.TagDecoder(
          new com.obvivia.metadata.TagDecoderElement [] {
            new com.obvivia.metadata.TagDecoderElement((short)1,(int)0),
            new com.obvivia.metadata.TagDecoderElement((short)4,(int)1)
      } ),
      null
    );

    public Y () {
    }
    /**
     * Both createYWithB overloads end up in setB(BOOLEAN), so they set the same flag.
     */
    public static ECDSA_Sig_Value.Y createYWithB(com.obvivia.asn1.BOOLEAN operand) {
      ECDSA_Sig_Value.Y choiceHolder = new ECDSA_Sig_Value.Y();
      choiceHolder.setB(operand);
      return choiceHolder;
    }
    /**
     * Wraps a plain boolean in a new BOOLEAN before storing it.
     */
    public static ECDSA_Sig_Value.Y createYWithB(boolean operand) {
      return createYWithB( new com.obvivia.asn1.BOOLEAN( operand ) );
    }
    /**
     * Matches the flag tested in hasB and the case in createInstance. The flag for f is 2.
     */
    public static final int b_chosen = 1;
    public boolean hasB() {
      return (getChosenFlag() == 1);
    }
    /**
     * Delegates to setB(BOOLEAN), so any change to how the value is stored needs to be made in one
     * place only.
     */
    public void setB(boolean operand) {
      setB( new com.obvivia.asn1.BOOLEAN( operand ) );
    }
    public void setB(com.obvivia.asn1.BOOLEAN operand) {
      setChosenValue(operand);
      setChosenFlag(1);
    }
    public static ECDSA_Sig_Value.Y createYWithF(FieldElement operand) {
      ECDSA_Sig_Value.Y choiceHolder = new ECDSA_Sig_Value.Y();
      choiceHolder.setF(operand);
      return choiceHolder;
    }
    public static final int f_chosen = 2;
    public boolean hasF() {
      return (getChosenFlag() == 2);
    }
    public void setF(FieldElement operand) {
      setChosenValue(operand);
      setChosenFlag(2);
    }
    /**
     * Flag 1 yields an empty BOOLEAN and flag 2 an empty FieldElement. Any other value raises an
     * Error.
     */
    public com.obvivia.asn1.AbstractData createInstance (int identifier) {
      com.obvivia.asn1.AbstractData instance;

      switch (identifier) {
        case b_chosen :
          instance = new com.obvivia.asn1.BOOLEAN();
          break;
        case f_chosen :
          instance = new FieldElement();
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

  }

}
