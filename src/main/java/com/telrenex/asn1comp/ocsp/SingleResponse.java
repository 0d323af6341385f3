/*
 * Holds one five-slot ASN.1 SEQUENCE value from the OCSP module: a CertID, a CertStatus, a
 * thisUpdate time, a nextUpdate time and Extensions, kept in the inherited mComponents array at
 * indexes 0 to 4. The constructors, setters, initComponents, createInstance and the static
 * SequenceInfo all use that same index order, so a slot number changed in one place must change in
 * all of them. Getters cast the slot back to its type. Only nextUpdate and singleExtensions have
 * has/delete methods, which leave presence tracking to the Sequence base class.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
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

public class SingleResponse extends Sequence {

    /**
     * Leaves all five slots null, so each getter returns null until its slot is set through a
     * setter or initComponents.
     */
    public SingleResponse() { mComponents = new AbstractData[5]; }

    public SingleResponse(
            CertID _certID,
            com.telrenex.asn1comp.ocsp.CertStatus _certStatus,
            GeneralizedTime _thisUpdate,
            GeneralizedTime _nextUpdate,
            Extensions _singleExtensions
    ) {
        // Each setter stores the argument reference in its slot, so passing null for nextUpdate or
        // singleExtensions leaves that slot null, just as the three-argument constructor does.
        mComponents = new AbstractData[5];
        setCertID(_certID);
        setCertStatus(_certStatus);
        setThisUpdate(_thisUpdate);
        setNextUpdate(_nextUpdate);
        setSingleExtensions(_singleExtensions);
    }

    /**
     * Sets only the three fields that have no has/delete methods; slots 3 and 4 stay null from the
     * fresh array.
     */
    public SingleResponse(
            CertID _certID,
            com.telrenex.asn1comp.ocsp.CertStatus _certStatus,
            GeneralizedTime _thisUpdate
    ) {
        mComponents = new AbstractData[5];
        setCertID(_certID);
        setCertStatus(_certStatus);
        setThisUpdate(_thisUpdate);
    }

    /**
     *	Component initialization function
     */
    @Override
    public void initComponents() {

        // Overwrites every slot with a new empty object of that slot's type, discarding any values
        // already set. The two GeneralizedTime slots get separate instances, so editing one never
        // changes the other.
        mComponents[0] = new CertID();
        mComponents[1] = new com.telrenex.asn1comp.ocsp.CertStatus();
        mComponents[2] = new GeneralizedTime();
        mComponents[3] = new GeneralizedTime();
        mComponents[4] = new Extensions();
    }

    /**
     *	Component creation function
     */
    @Override
    public AbstractData createInstance(int componentIndex) {
        AbstractData data;
        // Builds a fresh empty object for one slot with the same index-to-type mapping as
        // initComponents and the Fields table; for example, index 3 yields a new GeneralizedTime
        // for nextUpdate. Any index outside 0 to 4 throws InternalError rather than returning
        // null.
        switch (componentIndex) {
            case 0: data = new CertID(); break;
            case 1: data = new com.telrenex.asn1comp.ocsp.CertStatus(); break;
            case 2: data = new GeneralizedTime(); break;
            case 3: data = new GeneralizedTime(); break;
            case 4: data = new Extensions(); break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return data;
    }

    /**
     *	Component getters and setters
     */
    public CertID getCertID() { return (CertID)mComponents[0]; }
    /**
     * Setters put the given reference straight into the array without copying it, so later changes
     * to the passed object show through the getter.
     */
    public void setCertID(CertID _value) { mComponents[0] = _value; }
    public com.telrenex.asn1comp.ocsp.CertStatus getCertStatus() { return (com.telrenex.asn1comp.ocsp.CertStatus)mComponents[1]; }
    public void setCertStatus(com.telrenex.asn1comp.ocsp.CertStatus _value) { mComponents[1] = _value; }
    public GeneralizedTime getThisUpdate() { return (GeneralizedTime)mComponents[2]; }
    public void setThisUpdate(GeneralizedTime _value) { mComponents[2] = _value; }
    public GeneralizedTime getNextUpdate() { return (GeneralizedTime)mComponents[3]; }
    public void setNextUpdate(GeneralizedTime _value) { mComponents[3] = _value; }
    /**
     * Presence of nextUpdate is kept by the Sequence base class under slot number 3;
     * deleteNextUpdate marks that slot absent through setComponentAbsent rather than assigning to
     * the array here.
     */
    public boolean hasNextUpdate() { return componentIsPresent(3); }
    public void deleteNextUpdate() { setComponentAbsent(3); }
    public Extensions getSingleExtensions() { return (Extensions)mComponents[4]; }
    public void setSingleExtensions(Extensions _value) { mComponents[4] = _value; }
    public boolean hasSingleExtensions() { return componentIsPresent(4); }
    public void deleteSingleExtensions() { setComponentAbsent(4); }

    /**
     * The instance accessor and the static accessor return the same shared SequenceInfo, so
     * metadata lookups give the same answer with or without an instance.
     */
    @Override
    public TypeInfo getTypeInfo()     {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()     {
        return c_typeinfo;
    }
    /**
     * Type metadata: universal tag 16 (SEQUENCE), the Java class name and the OCSP module name,
     * then one SequenceFieldInfo per slot in index order. The fourth argument of each is 2 for the
     * three fields without has/delete methods and 3 for nextUpdate and singleExtensions. Unlike
     * thisUpdate, nextUpdate inlines a GeneralizedTime TypeInfo whose tag list puts -32768 before
     * 24. singleExtensions inlines an Extensions container with a lower bound of 1 and no upper
     * bound. Tag decoder k pairs tag values with slot indexes; decoder #3 pairs -32768 with 3 and
     * -32767 with 4, so that position accepts the singleExtensions tag as well as the nextUpdate
     * tag.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "SingleResponse", null)),
            new QName("com.telrenex.asn1comp.ocsp","SingleResponse"),
            new QName("OCSP","SingleResponse"),
            18,
            null,
            new Fields(new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName("com.telrenex.asn1comp.ocsp","CertID")),
                            "certID",
                            0,
                            2,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName("com.telrenex.asn1comp.ocsp","CertStatus")),
                            "certStatus",
                            1,
                            2,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName("com.obvivia.asn1","GeneralizedTime")),
                            "thisUpdate",
                            2,
                            2,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new TypeInfo(
                                            new Tags(new short[] {-32768, 24}, new XTags(0, null, "GeneralizedTime", null)),
                                            new QName("com.obvivia.asn1","GeneralizedTime"),
                                            new QName("builtin","GeneralizedTime"),
                                            18,
                                            null)),
                            "nextUpdate",
                            3,
                            3,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new ContainerInfo(
                                            new Tags(new short[] {-32767, 16}, new XTags(0, null, "Extensions", null)),
                                            new QName("com.telrenex.asn1comp.pkix1explicit88","Extensions"),
                                            new QName("PKIX1Explicit88","Extensions"),
                                            18,
                                            new SizeConstraint(
                                                    new ValueRangeConstraint(
                                                            new AbstractBounds(
                                                                    new INTEGER(1),
                                                                    null,
                                                                    0))),
                                            new Bounds(
                                                    new Long(1L),
                                                    null),
                                            new TypeInfoRef(
                                                    new QName("com.telrenex.asn1comp.pkix1explicit88","Extension")))),
                            "singleExtensions",
                            4,
                            3,
                            null),
            }),    // Fields
            0,
            new TagDecoders(new TagDecoder[] {
                    new TagDecoder(new TagDecoderElement[] {    // Tag Decoder #0
                            new TagDecoderElement((short)16, 0),
                            }),    // Tag Decoder Elements
                    new TagDecoder(new TagDecoderElement[] {    // Tag Decoder #1
                            new TagDecoderElement((short)-32768, 1),
                            new TagDecoderElement((short)-32767, 1),
                            new TagDecoderElement((short)-32766, 1),
                            }),    // Tag Decoder Elements
                    new TagDecoder(new TagDecoderElement[] {    // Tag Decoder #2
                            new TagDecoderElement((short)24, 2),
                            }),    // Tag Decoder Elements
                    new TagDecoder(new TagDecoderElement[] {    // Tag Decoder #3
                            new TagDecoderElement((short)-32768, 3),
                            new TagDecoderElement((short)-32767, 4),
                            }),    // Tag Decoder Elements
                    new TagDecoder(new TagDecoderElement[] {    // Tag Decoder #4
                            new TagDecoderElement((short)-32767, 4),
                            }),    // Tag Decoder Elements
            }),    // Tag Decoders
            0,
            null,
            null);
}
