/*
 * Models a certificate template as an ASN.1 SEQUENCE of ten components kept in the inherited
 * mComponents array, one fixed slot per field: version 0, serialNumber 1, signingAlg 2, issuer 3,
 * validity 4, subject 5, publicKey 6, issuerUID 7, subjectUID 8 and extensions 9. The constructors
 * fill slots through the typed setters, each getter casts its slot back to the field type, and the
 * has and delete methods pass the same index to the Sequence superclass. initComponents and
 * createInstance build empty values by index, and the static c_typeinfo metadata describes each
 * field under that same index, so a slot number changed in one place must change in all of them.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo;
import com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.Version;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;

/**
 * CertTemplate
 *
 */
public class CertTemplate extends com.obvivia.asn1.Sequence {

    /*
     * Constructor
     */
    public CertTemplate() {
        // Allocates the ten slots and leaves every one null, so on an object made this way
        // getVersion and the other object getters return null, and getSerialNumber throws
        // NullPointerException, until a setter or initComponents fills the slot. The length 10
        // matches the ten cases of createInstance, the ten assignments in initComponents and the
        // ten fields in c_typeinfo; adding a field means growing the array in both constructors as
        // well as in those places.
        mComponents = new AbstractData[10];
    }

    /**
     * Constructor.
     */
    public CertTemplate(Version version,
                        INTEGER serialNumber,
                        AlgorithmIdentifier signingAlg,
                        Name issuer,
                        OptionalValidity validity,
                        Name subject,
                        SubjectPublicKeyInfo publicKey,
                        UniqueIdentifier issuerUID,
                        UniqueIdentifier subjectUID,
                        Extensions extensions) {
        // The array has to exist before the setters below run, because each of them writes
        // straight into one index of it; this constructor allocates its own ten slots rather than
        // calling the no-argument one.
        mComponents = new AbstractData[10];
        // Each setter stores the argument reference as given, with no null check and no copy, so a
        // null argument leaves that slot null and the template shares the passed objects with the
        // caller. The ten calls write ten different slots, so their order does not affect the
        // result.
        setVersion(version);
        // Resolves to the INTEGER overload, which stores the object itself; the long-taking
        // constructor also arrives here, after wrapping its number in a new INTEGER.
        setSerialNumber(serialNumber);
        setSigningAlg(signingAlg);
        // issuer and subject share the Name type, as do issuerUID and subjectUID further down, so
        // arguments swapped at a call site still compile and silently land in each other's slots
        // (3 and 5, or 7 and 8). Passing one Name object as both issuer and subject makes both
        // slots refer to that same object.
        setIssuer(issuer);
        // OptionalValidity is the one component type taken from this package rather than imported;
        // its entry in c_typeinfo describes it as a SEQUENCE carrying the context tag marked [4].
        setValidity(validity);
        setSubject(subject);
        setPublicKey(publicKey);
        // Slot 7 takes the issuer's UniqueIdentifier and slot 8 the subject's; c_typeinfo
        // describes both as bit strings that differ only in their context tags, marked [7] and
        // [8].
        setIssuerUID(issuerUID);
        setSubjectUID(subjectUID);
        // The Extensions object passed here is stored whole; its metadata gives it a size lower
        // bound of 1 and no upper bound, and this constructor does not check that bound itself.
        setExtensions(extensions);
    }

    /**
     * Constructor.
     */
    public CertTemplate(Version version,
                        long serialNumber,
                        AlgorithmIdentifier signingAlg,
                        Name issuer,
                        OptionalValidity validity,
                        Name subject,
                        SubjectPublicKeyInfo publicKey,
                        UniqueIdentifier issuerUID,
                        UniqueIdentifier subjectUID,
                        Extensions extensions
    ) {
        // Wraps the long in a new INTEGER and delegates to the INTEGER-taking constructor, so new
        // CertTemplate(v, 42L, ...) ends with slot 1 holding new INTEGER(42L) and every other slot
        // holding the argument passed in. A fresh INTEGER is made per call, so two templates built
        // from the same long do not share a serial-number object.
        this(version,
                new INTEGER(serialNumber),
                signingAlg,
                issuer,
                validity,
                subject,
                publicKey,
                issuerUID,
                subjectUID,
                extensions);
    }

    /**
     * Implementation.
     */
    @Override
    public void initComponents() {
        // Puts a freshly constructed, empty value of the matching type into each of the ten slots,
        // overwriting whatever was there, so calling it on a template that already holds values
        // discards them. The types follow the same index order as createInstance and c_typeinfo,
        // from Version at 0 through Extensions at 9.
        mComponents[0] = new Version();
        // After this the serial-number slot holds a default INTEGER instead of null, so
        // getSerialNumber no longer throws NullPointerException for an empty slot and returns
        // whatever longValue gives for that default object.
        mComponents[1] = new INTEGER();
        mComponents[2] = new AlgorithmIdentifier();
        // Slots 3 and 5 get two separate Name objects, so filling in the issuer afterwards leaves
        // the subject untouched; the two UniqueIdentifier objects at 7 and 8 are likewise
        // distinct.
        mComponents[3] = new Name();
        mComponents[4] = new OptionalValidity();
        mComponents[5] = new Name();
        mComponents[6] = new SubjectPublicKeyInfo();
        mComponents[7] = new UniqueIdentifier();
        mComponents[8] = new UniqueIdentifier();
        // Extensions sits at index 9, the last slot, matching the last field of c_typeinfo and the
        // last case of createInstance.
        mComponents[9] = new Extensions();
    }

    /**
     * Implementation.
     */
    @Override
    public AbstractData createInstance(int componentIndex) {
        // Returns a new, empty value of the type that belongs at componentIndex without storing it
        // anywhere, so the object is only attached once the caller places it. The index-to-type
        // map is the same as in initComponents: for example createInstance(2) yields a new
        // AlgorithmIdentifier and createInstance(9) a new Extensions.
        AbstractData data;
        // The cases must cover exactly the indexes 0 through 9 used by mComponents and c_typeinfo;
        // any other value falls to the default branch.
        switch (componentIndex) {
            // Index 0 is the version field, whose metadata carries the context tag marked [0].
            case 0:
                data = new Version();
                // Each case ends with break; without it control would fall into the next case and
                // replace data with the following slot's type, so index 0 would come back as an
                // INTEGER.
                break;
            // Index 1 is the serial number, a plain INTEGER whose metadata carries the context tag
            // marked [1].
            case 1:
                data = new INTEGER();
                break;
            // Index 2 is the signing algorithm identifier, tagged [2] in c_typeinfo.
            case 2:
                data = new AlgorithmIdentifier();
                break;
            // Index 3 is the issuer; index 5 also builds a Name, so the returned type alone does
            // not tell the two fields apart, only the index does.
            case 3:
                data = new Name();
                break;
            // Index 4 is the validity, whose type is declared in this package rather than imported
            // from pkix1explicit88.
            case 4:
                data = new OptionalValidity();
                break;
            // Index 5 is the subject, a second, independent Name object distinct from any issuer
            // instance.
            case 5:
                data = new Name();
                break;
            // Index 6 is the subject public key info, tagged [6] in c_typeinfo.
            case 6:
                data = new SubjectPublicKeyInfo();
                break;
            // Index 7 is the issuer unique identifier; index 8 builds the same type for the
            // subject.
            case 7:
                data = new UniqueIdentifier();
                break;
            // Index 8 is the subject unique identifier, tagged [8] in c_typeinfo.
            case 8:
                data = new UniqueIdentifier();
                break;
            // Index 9, the extensions, is the highest valid index.
            case 9:
                data = new Extensions();
                break;
            default:
                // Reached for any index outside 0 through 9, such as -1 or 10. InternalError
                // extends Error, not Exception, so a catch (Exception e) around the call does not
                // stop it.
                throw new InternalError("AbstractCollection.createInstance()");
        }
        // Each call returns a distinct object; calling createInstance(3) twice gives two unrelated
        // Name instances.
        return data;
    }

    /**
     * Get the component version.
     *
     * @return Version
     */
    public Version getVersion() {
        // Returns the object in slot 0 itself rather than a copy, null while the slot is empty,
        // and throws ClassCastException if the slot holds some other AbstractData type. c_typeinfo
        // lists the Version values v1 = 0, v2 = 1 and v3 = 2.
        return (Version) mComponents[0];
    }

    /**
     * set the component version to the value parameter.
     *
     * @param aVersion
     */
    public void setVersion(Version aVersion) {
        // Replaces slot 0 with the given reference; a null argument is stored as-is and no copy is
        // made.
        mComponents[0] = aVersion;
    }

    /**
     * Has version.
     *
     * @return true if the version component is present, false if it is not
     */
    public boolean hasVersion() {
        // Asks the Sequence superclass about index 0; the index must stay equal to the one used by
        // getVersion and setVersion, or the check would report on a different field.
        return componentIsPresent(0);
    }

    /**
     * Delete version.
     */
    public void deleteVersion() {
        // Hands index 0 to the superclass's setComponentAbsent; the same index rule as for
        // hasVersion applies.
        setComponentAbsent(0);
    }

    /**
     * Get the component serialNumber as a long.
     *
     * @return long
     */
    public long getSerialNumber() {
        // Unlike the other getters this returns a primitive long read through INTEGER.longValue
        // rather than the stored object, so it throws NullPointerException when slot 1 is null, as
        // it is after the no-argument constructor. Call hasSerialNumber first when the slot may be
        // unset.
        return ((INTEGER) mComponents[1]).longValue();
    }

    /**
     * set the component serialNumber to the value long parameter.
     *
     * @param aSerialNumber
     */
    public void setSerialNumber(long aSerialNumber) {
        // Builds a new INTEGER on each call and forwards it, so setSerialNumber(7L) replaces the
        // object in slot 1 instead of changing the previous one; an INTEGER passed earlier to the
        // other overload keeps its own value.
        setSerialNumber(new INTEGER(aSerialNumber));
    }

    /**
     * set the component serialNumber to the value parameter.
     *
     * @param aSerialNumber
     */
    public void setSerialNumber(INTEGER aSerialNumber) {
        // Stores the given INTEGER reference directly in slot 1, so the template shares that
        // object with the caller; a null argument is kept as null.
        mComponents[1] = aSerialNumber;
    }

    /**
     * Has serialNumber.
     *
     * @return true if the serialNumber component is present, false if it is not
     */
    public boolean hasSerialNumber() {
        // Presence check on index 1, the same slot getSerialNumber reads.
        return componentIsPresent(1);
    }

    /**
     * Delete serialNumber.
     */
    public void deleteSerialNumber() {
        // Passes index 1, the serial-number slot, to the superclass's setComponentAbsent.
        setComponentAbsent(1);
    }

    /**
     * Get the component signingAlg.
     *
     * @return AlgorithmIdentifier
     */
    public AlgorithmIdentifier getSigningAlg() {
        // Returns the AlgorithmIdentifier held in slot 2, shared rather than copied, or null when
        // nothing was set; c_typeinfo describes it as a SEQUENCE whose fields are looked up by
        // name in pkix1explicit88.
        return (AlgorithmIdentifier) mComponents[2];
    }

    /**
     * set the component signingAlg to the value parameter.
     *
     * @param aSigningAlg
     */
    public void setSigningAlg(AlgorithmIdentifier aSigningAlg) {
        // Stores the reference in slot 2, replacing the previous one, with no copy and no null
        // check.
        mComponents[2] = aSigningAlg;
    }

    /**
     * Has signingAlg.
     *
     * @return true if the signingAlg component is present, false if it is not
     */
    public boolean hasSigningAlg() {
        // Presence check on index 2, the slot used by getSigningAlg and setSigningAlg.
        return componentIsPresent(2);
    }

    /**
     * Delete signingAlg.
     */
    public void deleteSigningAlg() {
        // Passes index 2 to the superclass's setComponentAbsent.
        setComponentAbsent(2);
    }

    /**
     * Get the component issuer.
     *
     * @return Name
     */
    public Name getIssuer() {
        // Returns the Name in slot 3. c_typeinfo describes Name as a CHOICE whose one listed
        // alternative is recognised by tag 16, carried here under the context tag marked [3]; the
        // subject uses the same type in slot 5, so the two are told apart only by index.
        return (Name) mComponents[3];
    }

    /**
     * set the component issuer to the value parameter.
     *
     * @param aIssuer
     */
    public void setIssuer(Name aIssuer) {
        // Stores the reference in slot 3; setting the same Name object here and in setSubject
        // makes both fields share it.
        mComponents[3] = aIssuer;
    }

    /**
     * Has issuer.
     *
     * @return true if the issuer component is present, false if it is not
     */
    public boolean hasIssuer() {
        // Presence check on index 3, the issuer slot.
        return componentIsPresent(3);
    }

    /**
     * Delete issuer.
     */
    public void deleteIssuer() {
        // Passes index 3 to the superclass's setComponentAbsent; the subject in slot 5 is
        // unaffected.
        setComponentAbsent(3);
    }

    /**
     * Get the component validity.
     *
     * @return OptionalValidity
     */
    public OptionalValidity getValidity() {
        // Returns the OptionalValidity in slot 4, or null when unset; c_typeinfo describes it as a
        // SEQUENCE defined in this package, under the context tag marked [4].
        return (OptionalValidity) mComponents[4];
    }

    /**
     * set the component validity to the value parameter.
     *
     * @param aValidity
     */
    public void setValidity(OptionalValidity aValidity) {
        // Stores the reference in slot 4 with no copy and no null check.
        mComponents[4] = aValidity;
    }

    /**
     * Has validity.
     *
     * @return true if the validity component is present, false if it is not
     */
    public boolean hasValidity() {
        // Presence check on index 4, the validity slot.
        return componentIsPresent(4);
    }

    /**
     * Delete validity.
     */
    public void deleteValidity() {
        // Passes index 4 to the superclass's setComponentAbsent.
        setComponentAbsent(4);
    }

    /**
     * Get the component subject.
     *
     * @return Name
     */
    public Name getSubject() {
        // Returns the Name in slot 5, described in c_typeinfo the same way as the issuer but under
        // the context tag marked [5].
        return (Name) mComponents[5];
    }

    /**
     * set the component subject to the value parameter.
     *
     * @param aSubject
     */
    public void setSubject(Name aSubject) {
        // Stores the reference in slot 5; the issuer in slot 3 is a separate slot even though it
        // holds the same type.
        mComponents[5] = aSubject;
    }

    /**
     * Has subject.
     *
     * @return true if the subject component is present, false if it is not
     */
    public boolean hasSubject() {
        // Presence check on index 5, the subject slot.
        return componentIsPresent(5);
    }

    /**
     * Delete subject.
     */
    public void deleteSubject() {
        // Passes index 5 to the superclass's setComponentAbsent; the issuer in slot 3 is
        // unaffected.
        setComponentAbsent(5);
    }

    /**
     * Get the component publicKey.
     *
     * @return SubjectPublicKeyInfo
     */
    public SubjectPublicKeyInfo getPublicKey() {
        // Returns the SubjectPublicKeyInfo in slot 6, or null when unset; c_typeinfo describes it
        // as a SEQUENCE from pkix1explicit88 under the context tag marked [6].
        return (SubjectPublicKeyInfo) mComponents[6];
    }

    /**
     * set the component publicKey to the value parameter.
     *
     * @param aPublicKey
     */
    public void setPublicKey(SubjectPublicKeyInfo aPublicKey) {
        // Stores the reference in slot 6 with no copy and no null check.
        mComponents[6] = aPublicKey;
    }

    /**
     * Has publicKey.
     *
     * @return true if the publicKey component is present, false if it is not
     */
    public boolean hasPublicKey() {
        // Presence check on index 6, the public key slot.
        return componentIsPresent(6);
    }

    /**
     * Delete publicKey.
     */
    public void deletePublicKey() {
        // Passes index 6 to the superclass's setComponentAbsent.
        setComponentAbsent(6);
    }

    /**
     * Get the component issuerUID.
     *
     * @return UniqueIdentifier
     */
    public UniqueIdentifier getIssuerUID() {
        // Returns the UniqueIdentifier in slot 7, which c_typeinfo describes as a bit string under
        // the context tag marked [7]; the subject's identifier uses the same type in slot 8.
        return (UniqueIdentifier) mComponents[7];
    }

    /**
     * set the component issuerUID to the value parameter.
     *
     * @param aIssuerUID
     */
    public void setIssuerUID(UniqueIdentifier aIssuerUID) {
        // Stores the reference in slot 7; passing the object meant for the subject compiles just
        // as well, since both slots take UniqueIdentifier.
        mComponents[7] = aIssuerUID;
    }

    /**
     * Has issuerUID.
     *
     * @return true if the issuerUID component is present, false if it is not
     */
    public boolean hasIssuerUID() {
        // Presence check on index 7, the issuer identifier slot.
        return componentIsPresent(7);
    }

    /**
     * Delete issuerUID.
     */
    public void deleteIssuerUID() {
        // Passes index 7 to the superclass's setComponentAbsent; slot 8 is unaffected.
        setComponentAbsent(7);
    }

    /**
     * Get the component subjectUID.
     *
     * @return UniqueIdentifier
     */
    public UniqueIdentifier getSubjectUID() {
        // Returns the UniqueIdentifier in slot 8, a bit string under the context tag marked [8] in
        // c_typeinfo.
        return (UniqueIdentifier) mComponents[8];
    }

    /**
     * set the component subjectUID to the value parameter.
     *
     * @param aSubjectUID
     */
    public void setSubjectUID(UniqueIdentifier aSubjectUID) {
        // Stores the reference in slot 8 with no copy and no null check.
        mComponents[8] = aSubjectUID;
    }

    /**
     * Has subjectUID.
     *
     * @return true if the subjectUID component is present, false if it is not
     */
    public boolean hasSubjectUID() {
        // Presence check on index 8, the subject identifier slot.
        return componentIsPresent(8);
    }

    /**
     * Delete subjectUID.
     */
    public void deleteSubjectUID() {
        // Passes index 8 to the superclass's setComponentAbsent; slot 7 is unaffected.
        setComponentAbsent(8);
    }

    /**
     * Get the component extensions.
     *
     * @return Extensions
     */
    public Extensions getExtensions() {
        // Returns the Extensions in slot 9, which c_typeinfo describes as a container of Extension
        // elements with size lower bound 1 and no upper bound, under the context tag marked [9].
        return (Extensions) mComponents[9];
    }

    /**
     * set the component extensions to the value parameter.
     *
     * @param aExtensions
     */
    public void setExtensions(Extensions aExtensions) {
        // Stores the reference in slot 9; the size bound from the metadata is not checked here.
        mComponents[9] = aExtensions;
    }

    /**
     * Has extensions.
     *
     * @return true if the extensions component is present, false if it is not
     */
    public boolean hasExtensions() {
        // Presence check on index 9, the last slot.
        return componentIsPresent(9);
    }

    /**
     * Delete extensions.
     */
    public void deleteExtensions() {
        // Passes index 9 to the superclass's setComponentAbsent.
        setComponentAbsent(9);
    }

    /**
     * Static metadata shared by all instances: the outer SEQUENCE tag 16, Java and ASN.1 module
     * names, and a field list pairing each name with its slot index (version 0 to extensions 9)
     * and context tags marked [0] to [9]. Version lists v1 = 0, v2 = 1, v3 = 2; extensions is a
     * container of Extension with size lower bound 1 and no upper bound. The ten tag decoder
     * tables step forward: the k-th lists tags [k] through [9] with their indexes, so the first
     * has ten entries and the last only [9]. Four name-keyed decoders and five nulls follow.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
            new com.obvivia.metadata.SequenceInfo(
                    /*
                        Tags               TTagsRef;
                    */
                    new com.obvivia.metadata.Tags(
                            new short[]{
                                    (short) 16
                            },
                            new com.obvivia.metadata.XTags(
                                    0,
                                    null,
                                    "CertTemplate", null)),
                    /*
                        QName              TQName;
                    */
                    new com.obvivia.metadata.QName(
                            "com.telrenex.asn1comp.pkixcrmf_2005",
                            "CertTemplate"),
                    /*
                        QName              TEncodingReference;
                    */
                    new com.obvivia.metadata.QName(
                            "PKIXCRMF-2005",
                            "CertTemplate"),
                    /*
                        long               TExtensible;
                    */
                    18,
                    /*
                        SizeConstraint     TAlphabetConstraint;
                    */
                    null,
                    /*
                        Fields             TFieldsRef;
                    */
                    new com.obvivia.metadata.Fields(
                            /*
                                SequenceFieldInfo [] TFields;
                            */
                            new com.obvivia.metadata.SequenceFieldInfo[]{
                                    /*
                                        TypeInfo   TTypeInfoRef;
                                    */
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    /*
                                                        TypeInfo   TInfo;
                                                    */
                                                    new com.obvivia.metadata.IntegerInfo(
                                                            /*
                                                                Tags               TTagsRef;
                                                            */
                                                            new com.obvivia.metadata.Tags(
                                                                    new short[]{
                                                                            -32768 /* [0] */
                                                                    },
                                                                    new com.obvivia.metadata.XTags(
                                                                            0,
                                                                            null,
                                                                            "Version", null)),
                                                            /*
                                                                QName              TQName;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "com.telrenex.asn1comp.pkix1explicit88",
                                                                    "Version"),
                                                            /*
                                                                QName              TEncodingReference;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "PKIX1Explicit88",
                                                                    "Version"),
                                                            /*
                                                                long               TExtensible;
                                                            */
                                                            18,
                                                            /*
                                                                SizeConstraint     TAlphabetConstraint;
                                                            */
                                                            null,
                                                            /*
                                                                ValueRangeConstraint TValueRangeConstraint;
                                                            */
                                                            null,
                                                            /*
                                                                MemberList         TMemberList;
                                                            */
                                                            new com.obvivia.metadata.MemberList(
                                                                    new com.obvivia.metadata.MemberListElement[]{
                                                                            new com.obvivia.metadata.MemberListElement(
                                                                                    "v1",
                                                                                    0L),
                                                                            new com.obvivia.metadata.MemberListElement(
                                                                                    "v2",
                                                                                    1L),
                                                                            new com.obvivia.metadata.MemberListElement(
                                                                                    "v3",
                                                                                    2L)
                                                                    })
                                                    )
                                            ),
                                            /*
                                                String     TFieldName;
                                            */
                                            "version",
                                            /*
                                                int        TValueIndex;
                                            */
                                            0,
                                            /*
                                                int        TTagsIndex;
                                            */
                                            3,
                                            /*
                                                TypeInfo   TTypeInfoRef;
                                            */
                                            null
                                    ),
                                    /*
                                        TypeInfo   TTypeInfoRef;
                                    */
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    /*
                                                        TypeInfo   TInfo;
                                                    */
                                                    new com.obvivia.metadata.IntegerInfo(
                                                            /*
                                                                Tags               TTagsRef;
                                                            */
                                                            new com.obvivia.metadata.Tags(
                                                                    new short[]{
                                                                            -32767 /* [1] */
                                                                    },
                                                                    new com.obvivia.metadata.XTags(
                                                                            0,
                                                                            null,
                                                                            "INTEGER",
                                                                            null)),
                                                            /*
                                                                QName              TQName;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "com.obvivia.asn1",
                                                                    "INTEGER"),
                                                            /*
                                                                QName              TEncodingReference;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "builtin",
                                                                    "INTEGER"),
                                                            /*
                                                                long               TExtensible;
                                                            */
                                                            18,
                                                            /*
                                                                SizeConstraint     TAlphabetConstraint;
                                                            */
                                                            null,
                                                            /*
                                                                ValueRangeConstraint TValueRangeConstraint;
                                                            */
                                                            null,
                                                            /*
                                                                MemberList         TMemberList;
                                                            */
                                                            null
                                                    )
                                            ),
                                            /*
                                                String     TFieldName;
                                            */
                                            "serialNumber",
                                            /*
                                                int        TValueIndex;
                                            */
                                            1,
                                            /*
                                                int        TTagsIndex;
                                            */
                                            3,
                                            /*
                                                TypeInfo   TTypeInfoRef;
                                            */
                                            null
                                    ),
                                    /*
                                        TypeInfo   TTypeInfoRef;
                                    */
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    /*
                                                        TypeInfo   TInfo;
                                                    */
                                                    new com.obvivia.metadata.SequenceInfo(
                                                            /*
                                                                Tags               TTagsRef;
                                                            */
                                                            new com.obvivia.metadata.Tags(
                                                                    new short[]{
                                                                            -32766 /* [2] */
                                                                    },
                                                                    new com.obvivia.metadata.XTags(
                                                                            0,
                                                                            null,
                                                                            "AlgorithmIdentifier", null)),
                                                            /*
                                                                QName              TQName;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "com.telrenex.asn1comp.pkix1explicit88",
                                                                    "AlgorithmIdentifier"),
                                                            /*
                                                                QName              TEncodingReference;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "PKIX1Explicit88",
                                                                    "AlgorithmIdentifier"),
                                                            /*
                                                                long               TExtensible;
                                                            */
                                                            18,
                                                            /*
                                                                SizeConstraint     TAlphabetConstraint;
                                                            */
                                                            null,
                                                            /*
                                                                Fields             TFieldsRef;
                                                            */
                                                            new com.obvivia.metadata.FieldsRef(
                                                                    /*
                                                                        QName              TQName;
                                                                    */
                                                                    new com.obvivia.metadata.QName(
                                                                            "com.telrenex.asn1comp.pkix1explicit88",
                                                                            "AlgorithmIdentifier")
                                                            ),
                                                            /*
                                                                int        TOptionalSequenceInfo;
                                                            */
                                                            0,
                                                            /*
                                                                TagDecoders TTagDecodersRef;
                                                            */
                                                            new com.obvivia.metadata.TagDecodersRef(
                                                                    /*
                                                                        QName              TQName;
                                                                    */
                                                                    new com.obvivia.metadata.QName(
                                                                            "com.telrenex.asn1comp.pkix1explicit88",
                                                                            "AlgorithmIdentifier")
                                                            ),
                                                            0,
                                                            null,
                                                            null
                                                    )
                                            ),
                                            /*
                                                String     TFieldName;
                                            */
                                            "signingAlg",
                                            /*
                                                int        TValueIndex;
                                            */
                                            2,
                                            /*
                                                int        TTagsIndex;
                                            */
                                            3,
                                            /*
                                                TypeInfo   TTypeInfoRef;
                                            */
                                            null
                                    ),
                                    /*
                                        TypeInfo   TTypeInfoRef;
                                    */
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    /*
                                                        TypeInfo   TInfo;
                                                    */
                                                    new com.obvivia.metadata.ChoiceInfo(
                                                            /*
                                                                Tags               TTagsRef;
                                                            */
                                                            new com.obvivia.metadata.Tags(
                                                                    new short[]{
                                                                            -32765 /* [3] */
                                                                    },
                                                                    new com.obvivia.metadata.XTags(
                                                                            0,
                                                                            null,
                                                                            "Name", null)),
                                                            /*
                                                                QName              TQName;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "com.telrenex.asn1comp.pkix1explicit88",
                                                                    "Name"),
                                                            /*
                                                                QName              TEncodingReference;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "PKIX1Explicit88",
                                                                    "Name"),
                                                            /*
                                                                long               TExtensible;
                                                            */
                                                            18,
                                                            /*
                                                                SizeConstraint     TAlphabetConstraint;
                                                            */
                                                            null,
                                                            /*
                                                                Fields             TFieldsRef;
                                                            */
                                                            new com.obvivia.metadata.FieldsRef(
                                                                    /*
                                                                        QName              TQName;
                                                                    */
                                                                    new com.obvivia.metadata.QName(
                                                                            "com.telrenex.asn1comp.pkix1explicit88",
                                                                            "Name")
                                                            ),
                                                            /*
                                                                int        TValueIndex;
                                                            */
                                                            0,
                                                            /*
                                                                TagDecoder TTagDecoder;
                                                            */
                                                            new com.obvivia.metadata.TagDecoder(
                                                                    new com.obvivia.metadata.TagDecoderElement[]{
                                                                            new com.obvivia.metadata.TagDecoderElement(
                                                                                    /*
                                                                                        short      TTag;
                                                                                    */
                                                                                    (short) 16,
                                                                                    /*
                                                                                        int        TIndex;
                                                                                    */
                                                                                    0)
                                                                    }),
                                                            /*
                                                                TypeInfo   TComponent;
                                                            */
                                                            null
                                                    )
                                            ),
                                            /*
                                                String     TFieldName;
                                            */
                                            "issuer",
                                            /*
                                                int        TValueIndex;
                                            */
                                            3,
                                            /*
                                                int        TTagsIndex;
                                            */
                                            3,
                                            /*
                                                TypeInfo   TTypeInfoRef;
                                            */
                                            null
                                    ),
                                    /*
                                        TypeInfo   TTypeInfoRef;
                                    */
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    /*
                                                        TypeInfo   TInfo;
                                                    */
                                                    new com.obvivia.metadata.SequenceInfo(
                                                            /*
                                                                Tags               TTagsRef;
                                                            */
                                                            new com.obvivia.metadata.Tags(
                                                                    new short[]{
                                                                            -32764 /* [4] */
                                                                    },
                                                                    new com.obvivia.metadata.XTags(
                                                                            0,
                                                                            null,
                                                                            "OptionalValidity", null)),
                                                            /*
                                                                QName              TQName;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "com.telrenex.asn1comp.pkixcrmf_2005",
                                                                    "OptionalValidity"),
                                                            /*
                                                                QName              TEncodingReference;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "PKIXCRMF-2005",
                                                                    "OptionalValidity"),
                                                            /*
                                                                long               TExtensible;
                                                            */
                                                            18,
                                                            /*
                                                                SizeConstraint     TAlphabetConstraint;
                                                            */
                                                            null,
                                                            /*
                                                                Fields             TFieldsRef;
                                                            */
                                                            new com.obvivia.metadata.FieldsRef(
                                                                    /*
                                                                        QName              TQName;
                                                                    */
                                                                    new com.obvivia.metadata.QName(
                                                                            "com.telrenex.asn1comp.pkixcrmf_2005",
                                                                            "OptionalValidity")
                                                            ),
                                                            /*
                                                                int        TOptionalSequenceInfo;
                                                            */
                                                            0,
                                                            /*
                                                                TagDecoders TTagDecodersRef;
                                                            */
                                                            new com.obvivia.metadata.TagDecodersRef(
                                                                    /*
                                                                        QName              TQName;
                                                                    */
                                                                    new com.obvivia.metadata.QName(
                                                                            "com.telrenex.asn1comp.pkixcrmf_2005",
                                                                            "OptionalValidity")
                                                            ),
                                                            0,
                                                            null,
                                                            null
                                                    )
                                            ),
                                            /*
                                                String     TFieldName;
                                            */
                                            "validity",
                                            /*
                                                int        TValueIndex;
                                            */
                                            4,
                                            /*
                                                int        TTagsIndex;
                                            */
                                            3,
                                            /*
                                                TypeInfo   TTypeInfoRef;
                                            */
                                            null
                                    ),
                                    /*
                                        TypeInfo   TTypeInfoRef;
                                    */
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    /*
                                                        TypeInfo   TInfo;
                                                    */
                                                    new com.obvivia.metadata.ChoiceInfo(
                                                            /*
                                                                Tags               TTagsRef;
                                                            */
                                                            new com.obvivia.metadata.Tags(
                                                                    new short[]{
                                                                            -32763 /* [5] */
                                                                    },
                                                                    new com.obvivia.metadata.XTags(
                                                                            0,
                                                                            null,
                                                                            "Name", null)),
                                                            /*
                                                                QName              TQName;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "com.telrenex.asn1comp.pkix1explicit88",
                                                                    "Name"),
                                                            /*
                                                                QName              TEncodingReference;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "PKIX1Explicit88",
                                                                    "Name"),
                                                            /*
                                                                long               TExtensible;
                                                            */
                                                            18,
                                                            /*
                                                                SizeConstraint     TAlphabetConstraint;
                                                            */
                                                            null,
                                                            /*
                                                                Fields             TFieldsRef;
                                                            */
                                                            new com.obvivia.metadata.FieldsRef(
                                                                    /*
                                                                        QName              TQName;
                                                                    */
                                                                    new com.obvivia.metadata.QName(
                                                                            "com.telrenex.asn1comp.pkix1explicit88",
                                                                            "Name")
                                                            ),
                                                            /*
                                                                int        TValueIndex;
                                                            */
                                                            0,
                                                            /*
                                                                TagDecoder TTagDecoder;
                                                            */
                                                            new com.obvivia.metadata.TagDecoder(
                                                                    new com.obvivia.metadata.TagDecoderElement[]{
                                                                            new com.obvivia.metadata.TagDecoderElement(
                                                                                    /*
                                                                                        short      TTag;
                                                                                    */
                                                                                    (short) 16,
                                                                                    /*
                                                                                        int        TIndex;
                                                                                    */
                                                                                    0)
                                                                    }),
                                                            /*
                                                                TypeInfo   TComponent;
                                                            */
                                                            null
                                                    )
                                            ),
                                            /*
                                                String     TFieldName;
                                            */
                                            "subject",
                                            /*
                                                int        TValueIndex;
                                            */
                                            5,
                                            /*
                                                int        TTagsIndex;
                                            */
                                            3,
                                            /*
                                                TypeInfo   TTypeInfoRef;
                                            */
                                            null
                                    ),
                                    /*
                                        TypeInfo   TTypeInfoRef;
                                    */
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    /*
                                                        TypeInfo   TInfo;
                                                    */
                                                    new com.obvivia.metadata.SequenceInfo(
                                                            /*
                                                                Tags               TTagsRef;
                                                            */
                                                            new com.obvivia.metadata.Tags(
                                                                    new short[]{
                                                                            -32762 /* [6] */
                                                                    },
                                                                    new com.obvivia.metadata.XTags(
                                                                            0,
                                                                            null,
                                                                            "SubjectPublicKeyInfo", null)),
                                                            /*
                                                                QName              TQName;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "com.telrenex.asn1comp.pkix1explicit88",
                                                                    "SubjectPublicKeyInfo"),
                                                            /*
                                                                QName              TEncodingReference;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "PKIX1Explicit88",
                                                                    "SubjectPublicKeyInfo"),
                                                            /*
                                                                long               TExtensible;
                                                            */
                                                            18,
                                                            /*
                                                                SizeConstraint     TAlphabetConstraint;
                                                            */
                                                            null,
                                                            /*
                                                                Fields             TFieldsRef;
                                                            */
                                                            new com.obvivia.metadata.FieldsRef(
                                                                    /*
                                                                        QName              TQName;
                                                                    */
                                                                    new com.obvivia.metadata.QName(
                                                                            "com.telrenex.asn1comp.pkix1explicit88",
                                                                            "SubjectPublicKeyInfo")
                                                            ),
                                                            /*
                                                                int        TOptionalSequenceInfo;
                                                            */
                                                            0,
                                                            /*
                                                                TagDecoders TTagDecodersRef;
                                                            */
                                                            new com.obvivia.metadata.TagDecodersRef(
                                                                    /*
                                                                        QName              TQName;
                                                                    */
                                                                    new com.obvivia.metadata.QName(
                                                                            "com.telrenex.asn1comp.pkix1explicit88",
                                                                            "SubjectPublicKeyInfo")
                                                            ),
                                                            0,
                                                            null,
                                                            null
                                                    )
                                            ),
                                            /*
                                                String     TFieldName;
                                            */
                                            "publicKey",
                                            /*
                                                int        TValueIndex;
                                            */
                                            6,
                                            /*
                                                int        TTagsIndex;
                                            */
                                            3,
                                            /*
                                                TypeInfo   TTypeInfoRef;
                                            */
                                            null
                                    ),
                                    /*
                                        TypeInfo   TTypeInfoRef;
                                    */
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    /*
                                                        TypeInfo   TInfo;
                                                    */
                                                    new com.obvivia.metadata.BitStringInfo(
                                                            /*
                                                                Tags               TTagsRef;
                                                            */
                                                            new com.obvivia.metadata.Tags(
                                                                    new short[]{
                                                                            -32761 /* [7] */
                                                                    },
                                                                    new com.obvivia.metadata.XTags(
                                                                            0,
                                                                            null,
                                                                            "UniqueIdentifier", null)),
                                                            /*
                                                                QName              TQName;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "com.telrenex.asn1comp.pkix1explicit88",
                                                                    "UniqueIdentifier"),
                                                            /*
                                                                QName              TEncodingReference;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "PKIX1Explicit88",
                                                                    "UniqueIdentifier"),
                                                            /*
                                                                long               TExtensible;
                                                            */
                                                            18,
                                                            /*
                                                                SizeConstraint     TAlphabetConstraint;
                                                            */
                                                            null,
                                                            /*
                                                                ValueRangeConstraint TValueRangeConstraint;
                                                            */
                                                            null,
                                                            null
                                                    )
                                            ),
                                            /*
                                                String     TFieldName;
                                            */
                                            "issuerUID",
                                            /*
                                                int        TValueIndex;
                                            */
                                            7,
                                            /*
                                                int        TTagsIndex;
                                            */
                                            3,
                                            /*
                                                TypeInfo   TTypeInfoRef;
                                            */
                                            null
                                    ),
                                    /*
                                        TypeInfo   TTypeInfoRef;
                                    */
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    /*
                                                        TypeInfo   TInfo;
                                                    */
                                                    new com.obvivia.metadata.BitStringInfo(
                                                            /*
                                                                Tags               TTagsRef;
                                                            */
                                                            new com.obvivia.metadata.Tags(
                                                                    new short[]{
                                                                            -32760 /* [8] */
                                                                    },
                                                                    new com.obvivia.metadata.XTags(
                                                                            0,
                                                                            null,
                                                                            "UniqueIdentifier", null)),
                                                            /*
                                                                QName              TQName;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "com.telrenex.asn1comp.pkix1explicit88",
                                                                    "UniqueIdentifier"),
                                                            /*
                                                                QName              TEncodingReference;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "PKIX1Explicit88",
                                                                    "UniqueIdentifier"),
                                                            /*
                                                                long               TExtensible;
                                                            */
                                                            18,
                                                            /*
                                                                SizeConstraint     TAlphabetConstraint;
                                                            */
                                                            null,
                                                            /*
                                                                ValueRangeConstraint TValueRangeConstraint;
                                                            */
                                                            null,
                                                            null
                                                    )
                                            ),
                                            /*
                                                String     TFieldName;
                                            */
                                            "subjectUID",
                                            /*
                                                int        TValueIndex;
                                            */
                                            8,
                                            /*
                                                int        TTagsIndex;
                                            */
                                            3,
                                            /*
                                                TypeInfo   TTypeInfoRef;
                                            */
                                            null
                                    ),
                                    /*
                                        TypeInfo   TTypeInfoRef;
                                    */
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    /*
                                                        TypeInfo   TInfo;
                                                    */
                                                    new com.obvivia.metadata.ContainerInfo(
                                                            /*
                                                                Tags               TTagsRef;
                                                            */
                                                            new com.obvivia.metadata.Tags(
                                                                    new short[]{
                                                                            -32759 /* [9] */
                                                                    },
                                                                    new com.obvivia.metadata.XTags(
                                                                            0,
                                                                            null,
                                                                            "Extensions", null)),
                                                            /*
                                                                QName              TQName;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "com.telrenex.asn1comp.pkix1explicit88",
                                                                    "Extensions"),
                                                            /*
                                                                QName              TEncodingReference;
                                                            */
                                                            new com.obvivia.metadata.QName(
                                                                    "PKIX1Explicit88",
                                                                    "Extensions"),
                                                            /*
                                                                long               TExtensible;
                                                            */
                                                            18,
                                                            /*
                                                                SizeConstraint     TAlphabetConstraint;
                                                            */
                                                            new com.obvivia.metadata.SizeConstraint(
                                                                    /*
                                                                        ValueRangeConstraint TValueConstraint;
                                                                    */
                                                                    new com.obvivia.metadata.ValueRangeConstraint(
                                                                            /*
                                                                                Bounds     TBounds;
                                                                            */
                                                                            new com.obvivia.metadata.AbstractBounds(
                                                                                    /*
                                                                                        AbstractData TLowerBound;
                                                                                    */
                                                                                    new com.obvivia.asn1.INTEGER(
                                                                                            1),
                                                                                    /*
                                                                                        AbstractData TUpperBound;
                                                                                    */
                                                                                    null,
                                                                                    /*
                                                                                        int        TType;
                                                                                    */
                                                                                    0
                                                                            )
                                                                    )
                                                            ),
                                                            /*
                                                                Bounds     TSizeBounds;
                                                            */
                                                            new com.obvivia.metadata.Bounds(
                                                                    /*
                                                                        Object     TLowerBound;
                                                                    */
                                                                    new Long(1
                                                                    ),
                                                                    /*
                                                                        Object     TUpperBound;
                                                                    */
                                                                    null
                                                            ),
                                                            /*
                                                                TypeInfo   TComponent;
                                                            */
                                                            new com.obvivia.metadata.TypeInfoRef(
                                                                    /*
                                                                        QName              TQName;
                                                                    */
                                                                    new com.obvivia.metadata.QName(
                                                                            "com.telrenex.asn1comp.pkix1explicit88",
                                                                            "Extension")
                                                            )
                                                    )
                                            ),
                                            /*
                                                String     TFieldName;
                                            */
                                            "extensions",
                                            /*
                                                int        TValueIndex;
                                            */
                                            9,
                                            /*
                                                int        TTagsIndex;
                                            */
                                            3,
                                            /*
                                                TypeInfo   TTypeInfoRef;
                                            */
                                            null
                                    )
                            }
                    ),
                    /*
                        int        TOptionalSequenceInfo;
                    */
                    0,
                    /*
                        TagDecoders TTagDecoders;
                    */
                    new com.obvivia.metadata.TagDecoders(
                            /*
                                TagDecoder [] TTagDecoders;
                            */
                            new com.obvivia.metadata.TagDecoder[]{
                                    /*
                                        TagDecoder TTagDecoder;
                                    */
                                    new com.obvivia.metadata.TagDecoder(
                                            /*
                                                TagDecoderElement [] TElements;
                                            */
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32768,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            0
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32767,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            1
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32766,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            2
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32765,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            3
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32764,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            4
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32763,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            5
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32762,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            6
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32761,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            7
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32760,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            8
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32759,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            9
                                                    )
                                            }
                                    ),
                                    /*
                                        TagDecoder TTagDecoder;
                                    */
                                    new com.obvivia.metadata.TagDecoder(
                                            /*
                                                TagDecoderElement [] TElements;
                                            */
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32767,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            1
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32766,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            2
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32765,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            3
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32764,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            4
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32763,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            5
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32762,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            6
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32761,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            7
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32760,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            8
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32759,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            9
                                                    )
                                            }
                                    ),
                                    /*
                                        TagDecoder TTagDecoder;
                                    */
                                    new com.obvivia.metadata.TagDecoder(
                                            /*
                                                TagDecoderElement [] TElements;
                                            */
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32766,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            2
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32765,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            3
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32764,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            4
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32763,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            5
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32762,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            6
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32761,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            7
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32760,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            8
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32759,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            9
                                                    )
                                            }
                                    ),
                                    /*
                                        TagDecoder TTagDecoder;
                                    */
                                    new com.obvivia.metadata.TagDecoder(
                                            /*
                                                TagDecoderElement [] TElements;
                                            */
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32765,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            3
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32764,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            4
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32763,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            5
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32762,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            6
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32761,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            7
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32760,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            8
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32759,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            9
                                                    )
                                            }
                                    ),
                                    /*
                                        TagDecoder TTagDecoder;
                                    */
                                    new com.obvivia.metadata.TagDecoder(
                                            /*
                                                TagDecoderElement [] TElements;
                                            */
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32764,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            4
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32763,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            5
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32762,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            6
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32761,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            7
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32760,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            8
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32759,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            9
                                                    )
                                            }
                                    ),
                                    /*
                                        TagDecoder TTagDecoder;
                                    */
                                    new com.obvivia.metadata.TagDecoder(
                                            /*
                                                TagDecoderElement [] TElements;
                                            */
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32763,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            5
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32762,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            6
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32761,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            7
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32760,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            8
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32759,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            9
                                                    )
                                            }
                                    ),
                                    /*
                                        TagDecoder TTagDecoder;
                                    */
                                    new com.obvivia.metadata.TagDecoder(
                                            /*
                                                TagDecoderElement [] TElements;
                                            */
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32762,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            6
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32761,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            7
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32760,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            8
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32759,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            9
                                                    )
                                            }
                                    ),
                                    /*
                                        TagDecoder TTagDecoder;
                                    */
                                    new com.obvivia.metadata.TagDecoder(
                                            /*
                                                TagDecoderElement [] TElements;
                                            */
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32761,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            7
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32760,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            8
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32759,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            9
                                                    )
                                            }
                                    ),
                                    /*
                                        TagDecoder TTagDecoder;
                                    */
                                    new com.obvivia.metadata.TagDecoder(
                                            /*
                                                TagDecoderElement [] TElements;
                                            */
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32760,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            8
                                                    ),
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32759,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            9
                                                    )
                                            }
                                    ),
                                    /*
                                        TagDecoder TTagDecoder;
                                    */
                                    new com.obvivia.metadata.TagDecoder(
                                            /*
                                                TagDecoderElement [] TElements;
                                            */
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    /*
                                                        TagDecoderElement TElement;
                                                    */
                                                    new com.obvivia.metadata.TagDecoderElement(
                                                            /*
                                                                short      TTag;
                                                            */
                                                            (short) -32759,
                                                            /*
                                                                int        TIndex;
                                                            */
                                                            9
                                                    )
                                            }
                                    )
                            }
                    ),
                    /*
                        int        TOptionalTagIndex;
                    */
                    0,
                    /*
                        FieldAttributeInfo [] TFieldAttributeInfo;
                    */
                    null,
                    /*
                        XTagDecoders TXTagDecoders;
                    */
                    new com.obvivia.metadata.XTagDecoders(
                            /*
                                XTagDecoder [] TXTagDecoders;
                            */
                            new com.obvivia.metadata.XTagDecoder[]{
                                    /*
                                        XSegmentedTagDecoder TXSegmentedTagDecoder;
                                    */
                                    new com.obvivia.metadata.XSegmentedTagDecoder(
                                            /*
                                                XTagDecoder [] TXTagDecoders;
                                            */
                                            new com.obvivia.metadata.XTagDecoder[]{
                                                    /*
                                                        XTagDecoderSegment TXTagDecoderSegment;
                                                    */
                                                    new com.obvivia.metadata.XTagDecoderSegment(
                                                            /*
                                                                XTags[] TSegmentTags;
                                                            */
                                                            null,
                                                            /*
                                                                XTagDecoderElement [] TXTagDecoderElements;
                                                            */
                                                            new com.obvivia.metadata.XTagDecoderElement[]{
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "version",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            0
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "issuer",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            3
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "issuerUID",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            7
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "subjectUID",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            8
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "serialNumber",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            1
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "extensions",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            9
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "validity",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            4
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "subject",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            5
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "signingAlg",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            2
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "publicKey",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            6
                                                                    )
                                                            }
                                                    )
                                            }
                                    ),
                                    /*
                                        XSegmentedTagDecoder TXSegmentedTagDecoder;
                                    */
                                    new com.obvivia.metadata.XSegmentedTagDecoder(
                                            /*
                                                XTagDecoder [] TXTagDecoders;
                                            */
                                            new com.obvivia.metadata.XTagDecoder[]{
                                                    /*
                                                        XTagDecoderSegment TXTagDecoderSegment;
                                                    */
                                                    new com.obvivia.metadata.XTagDecoderSegment(
                                                            /*
                                                                XTags[] TSegmentTags;
                                                            */
                                                            null,
                                                            /*
                                                                XTagDecoderElement [] TXTagDecoderElements;
                                                            */
                                                            new com.obvivia.metadata.XTagDecoderElement[]{
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "extensions",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            9
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "issuer",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            3
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "issuerUID",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            7
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "publicKey",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            6
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "serialNumber",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            1
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "signingAlg",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            2
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "subject",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            5
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "subjectUID",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            8
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "validity",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            4
                                                                    )
                                                            }
                                                    )
                                            }
                                    ),
                                    /*
                                        XSegmentedTagDecoder TXSegmentedTagDecoder;
                                    */
                                    new com.obvivia.metadata.XSegmentedTagDecoder(
                                            /*
                                                XTagDecoder [] TXTagDecoders;
                                            */
                                            new com.obvivia.metadata.XTagDecoder[]{
                                                    /*
                                                        XTagDecoderSegment TXTagDecoderSegment;
                                                    */
                                                    new com.obvivia.metadata.XTagDecoderSegment(
                                                            /*
                                                                XTags[] TSegmentTags;
                                                            */
                                                            null,
                                                            /*
                                                                XTagDecoderElement [] TXTagDecoderElements;
                                                            */
                                                            new com.obvivia.metadata.XTagDecoderElement[]{
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "extensions",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            9
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "issuer",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            3
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "issuerUID",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            7
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "publicKey",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            6
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "signingAlg",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            2
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "subject",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            5
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "subjectUID",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            8
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "validity",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            4
                                                                    )
                                                            }
                                                    )
                                            }
                                    ),
                                    /*
                                        XSegmentedTagDecoder TXSegmentedTagDecoder;
                                    */
                                    new com.obvivia.metadata.XSegmentedTagDecoder(
                                            /*
                                                XTagDecoder [] TXTagDecoders;
                                            */
                                            new com.obvivia.metadata.XTagDecoder[]{
                                                    /*
                                                        XTagDecoderSegment TXTagDecoderSegment;
                                                    */
                                                    new com.obvivia.metadata.XTagDecoderSegment(
                                                            /*
                                                                XTags[] TSegmentTags;
                                                            */
                                                            null,
                                                            /*
                                                                XTagDecoderElement [] TXTagDecoderElements;
                                                            */
                                                            new com.obvivia.metadata.XTagDecoderElement[]{
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "extensions",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            9
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "issuer",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            3
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "issuerUID",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            7
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "publicKey",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            6
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "subject",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            5
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "subjectUID",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            8
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "validity",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            4
                                                                    )
                                                            }
                                                    )
                                            }
                                    ),
                                    /*
                                        XSegmentedTagDecoder TXSegmentedTagDecoder;
                                    */
                                    new com.obvivia.metadata.XSegmentedTagDecoder(
                                            /*
                                                XTagDecoder [] TXTagDecoders;
                                            */
                                            new com.obvivia.metadata.XTagDecoder[]{
                                                    /*
                                                        XTagDecoderSegment TXTagDecoderSegment;
                                                    */
                                                    new com.obvivia.metadata.XTagDecoderSegment(
                                                            /*
                                                                XTags[] TSegmentTags;
                                                            */
                                                            null,
                                                            /*
                                                                XTagDecoderElement [] TXTagDecoderElements;
                                                            */
                                                            new com.obvivia.metadata.XTagDecoderElement[]{
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "extensions",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            9
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "issuerUID",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            7
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "publicKey",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            6
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "subject",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            5
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "subjectUID",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            8
                                                                    ),
                                                                    /*
                                                                        XTagDecoderElement TXTagDecoderElement;
                                                                    */
                                                                    new com.obvivia.metadata.XTagDecoderElement(
                                                                            /*
                                                                                String     TFieldName;
                                                                            */
                                                                            "validity",
                                                                            /*
                                                                                int        TIndex;
                                                                            */
                                                                            4
                                                                    )
                                                            }
                                                    )
                                            }
                                    ),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null
                            }
                    )
            );

    /**
     * Returns the single static metadata object, so all instances of this class report the same
     * TypeInfo unless a subclass overrides this method; nothing here builds a per-instance copy.
     */
    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Gives the same metadata without needing an instance, for code that has only the class; it
     * returns the identical object that getTypeInfo returns.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
