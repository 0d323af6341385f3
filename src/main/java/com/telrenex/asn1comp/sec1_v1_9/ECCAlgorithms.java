/*
 * Models an ASN.1 SEQUENCE OF AlgorithmIdentifier as a list whose element handling is inherited
 * from the library SequenceOf. The typed methods add, set, get, insert and remove pass straight to
 * the superclass element methods. The static c_typeinfo gives the codec the tag, names and element
 * type it needs to encode and decode the list.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;

public class ECCAlgorithms extends com.obvivia.asn1.SequenceOf {
  /**
   * Shared by every instance. The tag list holds 16, and the element entry points the codec at
   * AlgorithmIdentifier by package and class name.
   */
  private static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
    /* domain */ new com.obvivia.metadata.Tags(
        new short[] {(short)16 }, 
        new com.obvivia.metadata.XTags(
            (int)0 , null , /* type */ "ECCAlgorithms" , null )), 
    /* XOM type */ new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9" , "ECCAlgorithms" ) ,
    /* ASN.1 type */ new com.obvivia.metadata.QName("SEC1-v1-9" , "ECCAlgorithms" ) ,
    /* type-id */ 18 ,
    /* super-type */ null ,
    /* domain-cls */ null ,
    /* element */ new com.obvivia.metadata.TypeInfoRef( new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88" , "AlgorithmIdentifier" ) )
  );

  public ECCAlgorithms () {
  }
  public ECCAlgorithms( AlgorithmIdentifier[] init_array ) {
    super( init_array );
  }
  /**
   * The typed methods are synchronized on the instance, so callers that share one list see each
   * add, set, insert or remove as a whole step.
   */
  public synchronized void add( AlgorithmIdentifier operand ) {
    super.addElement( operand );
  }
  public synchronized void set( AlgorithmIdentifier operand, int position ) {
    super.setElement( operand, position );
  }
  /**
   * The cast assumes the slot holds an AlgorithmIdentifier, which the typed setters here ensure.
   */
  public synchronized AlgorithmIdentifier get( int position ) {
    return (AlgorithmIdentifier)super.getElement( position );
  }
  public synchronized void insert( AlgorithmIdentifier operand, int position ) {
    super.insertElement( operand, position );
  }
  public synchronized void remove( AlgorithmIdentifier operand ) {
    super.removeElement( operand );
  }
  /**
   * Creates an instance of the element in the sequenceof/setof,
   * so it can be decoded later.
   */
  public com.obvivia.asn1.AbstractData createInstance() {
    return new AlgorithmIdentifier();
  }
  /**
   * Returns the same object as getStaticTypeInfo, so per-instance and class-level lookups agree.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

}
