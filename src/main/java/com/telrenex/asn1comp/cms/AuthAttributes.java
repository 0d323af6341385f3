/*
 * Wraps the library's SetOf base so that a SET OF pkix1explicit88 Attribute_1 values can be built
 * and read through typed methods, each of which casts or delegates to the untyped SetOf element
 * methods. createInstance supplies a new Attribute_1 whenever the base class asks for an element
 * object. The static c_typeinfo describes the type to the library: universal tag 17 (SET), the
 * ASN.1 module name CMS, the element type, and a minimum size of one.
 */
package com.telrenex.asn1comp.cms;

//
// ASN.1 SET OF
//
public class AuthAttributes extends com.obvivia.asn1.SetOf {

    public AuthAttributes()
    {
    }

    public AuthAttributes(com.telrenex.asn1comp.pkix1explicit88.Attribute_1[] java_values)
    {
        super(java_values);
    }

    /**
     * Synchronized on this instance, like the other typed wrappers, so calls from several threads
     * on one set run one at a time; createInstance and the metadata getters are not synchronized.
     */
    public synchronized void add(com.telrenex.asn1comp.pkix1explicit88.Attribute_1 e) {
        super.addElement(e);
    }

    public synchronized void set(com.telrenex.asn1comp.pkix1explicit88.Attribute_1 e, int i) {
        super.setElement(e, i);
    }

    public synchronized com.telrenex.asn1comp.pkix1explicit88.Attribute_1 get(int i) {
        // The cast holds for every element stored through these typed wrappers or the typed
        // constructor, since each of them accepts only Attribute_1.
        return (com.telrenex.asn1comp.pkix1explicit88.Attribute_1) super.getElement(i);
    }

    public synchronized void insert(com.telrenex.asn1comp.pkix1explicit88.Attribute_1 e, int i) {
        super.insertElement(e, i);
    }

    public synchronized void remove(com.telrenex.asn1comp.pkix1explicit88.Attribute_1 e) {
        super.removeElement(e);
    }

    /**
     * Returns a new, empty Attribute_1, the same type that get casts to and that the metadata's
     * TypeInfoRef names; all three must change together if the element type changes.
     */
    public com.obvivia.asn1.AbstractData createInstance() {
        return new com.telrenex.asn1comp.pkix1explicit88.Attribute_1();
    }

    //
    //  Metadata
    //
    private static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
            new com.obvivia.metadata.Tags(
                    new short[] {
                            17
                    },
                    new com.obvivia.metadata.XTags(
                            0,
                            null,
                            "AuthAttributes",
                            null
                    )
            ),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "AuthAttributes"),
            new com.obvivia.metadata.QName("CMS", "AuthAttributes"),
            18,
            new com.obvivia.metadata.SizeConstraint(
                    new com.obvivia.metadata.ValueRangeConstraint(
                            new com.obvivia.metadata.AbstractBounds(
                                    new com.obvivia.asn1.INTEGER(1),
                                    null,
                                    0
                            )
                    )
            ),
            new com.obvivia.metadata.Bounds(
                    new java.lang.Long(1),
                    null
            ),
            new com.obvivia.metadata.TypeInfoRef(
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")
            )
    );
    /**
     * Returns the one shared static metadata object; its SizeConstraint and Bounds both give 1 as
     * the lower bound and null as the upper, so a set with no elements falls below the recorded
     * size, and nothing in this class checks that on remove.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
