/*
 * Holds a three-field ASN.1 SEQUENCE in the slot array mComponents: a DocumentIdentifier in slot
 * 0, an optional FileIDs list in slot 1 and a DocumentHash in slot 2. Two constructors cover a
 * document with and without the optional list. Getters and setters read and write fixed slot
 * indexes. hasFileIDs and deleteFileIDs reach the optional slot only through superclass methods.
 * The shared static metadata records field order and the tags that may appear at each position
 * while decoding, which lets the optional list be skipped.
 */
package com.telrenex.asn1comp.arccertificate;

/**
 *   DocumentInfo ::= SEQUENCE {
 *       docID DocumentIdentifier,
 *       fileIDs [0] FileIDs OPTIONAL,
 *       docHash DocumentHash
 *   }
 **/
public class DocumentInfo extends com.obvivia.asn1.Sequence {

    /**
     * Allocates three empty slots without creating any field values, so every getter returns null
     * until something fills its slot.
     */
    public DocumentInfo() {
        mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    /**
     * Fills all three slots with fresh empty values, including the optional FileIDs in slot 1, and
     * replaces anything they held.
     */
    public void initComponents() {
        mComponents[0] = new com.telrenex.asn1comp.arccertificate.DocumentIdentifier();
        mComponents[1] = new com.telrenex.asn1comp.arccertificate.FileIDs();
        mComponents[2] = new com.telrenex.asn1comp.arccertificate.DocumentHash();
    }

    /**
     * Field indexes 0 to 2 follow declaration order, so 1 always means fileIDs and 2 docHash. Any
     * other index throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int fieldIndex) { 
        switch(fieldIndex) {
            case 0: return (com.obvivia.asn1.AbstractData) new com.telrenex.asn1comp.arccertificate.DocumentIdentifier();
            case 1: return (com.obvivia.asn1.AbstractData) new com.telrenex.asn1comp.arccertificate.FileIDs();
            case 2: return (com.obvivia.asn1.AbstractData) new com.telrenex.asn1comp.arccertificate.DocumentHash();
            default: throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Sets every field from the arguments and stores the objects themselves rather than copies.
     */
    public DocumentInfo(com.telrenex.asn1comp.arccertificate.DocumentIdentifier value0,com.telrenex.asn1comp.arccertificate.FileIDs value1,com.telrenex.asn1comp.arccertificate.DocumentHash value2) {
        mComponents = new com.obvivia.asn1.AbstractData[3];
         setDocID(value0); setFileIDs(value1); setDocHash(value2); 
    }

    /**
     * Leaves slot 1 unset for a document without file IDs. The second argument is the hash and
     * goes to slot 2, so argument positions do not match slot indexes here.
     */
    public DocumentInfo(com.telrenex.asn1comp.arccertificate.DocumentIdentifier value0,com.telrenex.asn1comp.arccertificate.DocumentHash value1) {
        mComponents = new com.obvivia.asn1.AbstractData[3];
         setDocID(value0); setDocHash(value1); 
    }

    public com.telrenex.asn1comp.arccertificate.DocumentIdentifier getDocID() {
        return (com.telrenex.asn1comp.arccertificate.DocumentIdentifier) mComponents[0];
    }

    public void setDocID(com.telrenex.asn1comp.arccertificate.DocumentIdentifier docID) {
         mComponents[0] = docID;
    }

    public com.telrenex.asn1comp.arccertificate.FileIDs getFileIDs() {
        return (com.telrenex.asn1comp.arccertificate.FileIDs) mComponents[1];
    }

    public void setFileIDs(com.telrenex.asn1comp.arccertificate.FileIDs fileIDs) {
         mComponents[1] = fileIDs;
    }

    /**
     * Presence of slot 1 is decided by the superclass componentIsPresent, not by a null test in
     * this class.
     */
    public boolean hasFileIDs() {
        return componentIsPresent(1);
    }

    /**
     * Clears only the optional slot. The mandatory slots 0 and 2 have no matching delete method.
     */
    public void deleteFileIDs() {
        setComponentAbsent(1);
    }

    public com.telrenex.asn1comp.arccertificate.DocumentHash getDocHash() {
        return (com.telrenex.asn1comp.arccertificate.DocumentHash) mComponents[2];
    }

    public void setDocHash(com.telrenex.asn1comp.arccertificate.DocumentHash docHash) {
         mComponents[2] = docHash;
    }


    // METADATA

    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags(0, null, "DocumentInfo", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "DocumentInfo"),
        new com.obvivia.metadata.QName("ARCCertificate", "DocumentInfo"),
        18,
        null,
        new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "DocumentIdentifier")), "docID", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] { -32768, 16 }, new com.obvivia.metadata.XTags(0, null, "FileIDs", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "FileIDs"), new com.obvivia.metadata.QName("ARCCertificate", "FileIDs"), 18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), new com.obvivia.metadata.Bounds(new Long(1), null), new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "FileIdentifier")))), "fileIDs", 1, 3, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "DocumentHash")), "docHash", 2, 2, null) }),
        0,
        new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)12, 0) }), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)-32768, 1), new com.obvivia.metadata.TagDecoderElement((short)16, 2) }), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)16, 2) }) }),
        0,
        null,
        null
    );

    /** Returns the metadata object containing type,
     *  encoding/decoding, and presentation information **/
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        // In the shared metadata the decoder for the position after docID accepts two tags: the
        // tag listed for fileIDs leads to index 1, and tag 16 leads to index 2. For example, if
        // tag 16 follows docID, decoding moves straight to docHash and slot 1 stays absent. The
        // fileIDs entry also carries a size lower bound of 1.
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
