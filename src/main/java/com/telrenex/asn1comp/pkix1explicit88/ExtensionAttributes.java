package com.telrenex.asn1comp.pkix1explicit88;

/**
 * This is class corresponding to OSS record ExtensionAttributes.
 */

public class ExtensionAttributes extends com.obvivia.asn1.SetOf {

  /**
   * Metadata for a SET OF (universal tag 17) of ExtensionAttribute with 1 to 256 elements. The
   * limit is given twice, as a size constraint and as plain bounds, so changing one means changing
   * the other.
   */
  private static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
      new com.obvivia.metadata.Tags(
        new short[]{
 17 }, new com.obvivia.metadata.XTags( 0, null, "ExtensionAttributes", null )
      ),
      new com.obvivia.metadata.QName( "com.telrenex.asn1comp.pkix1explicit88", "ExtensionAttributes" ),
      new com.obvivia.metadata.QName( "PKIX1Explicit88", "ExtensionAttributes" ),
      18,
      new com.obvivia.metadata.SizeConstraint( 
          new com.obvivia.metadata.ValueRangeConstraint( 
              new com.obvivia.metadata.AbstractBounds( 
                  new com.obvivia.asn1.INTEGER( 1 ),
                  new com.obvivia.asn1.INTEGER( 256 ),
                  0 
              ) 
          ) 
      ),
      new com.obvivia.metadata.Bounds( 
          new Long (1L), 
          new Long (256L)
      ),
      new com.obvivia.metadata.TypeInfoRef(
        new com.obvivia.metadata.QName( "com.telrenex.asn1comp.pkix1explicit88", "ExtensionAttribute" )
      )
    );
	
/**
 * Default constructor
 */
public ExtensionAttributes () {}

/**
 * Constructor with an array of element values
 */
public ExtensionAttributes ( com.telrenex.asn1comp.pkix1explicit88.ExtensionAttribute[] value ) {
    // The array is cast, not copied, before it reaches the base class.
    super( (com.obvivia.asn1.AbstractData[]) value );
}

/**
 * Adds an element to the set
 */
public synchronized void add( com.telrenex.asn1comp.pkix1explicit88.ExtensionAttribute value ) {
    // This method does not check the 256-element limit; that limit is held in the metadata.
    super.addElement( value );
}

/**
 * Sets an element at index
 */
public synchronized void set( com.telrenex.asn1comp.pkix1explicit88.ExtensionAttribute value , int i ) {
    super.setElement( (com.obvivia.asn1.AbstractData) value , i );
}

/**
 * Gets an element at index
 */
public synchronized com.telrenex.asn1comp.pkix1explicit88.ExtensionAttribute get( int i ) {
    // Throws ClassCastException if the element at i is not an ExtensionAttribute.
    return (com.telrenex.asn1comp.pkix1explicit88.ExtensionAttribute )super.getElement( i );
}

/**
 * Inserts an element at index
 */
public synchronized void insert( com.telrenex.asn1comp.pkix1explicit88.ExtensionAttribute value , int i ) {
    super.insertElement( (com.obvivia.asn1.AbstractData) value , i );
}

/**
 * Removes an element from the set
 */
public synchronized void remove( com.telrenex.asn1comp.pkix1explicit88.ExtensionAttribute value ) {
    super.removeElement( value );
}

/**
 * Creates an instance of a set element
 */
public com.obvivia.asn1.AbstractData createInstance() {
        // Must build the same type that the metadata names as the element type.
        return new com.telrenex.asn1comp.pkix1explicit88.ExtensionAttribute();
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
