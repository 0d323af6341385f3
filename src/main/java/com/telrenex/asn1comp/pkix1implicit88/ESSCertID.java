/*
 * Models an ASN.1 SEQUENCE of two components stored in the inherited mComponents array: certHash
 * of type Hash in slot 0, which both argument-taking constructors set, and issuerSerial of type
 * IssuerSerial in slot 1, which alone has presence and delete accessors. Static metadata gives the
 * tags and per-position lookup tables that the library's encoder and decoder use, alongside
 * createInstance and initComponents. Constructors allocate the two-slot array before any setter
 * writes to it.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.Sequence;

public class ESSCertID extends Sequence {

    /**
     * Tag 16 is the universal SEQUENCE tag. Table 0 maps universal tag 4 (OCTET STRING) to
     * certHash, and table 1 maps universal tag 16 to issuerSerial. Unlike EDIPartyName's first
     * table, table 0 here has no entry for the second component.
     */
    private final static com.obvivia.metadata.SequenceInfo c_typeinfo =
            new com.obvivia.metadata.SequenceInfo(
                    new com.obvivia.metadata.Tags(new short[]{(short) 16},
                            new com.obvivia.metadata.XTags(0, null, "ESSCertID", null)),
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "ESSCertID"),
                    new com.obvivia.metadata.QName("PKIX1Implicit88", "ESSCertID"),
                    18,
                    null,
                    new com.obvivia.metadata.Fields(
                            new com.obvivia.metadata.SequenceFieldInfo[]{
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "Hash")),
                                            "certHash", 0,
                                            2,
                                            null),
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "IssuerSerial")),
                                            "issuerSerial", 1,
                                            3,
                                            null)}),
                    0,
                    new com.obvivia.metadata.TagDecoders(
                            new com.obvivia.metadata.TagDecoder[]{
                                    // Table - [0]
                                    new com.obvivia.metadata.TagDecoder(
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    // certHash
                                                    new com.obvivia.metadata.TagDecoderElement((short) 4, 0)
                                            }),
                                    // Table - [1]
                                    new com.obvivia.metadata.TagDecoder(
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    new com.obvivia.metadata.TagDecoderElement((short) 16, 1) // issuerSerial
                                            })}),
                    0,
                    null,
                    null);


    /**
     * Returns the static metadata object describing this type
     */
    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    } // getTypeInfo

    /**
     * Returns the static metadata object describing this type
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    } // getStaticTypeInfo


    /*********************************************************************
     * <p/>
     * Constructors
     ********************************************************************/

    /**
     * Creates a <code>ESSCertID</code> instance specifying an initial value for
     * all components.
     */
    public ESSCertID(Hash certHash, IssuerSerial issuerSerial) {
        mComponents = new com.obvivia.asn1.AbstractData[2];
        this.setCertHash(certHash);
        this.setIssuerSerial(issuerSerial);
    }

    /**
     * Creates a <code>ESSCertID</code> instance specifying an initial value for
     * all required components.  If the type has any optional components they will be set to absent.
     */
    public ESSCertID(Hash certHash) {
        // The array exists before the setter writes slot 0. Slot 1 keeps its null default, which
        // leaves issuerSerial out.
        mComponents = new com.obvivia.asn1.AbstractData[2];
        this.setCertHash(certHash);
    }

    /**
     * Creates an <code>ESSCertID</code> without calling <code>initComponents</code>
     */
    public ESSCertID() {
        // Both slots remain null until initComponents or the setters fill them.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }


    /**
     * Discards the current slot contents and puts new empty Hash and IssuerSerial objects in both
     * slots.
     */
    @Override
    public void initComponents() {
        mComponents[0] = new Hash();
        mComponents[1] = new IssuerSerial();
    } // initComponents


    /**
     * Creates a new instance of the component at index
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int index) {
        // Index 0 gives a Hash and index 1 an IssuerSerial. Any other index, for example 2, throws
        // InternalError.
        switch (index) {
            case 0:
                return new Hash();
            case 1:
                return new IssuerSerial();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        } // switch
    } // createInstance()


    /*********************************************************************
     * <p/>
     * Accessors for certHash
     ********************************************************************/

    public Hash getCertHash() {
        // Returns null after the no-argument constructor until slot 0 is filled. There is no
        // presence method for certHash.
        return (Hash) mComponents[0];
    }
    public void setCertHash(Hash value) {
        mComponents[0] = value;
    }


    /*********************************************************************
     * <p/>
     * Accessors for issuerSerial
     ********************************************************************/

    public IssuerSerial getIssuerSerial() {
        return (IssuerSerial) mComponents[1];
    }

    public void setIssuerSerial(IssuerSerial value) {
        mComponents[1] = value;
    }

    /**
     * Delegates to the base class's presence test for slot 1 rather than checking for null here.
     */
    public boolean hasIssuerSerial() {
        return componentIsPresent(1);
    }

    /**
     * Marks slot 1 absent through the base class. A later setIssuerSerial call writes the slot
     * again.
     */
    public void deleteIssuerSerial() {
        setComponentAbsent(1);
    }

} // ESSCertID
