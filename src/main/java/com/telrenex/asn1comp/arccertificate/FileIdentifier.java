/*
 * Wraps one UTF8String entry of a FileIDs list, and FileIDs.createInstance builds it empty. It
 * adds only constructors that pass through to UTF8String16, plus static metadata with tag 12, the
 * same shape as DocumentIdentifier under its own type name.
 */
package com.telrenex.asn1comp.arccertificate;

/**
 *   FileIdentifier ::= UTF8String
 **/
public class FileIdentifier extends com.obvivia.asn1.UTF8String16 {


    public FileIdentifier() { super(); }

    /**
     * Hands the text unchanged to the superclass, and the char array constructor does the same
     * with its array.
     */
    public FileIdentifier(String value) { super(value); }

    public FileIdentifier(char[] value) { super(value); }


    // METADATA

    private static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(
        new com.obvivia.metadata.Tags(new short[] { 12 }, new com.obvivia.metadata.XTags(0, null, "FileIdentifier", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "FileIdentifier"),
        new com.obvivia.metadata.QName("ARCCertificate", "FileIdentifier"),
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
