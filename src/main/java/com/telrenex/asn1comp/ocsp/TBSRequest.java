/*
 * Holds the OCSP TBSRequest SEQUENCE as four slots in mComponents: version at 0, requestorName (a
 * GeneralName) at 1, requestList at 2 and requestExtensions at 3. The constructors, setters,
 * initComponents, createInstance and the static SequenceInfo all use that index order. Only
 * requestList lacks has/delete methods, and version also has a shared default that getVersion
 * falls back to when slot 0 is not present. The nested RequestList type is a SEQUENCE OF Request
 * elements, with synchronized typed wrappers over the SequenceOf element methods.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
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
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTags;

public class TBSRequest extends Sequence {

    /**
     * Shared default for the version field: it equals 0, like Version.v1, but is a separate
     * object. It must stay declared above c_typeinfo, because Java runs static initializers in
     * textual order and c_typeinfo passes TBSRequest.version__default into the version field's
     * metadata, which would receive null if this line came later.
     */
    public static final Version version__default = new Version(0);

    /**
     * Leaves all four slots null, so getRequestorName, getRequestList and getRequestExtensions
     * return null until their slots are set.
     */
    public TBSRequest() { mComponents = new AbstractData[4]; }

    public TBSRequest(
            Version _version,
            GeneralName _requestorName,
            RequestList _requestList,
            Extensions _requestExtensions
    ) {
        // Every argument is stored by reference, nulls included.
        mComponents = new AbstractData[4];
        setVersion(_version);
        setRequestorName(_requestorName);
        setRequestList(_requestList);
        setRequestExtensions(_requestExtensions);
    }

    /**
     * Sets only requestList, the one field without has/delete methods; slots 0, 1 and 3 stay null.
     */
    public TBSRequest(
            RequestList _requestList
    ) {
        mComponents = new AbstractData[4];
        setRequestList(_requestList);
    }

    /**
     *	Component initialization function
     */
    @Override
    public void initComponents() {

        // Replaces every slot with a new empty object, discarding values already set; slot 0 gets
        // a fresh Version() rather than version__default.
        mComponents[0] = new Version();
        mComponents[1] = new GeneralName();
        mComponents[2] = new RequestList();
        mComponents[3] = new Extensions();
    }

    /**
     *	Component creation function
     */
    @Override
    public AbstractData createInstance(int componentIndex) {
        AbstractData data;
        // Uses the same index-to-type mapping as initComponents and the Fields table; index 2, for
        // example, yields an empty RequestList, and any index outside 0 to 3 throws InternalError.
        switch (componentIndex) {
            case 0: data = new Version(); break;
            case 1: data = new GeneralName(); break;
            case 2: data = new RequestList(); break;
            case 3: data = new Extensions(); break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return data;
    }

    /**
     *	Component getters and setters
     */
    public Version getVersion() { return hasVersion() ? (Version)mComponents[0] : (Version)version__default.clone(); }
    public void setVersion(Version _value) { mComponents[0] = _value; }
    /**
     * Stores the shared version__default object itself in slot 0, not a clone of it.
     */
    public void setVersionToDefault() { setVersion(version__default); }
    /**
     * Always true, whatever slot 0 holds: it states that the version field has a default value,
     * not whether one is set.
     */
    public boolean hasDefaultVersion() { return true; }
    /**
     * Presence of slots 0, 1 and 3 is kept by the Sequence base class by index, and the delete
     * methods mark a slot absent through setComponentAbsent.
     */
    public boolean hasVersion() { return componentIsPresent(0); }
    public void deleteVersion() { setComponentAbsent(0); }
    public GeneralName getRequestorName() { return (GeneralName)mComponents[1]; }
    public void setRequestorName(GeneralName _value) { mComponents[1] = _value; }
    public boolean hasRequestorName() { return componentIsPresent(1); }
    public void deleteRequestorName() { setComponentAbsent(1); }
    public RequestList getRequestList() { return (RequestList)mComponents[2]; }
    public void setRequestList(RequestList _value) { mComponents[2] = _value; }
    public Extensions getRequestExtensions() { return (Extensions)mComponents[3]; }
    public void setRequestExtensions(Extensions _value) { mComponents[3] = _value; }
    public boolean hasRequestExtensions() { return componentIsPresent(3); }
    public void deleteRequestExtensions() { setComponentAbsent(3); }

    /**
     * Both type-info accessors return the one static SequenceInfo.
     */
    @Override
    public TypeInfo getTypeInfo()     {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()     {
        return c_typeinfo;
    }
    /**
     * Returns true unconditionally; none of the other types in this document override isPDU.
     */
    @Override
    public boolean isPDU() { return true; }
    /**
     * Type metadata for the four slots in index order. version inlines an IntegerInfo with tag
     * list {-32768, 2} and the member v1 = 0, and passes version__default as its default.
     * requestorName inlines a GeneralName CHOICE whose tag decoder maps nine tag values to
     * alternatives 0 to 8 and whose name decoder lists the same alternatives sorted by name.
     * requestList refers to TBSRequest$RequestList by its nested class name. Tag decoder #0 pairs
     * 16 with index 2, so a first element tagged 16 is matched to requestList, and decoder #3
     * accepts only -32766.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "TBSRequest", null)),
            new QName("com.telrenex.asn1comp.ocsp","TBSRequest"),
            new QName("OCSP","TBSRequest"),
            18,
            null,
            new Fields(new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new IntegerInfo(
                                            new Tags(new short[] {-32768, 2}, new XTags(0, null, "Version", null)),
                                            new QName("com.telrenex.asn1comp.ocsp","Version"),
                                            new QName("OCSP","Version"),
                                            18,
                                            null,
                                            null,
                                            new MemberList(new MemberListElement[] {
                                                    new MemberListElement("v1", 0L),
                                            }))),
                            "version",
                            0,
                            3,
                            TBSRequest.version__default),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new ChoiceInfo(
                                            new Tags(new short[] {-32767}, new XTags(0, null, "GeneralName", null)),
                                            new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName"),
                                            new QName("PKIX1Implicit88","GeneralName"),
                                            18,
                                            null,
                                            new FieldsRef(
                                                    new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")),
                                            0,
                                            new TagDecoder(new TagDecoderElement[] {    // Tag Decoder #0
                                                    new TagDecoderElement((short)-32768, 0),
                                                    new TagDecoderElement((short)-32767, 1),
                                                    new TagDecoderElement((short)-32766, 2),
                                                    new TagDecoderElement((short)-32765, 3),
                                                    new TagDecoderElement((short)-32764, 4),
                                                    new TagDecoderElement((short)-32763, 5),
                                                    new TagDecoderElement((short)-32762, 6),
                                                    new TagDecoderElement((short)-32761, 7),
                                                    new TagDecoderElement((short)-32760, 8),
                                                    }),    // Tag Decoder Elements
                                            new XSegmentedTagDecoder(new XTagDecoder[] {
                                                    new XTagDecoderSegment(
                                                            null,
                                                            new XTagDecoderElement[] {
                                                                    new XTagDecoderElement("dNSName", 2),
                                                                    new XTagDecoderElement("directoryName", 4),
                                                                    new XTagDecoderElement("ediPartyName", 5),
                                                                    new XTagDecoderElement("iPAddress", 7),
                                                                    new XTagDecoderElement("otherName", 0),
                                                                    new XTagDecoderElement("registeredID", 8),
                                                                    new XTagDecoderElement("rfc822Name", 1),
                                                                    new XTagDecoderElement("uniformResourceIdentifier", 6),
                                                                    new XTagDecoderElement("x400Address", 3),
                                                                    })
                                                    }))),
                            "requestorName",
                            1,
                            3,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName("com.telrenex.asn1comp.ocsp","TBSRequest$RequestList")),
                            "requestList",
                            2,
                            2,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new ContainerInfo(
                                            new Tags(new short[] {-32766, 16}, new XTags(0, null, "Extensions", null)),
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
                            "requestExtensions",
                            3,
                            3,
                            null),
            }),    // Fields
            0,
            new TagDecoders(new TagDecoder[] {
                    new TagDecoder(new TagDecoderElement[] {    // Tag Decoder #0
                            new TagDecoderElement((short)-32768, 0),
                            new TagDecoderElement((short)-32767, 1),
                            new TagDecoderElement((short)16, 2),
                            }),    // Tag Decoder Elements
                    new TagDecoder(new TagDecoderElement[] {    // Tag Decoder #1
                            new TagDecoderElement((short)-32767, 1),
                            new TagDecoderElement((short)16, 2),
                            }),    // Tag Decoder Elements
                    new TagDecoder(new TagDecoderElement[] {    // Tag Decoder #2
                            new TagDecoderElement((short)16, 2),
                            }),    // Tag Decoder Elements
                    new TagDecoder(new TagDecoderElement[] {    // Tag Decoder #3
                            new TagDecoderElement((short)-32766, 3),
                            }),    // Tag Decoder Elements
            }),    // Tag Decoders
            0,
            null,
            null);

    /**
     * SEQUENCE OF Request, kept in the inherited SequenceOf element list. Each typed method below
     * is synchronized on the list and delegates to the matching SequenceOf method, so calls made
     * through these wrappers on one list never interleave.
     */
    public static class RequestList extends SequenceOf {
        public RequestList(){
            super();
        }
        public RequestList(com.telrenex.asn1comp.ocsp.Request[] _aa){
            super(_aa);
        }
        public synchronized void add(com.telrenex.asn1comp.ocsp.Request _element) {
            super.addElement(_element);
        }
        /**
         * Both set and insert take the element first and the index second.
         */
        public synchronized void set(com.telrenex.asn1comp.ocsp.Request _element, int _index) {
            super.setElement(_element, _index);
        }
        /**
         * Casts the stored element to Request, so an element of another type placed through the
         * untyped SequenceOf methods would make this throw ClassCastException.
         */
        public synchronized com.telrenex.asn1comp.ocsp.Request get(int _index) { return (com.telrenex.asn1comp.ocsp.Request)super.getElement(_index); }
        public synchronized void insert(com.telrenex.asn1comp.ocsp.Request _element, int _index) {
            super.insertElement(_element, _index);
        }
        public synchronized void remove(com.telrenex.asn1comp.ocsp.Request _element) {
            super.removeElement(_element);
        }
        /**
         * Returns a new empty Request on each call, the same element type that c_typeinfo names.
         */
        @Override
        public AbstractData createInstance() {
            return new com.telrenex.asn1comp.ocsp.Request();
        }
        @Override
        public TypeInfo getTypeInfo()         {
            return c_typeinfo;
        }
        public static TypeInfo getStaticTypeInfo()         {
            return c_typeinfo;
        }
        /**
         * Carries tag 16 and the QName TBSRequest$RequestList, which must match the string the
         * enclosing requestList field refers to; element metadata is looked up by the QName of
         * Request. Its size constraint and bounds are null, unlike the Extensions containers, so
         * no element count limit is stated here.
         */
        private static final ContainerInfo c_typeinfo = new ContainerInfo(
                new Tags(new short[] {16}, new XTags(0, null, "SEQUENCE_OF", null)),
                new QName("com.telrenex.asn1comp.ocsp","TBSRequest$RequestList"),
                new QName("builtin","SEQUENCE OF"),
                18,
                null,
                null,
                new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.ocsp","Request")));
    }

}
