/*
 * Wraps the UTF8String that DocumentInfo keeps in slot 0 as docID. It adds only constructors that
 * pass through to UTF8String16, plus static metadata with tag 12, the ASN.1 universal tag for
 * UTF8String.
 */
package com.telrenex.asn1comp.arccertificate;

/**
 *   DocumentIdentifier ::= UTF8String
 **/
public class DocumentIdentifier extends com.obvivia.asn1.UTF8String16 {


    public DocumentIdentifier() { super(); }

    /**
     * Passes the text straight to UTF8String16. This class adds no checks of its own, and neither
     * does the char array form.
     */
    public DocumentIdentifier(String value) { super(value); }

    public DocumentIdentifier(char[] value) { super(value); }


    // METADATA

    private static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(
        new com.obvivia.metadata.Tags(new short[] { 12 }, new com.obvivia.metadata.XTags(0, null, "DocumentIdentifier", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "DocumentIdentifier"),
        new com.obvivia.metadata.QName("ARCCertificate", "DocumentIdentifier"),
        18,
        null,
        null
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
