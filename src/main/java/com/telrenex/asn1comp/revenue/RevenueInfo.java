/*
 * Holds an ASN.1 SEQUENCE of ten revenue-stamp components in the inherited mComponents array.
 * Indices 0 to 5 are required: version, stamp type, cost, issue number, issue time and validity
 * time. Indices 6 to 9 are optional: document number, contract title, contract price and
 * extensions. Constructors and setters write slots by index, initComponents and createInstance
 * make default objects for the same indices, and the cost and price accessors convert between long
 * and INTEGER. The static c_typeinfo gives the library each field's name, type, tag and size
 * bound, plus tag decoders that match the optional fields by tag. The nested Version is the
 * INTEGER type of slot 0, with the single named value v1.
 */
package com.telrenex.asn1comp.revenue;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.UTF8String16;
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
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * 인지정보
 */
@SuppressWarnings("serial")
public class RevenueInfo extends Sequence {
    /**
     * Allocates ten null slots; getRevenueCost and getContractPrice throw NullPointerException
     * until slots 2 and 8 hold an INTEGER.
     */
    public RevenueInfo() {
        mComponents = new AbstractData[10];
    }

    /**
     * RevenueInfo 값을 설정하면서 생성한다.
     * @param version 버전
     * @param revenueStampType 인지 타입
     * @param revenueCost 인지 가격
     * @param revenueIssueNumber 인지 발행번호
     * @param revenueIssueDate 인지 발행일시 
     * @param revenueValidDate 인지 만기일시
     * @param docNumber 전자문서 번호
     * @param contractTitle 계약서의 명칭
     * @param contractPrice 계약서의 가격
     * @param extensions 전자인지의 추가 정보 
     */
    public RevenueInfo(Version version, UTF8String16 revenueStampType, INTEGER revenueCost,
            UTF8String16 revenueIssueNumber, GeneralizedTime revenueIssueDate,
            GeneralizedTime revenueValidDate, UTF8String16 docNumber, UTF8String16 contractTitle,
            INTEGER contractPrice, Extensions extensions) {
        // Must come before the setters, which index into this array.
        mComponents = new AbstractData[10];

        // Every argument is stored as given, so a null here leaves that slot null rather than
        // marking the field absent.
        setVersion(version);
        // Slots 1, 3, 6 and 7 are all UTF8String16, so swapping two of these arguments compiles
        // but stores text under the wrong field.
        setRevenueStampType(revenueStampType);
        setRevenueCost(revenueCost);
        setRevenueIssueNumber(revenueIssueNumber);
        setRevenueIssueDate(revenueIssueDate);
        setRevenueValidDate(revenueValidDate);
        setDocNumber(docNumber);
        setContractTitle(contractTitle);
        setContractPrice(contractPrice);
        // Optional slots 6 to 9 are written like the required ones; this constructor does not
        // touch any presence flag.
        setExtensions(extensions);
    }

    public RevenueInfo(Version version, UTF8String16 revenueStampType,
            long revenueCost, UTF8String16 revenueIssueNumber,
            GeneralizedTime revenueIssueDate, GeneralizedTime revenueValidDate,
            UTF8String16 docNumber, UTF8String16 contractTitle, long contractPrice, Extensions extensions) {
        // Wraps the two long amounts in new INTEGER objects and delegates. For example, a cost of
        // 1000 and a price of 50000 end up as INTEGER(1000) in slot 2 and INTEGER(50000) in slot
        // 8.
        this(version, revenueStampType, new INTEGER(revenueCost), revenueIssueNumber, revenueIssueDate,
                revenueValidDate, docNumber, contractTitle, new INTEGER(contractPrice), extensions);
    }

    /**
     * Fills only the six required slots; indices 6 to 9 stay null.
     */
    public RevenueInfo(Version version, UTF8String16 revenueStampType, long revenueCost,
            UTF8String16 revenueIssueNumber, GeneralizedTime revenueIssueDate,
            GeneralizedTime revenueValidDate) {
        mComponents = new AbstractData[10];

        setVersion(version);
        setRevenueStampType(revenueStampType);
        // Uses the long overload of setRevenueCost, which wraps the value in a new INTEGER before
        // storing it.
        setRevenueCost(revenueCost);
        setRevenueIssueNumber(revenueIssueNumber);
        setRevenueIssueDate(revenueIssueDate);
        setRevenueValidDate(revenueValidDate);
    }

    /**
     * Creates the default field objects.
     */
    @Override
    public void initComponents() {
        // The default for each index must match createInstance and c_typeinfo. Because slots 1, 3,
        // 6 and 7 share one type, a misordering among them would not show up as a cast error.
        mComponents[0] = new Version();
        mComponents[1] = new UTF8String16();
        mComponents[2] = new INTEGER();
        mComponents[3] = new UTF8String16();
        mComponents[4] = new GeneralizedTime();
        mComponents[5] = new GeneralizedTime();
        mComponents[6] = new UTF8String16();
        mComponents[7] = new UTF8String16();
        // Slot 8 gets a default INTEGER, so getContractPrice works after initComponents even
        // though the field is optional.
        mComponents[8] = new INTEGER();
        mComponents[9] = new Extensions();
    }

    @Override
    public AbstractData createInstance(int index) {
        // Returns a fresh default for the given index. For example, 4 and 5 each give a new
        // GeneralizedTime, and 9 gives a new Extensions.
        switch (index) {
            case 0:
                return new Version();
            case 1:
                return new UTF8String16();
            case 2:
                return new INTEGER();
            case 3:
                return new UTF8String16();
            case 4:
                return new GeneralizedTime();
            case 5:
                return new GeneralizedTime();
            case 6:
                return new UTF8String16();
            case 7:
                return new UTF8String16();
            case 8:
                return new INTEGER();
            case 9:
                return new Extensions();
        }
        // Reached for any index outside 0 to 9.
        throw new InternalError("AbstractCollection.createInstance()");
    }


    // *****************************************************************
    // Accessors
    // *****************************************************************

    /**
     * Accessor for version.
     *
     * @return This field.
     */
    public RevenueInfo.Version getVersion() {
        // Casts slot 0 and returns null if it was never set.
        return (RevenueInfo.Version) mComponents[0];
    }

    /**
     * Mutator for version.
     *
     * @param version
     *            Version
     */
    public void setVersion(RevenueInfo.Version version) {
        mComponents[0] = version;
    }


    /**
     * Accessor for revenueStampType.
     *
     * @return This field.
     */
    public UTF8String16 getRevenueStampType() {
        // The metadata gives this field a size lower bound of 1 and no upper bound; the getter
        // itself checks nothing.
        return (UTF8String16) mComponents[1];
    }

    /**
     * Mutator for revenueStampType.
     *
     * @param revenueStampType
     *            UTF8String16
     */
    public void setRevenueStampType(UTF8String16 revenueStampType) {
        mComponents[1] = revenueStampType;
    }


    /**
     * Accessor for revenueCost.
     *
     * @return This field.
     */
    public long getRevenueCost() {
        // Unwraps the stored INTEGER with longValue; a null slot makes this throw
        // NullPointerException.
        return ((INTEGER) mComponents[2]).longValue();
    }

    /**
     * Mutator for revenueCost.
     *
     * @param revenueCost
     *            long
     */
    public void setRevenueCost(long revenueCost) {
        // For example, setRevenueCost(1000) stores a new INTEGER(1000) in slot 2 through the
        // INTEGER overload below.
        setRevenueCost(new INTEGER(revenueCost));
    }

    /**
     * Mutator for revenueCost.
     *
     * @param revenueCost
     *            INTEGER
     */
    public void setRevenueCost(INTEGER revenueCost) {
        // Stores the reference as passed, so later changes to that INTEGER object show through
        // getRevenueCost.
        mComponents[2] = revenueCost;
    }


    /**
     * Accessor for revenueIssueNumber.
     *
     * @return This field.
     */
    public UTF8String16 getRevenueIssueNumber() {
        // Same type and size bound as revenueStampType, told apart only by index 3.
        return (UTF8String16) mComponents[3];
    }

    /**
     * Mutator for revenueIssueNumber.
     *
     * @param revenueIssueNumber
     *            UTF8String16
     */
    public void setRevenueIssueNumber(UTF8String16 revenueIssueNumber) {
        mComponents[3] = revenueIssueNumber;
    }


    /**
     * Accessor for revenueIssueDate.
     *
     * @return This field.
     */
    public GeneralizedTime getRevenueIssueDate() {
        // Slot 4; the metadata's decoder expects universal tag 24, the GeneralizedTime tag, at
        // this position.
        return (GeneralizedTime) mComponents[4];
    }

    /**
     * Mutator for revenueIssueDate.
     */
    public void setRevenueIssueDate(GeneralizedTime revenueIssueDate) {
        mComponents[4] = revenueIssueDate;
    }


    /**
     * Accessor for revenueValidDate.
     *
     * @return This field.
     */
    public GeneralizedTime getRevenueValidDate() {
        // Slot 5 has the same type and tag as slot 4, so the issue and validity times are
        // distinguished only by position.
        return (GeneralizedTime) mComponents[5];
    }

    /**
     * Mutator for revenueValidDate.
     */
    public void setRevenueValidDate(GeneralizedTime revenueValidDate) {
        mComponents[5] = revenueValidDate;
    }


    /**
     * Accessor for docNumber.
     *
     * @return This field.
     */
    public UTF8String16 getDocNumber() {
        // Returns the slot object whether or not hasDocNumber reports the field present.
        return (UTF8String16) mComponents[6];
    }

    /**
     * Mutator for docNumber.
     *
     * @param docNumber
     *            UTF8String16
     */
    public void setDocNumber(UTF8String16 docNumber) {
        // Stores the object without touching the presence flag that hasDocNumber reads.
        mComponents[6] = docNumber;
    }

    /**
     * Get docNumber field's presence flag.
     *
     * @return <code>true</code> if docNumber field is present.
     */
    public boolean hasDocNumber() {
        // Checks the inherited presence flag for index 6, the first of the four fields whose
        // SequenceFieldInfo carries 3 instead of 2.
        return componentIsPresent(6);
    }

    /**
     * Clear the presence flag for docNumber.
     */
    public void deleteDocNumber() {
        // Clears the flag for index 6 only; the later optional fields keep their own flags.
        setComponentAbsent(6);
    }


    /**
     * Accessor for contractTitle.
     *
     * @return This field.
     */
    public UTF8String16 getContractTitle() {
        // Like docNumber, this is a UTF8String16 with a lower size bound of 1, but it carries its
        // own distinct tag in c_typeinfo.
        return (UTF8String16) mComponents[7];
    }

    /**
     * Mutator for contractTitle.
     *
     * @param contractTitle
     *            UTF8String16
     */
    public void setContractTitle(UTF8String16 contractTitle) {
        mComponents[7] = contractTitle;
    }

    /**
     * Get contractTitle field's presence flag.
     *
     * @return <code>true</code> if contractTitle field is present.
     */
    public boolean hasContractTitle() {
        // Reads the inherited presence flag for index 7.
        return componentIsPresent(7);
    }

    /**
     * Clear the presence flag for contractTitle.
     */
    public void deleteContractTitle() {
        // Clears only index 7's flag; slots 6, 8 and 9 are unaffected.
        setComponentAbsent(7);
    }


    /**
     * Accessor for contractPrice.
     *
     * @return This field.
     */
    public long getContractPrice() {
        // Like getRevenueCost, this unwraps with longValue; if slot 8 is null, as after the
        // six-argument constructor, it throws NullPointerException.
        return ((INTEGER) mComponents[8]).longValue();
    }

    /**
     * Mutator for contractPrice.
     *
     * @param contractPrice
     *            contractPrice
     */
    public void setContractPrice(long contractPrice) {
        // Wraps the long in a new INTEGER and defers to the INTEGER overload.
        setContractPrice(new INTEGER(contractPrice));
    }

    /**
     * Mutator for contractPrice.
     *
     * @param contractPrice
     *            contractPrice
     */
    public void setContractPrice(INTEGER contractPrice) {
        // Stores the reference as passed; null is accepted and later makes getContractPrice throw.
        mComponents[8] = contractPrice;
    }

    /**
     * Get contractPrice field's presence flag.
     *
     * @return <code>true</code> if contractPrice field is present.
     */
    public boolean hasContractPrice() {
        // Index 8 is the only optional field of INTEGER type.
        return componentIsPresent(8);
    }

    /**
     * Clear the presence flag for contractPrice.
     */
    public void deleteContractPrice() {
        // Clears the presence flag for index 8; the INTEGER in the slot is left as set.
        setComponentAbsent(8);
    }


    /**
     * Accessor for extensions.
     *
     * @return This field.
     */
    public Extensions getExtensions() {
        // Returns the slot object cast to Extensions, or null if it was never set.
        return (Extensions) mComponents[9];
    }

    /**
     * Mutator for extensions.
     *
     * @param extensions
     *            extensions 
     */
    public void setExtensions(Extensions extensions) {
        // The metadata gives Extensions a size lower bound of 1 and no upper bound, so the field
        // is declared to hold at least one Extension.
        mComponents[9] = extensions;
    }

    /**
     * Get extensions field's presence flag.
     *
     * @return <code>true</code> if extensions field is present.
     */
    public boolean hasExtensions() {
        // Reads the inherited presence flag for index 9, the last component.
        return componentIsPresent(9);
    }

    /**
     * Clear the presence flag for extensions.
     */
    public void deleteExtensions() {
        // Last optional slot; clearing it leaves indices 6 to 8 as they were.
        setComponentAbsent(9);
    }


    // *****************************************************************
    // Meta Information
    // *****************************************************************

    // TypeInfo members.
    private static final SequenceInfo c_typeinfo =
            new SequenceInfo(
                    new Tags(new short[]{16}, new XTags(0, null, "RevenueInfo", null)),
                    new QName("com.telrenex.asn1comp.revenue", "RevenueInfo"),
                    new QName("REVENUE", "RevenueInfo"),
                    18,
                    null,
                    new Fields(new SequenceFieldInfo[]{
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new QName("com.telrenex.asn1comp.revenue", "RevenueInfo$Version")),
                                    "version",
                                    0,
                                    2,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new VectorInfo(
                                                    new Tags(new short[]{12}, new XTags(0, null, "UTF8String", null)),
                                                    new QName("com.obvivia.asn1", "UTF8String16"),
                                                    new QName("builtin", "UTF8String16"),
                                                    18,
                                                    new SizeConstraint(new ValueRangeConstraint(
                                                            new AbstractBounds(new INTEGER(1), null, 0))),
                                                    null)),
                                    "revenueStampType",
                                    1,
                                    2,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")),
                                    "revenueCost",
                                    2,
                                    2,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new VectorInfo(
                                                    new Tags(new short[]{12}, new XTags(0, null, "UTF8String", null)),
                                                    new QName("com.obvivia.asn1", "UTF8String16"),
                                                    new QName("builtin", "UTF8String16"),
                                                    18,
                                                    new SizeConstraint(new ValueRangeConstraint(
                                                            new AbstractBounds(new INTEGER(1), null, 0))),
                                                    null)),
                                    "revenueIssueNumber",
                                    3,
                                    2,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")),
                                    "revenueIssueDate",
                                    4,
                                    2,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")),
                                    "revenueValidDate",
                                    5,
                                    2,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new VectorInfo(
                                                    new Tags(new short[]{-32768, 12}, new XTags(0, null, "UTF8String", null)),
                                                    new QName("com.obvivia.asn1", "UTF8String16"),
                                                    new QName("builtin", "UTF8String16"),
                                                    18,
                                                    new SizeConstraint(new ValueRangeConstraint(
                                                            new AbstractBounds(new INTEGER(1), null, 0))),
                                                    null)),
                                    "docNumber",
                                    6,
                                    3,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new VectorInfo(
                                                    new Tags(new short[]{-32767, 12}, new XTags(0, null, "UTF8String", null)),
                                                    new QName("com.obvivia.asn1", "UTF8String16"),
                                                    new QName("builtin", "UTF8String16"),
                                                    18,
                                                    new SizeConstraint(new ValueRangeConstraint(
                                                            new AbstractBounds(new INTEGER(1), null, 0))),
                                                    null)),
                                    "contractTitle",
                                    7,
                                    3,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new IntegerInfo(
                                                    new Tags(new short[]{-32766, 2}, new XTags(0, null, "INTEGER", null)),
                                                    new QName("com.obvivia.asn1", "INTEGER"),
                                                    new QName("builtin", "INTEGER"),
                                                    18,
                                                    null,
                                                    null,
                                                    null)),
                                    "contractPrice",
                                    8,
                                    3,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new ContainerInfo(
                                                    new Tags(new short[]{-32765, 16}, new XTags(0, null, "Extensions", null)),
                                                    new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"),
                                                    new QName("PKIX1Explicit88", "Extensions"),
                                                    18,
                                                    new SizeConstraint(new ValueRangeConstraint(
                                                            new AbstractBounds(new INTEGER(1), null, 0))),
                                                    new Bounds(new Long(1L), null),
                                                    new TypeInfoRef(
                                                            new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")))),
                                    "extensions",
                                    9,
                                    3,
                                    null)}),
                    0,
                    new TagDecoders(new TagDecoder[]{
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) 2, 0)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) 12, 1)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) 2, 2)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) 12, 3)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) 24, 4)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) 24, 5)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) -32768, 6),
                                    new TagDecoderElement((short) -32767, 7),
                                    new TagDecoderElement((short) -32766, 8),
                                    new TagDecoderElement((short) -32765, 9)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) -32767, 7),
                                    new TagDecoderElement((short) -32766, 8),
                                    new TagDecoderElement((short) -32765, 9)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) -32766, 8),
                                    new TagDecoderElement((short) -32765, 9)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) -32765, 9)})}),
                    0,
                    null,
                    null);

    /**
     * AbstractData의 overridden method
     */
    @Override
    public TypeInfo getTypeInfo() {
        // Returns the shared metadata. It lists the ten fields in slot order, with 2 for indices 0
        // to 5 and 3 for 6 to 9, the fields that have has and delete methods. Its tag decoders
        // expect tags 2, 12, 2, 12, 24 and 24 at positions 0 to 5. Position 6 then lists the tags
        // of fields 6 to 9, position 7 those of fields 7 to 9, and so on, so whichever optional
        // fields are present can be matched in order.
        return c_typeinfo;
    }

    /**
     * 타입 정보를 반환한다.
     */
    public static TypeInfo getStaticTypeInfo() {
        // Same object as getTypeInfo, usable without an instance.
        return c_typeinfo;
    }

    @Override
    public boolean isPDU() {
        // Always true, flagging RevenueInfo to the library as a PDU type.
        return true;
    }



    // *****************************************************************
    // Meta Information for Embedded Types
    // *****************************************************************

    /**
     * 버전
     */
    public static class Version extends INTEGER {
        /**
         * 버전 1
         */
        public static final Version v1 = new Version(1);

        /**
         * Must stay below v1: static fields initialize in textual order, so this array placed
         * above v1 would hold null.
         */
        private static final RevenueInfo.Version[] cNamedNumbers = {
                RevenueInfo.Version.v1};

        public Version() {
        }

        public Version(short value) {
            // The value is passed to INTEGER unchecked, so numbers other than the named v1 can be
            // constructed.
            super(value);
        }

        public Version(int value) {
            super(value);
        }

        public Version(long value) {
            super(value);
        }

        /**
         * Returns the shared array itself, so writing into it changes the named numbers for every
         * Version.
         */
        public INTEGER[] getNamedNumbers() {
            return cNamedNumbers;
        }

        public boolean hasLinearNumbers() {
            // cLinearNumbers and cFirstNumber are compile-time constants, so their declaration at
            // the end of the class does not affect these reads.
            return cLinearNumbers;
        }

        public long getFirstNumber() {
            return cFirstNumber;
        }

        // TypeInfo members.
        private static final IntegerInfo c_typeinfo = new IntegerInfo(
                new Tags(new short[]{2}, new XTags(0, null, "INTEGER", null)),
                new QName("com.telrenex.asn1comp.revenue", "RevenueInfo$Version"),
                new QName("builtin", "INTEGER"),
                18,
                null,
                null,
                new MemberList(new MemberListElement[]{
                        new MemberListElement("v1", 1L)}));

        /**
         * AbstractData의 overridden method
         */
        @Override
        public TypeInfo getTypeInfo() {
            // The metadata's member list names v1 with value 1, matching the v1 constant and
            // cNamedNumbers.
            return c_typeinfo;
        }

        /**
         * 타입 정보를 반환한다.
         */
        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * 1 is the value of v1, the only named number.
         */
        protected static final long cFirstNumber = 1L;
        protected static final boolean cLinearNumbers = false;
    }

}
