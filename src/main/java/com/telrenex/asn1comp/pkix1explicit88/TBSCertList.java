/*
 * Holds the to-be-signed body of a certificate revocation list as an ASN.1 SEQUENCE of seven
 * components, each kept at a fixed index of the inherited mComponents array. Typed getters and
 * setters read and write those slots directly. The optional components also get has and delete
 * methods that defer to the inherited presence tracking by the same index. initComponents and
 * createInstance, overrides of the inherited Sequence hooks, build empty values by index. The
 * static metadata tells which component each incoming tag can start.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class TBSCertList extends Sequence {

    /**
     * Allocates the seven slots but leaves them all null; initComponents or the setters fill them.
     */
    public TBSCertList() {
        super();
        mComponents = new AbstractData[7];
    }

    /**
     * Stores each argument into its slot in index order 0 to 6 through the ordinary setters.
     */
    public TBSCertList(final Version version, final AlgorithmIdentifier signature, final Name issuer, final Time thisUpdate, final Time nextUpdate, final RevokedCerts revokedCertificates, final Extensions crlExtensions) {
        super();
        mComponents = new AbstractData[7];
        setVersion(version);
        setSignature(signature);
        setIssuer(issuer);
        setThisUpdate(thisUpdate);
        setNextUpdate(nextUpdate);
        setRevokedCertificates(revokedCertificates);
        setCrlExtensions(crlExtensions);
    }

    /**
     * Sets only signature, issuer and thisUpdate, the components that have no has or delete
     * methods; slots 0, 4, 5 and 6 stay null.
     */
    public TBSCertList(final AlgorithmIdentifier signature, final Name issuer, final Time thisUpdate) {
        super();
        mComponents = new AbstractData[7];
        setSignature(signature);
        setIssuer(issuer);
        setThisUpdate(thisUpdate);
    }

    @Override
    public void initComponents() {
        mComponents[0] = new Version();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new Name();
        mComponents[3] = new Time();
        mComponents[4] = new Time();
        mComponents[5] = new RevokedCerts();
        mComponents[6] = new Extensions();
    }

    @Override
    public AbstractData createInstance(final int cid) {
        switch (cid) {
            case 0: {
                return new Version();
            }
            case 1: {
                return new AlgorithmIdentifier();
            }
            case 2: {
                return new Name();
            }
            case 3: {
                return new Time();
            }
            case 4: {
                return new Time();
            }
            case 5: {
                return new RevokedCerts();
            }
            case 6: {
                return new Extensions();
            }
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    public Version getVersion() {
        return (Version)mComponents[0];
    }

    /**
     * Setters only store the reference; they do no checks beyond the parameter type.
     */
    public void setVersion(final Version version) {
        mComponents[0] = version;
    }

    public boolean hasVersion() {
        return componentIsPresent(0);
    }

    /**
     * Optional slots 0, 4, 5 and 6 each have a has and delete pair keyed by the same index as
     * their getter and setter. These indices must stay in step with the field numbers in the
     * metadata and with createInstance if components change.
     */
    public void deleteVersion() {
        setComponentAbsent(0);
    }

    public AlgorithmIdentifier getSignature() {
        return (AlgorithmIdentifier)mComponents[1];
    }

    public void setSignature(final AlgorithmIdentifier signature) {
        mComponents[1] = signature;
    }

    public Name getIssuer() {
        return (Name)mComponents[2];
    }

    public void setIssuer(final Name issuer) {
        mComponents[2] = issuer;
    }

    public Time getThisUpdate() {
        return (Time)mComponents[3];
    }

    public void setThisUpdate(final Time thisUpdate) {
        mComponents[3] = thisUpdate;
    }

    public Time getNextUpdate() {
        return (Time)mComponents[4];
    }

    public void setNextUpdate(final Time nextUpdate) {
        mComponents[4] = nextUpdate;
    }

    public boolean hasNextUpdate() {
        return componentIsPresent(4);
    }

    public void deleteNextUpdate() {
        setComponentAbsent(4);
    }

    public RevokedCerts getRevokedCertificates() {
        return (RevokedCerts)mComponents[5];
    }

    public void setRevokedCertificates(final RevokedCerts revokedCertificates) {
        mComponents[5] = revokedCertificates;
    }

    public boolean hasRevokedCertificates() {
        return componentIsPresent(5);
    }

    public void deleteRevokedCertificates() {
        setComponentAbsent(5);
    }

    public Extensions getCrlExtensions() {
        return (Extensions)mComponents[6];
    }

    public void setCrlExtensions(final Extensions crlExtensions) {
        mComponents[6] = crlExtensions;
    }

    public boolean hasCrlExtensions() {
        return componentIsPresent(6);
    }

    public void deleteCrlExtensions() {
        setComponentAbsent(6);
    }

    /**
     * Built once and shared by all instances; field entries 0 to 6 match the slot indices, and tag
     * 16 is the universal SEQUENCE tag. The Extensions tag (short)32768 wraps to -32768, the value
     * the decoders use, and its size is at least 1 with no upper bound. The decoder at index i
     * maps each tag that may appear there to the component it starts, so absent optional
     * components can be skipped. At 0, tag 2 (INTEGER) selects version and 16 selects signature.
     * At 4, 23 or 24 (UTCTime, GeneralizedTime) selects nextUpdate, 16 revokedCertificates and
     * -32768 crlExtensions.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short [] {16}, new XTags(0, null, "TBSCertList", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "TBSCertList"), new QName("PKIX1Explicit88", "TBSCertList"), 18, null, new Fields(new SequenceFieldInfo [] {new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Version")), "version", 0, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "signature", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Name")), "issuer", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Time")), "thisUpdate", 3, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Time")), "nextUpdate", 4, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "RevokedCerts")), "revokedCertificates", 5, 3, null), new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short [] {(short)32768, 16}, new XTags(0, null, "Extensions", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"), new QName("PKIX1Explicit88", "Extensions"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")))), "crlExtensions", 6, 3, null)}), 0, new TagDecoders(new TagDecoder [] {new TagDecoder(new TagDecoderElement [] {new TagDecoderElement((short)2, 0), new TagDecoderElement((short)16, 1)}), new TagDecoder(new TagDecoderElement [] {new TagDecoderElement((short)16, 1)}), new TagDecoder(new TagDecoderElement [] {new TagDecoderElement((short)16, 2)}), new TagDecoder(new TagDecoderElement [] {new TagDecoderElement((short)23, 3), new TagDecoderElement((short)24, 3)}), new TagDecoder(new TagDecoderElement [] {new TagDecoderElement((short)-32768, 6), new TagDecoderElement((short)16, 5), new TagDecoderElement((short)23, 4), new TagDecoderElement((short)24, 4)}), new TagDecoder(new TagDecoderElement [] {new TagDecoderElement((short)-32768, 6), new TagDecoderElement((short)16, 5)}), new TagDecoder(new TagDecoderElement [] {new TagDecoderElement((short)-32768, 6)})}), 0, null, null);

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns the same shared object as getTypeInfo, so class-level and instance lookups agree.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public boolean isPDU() {
        return true;
    }

}
