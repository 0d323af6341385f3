package com.telrenex.asn1comp.pkixtsp;

/**
 * ASN.1 Type : TSTInfo
Original ASN.1 Text : 
    TSTInfo ::= SEQUENCE  {
           version                      Version,
           policy                       TSAPolicyId,
           messageImprint               MessageImprint,
           serialNumber                 HugeInteger,
           genTime                      GeneralizedTime,
           accuracy                     Accuracy                 OPTIONAL,
           ordering                     BOOLEAN             DEFAULT FALSE,
           nonce                        HugeInteger        OPTIONAL,
           tsa                         [0] GeneralName            OPTIONAL,
           extensions                  [1] IMPLICIT Extensions OPTIONAL }

 */
public class TSTInfo extends com.obvivia.asn1.Sequence {
    
    /**
     * Constructs the object.
     */
    public TSTInfo() {
        mComponents = new com.obvivia.asn1.AbstractData[10];
    }
    
    /**
     * Constructs the object.
     * @param version initial value for version.
     * @param policy initial value for policy.
     * @param messageImprint initial value for messageImprint.
     * @param serialNumber initial value for serialNumber.
     * @param genTime initial value for genTime.
     * @param accuracy initial value for accuracy.
     * @param ordering initial value for ordering.
     * @param nonce initial value for nonce.
     * @param tsa initial value for tsa.
     * @param extensions initial value for extensions.
     */
    public TSTInfo(Version version, TSAPolicyId policy, MessageImprint messageImprint, com.obvivia.asn1.HugeInteger serialNumber, com.obvivia.asn1.GeneralizedTime genTime, Accuracy accuracy, com.obvivia.asn1.BOOLEAN ordering, com.obvivia.asn1.HugeInteger nonce, com.telrenex.asn1comp.pkix1implicit88.GeneralName tsa, com.telrenex.asn1comp.pkix1explicit88.Extensions extensions) {
        mComponents = new com.obvivia.asn1.AbstractData[10];
        setVersion(version);
        setPolicy(policy);
        setMessageImprint(messageImprint);
        setSerialNumber(serialNumber);
        setGenTime(genTime);
        setAccuracy(accuracy);
        setOrdering(ordering);
        setNonce(nonce);
        setTsa(tsa);
        setExtensions(extensions);
    }
    
    /**
     * Constructs the object.
     * @param version initial value for version.
     * @param policy initial value for policy.
     * @param messageImprint initial value for messageImprint.
     * @param serialNumber initial value for serialNumber.
     * @param genTime initial value for genTime.
     * @param accuracy initial value for accuracy.
     * @param ordering initial value for ordering.
     * @param nonce initial value for nonce.
     * @param tsa initial value for tsa.
     * @param extensions initial value for extensions.
     */
    public TSTInfo(Version version, TSAPolicyId policy, MessageImprint messageImprint, com.obvivia.asn1.HugeInteger serialNumber, com.obvivia.asn1.GeneralizedTime genTime, Accuracy accuracy, boolean ordering, com.obvivia.asn1.HugeInteger nonce, com.telrenex.asn1comp.pkix1implicit88.GeneralName tsa, com.telrenex.asn1comp.pkix1explicit88.Extensions extensions) {
        this(version, policy, messageImprint, serialNumber, genTime, accuracy, new com.obvivia.asn1.BOOLEAN(ordering), nonce, tsa, extensions);
    }
    
    /**
     * Constructs the object with the required components.
     * @param version initial value for version.
     * @param policy initial value for policy.
     * @param messageImprint initial value for messageImprint.
     * @param serialNumber initial value for serialNumber.
     * @param genTime initial value for genTime.
     */
    public TSTInfo(Version version, TSAPolicyId policy, MessageImprint messageImprint, com.obvivia.asn1.HugeInteger serialNumber, com.obvivia.asn1.GeneralizedTime genTime) {
        mComponents = new com.obvivia.asn1.AbstractData[10];
        setVersion(version);
        setPolicy(policy);
        setMessageImprint(messageImprint);
        setSerialNumber(serialNumber);
        setGenTime(genTime);
    }
    
    public void initComponents() {
        mComponents[0] = new Version();
        mComponents[1] = new TSAPolicyId();
        mComponents[2] = new MessageImprint();
        mComponents[3] = new com.obvivia.asn1.HugeInteger();
        mComponents[4] = new com.obvivia.asn1.GeneralizedTime();
        mComponents[5] = new Accuracy();
        mComponents[6] = new com.obvivia.asn1.BOOLEAN();
        mComponents[7] = new com.obvivia.asn1.HugeInteger();
        mComponents[8] = new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
        mComponents[9] = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
    }
    
    public com.obvivia.asn1.AbstractData createInstance(int indx) {
        com.obvivia.asn1.AbstractData retval;
        switch (indx) {
        case 0:
            retval = new Version();
            break;
        case 1:
            retval = new TSAPolicyId();
            break;
        case 2:
            retval = new MessageImprint();
            break;
        case 3:
            retval = new com.obvivia.asn1.HugeInteger();
            break;
        case 4:
            retval = new com.obvivia.asn1.GeneralizedTime();
            break;
        case 5:
            retval = new Accuracy();
            break;
        case 6:
            retval = new com.obvivia.asn1.BOOLEAN();
            break;
        case 7:
            retval = new com.obvivia.asn1.HugeInteger();
            break;
        case 8:
            retval = new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
            break;
        case 9:
            retval = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
            break;
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
        return retval;
    }

    // Begin component methods -------
    
    /* Get method for component version */
    public Version getVersion() {
        return (Version) mComponents[0];
    }
    /* Set method for component version (required) */
    public void setVersion(Version version) {
        mComponents[0] = version;
    }
    
    /* Get method for component policy */
    public TSAPolicyId getPolicy() {
        return (TSAPolicyId) mComponents[1];
    }
    /* Set method for component policy (required) */
    public void setPolicy(TSAPolicyId policy) {
        mComponents[1] = policy;
    }
    
    /* Get method for component messageImprint */
    public MessageImprint getMessageImprint() {
        return (MessageImprint) mComponents[2];
    }
    /* Set method for component messageImprint (required) */
    public void setMessageImprint(MessageImprint messageImprint) {
        mComponents[2] = messageImprint;
    }
    
    /* Get method for component serialNumber */
    public com.obvivia.asn1.HugeInteger getSerialNumber() {
        return (com.obvivia.asn1.HugeInteger) mComponents[3];
    }
    /* Set method for component serialNumber (required) */
    public void setSerialNumber(com.obvivia.asn1.HugeInteger serialNumber) {
        mComponents[3] = serialNumber;
    }
    
    /* Get method for component genTime */
    public com.obvivia.asn1.GeneralizedTime getGenTime() {
        return (com.obvivia.asn1.GeneralizedTime) mComponents[4];
    }
    /* Set method for component genTime (required) */
    public void setGenTime(com.obvivia.asn1.GeneralizedTime genTime) {
        mComponents[4] = genTime;
    }
    
    /* Get method for component accuracy */
    public Accuracy getAccuracy() {
        return (Accuracy) mComponents[5];
    }
    /* Set method for component accuracy (optional) */
    public void setAccuracy(Accuracy accuracy) {
        mComponents[5] = accuracy;
    }
    /* Checks if component accuracy is present. */
    public boolean hasAccuracy() {
        return componentIsPresent(5);
    }
    /* Marks optional component accuracy as absent. */
    public void deleteAccuracy() {
        setComponentAbsent(5);
    }
    
    /* Get method for component ordering, with default value.
     */
    public boolean getOrdering() {
        return hasOrdering() ? 
            ((com.obvivia.asn1.BOOLEAN)mComponents[6]).booleanValue() :
            TSTInfo.ordering__default.booleanValue();
    }
    /* Set method for component ordering, with default value.
     */
    public void setOrdering(boolean ordering) {
        setOrdering(new com.obvivia.asn1.BOOLEAN(ordering));
    }
    
    /* Set method for component ordering, with default value.
     */
    public void setOrdering(com.obvivia.asn1.BOOLEAN ordering) {
        mComponents[6] = ordering;
    }
    /* Set the value for component ordering to its default value.
     */
    public void setOrderingToDefault() {
        setOrdering(ordering__default);
    }
    /* Indicates that component ordering has a default value.
     */
    public boolean hasDefaultOrdering() {
        return true;
    }
    /* Checks if component ordering is present.
     */
    public boolean hasOrdering() {
        return componentIsPresent(6);
    }
    /* Resets the component ordering.
     */
    public void deleteOrdering() {
        setComponentAbsent(6);
    }
    
    /* Get method for component nonce */
    public com.obvivia.asn1.HugeInteger getNonce() {
        return (com.obvivia.asn1.HugeInteger) mComponents[7];
    }
    /* Set method for component nonce (optional) */
    public void setNonce(com.obvivia.asn1.HugeInteger nonce) {
        mComponents[7] = nonce;
    }
    /* Checks if component nonce is present. */
    public boolean hasNonce() {
        return componentIsPresent(7);
    }
    /* Marks optional component nonce as absent. */
    public void deleteNonce() {
        setComponentAbsent(7);
    }
    
    /* Get method for component tsa */
    public com.telrenex.asn1comp.pkix1implicit88.GeneralName getTsa() {
        return (com.telrenex.asn1comp.pkix1implicit88.GeneralName) mComponents[8];
    }
    /* Set method for component tsa (optional) */
    public void setTsa(com.telrenex.asn1comp.pkix1implicit88.GeneralName tsa) {
        mComponents[8] = tsa;
    }
    /* Checks if component tsa is present. */
    public boolean hasTsa() {
        return componentIsPresent(8);
    }
    /* Marks optional component tsa as absent. */
    public void deleteTsa() {
        setComponentAbsent(8);
    }
    
    /* Get method for component extensions */
    public com.telrenex.asn1comp.pkix1explicit88.Extensions getExtensions() {
        return (com.telrenex.asn1comp.pkix1explicit88.Extensions) mComponents[9];
    }
    /* Set method for component extensions (optional) */
    public void setExtensions(com.telrenex.asn1comp.pkix1explicit88.Extensions extensions) {
        mComponents[9] = extensions;
    }
    /* Checks if component extensions is present. */
    public boolean hasExtensions() {
        return componentIsPresent(9);
    }
    /* Marks optional component extensions as absent. */
    public void deleteExtensions() {
        setComponentAbsent(9);
    }

    // End component methods ---------
    
    /**
     * INTEGER { v1(1) }
     */
    public static class Version extends com.obvivia.asn1.INTEGER {
        
        /**
         * Constructs the primitive object.
         */
        public Version() {
            super();
        }
        
        /**
         * Constructs the primitive object from the initial value specified.
         * @param value the initial value.
         */
        public Version(short value) {
            super(value);
        }
        
        /**
         * Constructs the primitive object from the initial value specified.
         * @param value the initial value.
         */
        public Version(int value) {
            super(value);
        }
        
        /**
         * Constructs the primitive object from the initial value specified.
         * @param value the initial value.
         */
        public Version(long value) {
            super(value);
        }
        
        public static final Version v1 = new Version(1);
        
        protected static final long cFirstNumber = 1L;
        
        protected static final boolean cLinearNumbers = false;
        
        private static final Version[] cNamedNumbers = { v1 };
        
        public com.obvivia.asn1.INTEGER[] getNamedNumbers() { return cNamedNumbers; }
        
        public boolean hasLinearNumbers() { return cLinearNumbers; }
        
        public long getFirstNumber() { return cFirstNumber; }
        
        private static final com.obvivia.metadata.IntegerInfo c_typeinfo = 
            new com.obvivia.metadata.IntegerInfo(
            new com.obvivia.metadata.Tags(
            new short[] { 2 }, 
            new com.obvivia.metadata.XTags(
            0, null, "INTEGER", null)), 
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "TSTInfo$Version"), 
            new com.obvivia.metadata.QName("builtin", "INTEGER"), 
            18, 
            null, 
            null, 
            new com.obvivia.metadata.MemberList(
            new com.obvivia.metadata.MemberListElement[] { 
                new com.obvivia.metadata.MemberListElement("v1", 1)
                }));
        
        public com.obvivia.metadata.TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
        
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

    }
    
    public static final com.obvivia.asn1.BOOLEAN ordering__default = new com.obvivia.asn1.BOOLEAN(false);
    
    public boolean isPDU() { return true; }
    
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = 
        new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(
        new short[] { 16 }, 
        new com.obvivia.metadata.XTags(
        0, null, "", null)), 
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "TSTInfo"), 
        new com.obvivia.metadata.QName("PKIXTSP", "TSTInfo"), 
        18, 
        null, 
        new com.obvivia.metadata.Fields(
        new com.obvivia.metadata.SequenceFieldInfo[] { 
            new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "TSTInfo$Version")), 
            "version", 0, 2, null), 
            new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "TSAPolicyId")), 
            "policy", 1, 2, null), 
            new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "MessageImprint")), 
            "messageImprint", 2, 2, null), 
            new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.obvivia.asn1", "HugeInteger")), 
            "serialNumber", 3, 2, null), 
            new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.obvivia.asn1", "GeneralizedTime")), 
            "genTime", 4, 2, null), 
            new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Accuracy")), 
            "accuracy", 5, 3, null), 
            new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.obvivia.asn1", "BOOLEAN")), 
            "ordering", 6, 3, TSTInfo.ordering__default), 
            new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.obvivia.asn1", "HugeInteger")), 
            "nonce", 7, 3, null), 
            new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.ChoiceInfo(
            new com.obvivia.metadata.Tags(
            new short[] { (short)0x8000 }, 
            new com.obvivia.metadata.XTags(
            0, null, "GeneralName", null)), 
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName"), 
            new com.obvivia.metadata.QName("PKIX1Implicit88", "GeneralName"), 
            18, 
            null, 
            new com.obvivia.metadata.FieldsRef(
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), 
            0, 
            new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] { 
                new com.obvivia.metadata.TagDecoderElement((short)0x8000, 0), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8001, 1), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8002, 2), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8003, 3), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8004, 4), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8005, 5), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8006, 6), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8007, 7), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8008, 8)
                }), 
            new com.obvivia.metadata.XSegmentedTagDecoder(
            new com.obvivia.metadata.XTagDecoder[] { 
                new com.obvivia.metadata.XTagDecoderSegment(
                null, 
                new com.obvivia.metadata.XTagDecoderElement[] { 
                    new com.obvivia.metadata.XTagDecoderElement("", 2), 
                    new com.obvivia.metadata.XTagDecoderElement("directoryName", 4), 
                    new com.obvivia.metadata.XTagDecoderElement("ediPartyName", 5), 
                    new com.obvivia.metadata.XTagDecoderElement("iPAddress", 7), 
                    new com.obvivia.metadata.XTagDecoderElement("otherName", 0), 
                    new com.obvivia.metadata.XTagDecoderElement("registeredID", 8), 
                    new com.obvivia.metadata.XTagDecoderElement("rfc822Name", 1), 
                    new com.obvivia.metadata.XTagDecoderElement("uniformResourceIdentifier", 6), 
                    new com.obvivia.metadata.XTagDecoderElement("x400Address", 3)
                    })
                }))), 
            "tsa", 8, 3, null), 
            new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.ContainerInfo(
            new com.obvivia.metadata.Tags(
            new short[] { (short)0x8001 }, 
            new com.obvivia.metadata.XTags(
            0, null, "Extensions", null)), 
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"), 
            new com.obvivia.metadata.QName("PKIX1Explicit88", "Extensions"), 
            18, 
            new com.obvivia.metadata.SizeConstraint(
            new com.obvivia.metadata.ValueRangeConstraint(
            new com.obvivia.metadata.AbstractBounds(
            new com.obvivia.asn1.INTEGER(1), null, 0))), 
            new com.obvivia.metadata.Bounds(new Long(1), null), 
            new com.obvivia.metadata.TypeInfoRef(
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")))), 
            "extensions", 9, 3, null)
        }), 
        0, 
        new com.obvivia.metadata.TagDecoders(
        new com.obvivia.metadata.TagDecoder[] { 
            new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] { 
                new com.obvivia.metadata.TagDecoderElement((short)0x0002, 0)
                }), 
            new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] { 
                new com.obvivia.metadata.TagDecoderElement((short)0x0006, 1)
                }), 
            new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] { 
                new com.obvivia.metadata.TagDecoderElement((short)0x0010, 2)
                }), 
            new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] { 
                new com.obvivia.metadata.TagDecoderElement((short)0x0002, 3)
                }), 
            new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] { 
                new com.obvivia.metadata.TagDecoderElement((short)0x0018, 4)
                }), 
            new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] { 
                new com.obvivia.metadata.TagDecoderElement((short)0x8000, 8), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8001, 9), 
                new com.obvivia.metadata.TagDecoderElement((short)0x0001, 6), 
                new com.obvivia.metadata.TagDecoderElement((short)0x0002, 7), 
                new com.obvivia.metadata.TagDecoderElement((short)0x0010, 5)
                }), 
            new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] { 
                new com.obvivia.metadata.TagDecoderElement((short)0x8000, 8), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8001, 9), 
                new com.obvivia.metadata.TagDecoderElement((short)0x0001, 6), 
                new com.obvivia.metadata.TagDecoderElement((short)0x0002, 7)
                }), 
            new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] { 
                new com.obvivia.metadata.TagDecoderElement((short)0x8000, 8), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8001, 9), 
                new com.obvivia.metadata.TagDecoderElement((short)0x0002, 7)
                }), 
            new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] { 
                new com.obvivia.metadata.TagDecoderElement((short)0x8000, 8), 
                new com.obvivia.metadata.TagDecoderElement((short)0x8001, 9)
                }), 
            new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] { 
                new com.obvivia.metadata.TagDecoderElement((short)0x8001, 9)
                })
            }), 
        0, 
        null, 
        null);
    
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
