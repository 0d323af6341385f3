/*
 * Holds an ordered list of FileIdentifier values, the type DocumentInfo keeps in slot 1, on top of
 * the SequenceOf superclass. Each typed method forwards to one superclass element method and
 * narrows the parameter type to FileIdentifier. get casts the returned element back to
 * FileIdentifier. createInstance returns a fresh empty FileIdentifier. The static metadata sets a
 * size lower bound of 1 and no upper bound.
 */
package com.telrenex.asn1comp.arccertificate;

/**
 *   FileIDs ::= SEQUENCE (SIZE (1..MAX)) OF FileIdentifier
 **/
public class FileIDs extends com.obvivia.asn1.SequenceOf {

    public FileIDs() {
    }

    /**
     * The cast only widens the array's static type so that it matches the superclass constructor,
     * and the elements stay FileIdentifier objects.
     */
    public FileIDs(FileIdentifier[] src) {
        super((com.obvivia.asn1.AbstractData[])src);
    }

    /**
     * The typed methods synchronize on this list object, so calls made through them run one at a
     * time per list.
     */
    public synchronized void add(FileIdentifier value) {
         addElement(value);
    }

    public synchronized void set(FileIdentifier value, int index) {
         setElement(value, index);
    }

    /**
     * The cast throws ClassCastException if an element of another type was stored through an
     * untyped superclass method.
     */
    public synchronized FileIdentifier get(int index) {
        return (FileIdentifier) getElement(index);
    }

    public synchronized void insert(FileIdentifier value, int index) {
         insertElement(value, index);
    }

    public synchronized void remove(FileIdentifier value) {
         removeElement(value);
    }
    
    public com.obvivia.asn1.AbstractData createInstance() {
        return new com.telrenex.asn1comp.arccertificate.FileIdentifier();
    }


    // METADATA

    private static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
        new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags(0, null, "FileIDs", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "FileIDs"),
        new com.obvivia.metadata.QName("ARCCertificate", "FileIDs"),
        18,
        new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))),
        new com.obvivia.metadata.Bounds(new Long(1), null),
        new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "FileIdentifier"))
    );

    /** Returns the metadata object containing type,
     *  encoding/decoding, and presentation information **/
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
