/*
 * Models the ASN.1 SEQUENCE ECDSA-Full-R, which has two fields: r, an ECPoint, and s, a
 * HugeInteger. The values live in mComponents at indices 0 and 1, and each getter and setter reads
 * or writes its own slot. For decoding, the tag decoders and createInstance match field positions:
 * position 0 expects tag 4 and builds an ECPoint, and position 1 expects tag 2 and builds a
 * HugeInteger. ECDSA_Signature also uses this type as its point-int alternative.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class ECDSA_Full_R extends com.obvivia.asn1.Sequence {
  /**
   * Field entry 0 is r and entry 1 is s. Tag decoder [0] accepts only tag 4 at field 0, and
   * decoder [1] accepts only tag 2 at field 1. Neither position offers a second tag, so both
   * fields must appear in that order.
   */
  private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    /* domain */ new com.obvivia.metadata.Tags(
        new short[] {(short)16 }, 
        new com.obvivia.metadata.XTags(
            (int)0 , null , /* type */ "ECDSA-Full-R" , null )), 
    /* XOM type */ new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDSA_Full_R" ) ,
    /* ASN.1 type */ new com.obvivia.metadata.QName("SEC1-v1-9" , "ECDSA-Full-R" ) ,
    /* type-id */ 18 ,
    /* super-type */ null ,
    /* fields */ new com.obvivia.metadata.Fields( new com.obvivia.metadata.SequenceFieldInfo [] {
      /* 0 */ new com.obvivia.metadata.SequenceFieldInfo(
          /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECPoint" ) ) ,
          /* name */ "r" ,
          /* tag-number */ (int)0 ,
          /* identifier */ (int)2 ,
          null ),
      /* 1 */ new com.obvivia.metadata.SequenceFieldInfo(
          /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.obvivia.asn1" , "HugeInteger" ) ) ,
          /* name */ "s" ,
          /* tag-number */ (int)1 ,
          /* identifier */ (int)2 ,
          null )
    }),
    /* pre seq element count */ (int)0 ,
    /* tag-decoder ref type */ new com.obvivia.metadata.TagDecoders(
        new com.obvivia.metadata.TagDecoder [] {
          /* [0] */ 
          new com.obvivia.metadata.TagDecoder(
              new com.obvivia.metadata.TagDecoderElement[] {
                new com.obvivia.metadata.TagDecoderElement(
                    /* ASN.1 tag */ (short)4 ,
                    /* start field */ (int)0 )
              }),
          /* [1] */ 
          new com.obvivia.metadata.TagDecoder(
              new com.obvivia.metadata.TagDecoderElement[] {
                new com.obvivia.metadata.TagDecoderElement(
                    /* ASN.1 tag */ (short)2 ,
                    /* start field */ (int)1 )
              })
        }),
    /* post seq element count */ (int)0 ,
    /* process-actuals */ null ,
    /* process-app-object */ null
  );

  public ECDSA_Full_R () {
    super();

    // Two slots, one for r and one for s, both null until set or filled by initComponents.
    mComponents = new com.obvivia.asn1.AbstractData [2];
  }
  /**
   * Stores the given objects directly in the slots.
   */
  public ECDSA_Full_R( ECPoint r , com.obvivia.asn1.HugeInteger s ) {
    super();

    mComponents = new com.obvivia.asn1.AbstractData [2];
    setR( r );
    setS( s );
  }
  /**
   * Puts empty values in both slots so a decoder or caller can fill them in place.
   */
  public void initComponents() {
    mComponents[0] = new ECPoint();
    mComponents[1] = new com.obvivia.asn1.HugeInteger();
  }
  /**
   * Slot 0 holds r; setR writes the same slot.
   */
  public ECPoint getR() {
      return (ECPoint)mComponents[0];
    }
    public void setR( ECPoint operand ) {
      mComponents[0] = operand;
    }
    public com.obvivia.asn1.HugeInteger getS() {
      return (com.obvivia.asn1.HugeInteger)mComponents[1];
    }
    public void setS( com.obvivia.asn1.HugeInteger operand ) {
      mComponents[1] = operand;
    }
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  /**
   * Position 0 gives an ECPoint and position 1 a HugeInteger, in the same order as the field
   * entries in c_typeinfo.
   */
  public com.obvivia.asn1.AbstractData createInstance( int position ) {
    com.obvivia.asn1.AbstractData instance;

    switch ( position ) {
    case 0 :
            instance = new ECPoint();
            break;
    case 1 :
            instance = new com.obvivia.asn1.HugeInteger();
            break;
    default :
      // Positions other than 0 and 1 raise an Error.
      throw new java.lang.InternalError( "AbstractCollection.createInstance()" );
      }
    return instance;
  }

}
