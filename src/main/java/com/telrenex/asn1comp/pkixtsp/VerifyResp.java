/*
 * Holds an ASN.1 SEQUENCE of four components in the inherited mComponents array: version at index
 * 0, status at 1, time-stamp token at 2 and an optional request ID at 3. Constructors and the
 * typed setters write these slots directly, and the getters cast them back out. initComponents and
 * createInstance build fresh default objects for the same indices. The static c_typeinfo gives the
 * library each field's name, order, tag and optionality, and getTypeInfo hands it over, so slot
 * positions in the accessors, createInstance and c_typeinfo must stay in step. The nested Version
 * class is the INTEGER type of slot 0, with one named value, v1.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkixcmp.PKIStatusInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * 교차확인 요청 응답
 */
@SuppressWarnings("serial")
public class VerifyResp extends Sequence {
    /**
     * Only allocates four slots, all null; the getters cast whatever a slot holds, so they return
     * null until initComponents or a setter has filled it.
     */
    public VerifyResp() {
        mComponents = new AbstractData[4];
    }

    /**
     * VerifyResp 값을 설정하면서 생성한다.
     * @param version 버전
     * @param status 결과
     * @param tst 타임스탬프토큰
     * @param requestID 요청 ID
     */
    public VerifyResp(Version version, PKIStatusInfo status, TimeStampToken tst, RequestID requestID) {
        // The array must exist before the setters run, because each setter writes into mComponents
        // by index.
        mComponents = new AbstractData[4];

        // Arguments are stored as given, so passing null leaves that slot null.
        setVersion(version);
        setStatus(status);
        setTst(tst);
        setRequestID(requestID);
    }

    /**
     * Leaves slot 3 null, so requestID is not filled in by this overload.
     */
    public VerifyResp(Version version, PKIStatusInfo status, TimeStampToken tst) {
        mComponents = new AbstractData[4];

        setVersion(version);
        setStatus(status);
        setTst(tst);
    }

    /**
     * Creates the default field objects.
     */
    @Override
    public void initComponents() {
        // Slot order here matches createInstance and the field indices in c_typeinfo; changing one
        // without the others would put objects of the wrong type in a slot.
        mComponents[0] = new Version();
        mComponents[1] = new PKIStatusInfo();
        mComponents[2] = new TimeStampToken();
        mComponents[3] = new RequestID();
    }

    @Override
    public AbstractData createInstance(int index) {
        // Maps a component index to a new default object of that slot's type; for example, index 2
        // yields a new TimeStampToken.
        switch (index) {
            case 0:
                return new Version();
            case 1:
                return new PKIStatusInfo();
            case 2:
                return new TimeStampToken();
            case 3:
                return new RequestID();
        }
        // Any index outside 0 to 3 reaches here and raises InternalError rather than returning
        // null.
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
    public VerifyResp.Version getVersion() {
        // Casts slot 0, so it returns null if nothing was ever set there.
        return (VerifyResp.Version) mComponents[0];
    }

    /**
     * Mutator for version.
     *
     * @param version
     *            Version
     */
    public void setVersion(VerifyResp.Version version) {
        // Stores the reference as passed, with no check that its value is v1.
        mComponents[0] = version;
    }


    /**
     * Accessor for status.
     *
     * @return This field.
     */
    public PKIStatusInfo getStatus() {
        return (PKIStatusInfo) mComponents[1];
    }

    /**
     * Mutator for status.
     *
     * @param status
     *            Status
     */
    public void setStatus(PKIStatusInfo status) {
        mComponents[1] = status;
    }


    /**
     * Accessor for tst.
     *
     * @return This field.
     */
    public TimeStampToken getTst() {
        return (TimeStampToken) mComponents[2];
    }

    /**
     * Mutator for tst.
     *
     * @param tst
     *            TimeStampToken
     */
    public void setTst(TimeStampToken tst) {
        // Stores the reference itself, so later changes to that TimeStampToken object show through
        // getTst.
        mComponents[2] = tst;
    }


    /**
     * Accessor for requestID.
     *
     * @return This field.
     */
    public RequestID getRequestID() {
        return (RequestID) mComponents[3];
    }

    /**
     * Mutator for requestID.
     *
     * @param requestID
     *            RequestID
     */
    public void setRequestID(RequestID requestID) {
        // Writing the slot is separate from the presence flag that hasRequestID and
        // deleteRequestID work on.
        mComponents[3] = requestID;
    }

    /**
     * Get the presence flag for requestID.
     *
     * @return <code>true</code> if requestID field is present.
     */
    public boolean hasRequestID() {
        // Index 3 is the only field whose SequenceFieldInfo in c_typeinfo carries 3 instead of 2,
        // and the only one with has and delete methods.
        return componentIsPresent(3);
    }

    /**
     * Clear the presence flag for requestID.
     */
    public void deleteRequestID() {
        // Delegates to the inherited presence tracking for index 3 and leaves the other slots
        // alone.
        setComponentAbsent(3);
    }


    // *****************************************************************
    // Meta Information
    // *****************************************************************

    // TypeInfo members.
    private static final SequenceInfo c_typeinfo =
            new SequenceInfo(
                    new Tags(new short[]{16}, new XTags(0, null, "VerifyResp", null)),
                    new QName("com.telrenex.asn1comp.pkixtsp", "VerifyResp"),
                    new QName("PKIXTSP", "VerifyResp"),
                    18,
                    null,
                    new Fields(new SequenceFieldInfo[]{
                            new SequenceFieldInfo(
                                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "VerifyResp$Version")),
                                    "version",
                                    0,
                                    2,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")),
                                    "status",
                                    1,
                                    2,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "TimeStampToken")),
                                    "tst",
                                    2,
                                    2,
                                    null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "RequestID")),
                                    "requestID",
                                    3,
                                    3,
                                    null)}),
                    0,
                    new TagDecoders(new TagDecoder[]{
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) 2, 0)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) 16, 1)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) 16, 2)}),
                            new TagDecoder(new TagDecoderElement[]{
                                    new TagDecoderElement((short) 4, 3)})}),
                    0,
                    null,
                    null);

    /**
     * AbstractData의 overridden method
     */
    @Override
    public TypeInfo getTypeInfo() {
        // Returns the shared static metadata. It lists the fields in the order version, status,
        // tst, requestID, and has one tag decoder per position, expecting universal tags 2, 16, 16
        // and 4.
        return c_typeinfo;
    }

    /**
     * 타입 정보를 반환한다.
     */
    public static TypeInfo getStaticTypeInfo() {
        // Same object as getTypeInfo, reachable without an instance.
        return c_typeinfo;
    }

    @Override
    public boolean isPDU() {
        // Always true, flagging VerifyResp to the library as a PDU type.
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
         * Must stay below v1: static fields initialize in textual order, so moving this array
         * above v1 would store null in it.
         */
        private static final VerifyResp.Version[] cNamedNumbers = {
                VerifyResp.Version.v1
        };

        public Version() {
        }

        /**
         * Each numeric constructor passes the value to INTEGER unchecked, so values other than 1
         * can be built even though only v1 is named.
         */
        public Version(short value) {
            super(value);
        }

        public Version(int value) {
            super(value);
        }

        public Version(long value) {
            super(value);
        }

        /**
         * Returns the shared array itself, so a caller that writes into it changes the named
         * numbers for every Version.
         */
        public INTEGER[] getNamedNumbers() {
            return cNamedNumbers;
        }

        public boolean hasLinearNumbers() {
            // cLinearNumbers and cFirstNumber are compile-time constants, so reading them here is
            // unaffected by their being declared at the end of the class.
            return cLinearNumbers;
        }

        public long getFirstNumber() {
            return cFirstNumber;
        }

        // TypeInfo members.
        private static final IntegerInfo c_typeinfo = new IntegerInfo(
                new Tags(new short[]{2}, new XTags(0, null, "INTEGER", null)),
                new QName("com.telrenex.asn1comp.pkixtsp", "VerifyResp$Version"),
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
            // The metadata's member list names a single member, v1, with value 1, matching the v1
            // constant and cNamedNumbers.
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
