/*
 * Holds one EncryptedVID value as a five-slot component array whose indices follow the ASN.1 field
 * order: version, vidHashAlg, vidEncAlg, certID and encryptedVID. Constructors and setters write
 * the slots directly. initComponents and createInstance supply empty instances of the same type
 * for each index. The static block builds the one SequenceInfo that getTypeInfo and
 * getStaticTypeInfo both return. The slot index, fieldInfo index and decoder index agree
 * throughout, so any change to one component has to be made in all three places.
 */
package com.telrenex.asn1comp.idnumber88;

import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
<pre>
EncryptedVID ::= SEQUENCE {
     version         INTEGER DEFAULT 0,
     vidHashAlg      VIDHashAlgorithm,
     vidEncAlg       VIDEncryptionAlgorithm,
     certID          IssuerAndSerialNumber,
     encryptedVID    OCTET STRING
 }
</pre>
*/
public class EncryptedVID extends Sequence {

    /**
     * Allocates the five slots but leaves every one null; callers fill them with the setters or
     * with initComponents.
     */
    public EncryptedVID() {
        super();
        mComponents = new AbstractData[5];
    } 

    /**
     * Fills all five slots in field order through the setters, storing each argument as given,
     * including null.
     */
    public EncryptedVID(INTEGER version, VIDHashAlgorithm vidHashAlg,
                        VIDEncryptionAlgorithm vidEncAlg, IssuerAndSerialNumber certID,
                        OctetString encryptedVID) {
        super();
        mComponents = new AbstractData[5];
        setVersion(version);
        setVidHashAlg(vidHashAlg);
        setVidEncAlg(vidEncAlg);
        setCertID(certID);
        setEncryptedVID(encryptedVID);
    } 

    /**
     * Wraps the primitive version in a new INTEGER and then delegates; for example, 2 becomes
     * INTEGER(2) before the five-argument constructor runs.
     */
    public EncryptedVID(long version, VIDHashAlgorithm vidHashAlg,
                        VIDEncryptionAlgorithm vidEncAlg, IssuerAndSerialNumber certID,
                        OctetString encryptedVID) {
        this(new INTEGER(version), vidHashAlg, vidEncAlg, certID, encryptedVID);
    } 

    /**
     * Fills only slots 2 to 4, so version and vidHashAlg stay null; getVersion then yields the
     * default 0 whenever hasVersion reports slot 0 as not present.
     */
    public EncryptedVID(VIDEncryptionAlgorithm vidEncAlg, IssuerAndSerialNumber certID,
                        OctetString encryptedVID) {
        super();
        mComponents = new AbstractData[5];
        setVidEncAlg(vidEncAlg);
        setCertID(certID);
        setEncryptedVID(encryptedVID);
    } 

    /**
     * Replaces every slot with a fresh empty instance, discarding any values already set, using
     * the same type order as createInstance.
     */
    public void initComponents() {
        mComponents[0] = new INTEGER();
        mComponents[1] = new VIDHashAlgorithm();
        mComponents[2] = new VIDEncryptionAlgorithm();
        mComponents[3] = new IssuerAndSerialNumber();
        mComponents[4] = new OctetString();
    } 

    // create an instance of the component identified by index
    public AbstractData createInstance(int index) {
        // Index i yields a new instance of the type held in slot i; this order must match
        // initComponents and the fieldInfo array in the static block.
        switch (index) {
            case 0:
                return new INTEGER();

            case 1:
                return new VIDHashAlgorithm();

            case 2:
                return new VIDEncryptionAlgorithm();

            case 3:
                return new IssuerAndSerialNumber();

            case 4:
                return new OctetString();
        }
        // Any index outside 0 to 4 falls through the switch to this InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    public long getVersion() {
        // Reads slot 0 only when hasVersion reports it present and otherwise returns
        // version__default, so after deleteVersion the result is 0.
        return hasVersion() ? 
            ((INTEGER)mComponents[0]).longValue() : 
            version__default.longValue();
    } 

    public void setVersion(long version) {
        // Allocates a new INTEGER on each call; for example, setVersion(1) stores INTEGER(1) in
        // slot 0.
        setVersion(new INTEGER(version));
    } 

    public void setVersion(INTEGER version) {
        mComponents[0] = version;
    } 

    /** Set version to the default value. */
    public void setVersionToDefault() {
        // Stores the shared static version__default object itself in slot 0, not a new INTEGER
        // holding 0.
        setVersion(version__default);
    } 

    /** Return whether this element's default value equals the current value. */
    public boolean hasDefaultVersion() {
        return true;
    } 

    /** Return whether this element is present. */
    public boolean hasVersion() {
        return componentIsPresent(0);
    } 

    /** Delete the version component. */
    public void deleteVersion() {
        setComponentAbsent(0);
    } 

    public VIDHashAlgorithm getVidHashAlg() {
        // Casts slot 1 without a presence check, so it returns null when no hash algorithm was
        // set, as after the three-argument constructor.
        return (VIDHashAlgorithm)mComponents[1];
    } 

    public void setVidHashAlg(VIDHashAlgorithm vidHashAlg) {
        mComponents[1] = vidHashAlg;
    } 

    /** Return whether this element is present. */
    public boolean hasVidHashAlg() {
        return componentIsPresent(1);
    } 

    /** Delete the vidHashAlg component. */
    public void deleteVidHashAlg() {
        setComponentAbsent(1);
    } 

    /**
     * vidEncAlg, certID and encryptedVID have only getters and setters, with no has or delete
     * methods like those for version and vidHashAlg.
     */
    public VIDEncryptionAlgorithm getVidEncAlg() {
        return (VIDEncryptionAlgorithm)mComponents[2];
    } 

    public void setVidEncAlg(VIDEncryptionAlgorithm vidEncAlg) {
        mComponents[2] = vidEncAlg;
    } 

    public IssuerAndSerialNumber getCertID() {
        return (IssuerAndSerialNumber)mComponents[3];
    } 

    public void setCertID(IssuerAndSerialNumber certID) {
        mComponents[3] = certID;
    } 

    public OctetString getEncryptedVID() {
        return (OctetString)mComponents[4];
    } 

    public void setEncryptedVID(OctetString encryptedVID) {
        mComponents[4] = encryptedVID;
    } 

    //
    // version component default value
    //
    public static final INTEGER version__default = 
        new INTEGER(0);

    //
    // Class metadata - PDU/Type information
    //
    public TypeInfo getTypeInfo() {
        // The instance and static accessors return the same descriptor, which is built once when
        // the class initializes.
        return c_typeinfo;
    } 

    //
    // Stand-alone encoding/decoding support
    //
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    } 

    public boolean isPDU() {
        return true;
    } 

    // Type information
    private static final SequenceInfo c_typeinfo;

    static 
    {
        //
        // Component field information
        //
        SequenceFieldInfo[] fieldInfo = new SequenceFieldInfo[5];
        // version__default is declared above this static block, so static initialization has
        // already set it by the time it is passed here; declaring it below the block would pass
        // null to this field info.
        fieldInfo[0] = new SequenceFieldInfo(
            new TypeInfoRef( 
                new IntegerInfo(new Tags(new short[] {(short)0x8000, 2}, new XTags(0, null, "INTEGER", null)), new QName("com.obvivia.asn1", "INTEGER"), new QName("builtin", "INTEGER"), 18, null, null, null)), 
            "version", 0, 3, version__default);
        // vidHashAlg, vidEncAlg and certID each embed a SequenceInfo that names the component type
        // and reaches that type's fields and tag decoders by qualified name rather than copying
        // them.
        fieldInfo[1] = new SequenceFieldInfo(
            new TypeInfoRef( 
                new SequenceInfo(new Tags(new short[] {(short)0x8001, 16}, new XTags(0, null, "VIDHashAlgorithm", null)), new QName("com.telrenex.asn1comp.idnumber88", "VIDHashAlgorithm"), new QName("IDNumber88", "VIDHashAlgorithm"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.idnumber88", "VIDHashAlgorithm")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.idnumber88", "VIDHashAlgorithm")), 0, null, null)), 
                "vidHashAlg", 1, 3, null);
        fieldInfo[2] = new SequenceFieldInfo(
            new TypeInfoRef( 
                new SequenceInfo(new Tags(new short[] {(short)0x8002, 16}, new XTags(0, null, "VIDEncryptionAlgorithm", null)), new QName("com.telrenex.asn1comp.idnumber88", "VIDEncryptionAlgorithm"), new QName("IDNumber88", "VIDEncryptionAlgorithm"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.idnumber88", "VIDEncryptionAlgorithm")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.idnumber88", "VIDEncryptionAlgorithm")), 0, null, null)), 
                "vidEncAlg", 2, 2, null);
        fieldInfo[3] = new SequenceFieldInfo(
            new TypeInfoRef( 
                new SequenceInfo(new Tags(new short[] {(short)0x8003, 16}, new XTags(0, null, "IssuerAndSerialNumber", null)), new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber"), new QName("CMS", "IssuerAndSerialNumber"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), 0, null, null)), 
                "certID", 3, 2, null);
        // encryptedVID is described by a VectorInfo that names the library's OctetString class.
        fieldInfo[4] = new SequenceFieldInfo(
            new TypeInfoRef( 
                new VectorInfo(new Tags(new short[] {(short)0x8004, 4}, new XTags(0, null, "OCTET_STRING", null)), new QName("com.obvivia.asn1", "OctetString"), new QName("builtin", "OCTET STRING"), 18, null, null)), 
                "encryptedVID", 4, 2, null);
        Fields fields = new Fields(fieldInfo);

        TagDecoder[] decoders = new TagDecoder[5];
        // decoders[0] accepts the tags of components 0, 1 and 2, and decoders[1] accepts those of
        // 1 and 2, so the two leading slots can be matched by a later component; decoders[2] to
        // decoders[4] each accept only their own component's tag.
        decoders[0] = new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)0x8000, 0),
        new TagDecoderElement((short)0x8001, 1), 
        new TagDecoderElement((short)0x8002, 2) });
        decoders[1] = new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)0x8001, 1),
        new TagDecoderElement((short)0x8002, 2) });
        decoders[2] = new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)0x8002, 2) });
        decoders[3] = new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)0x8003, 3) });
        decoders[4] = new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)0x8004, 4) });
        // These decoders and the fields above go, together with the EncryptedVID names, into
        // c_typeinfo, the single descriptor shared by every instance.
        TagDecoders componentDecoders = new TagDecoders(decoders);

        // Create the type descriptor
        c_typeinfo = new SequenceInfo(new Tags(new short[] {(short) 0x0010}, new XTags(0, null, "EncryptedVID", null)), new QName("com.telrenex.asn1comp.idnumber88", "EncryptedVID"), new QName("IDNumber88", "EncryptedVID"), 18, null, fields, 0, componentDecoders, 0, null, null);
    } 

}
