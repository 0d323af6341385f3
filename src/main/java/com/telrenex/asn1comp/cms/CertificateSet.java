/*
 * Holds an ASN.1 SET OF CertificateChoices through typed, synchronized wrappers over the untyped
 * SetOf methods, with createInstance giving the base class a new empty CertificateChoices for each
 * element it needs. Its metadata uses tag 17 and, where AuthAttributes records a size constraint
 * and bounds, has null, so no minimum element count is recorded and an empty set stays within its
 * description.
 */
package com.telrenex.asn1comp.cms;

//
// ASN.1 SET OF
//
public class CertificateSet extends com.obvivia.asn1.SetOf {

    public CertificateSet()
    {
    }

    /**
     * Builds the set from the given array through the SetOf constructor.
     */
    public CertificateSet(com.telrenex.asn1comp.cms.CertificateChoices[] java_values)
    {
        super(java_values);
    }

    public synchronized void add(com.telrenex.asn1comp.cms.CertificateChoices e) {
        super.addElement(e);
    }

    public synchronized void set(com.telrenex.asn1comp.cms.CertificateChoices e, int i) {
        super.setElement(e, i);
    }

    public synchronized com.telrenex.asn1comp.cms.CertificateChoices get(int i) {
        // Every element stored through these wrappers or the typed constructor is a
        // CertificateChoices, so this cast holds for them.
        return (com.telrenex.asn1comp.cms.CertificateChoices) super.getElement(i);
    }

    public synchronized void insert(com.telrenex.asn1comp.cms.CertificateChoices e, int i) {
        super.insertElement(e, i);
    }

    public synchronized void remove(com.telrenex.asn1comp.cms.CertificateChoices e) {
        super.removeElement(e);
    }

    /**
     * Must return the type that get casts to and that the metadata's TypeInfoRef names.
     */
    public com.obvivia.asn1.AbstractData createInstance() {
        return new com.telrenex.asn1comp.cms.CertificateChoices();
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
                            "CertificateSet",
                            null
                    )
            ),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "CertificateSet"),
            new com.obvivia.metadata.QName("CMS", "CertificateSet"),
            18,
            null,
            null,
            new com.obvivia.metadata.TypeInfoRef(
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "CertificateChoices")
            )
    );
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
