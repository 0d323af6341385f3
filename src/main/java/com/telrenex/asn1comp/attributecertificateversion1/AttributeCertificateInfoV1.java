/*
 * Models the to-be-signed body of a version 1 attribute certificate as an ASN.1 SEQUENCE of nine
 * components, plus two nested types: the subject CHOICE and the SEQUENCE OF attributes. The
 * components are stored by index in the inherited mComponents array. The static c_typeinfo
 * metadata gives the obvivia runtime each field's type, name, index and default, and lists which
 * tags may appear at each decoding position. initComponents and createInstance build empty
 * components in that same index order, and the accessors read and write slots 0 to 8 directly. So
 * every index used in metadata, factories, getters, setters and presence checks must agree.
 */
package com.telrenex.asn1comp.attributecertificateversion1;

import com.obvivia.metadata.TypeInfo;

/**
 * AttributeCertificateInfoV1
 *
 * ::= SEQUENCE {
 *     version AttCertVersionV1 DEFAULT 0,
 *     subject CHOICE {
 *         baseCertificateID [0] IMPLICIT IssuerSerial,
 *         subjectName [1] IMPLICIT GeneralNames },
 *     issuer GeneralNames,
 *     signature AlgorithmIdentifier,
 *     serialNumber CertificateSerialNumber,
 *     attCertValidityPeriod AttCertValidityPeriod,
 *
 *     attributes SEQUENCE OF Attribute,
 *
 *     issuerUniqueID UniqueIdentifier OPTIONAL,
 *     extensions Extensions OPTIONAL}
 */
public class AttributeCertificateInfoV1 extends com.obvivia.asn1.Sequence  {
    // version
    public static final AttCertVersionV1 version__default = new AttCertVersionV1(0);

    /**
     * Shared by every instance. The outer tag list {16} is the universal SEQUENCE tag. The nine
     * SequenceFieldInfo entries give each field's type reference, name and slot index in
     * declaration order, and only version's entry carries a default. The TagDecoders hold one
     * decoder per position, each pairing an accepted tag with the slot it fills. For example, the
     * first accepts either subject tag (slot 1) or tag 2, INTEGER, for version (slot 0), so an
     * absent version is passed over. The eighth accepts tag 3 for issuerUniqueID or tag 16 for
     * extensions.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
    new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},
            new com.obvivia.metadata.XTags(0,
            null, "AttributeCertificateInfoV1", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.attributecertificateversion1",
            "AttributeCertificateInfoV1"),
            new com.obvivia.metadata.QName("AttributeCertificateVersion1",
            "AttributeCertificateInfoV1"),
            18,
            null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.attributecertificateversion1", "AttCertVersionV1")),
                    "version", 0,
                    3,
                    AttributeCertificateInfoV1.version__default),

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.attributecertificateversion1", "AttributeCertificateInfoV1$Subject")),
                    "subject", 1,
                    2, null),

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")),
                    "issuer", 2,
                    2, null),

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
                    "signature", 3,
                    2, null),

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber")),
                    "serialNumber", 4,
                    2, null),

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkixattributecertificate", "AttCertValidityPeriod")),
                    "attCertValidityPeriod", 5,
                    2, null),

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.attributecertificateversion1", "AttributeCertificateInfoV1$Attributes")),
                    "attributes", 6,
                    2, null),

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1explicit88", "UniqueIdentifier")),
                    "issuerUniqueID", 7,
                    3, null),

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1explicit88", "Extensions")),
                    "extensions", 8,
                    3, null)}),
            0, new com.obvivia.metadata.TagDecoders(
            new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{

            new com.obvivia.metadata.TagDecoderElement((short) -32768, 1),
            new com.obvivia.metadata.TagDecoderElement((short) -32767, 1), new com.obvivia.metadata.TagDecoderElement((short) 2, 0)}),

            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
            new com.obvivia.metadata.TagDecoderElement((short) -32768, 1),
            new com.obvivia.metadata.TagDecoderElement((short) -32767, 1) }),
            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
            new com.obvivia.metadata.TagDecoderElement((short) 16, 2) }),
            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
            new com.obvivia.metadata.TagDecoderElement((short) 16, 3) }),
            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
            new com.obvivia.metadata.TagDecoderElement((short) 2, 4) }),
            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
            new com.obvivia.metadata.TagDecoderElement((short) 16, 5) }),
            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
            new com.obvivia.metadata.TagDecoderElement((short) 16, 6) }),
            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
            new com.obvivia.metadata.TagDecoderElement((short) 3, 7),
            new com.obvivia.metadata.TagDecoderElement((short) 16, 8) }),
            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
            new com.obvivia.metadata.TagDecoderElement((short) 16, 8) })}),
            0, null, null);


    /**
     * Allocates nine slots, one per field index, and fills none of them; the setters or
     * initComponents populate them later.
     */
    public AttributeCertificateInfoV1()  {
        mComponents = new com.obvivia.asn1.AbstractData[9];
    }

    /**
     * Stores each argument in its slot through the setters, in field order. The setters keep the
     * reference given, with no null check.
     */
    public AttributeCertificateInfoV1(AttCertVersionV1 version,
        Subject subject,
        com.telrenex.asn1comp.pkix1implicit88.GeneralNames issuer,
        com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier signature,
        com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber serialNumber,
        com.telrenex.asn1comp.pkixattributecertificate.AttCertValidityPeriod attCertValidityPeriod,
        Attributes attributes,
        com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier issuerUniqueID,
        com.telrenex.asn1comp.pkix1explicit88.Extensions extensions) {
        // Allocated before any setter runs, since every setter writes straight into this array.
        mComponents = new com.obvivia.asn1.AbstractData[9];
        setVersion(version);
        setSubject(subject);
        setIssuer(issuer);
        setSignature(signature);
        setSerialNumber(serialNumber);
        setAttCertValidityPeriod(attCertValidityPeriod);
        setAttributes(attributes);
        setIssuerUniqueID(issuerUniqueID);
        setExtensions(extensions);
    }

    /**
     * Takes only the six fields that have neither a DEFAULT nor an OPTIONAL mark, so slots 0, 7
     * and 8 are left as the array's initial null.
     */
    public AttributeCertificateInfoV1(Subject subject,
        com.telrenex.asn1comp.pkix1implicit88.GeneralNames issuer,
        com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier signature,
        com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber serialNumber,
        com.telrenex.asn1comp.pkixattributecertificate.AttCertValidityPeriod attCertValidityPeriod,
        Attributes attributes) {
        mComponents = new com.obvivia.asn1.AbstractData[9];
        setSubject(subject);
        setIssuer(issuer);
        setSignature(signature);
        setSerialNumber(serialNumber);
        setAttCertValidityPeriod(attCertValidityPeriod);
        setAttributes(attributes);
    }


    /**
     * Replaces every slot, the optional ones included, with a new empty value of its field's type,
     * in the same index order as createInstance.
     */
    @Override
    public void initComponents() {
        mComponents[0] = new AttCertVersionV1();
        mComponents[1] = new Subject();
        mComponents[2] = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
        mComponents[3] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
        mComponents[4] = new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber();
        mComponents[5] = new com.telrenex.asn1comp.pkixattributecertificate.AttCertValidityPeriod();
        mComponents[6] = new Attributes();
        mComponents[7] = new com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier();
        mComponents[8] = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
    }

    /**
     * Returns a new empty value for field index 0 to 8, matching the index order of the
     * SequenceFieldInfo entries; for example, 6 yields an empty Attributes list. Any other index
     * throws InternalError.
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int index) {
        switch(index) {
        case 0:
            return new AttCertVersionV1();
        case 1:
            return new Subject();
        case 2:
            return new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
        case 3:
            return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
        case 4:
            return new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber();
        case 5:
            return new com.telrenex.asn1comp.pkixattributecertificate.AttCertValidityPeriod();
        case 6:
            return new Attributes();
        case 7:
            return new com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier();
        case 8:
            return new com.telrenex.asn1comp.pkix1explicit88.Extensions();
        default:
            throw new java.lang.InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * When slot 0 is not present, returns a clone of version__default. The caller thus gets
     * version 0 without holding the shared static object.
     */
    public AttCertVersionV1 getVersion() {
        if (hasVersion()) {
            return (AttCertVersionV1)mComponents[0];
        }
        return (AttCertVersionV1)version__default.clone();
    }

    public void setVersion(AttCertVersionV1 version) {
        mComponents[0] = version;
    }

    /**
     * Puts the shared static version__default object itself into slot 0, not a copy of it.
     */
    public void setVersionToDefault() {
        setVersion(version__default);
    }

    /**
     * Always true, because version is the one field declared with a DEFAULT value; it does not
     * look at the current contents of slot 0.
     */
    public boolean hasDefaultVersion() {
        return true;
    }

    /**
     * getVersion relies on this check to choose between the stored value and a copy of the
     * default.
     */
    public boolean hasVersion() {
        return componentIsPresent(0);
    }

    /**
     * Clears presence of slot 0 through the base class; hasVersion reads the same slot.
     */
    public void deleteVersion() {
        setComponentAbsent(0);
    }

    /**
     * Returns slot 1 as stored, which stays null after the no-argument constructor until it is set
     * or initComponents runs.
     */
    public Subject getSubject() {
        return (Subject)mComponents[1];
    }

    public void setSubject(Subject subject) {
        mComponents[1] = subject;
    }

    /**
     * Returns slot 2 cast to GeneralNames; like the other mandatory getters, it has no presence
     * check or fallback.
     */
    public com.telrenex.asn1comp.pkix1implicit88.GeneralNames getIssuer() {
        return (com.telrenex.asn1comp.pkix1implicit88.GeneralNames)mComponents[2];
    }

    public void setIssuer(com.telrenex.asn1comp.pkix1implicit88.GeneralNames issuer) {
        mComponents[2] = issuer;
    }

    public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getSignature() {
        return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[3];
    }

    public void setSignature(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier signature) {
        mComponents[3] = signature;
    }

    public com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber getSerialNumber() {
        return (com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber)mComponents[4];
    }

    public void setSerialNumber(com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber serialNumber) {
        mComponents[4] = serialNumber;
    }

    public com.telrenex.asn1comp.pkixattributecertificate.AttCertValidityPeriod getAttCertValidityPeriod() {
        return (com.telrenex.asn1comp.pkixattributecertificate.AttCertValidityPeriod)mComponents[5];
    }

    public void setAttCertValidityPeriod(com.telrenex.asn1comp.pkixattributecertificate.AttCertValidityPeriod attCertValidityPeriod) {
        mComponents[5] = attCertValidityPeriod;
    }

    /**
     * Returns slot 6, the typed SequenceOf wrapper declared below, rather than a Java collection.
     */
    public Attributes getAttributes() {
        return (Attributes)mComponents[6];
    }

    public void setAttributes(Attributes attributes) {
        mComponents[6] = attributes;
    }

    /**
     * Returns slot 7 as stored with no default; since the field is OPTIONAL, check
     * hasIssuerUniqueID before relying on the value.
     */
    public com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier getIssuerUniqueID() {
        return (com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier)mComponents[7];
    }

    public void setIssuerUniqueID(com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier issuerUniqueID) {
        mComponents[7] = issuerUniqueID;
    }

    public boolean hasIssuerUniqueID() {
        return componentIsPresent(7);
    }

    public void deleteIssuerUniqueID() {
        setComponentAbsent(7);
    }

    /**
     * Returns slot 8 as stored with no fallback; check hasExtensions first, since the field is
     * OPTIONAL.
     */
    public com.telrenex.asn1comp.pkix1explicit88.Extensions getExtensions() {
        return (com.telrenex.asn1comp.pkix1explicit88.Extensions)mComponents[8];
    }

    public void setExtensions(com.telrenex.asn1comp.pkix1explicit88.Extensions extensions) {
        mComponents[8] = extensions;
    }

    public boolean hasExtensions() {
        return componentIsPresent(8);
    }

    public void deleteExtensions() {
        setComponentAbsent(8);
    }


    /**
     * The instance and static getters both return the one shared c_typeinfo, so every instance
     * reports identical metadata.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }



    /**
     * Attributes
     *
     * ::= SEQUENCE OF Attribute
     */
    public static class Attributes extends com.obvivia.asn1.SequenceOf   {
        /**
         * Metadata for the SEQUENCE OF: tag 16, and element type Attribute_1 from the
         * pkix1explicit88 package. It has null where Subject's GeneralNames metadata carries its
         * size constraint and bounds.
         */
        private static final com.obvivia.metadata.ContainerInfo c_typeinfo =
        new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{16},
                new com.obvivia.metadata.XTags(0,
                null, "SEQUENCE_OF", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.attributecertificateversion1",  "AttributeCertificateInfoV1$Attributes"),
                new com.obvivia.metadata.QName("builtin",  "SEQUENCE OF"),
                18,
                null,

                null,
                new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                "com.telrenex.asn1comp.pkix1explicit88",  "Attribute_1")));


        public Attributes()  {
        }

        /**
         * Starts the list from an existing array of elements through the SequenceOf base
         * constructor.
         */
        public Attributes(com.telrenex.asn1comp.pkix1explicit88.Attribute_1[] elements)  {
            super(elements);
        }

        /**
         * The element methods are synchronized on this list and delegate to the SequenceOf element
         * methods. They only narrow the parameter and return types to Attribute_1.
         */
        public synchronized void add(com.telrenex.asn1comp.pkix1explicit88.Attribute_1 value) {
            super.addElement(value);
        }

        public synchronized void set(com.telrenex.asn1comp.pkix1explicit88.Attribute_1 value, int index) {
            super.setElement(value, index);
        }

        public synchronized com.telrenex.asn1comp.pkix1explicit88.Attribute_1 get(int index) {
            return (com.telrenex.asn1comp.pkix1explicit88.Attribute_1)super.getElement(index);
        }

        public synchronized void insert(com.telrenex.asn1comp.pkix1explicit88.Attribute_1 value, int index) {
            super.insertElement(value, index);
        }

        public synchronized void remove(com.telrenex.asn1comp.pkix1explicit88.Attribute_1 value) {
            super.removeElement(value);
        }

        /**
         * Supplies a fresh empty Attribute_1, the element type named in c_typeinfo.
         */
        public com.obvivia.asn1.AbstractData createInstance()  {
            return new com.telrenex.asn1comp.pkix1explicit88.Attribute_1();
        }

        @Override
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }


    }


    /**
     * Subject
     *
     * ::= CHOICE {
     *         baseCertificateID [0] IMPLICIT IssuerSerial,
     *         subjectName [1] IMPLICIT GeneralNames }
     */
    public static class Subject extends com.obvivia.asn1.Choice {

        /**
         * Chosen-flag values are 1-based, baseCertificateID being 1 and subjectName 2. The same
         * alternatives sit at positions 0 and 1 in c_typeinfo and its TagDecoder.
         */
        public static final int baseCertificateID_chosen = 1;

        public static final int subjectName_chosen = 2;

        /**
         * Inline metadata for both alternatives, each with a two-entry tag list: a leading tag
         * ahead of 16. The TagDecoder maps the first leading tag to alternative 0 and the second
         * to alternative 1. The subjectName entry also gives GeneralNames a size lower bound of 1
         * with no upper bound, so an empty name list falls outside it.
         */
        private static final com.obvivia.metadata.ChoiceInfo c_typeinfo =
        new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(null,
                new com.obvivia.metadata.XTags(0,
                null, "CHOICE", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.attributecertificateversion1",  "AttributeCertificateInfoV1$Subject"),
                new com.obvivia.metadata.QName("builtin",  "CHOICE"),
                18,
                null,
                new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[]{

                new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32768, 16},
                new com.obvivia.metadata.XTags(0,
                null, "IssuerSerial", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate",  "IssuerSerial"),
                new com.obvivia.metadata.QName("PKIXAttributeCertificate",  "IssuerSerial"),
                18,
                null,

                new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName(
                "com.telrenex.asn1comp.pkixattributecertificate",  "IssuerSerial")),
                0,
                new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName(
                "com.telrenex.asn1comp.pkixattributecertificate",  "IssuerSerial")),
                0, null, null)),
                "baseCertificateID",
                0, 2),

                new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32767, 16},
                new com.obvivia.metadata.XTags(0,
                null, "GeneralNames", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88",  "GeneralNames"),
                new com.obvivia.metadata.QName("PKIX1Implicit88",  "GeneralNames"),
                18,
                new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null,
                0))), new com.obvivia.metadata.Bounds(new java.lang.Long(1L), null),
                new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                "com.telrenex.asn1comp.pkix1implicit88",  "GeneralName")))),
                "subjectName",
                1, 2)}),
                0, new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{

                new com.obvivia.metadata.TagDecoderElement((short) -32768, 0),
                new com.obvivia.metadata.TagDecoderElement((short) -32767, 1)}),
                null);


        /**
         * Returns a Subject with baseCertificateID already chosen, so callers need not set the
         * value and the flag separately.
         */
        public static Subject createSubjectWithBaseCertificateID(com.telrenex.asn1comp.pkixattributecertificate.IssuerSerial baseCertificateID) {
            Subject result = new Subject();
            result.setBaseCertificateID(baseCertificateID);
            return result;
        }

        public boolean hasBaseCertificateID() {
            return getChosenFlag() == baseCertificateID_chosen;
        }

        public void setBaseCertificateID(com.telrenex.asn1comp.pkixattributecertificate.IssuerSerial baseCertificateID) {
            // Sets the value and then flag 1. Both steps are needed, because hasBaseCertificateID
            // reads only the flag.
            setChosenValue(baseCertificateID);
            setChosenFlag(baseCertificateID_chosen);
        }

        public static Subject createSubjectWithSubjectName(com.telrenex.asn1comp.pkix1implicit88.GeneralNames subjectName) {
            Subject result = new Subject();
            result.setSubjectName(subjectName);
            return result;
        }

        /**
         * Compares only the chosen flag with subjectName_chosen, which is 2.
         */
        public boolean hasSubjectName() {
            return getChosenFlag() == subjectName_chosen;
        }

        public void setSubjectName(com.telrenex.asn1comp.pkix1implicit88.GeneralNames subjectName) {
            setChosenValue(subjectName);
            setChosenFlag(subjectName_chosen);
        }


        /**
         * Keyed by the chosen-flag values 1 and 2, not by the 0-based metadata positions; so 1
         * yields IssuerSerial, while 0 or anything above 2 throws InternalError.
         */
        public com.obvivia.asn1.AbstractData createInstance(int index) {
            switch(index) {
            case 1:
                return new com.telrenex.asn1comp.pkixattributecertificate.IssuerSerial();
            case 2:
                return new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
            default:
                throw new java.lang.InternalError("Choice.createInstance()");
            }
        }

        /**
         * Both getters return the shared c_typeinfo declared above.
         */
        @Override
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }


    }
}
