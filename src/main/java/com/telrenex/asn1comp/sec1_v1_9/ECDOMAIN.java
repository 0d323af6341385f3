/*
 * Models the ASN.1 information object class ECDOMAIN, whose only field is the object identifier
 * id. The components live in the inherited mComponents array, with id at index 0.
 * mUniqueFieldIndex also points at index 0, naming id as the unique field. ECDOMAIN_OSET builds
 * instances of this class.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class ECDOMAIN extends com.obvivia.asn1.InfoObject {
  /**
   * The single field entry declares id as an ObjectIdentifier. Its order in this array must match
   * index 0 in mComponents.
   */
  private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    /* domain */ new com.obvivia.metadata.Tags(
        null, 
        new com.obvivia.metadata.XTags(
            (int)0 , null , /* type */ "fake" , null )), 
    /* XOM type */ new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDOMAIN" ) ,
    /* ASN.1 type */ new com.obvivia.metadata.QName("SEC1-v1-9" , "ECDOMAIN" ) ,
    /* type-id */ 18 ,
    /* super-type */ null ,
    /* fields */ new com.obvivia.metadata.Fields( new com.obvivia.metadata.InfoObjectFieldInfo [] {
      /* 0 */ new com.obvivia.metadata.InfoObjectFieldInfo(
          /* type */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.obvivia.asn1" , "ObjectIdentifier" ) ) ,
          /* name */ "id" ,
          /* kind */ (short)0 ,
          /* operational */ (short)0x42 ,
          /* default-value */ null )
    }),
    /* pre seq element count */ (int)0 ,
    /* tag-decoder ref type */ null ,
    /* post seq element count */ (int)0 ,
    /* process-actuals */ null ,
    /* process-app-object */ null
  );

  public ECDOMAIN () {
    super();

    // One slot per field. Both constructors size the array before anything touches index 0.
    mComponents = new com.obvivia.asn1.AbstractData [1];
    // Index 0 refers to id, the only field.
    mUniqueFieldIndex = 0;
  }
  public ECDOMAIN( com.obvivia.asn1.ObjectIdentifier id ) {
    super();

    mComponents = new com.obvivia.asn1.AbstractData [1];
    mUniqueFieldIndex = 0;
    setId( id );
  }
  /**
   * Fills the slot with an empty ObjectIdentifier. Without this call, or a call to setId, getId
   * returns null.
   */
  public void initComponents() {
    mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
  }
  /**
   * Casts the slot, so it assumes the slot holds an ObjectIdentifier or null.
   */
  public com.obvivia.asn1.ObjectIdentifier getId() {
    return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
  }
  public void setId( com.obvivia.asn1.ObjectIdentifier operand ) {
    mComponents[0] = operand;
  }
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

}
