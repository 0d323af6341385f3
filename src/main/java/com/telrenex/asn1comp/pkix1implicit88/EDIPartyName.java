/*
 * Models an ASN.1 SEQUENCE of two components, each of them a CHOICE offering the same five string
 * alternatives. The first component, nameAssigner, can be left out and has presence and delete
 * accessors; the second, partyName, is set by both constructors that take arguments. A static
 * SequenceInfo records tags, field order and per-position tag lookup tables for the library's
 * generic encoder and decoder, which work through getTypeInfo, createInstance and initComponents.
 * Values live in the inherited mComponents array: slot 0 holds nameAssigner and slot 1 holds
 * partyName. Every constructor allocates that array before any setter writes to it. Each inner
 * choice keeps one chosen value plus a flag from 1 to 5, and its setters replace the two together.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UniversalString;
import com.obvivia.metadata.ChoiceInfo;

/**
 * Declares no instance fields of its own. All component values sit in the inherited mComponents
 * array, at the same fixed positions that c_typeinfo and createInstance use, so those three places
 * must stay in step.
 */
public class EDIPartyName extends Sequence {

    /**
     * Shared metadata built once when the class loads. Outer tag 16 is the ASN.1 universal
     * SEQUENCE tag. Fields lists nameAssigner at position 0 and partyName at position 1, matching
     * the mComponents slots. TagDecoders holds one lookup table per position. The first table maps
     * both [0] (coded 32768) and [1] (coded 32769), so a first element carrying [1] resolves to
     * index 1 and nameAssigner stays unset. The second table accepts only [1]. Reordering fields
     * here without also changing the slots and createInstance would put decoded values in the
     * wrong place.
     */
    private final static com.obvivia.metadata.SequenceInfo c_typeinfo =
            new com.obvivia.metadata.SequenceInfo(
                    new com.obvivia.metadata.Tags(new short[]{(short) 16},
                            new com.obvivia.metadata.XTags(0, null, "EDIPartyName", null)),
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "EDIPartyName"),
                    new com.obvivia.metadata.QName("PKIX1Implicit88", "EDIPartyName"),
                    18,
                    null,
                    new com.obvivia.metadata.Fields(
                            new com.obvivia.metadata.SequenceFieldInfo[]{
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "EDIPartyName$NameAssigner")),
                                            "nameAssigner", 0,
                                            3,
                                            null),
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            new com.obvivia.metadata.TypeInfoRef(
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "EDIPartyName$PartyName")),
                                            "partyName", 1,
                                            2,
                                            null)}),
                    0,
                    new com.obvivia.metadata.TagDecoders(
                            new com.obvivia.metadata.TagDecoder[]{
                                    // Table - [0]
                                    new com.obvivia.metadata.TagDecoder(
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    // TAG: [0]
                                                    new com.obvivia.metadata.TagDecoderElement((short) 32768, 0),
                                                    // TAG: [1]
                                                    new com.obvivia.metadata.TagDecoderElement((short) 32769, 1)
                                            }),
                                    // Table - [1]
                                    new com.obvivia.metadata.TagDecoder(
                                            new com.obvivia.metadata.TagDecoderElement[]{
                                                    // TAG: [1]
                                                    new com.obvivia.metadata.TagDecoderElement((short) 32769, 1)
                                            })}),
                    0,
                    null,
                    null);


    /**
     * Returns the static metadata object describing this type
     */
    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        // This override lets library code that holds only an AbstractData reference find this
        // SEQUENCE's layout. It hands back the single class-wide c_typeinfo, the same object for
        // every instance.
        return c_typeinfo;
    } // getTypeInfo

    /**
     * Returns the static metadata object describing this type
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        // Gives callers without an instance the same object that getTypeInfo returns.
        return c_typeinfo;
    } // getStaticTypeInfo


    /*********************************************************************
     * <p/>
     * Constructors
     ********************************************************************/

    /**
     * Creates a <code>EDIPartyName</code> instance specifying an initial value for
     * all components.
     */
    public EDIPartyName(NameAssigner nameAssigner, PartyName partyName) {
        // The setters index slots 0 and 1 of this array directly, so it must be allocated first.
        // An array shorter than two would make them throw ArrayIndexOutOfBoundsException.
        mComponents = new com.obvivia.asn1.AbstractData[2];
        // Arguments are stored by reference with no null check. Passing null for nameAssigner
        // leaves slot 0 null, the same state the one-argument constructor produces.
        this.setNameAssigner(nameAssigner);
        // The PartyName is stored as given, whatever alternative it currently holds or whether one
        // was ever selected.
        this.setPartyName(partyName);
    }

    /**
     * Creates a <code>EDIPartyName</code> instance specifying an initial value for
     * all required components.  If the type has any optional components they will be set to absent.
     */
    public EDIPartyName(PartyName partyName) {
        // A fresh two-slot array starts with both entries null, and only slot 1 is written below.
        mComponents = new com.obvivia.asn1.AbstractData[2];
        // Slot 0 keeps its null default, which is how this constructor leaves nameAssigner out.
        // For example, new EDIPartyName(p) gives getNameAssigner() == null and getPartyName() ==
        // p.
        this.setPartyName(partyName);
    }

    /**
     * Creates an <code>EDIPartyName</code> without calling <code>initComponents</code>
     */
    public EDIPartyName() {
        // Both slots stay null here. getNameAssigner and getPartyName return null until
        // initComponents or a setter fills them.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }


    /**
     * Replaces whatever the slots held with new NameAssigner and PartyName objects, discarding any
     * earlier values. Neither new choice has had a setter called, so no alternative has been
     * picked on either by this method.
     */
    @Override
    public void initComponents() {
        // Slot 0 becomes non-null here, even though nameAssigner is the component that other paths
        // may leave out.
        mComponents[0] = new NameAssigner();
        // Slot 1 gets an empty PartyName. Its has* checks then depend only on the flag the Choice
        // base class starts with.
        mComponents[1] = new PartyName();
    } // initComponents


    /**
     * Creates a new instance of the component at index
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int index) {
        // Factory keyed by component position, in the same order as c_typeinfo's Fields and the
        // mComponents slots. Each call returns a new, empty object and never reuses one stored in
        // the slots.
        switch (index) {
            // Position 0 corresponds to nameAssigner, the first entry in Fields and the slot that
            // the constructors may leave null.
            case 0:
                return new NameAssigner();
            // Position 1 corresponds to partyName, the second entry in Fields.
            case 1:
                return new PartyName();
            // Any other index, for example 2 or -1, lands here.
            default:
                // InternalError is an Error, not an Exception, so catch blocks written for
                // Exception will not stop it. The message names the base method rather than this
                // class.
                throw new InternalError("AbstractCollection.createInstance()");
        } // switch
    } // createInstance()


    /*********************************************************************
     * <p/>
     * Accessors for nameAssigner
     ********************************************************************/

    public NameAssigner getNameAssigner() {
        // Unchecked cast of slot 0. It returns null when nameAssigner was never set, for example
        // after new EDIPartyName(partyName), so test hasNameAssigner first where absence is
        // possible.
        return (NameAssigner) mComponents[0];
    }

    /**
     * Overwrites any earlier nameAssigner. Only the reference is stored, so later changes to the
     * passed object show through this sequence.
     */
    public void setNameAssigner(NameAssigner value) {
        // No null check is made. Assigning null here puts slot 0 back to the state the
        // one-argument constructor leaves it in.
        mComponents[0] = value;
    }

    /**
     * Presence is decided by the base class's componentIsPresent for slot 0, not by a null test
     * written here.
     */
    public boolean hasNameAssigner() {
        return componentIsPresent(0);
    }

    /**
     * Marks slot 0 absent through the base class. partyName has no matching delete or has method,
     * so nameAssigner is the only component that can be removed this way.
     */
    public void deleteNameAssigner() {
        setComponentAbsent(0);
    }


    /*********************************************************************
     * <p/>
     * Accessors for partyName
     ********************************************************************/

    public PartyName getPartyName() {
        // Cast of slot 1. It returns null after the no-argument constructor until initComponents
        // or setPartyName fills the slot.
        return (PartyName) mComponents[1];
    }

    /**
     * Overwrites slot 1 by reference. The passed object is shared, not duplicated, and null is
     * accepted without a check.
     */
    public void setPartyName(PartyName value) {
        mComponents[1] = value;
    }


    /*********************************************************************
     * <p/>
     * Innerclass for Choice - nameAssigner
     ********************************************************************/

    public static class NameAssigner extends Choice {

        // TypeInfo for this class
        private static final com.obvivia.metadata.ChoiceInfo c_typeinfo =
                new ChoiceInfo(
                        new com.obvivia.metadata.Tags(new short[]{(short) 32768},
                                new com.obvivia.metadata.XTags(0, null, "CHOICE", null)),
                        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88",
                                "EDIPartyName$NameAssigner"),
                        new com.obvivia.metadata.QName("builtin", "CHOICE"),
                        18,
                        null,
                        new com.obvivia.metadata.Fields(
                                new com.obvivia.metadata.FieldInfo[]{
                                        // utf8String
                                        new com.obvivia.metadata.FieldInfo(
                                                new com.obvivia.metadata.TypeInfoRef(
                                                        new com.obvivia.metadata.VectorInfo(
                                                                new com.obvivia.metadata.Tags(new short[]{(short) 12},
                                                                        new com.obvivia.metadata.XTags(0, null, "UTF8String", null)),
                                                                new com.obvivia.metadata.QName("com.obvivia.asn1", "UTF8String16"),
                                                                new com.obvivia.metadata.QName("builtin", "UTF8String16"),
                                                                18,
                                                                new com.obvivia.metadata.SizeConstraint(
                                                                        new com.obvivia.metadata.ValueRangeConstraint(
                                                                                new com.obvivia.metadata.AbstractBounds(
                                                                                        new com.obvivia.asn1.INTEGER(1),
                                                                                        new com.obvivia.asn1.INTEGER(32768),
                                                                                        0))),
                                                                null)),
                                                "utf8String", 0,
                                                2),
                                        // printableString
                                        new com.obvivia.metadata.FieldInfo(
                                                new com.obvivia.metadata.TypeInfoRef(
                                                        new com.obvivia.metadata.KMCStringInfo(
                                                                new com.obvivia.metadata.Tags(new short[]{(short) 19},
                                                                        new com.obvivia.metadata.XTags(0, null, "PrintableString", null)),
                                                                new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"),
                                                                new com.obvivia.metadata.QName("builtin", "PrintableString"),
                                                                18,
                                                                new com.obvivia.metadata.Intersection(
                                                                        new com.obvivia.metadata.SizeConstraint(
                                                                                new com.obvivia.metadata.ValueRangeConstraint(
                                                                                        new com.obvivia.metadata.AbstractBounds(
                                                                                                new com.obvivia.asn1.INTEGER(1),
                                                                                                new com.obvivia.asn1.INTEGER(32768),
                                                                                                0))),
                                                                        new com.obvivia.metadata.PermittedAlphabetConstraint(
                                                                                com.obvivia.metadata.PrintableStringPAInfo.pa)),
                                                                new com.obvivia.metadata.Bounds(new Long(1L), new Long(32768L)),
                                                                com.obvivia.metadata.PrintableStringPAInfo.paInfo)),
                                                "printableString", 1,
                                                2),
                                        // teletexString
                                        new com.obvivia.metadata.FieldInfo(
                                                new com.obvivia.metadata.TypeInfoRef(
                                                        new com.obvivia.metadata.VectorInfo(
                                                                new com.obvivia.metadata.Tags(new short[]{(short) 20},
                                                                        new com.obvivia.metadata.XTags(0, null, "TeletexString", null)),
                                                                new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"),
                                                                new com.obvivia.metadata.QName("builtin", "TeletexString"),
                                                                18,
                                                                new com.obvivia.metadata.SizeConstraint(
                                                                        new com.obvivia.metadata.ValueRangeConstraint(
                                                                                new com.obvivia.metadata.AbstractBounds(
                                                                                        new com.obvivia.asn1.INTEGER(1),
                                                                                        new com.obvivia.asn1.INTEGER(32768),
                                                                                        0))),
                                                                new com.obvivia.metadata.Bounds(new Long(1L), new Long(32768L)))),
                                                "teletexString", 2,
                                                2),
                                        // universalString
                                        new com.obvivia.metadata.FieldInfo(
                                                new com.obvivia.metadata.TypeInfoRef(
                                                        new com.obvivia.metadata.KMCStringInfo(
                                                                new com.obvivia.metadata.Tags(new short[]{(short) 28},
                                                                        new com.obvivia.metadata.XTags(0, null, "UniversalString", null)),
                                                                new com.obvivia.metadata.QName("com.obvivia.asn1", "UniversalString"),
                                                                new com.obvivia.metadata.QName("builtin", "UniversalString"),
                                                                18,
                                                                new com.obvivia.metadata.Intersection(
                                                                        new com.obvivia.metadata.SizeConstraint(
                                                                                new com.obvivia.metadata.ValueRangeConstraint(
                                                                                        new com.obvivia.metadata.AbstractBounds(
                                                                                                new com.obvivia.asn1.INTEGER(1),
                                                                                                new com.obvivia.asn1.INTEGER(32768),
                                                                                                0))),
                                                                        new com.obvivia.metadata.PermittedAlphabetConstraint(
                                                                                com.obvivia.metadata.UniversalStringPAInfo.pa)),
                                                                new com.obvivia.metadata.Bounds(new Long(1L), new Long(32768L)),
                                                                com.obvivia.metadata.UniversalStringPAInfo.paInfo)),
                                                "universalString", 3,
                                                2),
                                        // bmpString
                                        new com.obvivia.metadata.FieldInfo(
                                                new com.obvivia.metadata.TypeInfoRef(
                                                        new com.obvivia.metadata.KMCStringInfo(
                                                                new com.obvivia.metadata.Tags(new short[]{(short) 30},
                                                                        new com.obvivia.metadata.XTags(0, null, "BMPString", null)),
                                                                new com.obvivia.metadata.QName("com.obvivia.asn1", "BMPString"),
                                                                new com.obvivia.metadata.QName("builtin", "BMPString"),
                                                                18,
                                                                new com.obvivia.metadata.Intersection(
                                                                        new com.obvivia.metadata.SizeConstraint(
                                                                                new com.obvivia.metadata.ValueRangeConstraint(
                                                                                        new com.obvivia.metadata.AbstractBounds(
                                                                                                new com.obvivia.asn1.INTEGER(1),
                                                                                                new com.obvivia.asn1.INTEGER(32768),
                                                                                                0))),
                                                                        new com.obvivia.metadata.PermittedAlphabetConstraint(
                                                                                com.obvivia.metadata.BMPStringPAInfo.pa)),
                                                                new com.obvivia.metadata.Bounds(new Long(1L), new Long(32768L)),
                                                                com.obvivia.metadata.BMPStringPAInfo.paInfo)),
                                                "bmpString", 4,
                                                2)}),
                        0,
                        new com.obvivia.metadata.TagDecoder(
                                new com.obvivia.metadata.TagDecoderElement[]{
                                        // utf8String
                                        new com.obvivia.metadata.TagDecoderElement((short) 12, 0),
                                        // printableString
                                        new com.obvivia.metadata.TagDecoderElement((short) 19, 1),
                                        // teletexString
                                        new com.obvivia.metadata.TagDecoderElement((short) 20, 2),
                                        // universalString
                                        new com.obvivia.metadata.TagDecoderElement((short) 28, 3),
                                        new com.obvivia.metadata.TagDecoderElement((short) 30, 4) // bmpString
                                }),
                        null);


        /**
         * Returns the static metadata object describing this type
         */
        public com.obvivia.metadata.TypeInfo getTypeInfo() {
            // Returns this choice's own metadata. Outer tag 32768, which the enclosing SEQUENCE's
            // table labels [0], wraps five alternatives with universal tags 12 (UTF8String), 19
            // (PrintableString), 20 (TeletexString), 28 (UniversalString) and 30 (BMPString). Each
            // alternative has a size range of 1 to 32768. PrintableString, UniversalString and
            // BMPString also carry a permitted-alphabet constraint from the library; UTF8String
            // and TeletexString carry only the size range.
            return c_typeinfo;
        } // getTypeInfo

        /**
         * Returns the static metadata object describing this type
         */
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
            // Static counterpart, returning the same shared ChoiceInfo. PartyName's metadata
            // differs from this one only in its outer tag, 32769, and its name; the alternative
            // list is identical.
            return c_typeinfo;
        } // getStaticTypeInfo


        /*********************************************************************
         * <p/>
         * Chosen values
         ********************************************************************/

        /**
         * Chosen value for utf8String
         */
        public static final int utf8String_chosen = 1;

        /**
         * Create a <code>EDIPartyName$NameAssigner</code> instance with utf8String chosen.
         */
        public static NameAssigner createNameAssignerWithUtf8String(UTF8String16 utf8String) {
            // Equivalent to new NameAssigner() followed by setUtf8String. It returns the fresh
            // object, so callers get a choice with flag 1 already set.
            NameAssigner NameAssigner = new NameAssigner();
            NameAssigner.setUtf8String(utf8String);
            // The returned object is new on each call. Two calls with the same argument give two
            // choices that share one UTF8String16 reference.
            return NameAssigner;
        } // createNameAssignerWithUtf8String


        /**
         * Returns true if this is an instance of NameAssigner with utf8String chosen.
         */
        public boolean hasUtf8String() {
            // Compares the stored flag with 1. The decoder table in the metadata numbers
            // alternatives from 0 (utf8String is 0, bmpString is 4), while these flags run from 1
            // to 5, so field position n corresponds to flag n + 1.
            return getChosenFlag() == utf8String_chosen;
        } // hasUtf8String


        /**
         * Sets this <code>EDIPartyName$NameAssigner</code> instance utf8String value.
         */
        public void setUtf8String(UTF8String16 value) {
            // Both calls replace earlier state. After setPrintableString followed by
            // setUtf8String, the flag is 1, so hasUtf8String is true and hasPrintableString is
            // false.
            setChosenValue(value);
            // The flag alone decides which has* method answers true and which case createInstance
            // builds, so the two must be set together.
            setChosenFlag(utf8String_chosen);
        } // setUtf8String


        /**
         * Chosen value for printableString
         */
        public static final int printableString_chosen = 2;

        /**
         * Create a <code>EDIPartyName$NameAssigner</code> instance with printableString chosen.
         */
        public static NameAssigner createNameAssignerWithPrintableString(PrintableString printableString) {
            // A fresh choice is created and setPrintableString records flag 2 with the given
            // value.
            NameAssigner NameAssigner = new NameAssigner();
            NameAssigner.setPrintableString(printableString);
            return NameAssigner;
        } // createNameAssignerWithPrintableString


        /**
         * Returns true if this is an instance of NameAssigner with printableString chosen.
         */
        public boolean hasPrintableString() {
            // True only when the flag equals 2. The check looks at the flag and never at the
            // stored value itself.
            return getChosenFlag() == printableString_chosen;
        } // hasPrintableString


        /**
         * Sets this <code>EDIPartyName$NameAssigner</code> instance printableString value.
         */
        public void setPrintableString(PrintableString value) {
            // The metadata limits this alternative to 1 to 32768 characters from the
            // PrintableString alphabet, but this setter checks neither length nor alphabet.
            setChosenValue(value);
            setChosenFlag(printableString_chosen);
        } // setPrintableString


        /**
         * Chosen value for teletexString
         */
        public static final int teletexString_chosen = 3;

        /**
         * Create a <code>EDIPartyName$NameAssigner</code> instance with teletexString chosen.
         */
        public static NameAssigner createNameAssignerWithTeletexString(TeletexString teletexString) {
            // Returns a new choice with flag 3 selected and the TeletexString stored by reference.
            NameAssigner NameAssigner = new NameAssigner();
            NameAssigner.setTeletexString(teletexString);
            return NameAssigner;
        } // createNameAssignerWithTeletexString


        /**
         * Returns true if this is an instance of NameAssigner with teletexString chosen.
         */
        public boolean hasTeletexString() {
            // Flag 3 corresponds to decoder position 2, the entry mapped from universal tag 20.
            return getChosenFlag() == teletexString_chosen;
        } // hasTeletexString


        /**
         * Sets this <code>EDIPartyName$NameAssigner</code> instance teletexString value.
         */
        public void setTeletexString(TeletexString value) {
            // Unlike the PrintableString, UniversalString and BMPString entries, the TeletexString
            // metadata has no permitted-alphabet constraint, only the 1 to 32768 size range. This
            // setter checks neither.
            setChosenValue(value);
            setChosenFlag(teletexString_chosen);
        } // setTeletexString


        /**
         * Chosen value for universalString
         */
        public static final int universalString_chosen = 4;

        /**
         * Create a <code>EDIPartyName$NameAssigner</code> instance with universalString chosen.
         */
        public static NameAssigner createNameAssignerWithUniversalString(UniversalString universalString) {
            // Returns a new choice holding the given UniversalString, with flag 4 selected.
            NameAssigner NameAssigner = new NameAssigner();
            NameAssigner.setUniversalString(universalString);
            return NameAssigner;
        } // createNameAssignerWithUniversalString


        /**
         * Returns true if this is an instance of NameAssigner with universalString chosen.
         */
        public boolean hasUniversalString() {
            // Flag 4 matches decoder position 3, the entry mapped from universal tag 28.
            return getChosenFlag() == universalString_chosen;
        } // hasUniversalString


        /**
         * Sets this <code>EDIPartyName$NameAssigner</code> instance universalString value.
         */
        public void setUniversalString(UniversalString value) {
            // Replaces any earlier alternative. The UniversalString metadata pairs the size range
            // with the library's UniversalString alphabet constraint, which is not applied here.
            setChosenValue(value);
            setChosenFlag(universalString_chosen);
        } // setUniversalString


        /**
         * Chosen value for bmpString
         */
        public static final int bmpString_chosen = 5;

        /**
         * Create a <code>EDIPartyName$NameAssigner</code> instance with bmpString chosen.
         */
        public static NameAssigner createNameAssignerWithBmpString(BMPString bmpString) {
            // Returns a new choice holding the BMPString with flag 5, the highest flag value in
            // use.
            NameAssigner NameAssigner = new NameAssigner();
            NameAssigner.setBmpString(bmpString);
            return NameAssigner;
        } // createNameAssignerWithBmpString


        /**
         * Returns true if this is an instance of NameAssigner with bmpString chosen.
         */
        public boolean hasBmpString() {
            // Flag 5 matches decoder position 4, the last decoder entry, mapped from universal tag
            // 30.
            return getChosenFlag() == bmpString_chosen;
        } // hasBmpString


        /**
         * Sets this <code>EDIPartyName$NameAssigner</code> instance bmpString value.
         */
        public void setBmpString(BMPString value) {
            // This is the last of the five setters. Adding a sixth alternative would need a new
            // flag constant, a metadata field, a decoder entry and a createInstance case, all in
            // matching order.
            setChosenValue(value);
            setChosenFlag(bmpString_chosen);
        } // setBmpString


        /**
         * Create a <code>NameAssigner</code> instance without
         * calling <code>initComponents</code>
         */
        public NameAssigner() { } // constructor

        /**
         * Creates a new instance of the chosen field at chosenIndex
         */
        public com.obvivia.asn1.AbstractData createInstance(int chosenIndex) {
            // Builds an empty object for a flag value from 1 to 5, using the *_chosen numbering
            // rather than the 0-based metadata positions. For example, createInstance(2) returns a
            // new PrintableString, while 0 or 6 falls through to the default.
            switch (chosenIndex) {
                case 1: // utf8String
                    return new UTF8String16();
                case 2: // printableString
                    return new PrintableString();
                case 3: // teletexString
                    return new TeletexString();
                case 4: // universalString
                    return new UniversalString();
                case 5: // bmpString
                    return new BMPString();
                default:
                    // This is an Error, so handlers catching only Exception will let it propagate.
                    throw new InternalError("Choice.createInstance()");
            } // switch
        } // createInstance
    } // innerclass


    /*********************************************************************
     * <p/>
     * Innerclass for Choice - partyName
     ********************************************************************/

    public static class PartyName extends Choice {

        // TypeInfo for this class
        private static final com.obvivia.metadata.ChoiceInfo c_typeinfo =
                new ChoiceInfo(
                        new com.obvivia.metadata.Tags(new short[]{(short) 32769},
                                new com.obvivia.metadata.XTags(0, null, "CHOICE", null)),
                        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88",
                                "EDIPartyName$PartyName"),
                        new com.obvivia.metadata.QName("builtin", "CHOICE"),
                        18,
                        null,
                        new com.obvivia.metadata.Fields(
                                new com.obvivia.metadata.FieldInfo[]{
                                        // utf8String
                                        new com.obvivia.metadata.FieldInfo(
                                                new com.obvivia.metadata.TypeInfoRef(
                                                        new com.obvivia.metadata.VectorInfo(
                                                                new com.obvivia.metadata.Tags(new short[]{(short) 12},
                                                                        new com.obvivia.metadata.XTags(0, null, "UTF8String", null)),
                                                                new com.obvivia.metadata.QName("com.obvivia.asn1", "UTF8String16"),
                                                                new com.obvivia.metadata.QName("builtin", "UTF8String16"),
                                                                18,
                                                                new com.obvivia.metadata.SizeConstraint(
                                                                        new com.obvivia.metadata.ValueRangeConstraint(
                                                                                new com.obvivia.metadata.AbstractBounds(
                                                                                        new com.obvivia.asn1.INTEGER(1),
                                                                                        new com.obvivia.asn1.INTEGER(32768),
                                                                                        0))),
                                                                null)),
                                                "utf8String", 0,
                                                2),
                                        // printableString
                                        new com.obvivia.metadata.FieldInfo(
                                                new com.obvivia.metadata.TypeInfoRef(
                                                        new com.obvivia.metadata.KMCStringInfo(
                                                                new com.obvivia.metadata.Tags(new short[]{(short) 19},
                                                                        new com.obvivia.metadata.XTags(0, null, "PrintableString", null)),
                                                                new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"),
                                                                new com.obvivia.metadata.QName("builtin", "PrintableString"),
                                                                18,
                                                                new com.obvivia.metadata.Intersection(
                                                                        new com.obvivia.metadata.SizeConstraint(
                                                                                new com.obvivia.metadata.ValueRangeConstraint(
                                                                                        new com.obvivia.metadata.AbstractBounds(
                                                                                                new com.obvivia.asn1.INTEGER(1),
                                                                                                new com.obvivia.asn1.INTEGER(32768),
                                                                                                0))),
                                                                        new com.obvivia.metadata.PermittedAlphabetConstraint(
                                                                                com.obvivia.metadata.PrintableStringPAInfo.pa)),
                                                                new com.obvivia.metadata.Bounds(new Long(1L), new Long(32768L)),
                                                                com.obvivia.metadata.PrintableStringPAInfo.paInfo)),
                                                "printableString", 1,
                                                2),
                                        // teletexString
                                        new com.obvivia.metadata.FieldInfo(
                                                new com.obvivia.metadata.TypeInfoRef(
                                                        new com.obvivia.metadata.VectorInfo(
                                                                new com.obvivia.metadata.Tags(new short[]{(short) 20},
                                                                        new com.obvivia.metadata.XTags(0, null, "TeletexString", null)),
                                                                new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"),
                                                                new com.obvivia.metadata.QName("builtin", "TeletexString"),
                                                                18,
                                                                new com.obvivia.metadata.SizeConstraint(
                                                                        new com.obvivia.metadata.ValueRangeConstraint(
                                                                                new com.obvivia.metadata.AbstractBounds(
                                                                                        new com.obvivia.asn1.INTEGER(1),
                                                                                        new com.obvivia.asn1.INTEGER(32768),
                                                                                        0))),
                                                                new com.obvivia.metadata.Bounds(new Long(1L), new Long(32768L)))),
                                                "teletexString", 2,
                                                2),
                                        // universalString
                                        new com.obvivia.metadata.FieldInfo(
                                                new com.obvivia.metadata.TypeInfoRef(
                                                        new com.obvivia.metadata.KMCStringInfo(
                                                                new com.obvivia.metadata.Tags(new short[]{(short) 28},
                                                                        new com.obvivia.metadata.XTags(0, null, "UniversalString", null)),
                                                                new com.obvivia.metadata.QName("com.obvivia.asn1", "UniversalString"),
                                                                new com.obvivia.metadata.QName("builtin", "UniversalString"),
                                                                18,
                                                                new com.obvivia.metadata.Intersection(
                                                                        new com.obvivia.metadata.SizeConstraint(
                                                                                new com.obvivia.metadata.ValueRangeConstraint(
                                                                                        new com.obvivia.metadata.AbstractBounds(
                                                                                                new com.obvivia.asn1.INTEGER(1),
                                                                                                new com.obvivia.asn1.INTEGER(32768),
                                                                                                0))),
                                                                        new com.obvivia.metadata.PermittedAlphabetConstraint(
                                                                                com.obvivia.metadata.UniversalStringPAInfo.pa)),
                                                                new com.obvivia.metadata.Bounds(new Long(1L), new Long(32768L)),
                                                                com.obvivia.metadata.UniversalStringPAInfo.paInfo)),
                                                "universalString", 3,
                                                2),
                                        // bmpString
                                        new com.obvivia.metadata.FieldInfo(
                                                new com.obvivia.metadata.TypeInfoRef(
                                                        new com.obvivia.metadata.KMCStringInfo(
                                                                new com.obvivia.metadata.Tags(new short[]{(short) 30},
                                                                        new com.obvivia.metadata.XTags(0, null, "BMPString", null)),
                                                                new com.obvivia.metadata.QName("com.obvivia.asn1", "BMPString"),
                                                                new com.obvivia.metadata.QName("builtin", "BMPString"),
                                                                18,
                                                                new com.obvivia.metadata.Intersection(
                                                                        new com.obvivia.metadata.SizeConstraint(
                                                                                new com.obvivia.metadata.ValueRangeConstraint(
                                                                                        new com.obvivia.metadata.AbstractBounds(
                                                                                                new com.obvivia.asn1.INTEGER(1),
                                                                                                new com.obvivia.asn1.INTEGER(32768),
                                                                                                0))),
                                                                        new com.obvivia.metadata.PermittedAlphabetConstraint(
                                                                                com.obvivia.metadata.BMPStringPAInfo.pa)),
                                                                new com.obvivia.metadata.Bounds(new Long(1L), new Long(32768L)),
                                                                com.obvivia.metadata.BMPStringPAInfo.paInfo)),
                                                "bmpString", 4,
                                                2)}),
                        0,
                        new com.obvivia.metadata.TagDecoder(
                                new com.obvivia.metadata.TagDecoderElement[]{
                                        // utf8String
                                        new com.obvivia.metadata.TagDecoderElement((short) 12, 0),
                                        // printableString
                                        new com.obvivia.metadata.TagDecoderElement((short) 19, 1),
                                        // teletexString
                                        new com.obvivia.metadata.TagDecoderElement((short) 20, 2),
                                        // universalString
                                        new com.obvivia.metadata.TagDecoderElement((short) 28, 3),
                                        new com.obvivia.metadata.TagDecoderElement((short) 30, 4) // bmpString
                                }),
                        null);


        /**
         * Returns the static metadata object describing this type
         */
        public com.obvivia.metadata.TypeInfo getTypeInfo() {
            // Metadata for partyName. Outer tag 32769 is the value both of the enclosing
            // SEQUENCE's tables map to index 1. It wraps the same five alternatives, universal
            // tags and 1 to 32768 size ranges as NameAssigner.
            return c_typeinfo;
        } // getTypeInfo

        /**
         * Returns the static metadata object describing this type
         */
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
            // Returns the same shared ChoiceInfo as getTypeInfo. Because both tables in the
            // enclosing SEQUENCE list tag 32769, this choice can be matched whether or not a
            // nameAssigner element came first.
            return c_typeinfo;
        } // getStaticTypeInfo


        /*********************************************************************
         * <p/>
         * Chosen values
         ********************************************************************/

        /**
         * Chosen value for utf8String
         */
        public static final int utf8String_chosen = 1;

        /**
         * Create a <code>EDIPartyName$PartyName</code> instance with utf8String chosen.
         */
        public static PartyName createPartyNameWithUtf8String(UTF8String16 utf8String) {
            // Creates an empty PartyName, then selects the UTF8String alternative by setting flag
            // 1.
            PartyName PartyName = new PartyName();
            PartyName.setUtf8String(utf8String);
            // Each call produces a separate PartyName, even though the UTF8String16 passed in is
            // stored, not copied.
            return PartyName;
        } // createPartyNameWithUtf8String


        /**
         * Returns true if this is an instance of PartyName with utf8String chosen.
         */
        public boolean hasUtf8String() {
            // Flag 1 corresponds to position 0 in this choice's field list and decoder table, the
            // entry for universal tag 12.
            return getChosenFlag() == utf8String_chosen;
        } // hasUtf8String


        /**
         * Sets this <code>EDIPartyName$PartyName</code> instance utf8String value.
         */
        public void setUtf8String(UTF8String16 value) {
            // The UTF8String alternative has a 1 to 32768 size range in the metadata but no
            // alphabet constraint, and this setter applies neither.
            setChosenValue(value);
            setChosenFlag(utf8String_chosen);
        } // setUtf8String


        /**
         * Chosen value for printableString
         */
        public static final int printableString_chosen = 2;

        /**
         * Create a <code>EDIPartyName$PartyName</code> instance with printableString chosen.
         */
        public static PartyName createPartyNameWithPrintableString(PrintableString printableString) {
            // Trace: the new PartyName gets setPrintableString, so getChosenFlag returns 2 and
            // hasPrintableString is true on the returned object.
            PartyName PartyName = new PartyName();
            PartyName.setPrintableString(printableString);
            return PartyName;
        } // createPartyNameWithPrintableString


        /**
         * Returns true if this is an instance of PartyName with printableString chosen.
         */
        public boolean hasPrintableString() {
            // Compares against 2, the flag for decoder position 1, which is mapped from universal
            // tag 19.
            return getChosenFlag() == printableString_chosen;
        } // hasPrintableString


        /**
         * Sets this <code>EDIPartyName$PartyName</code> instance printableString value.
         */
        public void setPrintableString(PrintableString value) {
            // Storing a new alternative drops the earlier one. Calling setBmpString after this
            // leaves flag 5 and the BMPString value in place.
            setChosenValue(value);
            setChosenFlag(printableString_chosen);
        } // setPrintableString


        /**
         * Chosen value for teletexString
         */
        public static final int teletexString_chosen = 3;

        /**
         * Create a <code>EDIPartyName$PartyName</code> instance with teletexString chosen.
         */
        public static PartyName createPartyNameWithTeletexString(TeletexString teletexString) {
            // Returns a new PartyName whose flag is 3 and whose value is the given TeletexString.
            PartyName PartyName = new PartyName();
            PartyName.setTeletexString(teletexString);
            return PartyName;
        } // createPartyNameWithTeletexString


        /**
         * Returns true if this is an instance of PartyName with teletexString chosen.
         */
        public boolean hasTeletexString() {
            // Looks only at the flag, 3 for this alternative. The stored value is not examined.
            return getChosenFlag() == teletexString_chosen;
        } // hasTeletexString


        /**
         * Sets this <code>EDIPartyName$PartyName</code> instance teletexString value.
         */
        public void setTeletexString(TeletexString value) {
            // TeletexString is the one alternative here with explicit Bounds of 1 to 32768 but no
            // permitted-alphabet entry in the metadata.
            setChosenValue(value);
            setChosenFlag(teletexString_chosen);
        } // setTeletexString


        /**
         * Chosen value for universalString
         */
        public static final int universalString_chosen = 4;

        /**
         * Create a <code>EDIPartyName$PartyName</code> instance with universalString chosen.
         */
        public static PartyName createPartyNameWithUniversalString(UniversalString universalString) {
            // Returns a new PartyName holding the UniversalString, with flag 4 selected.
            PartyName PartyName = new PartyName();
            PartyName.setUniversalString(universalString);
            return PartyName;
        } // createPartyNameWithUniversalString


        /**
         * Returns true if this is an instance of PartyName with universalString chosen.
         */
        public boolean hasUniversalString() {
            // Flag 4 is position 3 plus one, where position 3 is the decoder entry for universal
            // tag 28.
            return getChosenFlag() == universalString_chosen;
        } // hasUniversalString


        /**
         * Sets this <code>EDIPartyName$PartyName</code> instance universalString value.
         */
        public void setUniversalString(UniversalString value) {
            // The value is stored as given; the alphabet and size limits recorded in the metadata
            // are not checked here.
            setChosenValue(value);
            setChosenFlag(universalString_chosen);
        } // setUniversalString


        /**
         * Chosen value for bmpString
         */
        public static final int bmpString_chosen = 5;

        /**
         * Create a <code>EDIPartyName$PartyName</code> instance with bmpString chosen.
         */
        public static PartyName createPartyNameWithBmpString(BMPString bmpString) {
            // Returns a new PartyName holding the BMPString, with flag 5 selected.
            PartyName PartyName = new PartyName();
            PartyName.setBmpString(bmpString);
            return PartyName;
        } // createPartyNameWithBmpString


        /**
         * Returns true if this is an instance of PartyName with bmpString chosen.
         */
        public boolean hasBmpString() {
            // True only when the flag equals 5, the decoder entry for universal tag 30 at position
            // 4.
            return getChosenFlag() == bmpString_chosen;
        } // hasBmpString


        /**
         * Sets this <code>EDIPartyName$PartyName</code> instance bmpString value.
         */
        public void setBmpString(BMPString value) {
            // These are the final flag and value pair. The set of flags used here must match the
            // cases in createInstance below.
            setChosenValue(value);
            setChosenFlag(bmpString_chosen);
        } // setBmpString


        /**
         * Create a <code>PartyName</code> instance without
         * calling <code>initComponents</code>
         */
        public PartyName() { } // constructor

        /**
         * Creates a new instance of the chosen field at chosenIndex
         */
        public com.obvivia.asn1.AbstractData createInstance(int chosenIndex) {
            // Maps a flag from 1 to 5 to a new empty value of that alternative's type, for example
            // 5 to a new BMPString. The numbering is one above the 0-based metadata positions.
            switch (chosenIndex) {
                case 1: // utf8String
                    return new UTF8String16();
                case 2: // printableString
                    return new PrintableString();
                case 3: // teletexString
                    return new TeletexString();
                case 4: // universalString
                    return new UniversalString();
                case 5: // bmpString
                    return new BMPString();
                default:
                    // Reached for any value outside 1 to 5. An InternalError is thrown rather than
                    // returning null.
                    throw new InternalError("Choice.createInstance()");
            } // switch
        } // createInstance
    } // innerclass

} // EDIPartyName
