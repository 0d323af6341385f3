package com.telrenex.asn1comp.pkixcmp;

/**
 * The class representing the ASN.1 PBMParameter type.
 */
public class PBMParameter extends com.obvivia.asn1.Sequence {


    /**
     * Constructs a new PBMParameter object.
     */
    public  PBMParameter(){
        // Four slots, in order: 0 salt, 1 owf, 2 iterationCount, 3 mac. All four are mandatory, so
        // there are no has/delete methods.
        mComponents = new com.obvivia.asn1.AbstractData[4];
    }

    /**
     * Constructs a new PBMParameter object from the specified component values.
     * @param salt The value to set to <code>salt</code>.
     * @param owf The value to set to <code>owf</code>.
     * @param iterationCount The value to set to <code>iterationCount</code>.
     * @param mac The value to set to <code>mac</code>.
     */
    public  PBMParameter( com.obvivia.asn1.OctetString salt,
                          com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier owf,
                          com.obvivia.asn1.INTEGER iterationCount,
                          com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier mac ){
        // The array is created first because the setters write into it.
        mComponents = new com.obvivia.asn1.AbstractData[4];
        setSalt( salt ) ;
        setOwf( owf ) ;
        setIterationCount( iterationCount ) ;
        setMac( mac ) ;
    }

    /**
     * Constructs a new PBMParameter object from the specified component values.
     * @param salt The value to set to <code>salt</code>.
     * @param owf The value to set to <code>owf</code>.
     * @param iterationCount The value to set to <code>iterationCount</code>.
     * @param mac The value to set to <code>mac</code>.
     */
    public  PBMParameter( com.obvivia.asn1.OctetString salt,
                          com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier owf,
                          long iterationCount,
                          com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier mac ){
        // This is a convenience overload. The long is wrapped in a new INTEGER, and then the main
        // constructor runs.
        this( salt, owf, new com.obvivia.asn1.INTEGER(iterationCount), mac );
    }


    /**
     * Creates the default component objects.
     */
    public void initComponents() {
       // Each slot is replaced by an empty value of its type. Slots 1 and 3 get separate
       // AlgorithmIdentifier instances, not one shared object.
       mComponents[0] = new com.obvivia.asn1.OctetString() ;
       mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier() ;
       mComponents[2] = new com.obvivia.asn1.INTEGER() ;
       mComponents[3] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier() ;
    }


    /**
     * Creates a Java Object with the same type as the member of the sequence
     * that is specified by the index.
     * @param i The index of a sequence member.
     * @return The member object.
     */
    public com.obvivia.asn1.AbstractData createInstance(int i){
        // The case numbers mirror the slot layout. Cases 1 and 3 both build an
        // AlgorithmIdentifier, so moving a field means updating both this switch and the metadata.
        switch (i) {
            case 0: return new com.obvivia.asn1.OctetString() ;
            case 1: return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier() ;
            case 2: return new com.obvivia.asn1.INTEGER() ;
            case 3: return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier() ;
            // An out-of-range index raises an Error rather than an Exception.
            default: throw new InternalError("AbstractCollection.createInstance()");
        }
    }


    /**
     * Returns the value set to <code>salt</code> in this SEQUENCE type.
     * This method is mandatory.
     * @return The value of <code>salt</code>.
     */
    public com.obvivia.asn1.OctetString getSalt() {
        return (com.obvivia.asn1.OctetString)mComponents[0];
    }


    /**
     * Sets the field <code>salt</code> to the specified value.
     * This method is mandatory.
     * @param salt The value of <code>salt</code> to set.
     */
    public void setSalt(com.obvivia.asn1.OctetString salt){
        mComponents[0] = salt;
    }


    /**
     * Returns the value set to <code>owf</code> in this SEQUENCE type.
     * This method is mandatory.
     * @return The value of <code>owf</code>.
     */
    public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getOwf() {
        return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[1];
    }


    /**
     * Sets the field <code>owf</code> to the specified value.
     * This method is mandatory.
     * @param owf The value of <code>owf</code> to set.
     */
    public void setOwf(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier owf){
        mComponents[1] = owf;
    }


    /**
     * Returns the value set to <code>iterationCount</code> in this SEQUENCE type.
     * This method is mandatory.
     * @return The value of <code>iterationCount</code>.
     */
    public long getIterationCount() {
        // If iterationCount was never set, the slot is null and calling longValue throws a
        // NullPointerException.
        return ((com.obvivia.asn1.INTEGER)mComponents[2]).longValue();
    }


    /**
     * Sets the field <code>iterationCount</code> to the specified value.
     * This method is mandatory.
     * @param iterationCount The value of <code>iterationCount</code> to set.
     */
    public void setIterationCount(long iterationCount){
        // Each call stores a new INTEGER and replaces the previous object in the slot; it does not
        // modify that object.
        setIterationCount(new com.obvivia.asn1.INTEGER(iterationCount));
    }


    /**
     * Sets the field <code>iterationCount</code> to the specified value.
     * This method is mandatory.
     * @param iterationCount The value of <code>iterationCount</code> to set.
     */
    public void setIterationCount(com.obvivia.asn1.INTEGER iterationCount){
        // The INTEGER reference is stored as given, and null is accepted.
        mComponents[2] = iterationCount;
    }


    /**
     * Returns the value set to <code>mac</code> in this SEQUENCE type.
     * This method is mandatory.
     * @return The value of <code>mac</code>.
     */
    public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getMac() {
        return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[3];
    }


    /**
     * Sets the field <code>mac</code> to the specified value.
     * This method is mandatory.
     * @param mac The value of <code>mac</code> to set.
     */
    public void setMac(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier mac){
        mComponents[3] = mac;
    }


    /**
     * Encoder/decoder type metadata.
     * @return The universal type description.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo(){
            // This returns shared static metadata. Its tag decoders hold one entry per field,
            // because no field can be skipped.
            return c_typeinfo;
    }


    /**
     * Encoder/decoder type metadata for the generated type.
     * @return The universal type description.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo(){
            // This is the same object that getTypeInfo returns.
            return c_typeinfo;
    }


    //static type info for the generated type
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo
        = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{(short)16},
                                                    new com.obvivia.metadata.XTags(0, null, "PBMParameter", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PBMParameter"),
                new com.obvivia.metadata.QName("PKIXCMP", "PBMParameter"),
                18,
                null,
                (com.obvivia.metadata.Fields) new com.obvivia.metadata.Fields(
                new com.obvivia.metadata.SequenceFieldInfo[] {
                              new com.obvivia.metadata.SequenceFieldInfo(
                              new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString")),
                    "salt", (byte)0, (byte)2, null),
                              new com.obvivia.metadata.SequenceFieldInfo(
                              new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
                    "owf", (byte)1, (byte)2, null),
                              new com.obvivia.metadata.SequenceFieldInfo(
                              new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER")),
                    "iterationCount", (byte)2, (byte)2, null),
                              new com.obvivia.metadata.SequenceFieldInfo(
                              new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
                    "mac", (byte)3, (byte)2, null)
                            }), 
                0,
                new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
                                                   new com.obvivia.metadata.TagDecoderElement((short)4, 0)
                                                }),
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
                                                   new com.obvivia.metadata.TagDecoderElement((short)16, 1)
                                                }),
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
                                                   new com.obvivia.metadata.TagDecoderElement((short)2, 2)
                                                }),
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
                                                   new com.obvivia.metadata.TagDecoderElement((short)16, 3)
                                                })
                  }),
                    0,
                    null,
                    null);


    //This type is a PDU.
    public boolean isPDU() {
        // PBMParameter can be encoded and decoded on its own.
        return true;
    }


}
