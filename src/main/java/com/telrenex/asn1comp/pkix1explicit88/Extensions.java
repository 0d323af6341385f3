package com.telrenex.asn1comp.pkix1explicit88;

/**
 * This is class corresponding to OSS record Extensions.
 */

public class Extensions extends com.obvivia.asn1.SequenceOf {

  /**
   * Metadata for a SEQUENCE OF (universal tag 16) of Extension with at least one element. The
   * upper limit is null in both the constraint and the bounds, so no maximum is set.
   */
  private static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
      new com.obvivia.metadata.Tags(
        new short[]{
 16 }, new com.obvivia.metadata.XTags( 0, null, "Extensions", null )
      ),
      new com.obvivia.metadata.QName( "com.telrenex.asn1comp.pkix1explicit88", "Extensions" ),
      new com.obvivia.metadata.QName( "PKIX1Explicit88", "Extensions" ),
      18,
      new com.obvivia.metadata.SizeConstraint( 
          new com.obvivia.metadata.ValueRangeConstraint( 
              new com.obvivia.metadata.AbstractBounds( 
                  new com.obvivia.asn1.INTEGER( 1 ),
                  null,
                  0 
              ) 
          ) 
      ),
      new com.obvivia.metadata.Bounds( 
          new Long (1L), 
          null
      ),
      new com.obvivia.metadata.TypeInfoRef(
        new com.obvivia.metadata.QName( "com.telrenex.asn1comp.pkix1explicit88", "Extension" )
      )
    );
	
/**
 * Default constructor
 */
public Extensions () {}

/**
 * Constructor with an array of element values
 */
public Extensions ( com.telrenex.asn1comp.pkix1explicit88.Extension[] value ) {
    // The array is cast, not copied, before it reaches the base class.
    super( (com.obvivia.asn1.AbstractData[]) value );
}

/**
 * Adds an element to the sequence-of
 */
public synchronized void add( com.telrenex.asn1comp.pkix1explicit88.Extension value ) {
    // This method does not check the minimum of one element; removing every entry leaves a value
    // below it.
    super.addElement( value );
}

/**
 * Sets an element at index
 */
public synchronized void set( com.telrenex.asn1comp.pkix1explicit88.Extension value , int i ) {
    super.setElement( (com.obvivia.asn1.AbstractData) value , i );
}

/**
 * Gets an element at index
 */
public synchronized com.telrenex.asn1comp.pkix1explicit88.Extension get( int i ) {
    // Throws ClassCastException if the element at i is not an Extension.
    return (com.telrenex.asn1comp.pkix1explicit88.Extension )super.getElement( i );
}

/**
 * Inserts an element at index
 */
public synchronized void insert( com.telrenex.asn1comp.pkix1explicit88.Extension value , int i ) {
    // In a SEQUENCE OF, element order is part of the value, so the index chosen here changes the
    // encoding.
    super.insertElement( (com.obvivia.asn1.AbstractData) value , i );
}

/**
 * Removes an element from the sequence-of
 */
public synchronized void remove( com.telrenex.asn1comp.pkix1explicit88.Extension value ) {
    super.removeElement( value );
}

/**
 * Creates an instance of a sequence-of element
 */
public com.obvivia.asn1.AbstractData createInstance() {
        // Must build the same type that the metadata names as the element type.
        return new com.telrenex.asn1comp.pkix1explicit88.Extension();
    }

/**
 * Returns information about the type
 */
public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
}

/**
 * Returns the static information about the type
 */
public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
}

}
