/*
 * Models a set of ECDOMAIN information objects on top of the library InfoObjectSet, using the same
 * ASN.1 name ECDOMAIN for the set as a whole.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class ECDOMAIN_OSET extends com.obvivia.asn1.InfoObjectSet {
  /**
   * The domain is null and type-id is 0. The element reference tells the codec which class each
   * entry uses.
   */
  private static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
    /* domain */ null, 
    /* XOM type */ new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDOMAIN_OSET" ) ,
    /* ASN.1 type */ new com.obvivia.metadata.QName("SEC1-v1-9" , "ECDOMAIN" ) ,
    /* type-id */ 0 ,
    /* super-type */ null ,
    /* domain-cls */ null ,
    /* element */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECDOMAIN" ) )
  );

  public ECDOMAIN_OSET () {
    super();
  }
  /**
   * Passes its arguments unchanged to InfoObjectSet, which holds all of the set's state.
   */
  public ECDOMAIN_OSET( ECDOMAIN[] array , int maxElements , String className , String elementClassName ) {
    super( array , maxElements , className , elementClassName );
  }
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  /**
   * Supplies an empty ECDOMAIN for each entry the library fills.
   */
  public com.obvivia.asn1.AbstractData createInstance() {
    return new ECDOMAIN();
  }

}
