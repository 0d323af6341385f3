/*
 * Models the OCSP ResponseData sequence as a five-slot component array holding version,
 * responderID, producedAt, responses and responseExtensions at indices 0 to 4. Constructors and
 * setters write straight into mComponents. initComponents and createInstance build fresh empty
 * values for each slot. The slot index used in all of them, in c_typeinfo's field list and in its
 * tag decoders must therefore stay in step. The nested Responses class holds the list of
 * SingleResponse entries, and version__default supplies the value getVersion falls back to when
 * slot 0 is not present.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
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

public class ResponseData extends Sequence {

    /**
     * Typed wrapper over SequenceOf for the responses list: each method forwards to the untyped
     * base method, casting on the way out where needed.
     */
    public static class Responses extends SequenceOf {

        public Responses(SingleResponse[] responses) {
            super(responses);
        }

        public Responses() {
            super();
        }

        /**
         * add, set, get, insert and remove are synchronized on this Responses instance, so calls
         * from two threads on the same list are serialized; createInstance and the type-info
         * methods are not synchronized.
         */
        public synchronized void add(SingleResponse response) {
            super.addElement(response);
        }

        public synchronized void set(SingleResponse response, int index) {
            super.setElement(response, index);
        }

        /**
         * The cast throws ClassCastException if the stored element is not a SingleResponse.
         */
        public synchronized SingleResponse get(int index) {
            return (SingleResponse) super.getElement(index);
        }

        public synchronized void insert(SingleResponse response, int index) {
            super.insertElement(response, index);
        }

        public synchronized void remove(SingleResponse response) {
            super.removeElement(response);
        }

        /**
         * Returns a new empty SingleResponse, the element type named in c_typeinfo below.
         */
        public AbstractData createInstance() {
            return new SingleResponse();
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Type metadata for the list, a SEQUENCE OF whose element type is referenced by name as
         * SingleResponse; getTypeInfo and getStaticTypeInfo both return this one shared instance.
         */
        private static final ContainerInfo c_typeinfo = new ContainerInfo(
                new Tags(new short[]{16}, new XTags(0, null, "SEQUENCE_OF", null)),
                new QName("com.telrenex.asn1comp.ocsp", "ResponseData$Responses"),
                new QName("builtin", "SEQUENCE OF"),
                18,
                null,
                null,
                new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp", "SingleResponse")));

    }


    /**
     * Sets all five slots; each setter only assigns its own index, so a null argument is stored as
     * null and the call order does not matter.
     */
    public ResponseData(Version version, ResponderID responderID, GeneralizedTime producedAt, Responses responses, Extensions responseExtensions) {
        this.mComponents = new AbstractData[5];
        this.setVersion(version);
        this.setResponderID(responderID);
        this.setProducedAt(producedAt);
        this.setResponses(responses);
        this.setResponseExtensions(responseExtensions);
    }

    /**
     * Leaves slot 0 (version) and slot 4 (responseExtensions) null, filling only the three fields
     * that have no has or delete methods.
     */
    public ResponseData(ResponderID responderID, GeneralizedTime producedAt, Responses responses) {
        this.mComponents = new AbstractData[5];
        this.setResponderID(responderID);
        this.setProducedAt(producedAt);
        this.setResponses(responses);
    }

    /**
     * The array must exist before any setter runs; every slot starts null until a setter or
     * initComponents fills it.
     */
    public ResponseData() {
        this.mComponents = new AbstractData[5];
    }

    /**
     * Replaces every slot with a new empty value, dropping whatever was set; slot 0 gets new
     * Version() rather than version__default.
     */
    public void initComponents() {
        this.mComponents[0] = new Version();
        this.mComponents[1] = new ResponderID();
        this.mComponents[2] = new GeneralizedTime();
        this.mComponents[3] = new Responses();
        this.mComponents[4] = new Extensions();
    }

    /**
     * Builds an empty value for one slot index; the cases must match the field indices in
     * c_typeinfo, and any other index, such as 5 or -1, throws InternalError.
     */
    public AbstractData createInstance(int index) {
        AbstractData data;
        switch (index) {
            case 0:
                data = new Version();
                break;
            case 1:
                data = new ResponderID();
                break;
            case 2:
                data = new GeneralizedTime();
                break;
            case 3:
                data = new Responses();
                break;
            case 4:
                data = new Extensions();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");

        }

        return data;
    }

    public Version getVersion() {
        // When hasVersion reports slot 0 present, returns the stored Version; otherwise returns
        // version__default.clone(), so a ResponseData whose version is absent still answers with
        // the value 0.
        return this.hasVersion() ? (Version) this.mComponents[0] : (Version) version__default.clone();
    }

    public void setVersion(Version version) {
        this.mComponents[0] = version;
    }

    /**
     * Stores the shared static version__default itself in slot 0, not the result of clone() that
     * getVersion uses.
     */
    public void setVersionToDefault() {
        this.setVersion(version__default);
    }

    /**
     * Always true, because version is the one field here given a default, version__default, in its
     * c_typeinfo entry.
     */
    public boolean hasDefaultVersion() {
        return true;
    }

    public boolean hasVersion() {
        return this.componentIsPresent(0);
    }

    public void deleteVersion() {
        this.setComponentAbsent(0);
    }

    public ResponderID getResponderID() {
        // No presence check: the cast returns whatever slot 1 holds, null included, and the same
        // holds for the other plain getters below.
        return (ResponderID) this.mComponents[1];
    }

    public void setResponderID(ResponderID responderID) {
        this.mComponents[1] = responderID;
    }

    public GeneralizedTime getProducedAt() {
        return (GeneralizedTime) this.mComponents[2];
    }

    public void setProducedAt(GeneralizedTime producedAt) {
        this.mComponents[2] = producedAt;
    }

    public Responses getResponses() {
        return (Responses) this.mComponents[3];
    }

    public void setResponses(Responses responses) {
        this.mComponents[3] = responses;
    }

    /**
     * responseExtensions has no default, so unlike getVersion this returns slot 4 as it is,
     * whatever hasResponseExtensions reports.
     */
    public Extensions getResponseExtensions() {
        return (Extensions) this.mComponents[4];
    }

    public void setResponseExtensions(Extensions responseExtensions) {
        this.mComponents[4] = responseExtensions;
    }

    public boolean hasResponseExtensions() {
        return this.componentIsPresent(4);
    }

    public void deleteResponseExtensions() {
        this.setComponentAbsent(4);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public boolean isPDU() {
        return true;
    }

    /**
     * Value 0, which the Version member list in c_typeinfo names v1; it serves both as
     * getVersion's fallback and as the default passed to the version field entry.
     */
    public static final Version version__default = new Version(0);

    /**
     * Field entries follow slot order 0 to 4; the version and responseExtensions entries carry 3
     * where the others carry 2, matching the two fields that have has and delete methods. The
     * Extensions entry declares a size constraint with lower bound 1 and no upper bound. Each tag
     * decoder pairs tag values with a component index; the first accepts values for index 0 or 1
     * and the second only for index 1, so the leading slot can resolve to either version or
     * responderID.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{16}, new XTags(0, null, "ResponseData", null)),
            new QName("com.telrenex.asn1comp.ocsp", "ResponseData"),
            new QName("OCSP", "ResponseData"),
            18,
            null,
            new Fields(new SequenceFieldInfo[]{
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new IntegerInfo(
                                            new Tags(new short[]{-32768, 2}, new XTags(0, null, "Version", null)),
                                            new QName("com.telrenex.asn1comp.ocsp", "Version"),
                                            new QName("OCSP", "Version"),
                                            18,
                                            null,
                                            null,
                                            new MemberList(new MemberListElement[]{new MemberListElement("v1", 0L)}))),
                            "version",
                            0,
                            3,
                            version__default),
                    new SequenceFieldInfo(
                            new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp", "ResponderID")),
                            "responderID",
                            1,
                            2,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")),
                            "producedAt",
                            2,
                            2,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp", "ResponseData$Responses")),
                            "responses",
                            3,
                            2,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new ContainerInfo(
                                            new Tags(new short[]{-32767, 16}, new XTags(0, null, "Extensions", null)),
                                            new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"),
                                            new QName("PKIX1Explicit88", "Extensions"),
                                            18,
                                            new SizeConstraint(
                                                    new ValueRangeConstraint(
                                                            new AbstractBounds(new INTEGER(1), null, 0)
                                                    )
                                            ),
                                            new Bounds(1L, null),
                                            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")))),
                            "responseExtensions",
                            4,
                            3,
                            null)}),
            0,
            new TagDecoders(
                    new TagDecoder[]{
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short) -32768, 0),
                                            new TagDecoderElement((short) -32767, 1),
                                            new TagDecoderElement((short) -32766, 1)
                                    }
                            ),
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short) -32767, 1),
                                            new TagDecoderElement((short) -32766, 1)
                                    }
                            ),
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short) 24, 2)
                                    }
                            ),
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short) 16, 3)
                                    }
                            ),
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short) -32767, 4)
                                    }
                            )
                    }
            ),
            0,
            null,
            null);


}
