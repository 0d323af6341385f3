/*
 * Checks the BER, DER and CER coders built by ASN1Project by encoding one record type and
 * comparing the bytes with Bouncy Castle's encoding of the same value. Rec, When and Nums carry
 * their own metadata (tags, field flags, tag decoders), which the coders read through getTypeInfo.
 * rec(version) builds the runtime value and bcFields builds the matching Bouncy Castle value, so a
 * change to one must be mirrored in the other. Tests also decode the bytes they produce and encode
 * them again, and feed truncated, mistagged and non-minimal input to check that decoding fails.
 */
package com.obvivia.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obvivia.coders.ber.BerCoder;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.ProjectInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.BERConstructedOctetString;
import org.bouncycastle.asn1.BEROutputStream;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.BERSet;
import org.bouncycastle.asn1.BERTaggedObject;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERBoolean;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.DERUTF8String;
import org.junit.Test;

/**
 * BER, DER and CER through the coders ASN1Project makes, checked against Bouncy Castle 1.46.
 * The test types carry flags 0 (not rigorous), as the runtime's own builtin metadata does.
 */
public class BerDerCerCoderTest {

    /** Project without a control table. */
    static final ASN1Project PROJECT = new ASN1Project() {
        public ProjectInfo getProjectInfo() {
            return null;
        }
    };

    static final String PKG = "com.obvivia.asn1";

    /**
     * Names a runtime class of this package, so a TypeInfoRef can point at a built-in type such as
     * INTEGER by its qualified name.
     */
    static QName rt(String name) {
        return new QName(PKG, name);
    }

    /** SET OF INTEGER */
    public static class Nums extends SetOf {
        public Nums() {
        }

        public AbstractData createInstance() {
            return new INTEGER();
        }

        /**
         * Tag 0x11 is the universal SET tag. The element type is INTEGER, referred to by name, and
         * createInstance gives a fresh element for each one decoded.
         */
        static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] {0x11}),
                new QName(PKG, "BerDerCerCoderTest$Nums"), new QName("Test", "Nums"), 0, null, null,
                new TypeInfoRef(rt("INTEGER")));

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
    }

    /** When ::= CHOICE { utcTime UTCTime, generalTime GeneralizedTime } */
    public static class When extends Choice {
        /**
         * Flag 1 picks UTCTime and any other flag picks GeneralizedTime. Chosen flags therefore
         * run one above the field ids 0 and 1 in c_typeinfo, and rec sets flags 1 and 2 to match.
         */
        public AbstractData createInstance(int flag) {
            return (flag == 1) ? (AbstractData) new UTCTime() : new GeneralizedTime();
        }

        /**
         * Tags(null) means no tag of its own. The tag decoder picks the alternative from the
         * universal tag it finds: 23 selects field 0 and 24 selects field 1.
         */
        static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null), new QName(PKG, "BerDerCerCoderTest$When"),
                new QName("Test", "When"), 0, null,
                new Fields(new FieldInfo[] {new FieldInfo(new TypeInfoRef(rt("UTCTime")), "utcTime", 0, 2),
                    new FieldInfo(new TypeInfoRef(rt("GeneralizedTime")), "generalTime", 1, 2)}),
                0, new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short) 23, 0), new TagDecoderElement((short) 24, 1)}), null);

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
    }

    /**
     * Rec ::= SEQUENCE { version [0] EXPLICIT INTEGER DEFAULT 0, id INTEGER, alg OBJECT IDENTIFIER,
     * flag BOOLEAN, data [1] IMPLICIT OCTET STRING, bits BIT STRING, nothing NULL OPTIONAL,
     * name PrintableString, text UTF8String, when When, nums SET OF INTEGER, extra ANY OPTIONAL }
     */
    public static class Rec extends Sequence {
        /**
         * The array length must equal the twelve fields of c_typeinfo and the cases of
         * createInstance.
         */
        public Rec() {
            mComponents = new AbstractData[12];
        }

        /**
         * Fills every slot with a fresh empty value of that field's type.
         */
        public void initComponents() {
            for (int i = 0; i < 12; i++) {
                mComponents[i] = createInstance(i);
            }
        }

        /**
         * Index i is the field position in c_typeinfo; any index outside 0 to 11 throws
         * InternalError.
         */
        public AbstractData createInstance(int i) {
            switch (i) {
                case 0: case 1: return new INTEGER();
                case 2: return new ObjectIdentifier();
                case 3: return new BOOLEAN();
                case 4: return new OctetString();
                case 5: return new BitString();
                case 6: return new Null();
                case 7: return new PrintableString();
                case 8: return new UTF8String16();
                case 9: return new When();
                case 10: return new Nums();
                case 11: return new OpenType();
                default: throw new InternalError("AbstractCollection.createInstance()");
            }
        }

        /**
         * Thin wrapper that keeps the field list in c_typeinfo short.
         */
        static SequenceFieldInfo field(TypeInfoRef type, String name, int id, int flags, AbstractData dflt) {
            return new SequenceFieldInfo(type, name, id, flags, dflt);
        }

        /**
         * Builds a one-entry decoder. c_typeinfo holds one decoder per field position, listing the
         * tags that can start there and the field each selects. Where an earlier field may be left
         * out, the list also holds the next field's tag: position 0 takes 0x8000 (version) or 2
         * (id), and position 6 takes 5 (nothing) or 0x13 (name). Position 9 maps both time tags to
         * the untagged CHOICE, and the ANY field has null.
         */
        static TagDecoder decoder(int tag, int index) {
            return new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) tag, index)});
        }

        /**
         * Flags 3 appear on exactly the fields the ASN.1 above marks DEFAULT or OPTIONAL (version,
         * nothing, extra); the other fields use 2. version carries its own type info, with tags
         * 0x8000 and then 2 for the [0] wrapper around INTEGER, and its default INTEGER(0). data's
         * type info has the single tag 0x8001 in place of the OCTET STRING tag, as IMPLICIT [1]
         * requires.
         */
        static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {0x10}),
                new QName(PKG, "BerDerCerCoderTest$Rec"), new QName("Test", "Rec"), 0, null,
                new Fields(new SequenceFieldInfo[] {
                    field(new TypeInfoRef(new IntegerInfo(new Tags(new short[] {(short) 0x8000, 2}),
                            rt("INTEGER"), new QName("builtin", "INTEGER"), 0, null, null, null)),
                            "version", 0, 3, new INTEGER(0)),
                    field(new TypeInfoRef(rt("INTEGER")), "id", 1, 2, null),
                    field(new TypeInfoRef(rt("ObjectIdentifier")), "alg", 2, 2, null),
                    field(new TypeInfoRef(rt("BOOLEAN")), "flag", 3, 2, null),
                    field(new TypeInfoRef(new VectorInfo(new Tags(new short[] {(short) 0x8001}),
                            rt("OctetString"), new QName("builtin", "OCTET STRING"), 0, null, null)),
                            "data", 4, 2, null),
                    field(new TypeInfoRef(rt("BitString")), "bits", 5, 2, null),
                    field(new TypeInfoRef(rt("Null")), "nothing", 6, 3, null),
                    field(new TypeInfoRef(rt("PrintableString")), "name", 7, 2, null),
                    field(new TypeInfoRef(rt("UTF8String16")), "text", 8, 2, null),
                    field(new TypeInfoRef(new QName(PKG, "BerDerCerCoderTest$When")), "when", 9, 2, null),
                    field(new TypeInfoRef(new QName(PKG, "BerDerCerCoderTest$Nums")), "nums", 10, 2, null),
                    field(new TypeInfoRef(rt("OpenType")), "extra", 11, 3, null)}),
                0,
                new TagDecoders(new TagDecoder[] {
                    new TagDecoder(new TagDecoderElement[] {
                        new TagDecoderElement((short) 0x8000, 0), new TagDecoderElement((short) 2, 1)}),
                    decoder(2, 1), decoder(6, 2), decoder(1, 3), decoder(0x8001, 4), decoder(3, 5),
                    new TagDecoder(new TagDecoderElement[] {
                        new TagDecoderElement((short) 5, 6), new TagDecoderElement((short) 0x13, 7)}),
                    decoder(0x13, 7), decoder(0x0C, 8),
                    new TagDecoder(new TagDecoderElement[] {
                        new TagDecoderElement((short) 0x17, 9), new TagDecoderElement((short) 0x18, 9)}),
                    decoder(0x11, 10), null}),
                0, null, null);

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
    }

    /**
     * Builds the value that bcFields(version, ...) describes. Version 0 equals the DEFAULT and
     * picks the UTCTime alternative; any other version picks GeneralizedTime.
     */
    public static Rec rec(int version) throws Exception {
        Rec r = new Rec();
        r.mComponents[0] = new INTEGER(version);
        r.mComponents[1] = new INTEGER(-129);
        r.mComponents[2] = new ObjectIdentifier("1.2.840.113549.1.1.11");
        r.mComponents[3] = new BOOLEAN(true);
        r.mComponents[4] = new OctetString(new byte[] {1, 2, 3});
        // 13 bits in two octets leave 16 - 13 = 3 unused bits. DER clears them, so 0xFF is written
        // as 0xF8, the octet bcFields gives Bouncy Castle.
        r.mComponents[5] = new BitString(new byte[] {(byte) 0xA5, (byte) 0xFF}, 13);
        // nothing is absent, so bcFields adds no NULL.
        r.setComponentAbsent(6);
        r.mComponents[7] = new PrintableString("Test CA");
        r.mComponents[8] = new UTF8String16("\uC804\uC790\uC138\uAE08");
        When when = new When();
        // The chosen flag must agree with the value's class, because When.createInstance maps flag
        // 1 to UTCTime.
        when.setChosenValue(version == 0 ? (AbstractData) new UTCTime("261217041500Z") : new GeneralizedTime("20261217041500Z"));
        when.setChosenFlag(version == 0 ? 1 : 2);
        r.mComponents[9] = when;
        // Elements go in as 300, 5, -1. Definite and indefinite BER keep that order, while DER and
        // CER sort it.
        r.mComponents[10] = new Nums();
        ((Nums) r.mComponents[10]).addElement(new INTEGER(300));
        ((Nums) r.mComponents[10]).addElement(new INTEGER(5));
        ((Nums) r.mComponents[10]).addElement(new INTEGER(-1));
        // The open type holds a complete encoding, an OCTET STRING of the one octet 0x7F, which
        // bcFields builds as DEROctetString({0x7F}).
        r.mComponents[11] = new OpenType(new byte[] {0x04, 0x01, 0x7F});
        return r;
    }

    /** The elements of nums in their own order, or sorted by encoding as DER and CER order them. */
    static ASN1EncodableVector nums(boolean sorted) {
        ASN1EncodableVector nums = new ASN1EncodableVector();
        // Sorted by DER encoding: 5 is 02 01 05, -1 is 02 01 FF and 300 is 02 02 01 2C. Compared
        // octet by octet, that gives the order 5, -1, 300.
        int[] values = sorted ? new int[] {5, -1, 300} : new int[] {300, 5, -1};
        for (int i = 0; i < values.length; i++) {
            nums.add(new DERInteger(values[i]));
        }
        return nums;
    }

    /** The same value built with Bouncy Castle; <code>ber</code> makes its constructed parts BER ones. */
    static ASN1EncodableVector bcFields(int version, boolean ber, DEREncodable nums) {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // DER leaves out a version equal to its DEFAULT 0, so only a nonzero version gets the
        // explicit [0] wrapper. With ber set, that wrapper is a BERTaggedObject; nums comes in
        // already built, so its class is the caller's choice.
        if (version != 0) {
            v.add(ber ? new BERTaggedObject(0, new DERInteger(version)) : new DERTaggedObject(0, new DERInteger(version)));
        }
        v.add(new DERInteger(-129));
        v.add(new DERObjectIdentifier("1.2.840.113549.1.1.11"));
        v.add(new DERBoolean(true));
        // false makes the tag [1] implicit over the octets, matching data's single tag 0x8001.
        v.add(new DERTaggedObject(false, 1, new DEROctetString(new byte[] {1, 2, 3})));
        v.add(new DERBitString(new byte[] {(byte) 0xA5, (byte) 0xF8}, 3));
        v.add(new DERPrintableString("Test CA"));
        v.add(new DERUTF8String("\uC804\uC790\uC138\uAE08"));
        v.add(version == 0 ? (DEREncodable) new DERUTCTime("261217041500Z") : new DERGeneralizedTime("20261217041500Z"));
        v.add(nums);
        v.add(new DEROctetString(new byte[] {0x7F}));
        return v;
    }

    static byte[] ber(DEREncodable obj) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes through BEROutputStream, so BER objects get indefinite lengths and DER objects
        // keep definite ones. The classes the caller chose therefore decide the expected bytes.
        new BEROutputStream(out).writeObject(obj);
        return out.toByteArray();
    }

    static byte[] encode(Coder coder, AbstractData data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        coder.encode(data, out);
        return out.toByteArray();
    }

    /**
     * Only DecodeFailedException passes. A successful decode fails the test, and any other
     * exception propagates and fails it too.
     */
    static void assertDecodeFails(Coder coder, byte[] enc, AbstractData type) throws Exception {
        try {
            coder.decode(new ByteArrayInputStream(enc), type);
            fail("decoded a bad encoding");
        } catch (DecodeFailedException expected) {
        }
    }

    @Test
    public void derEncodesAsBouncyCastleAndDecodesBack() throws Exception {
        Coder der = ASN1Project.createDERCoder(PROJECT);
        // Runs version 0, where the DEFAULT is left out and UTCTime is chosen, and version 2,
        // where both change.
        for (int version = 0; version <= 2; version += 2) {
            // DERSet sorts its elements when encoded, so the expected bytes hold the sorted SET OF
            // although nums(false) is passed.
            byte[] expected = new DERSequence(bcFields(version, false, new DERSet(nums(false)))).getDEREncoded();
            byte[] enc = encode(der, rec(version));
            assertArrayEquals("version " + version, expected, enc);

            // Checks the components with edge cases: a negative integer, non-Latin text, a bit
            // count that is not a multiple of eight, and the raw bytes of the open type. Encoding
            // the decoded value again must give the same bytes.
            Rec back = (Rec) der.decode(new ByteArrayInputStream(enc), new Rec());
            assertEquals(-129, ((INTEGER) back.getComponent(1)).longValue());
            assertEquals("\uC804\uC790\uC138\uAE08", ((UTF8String16) back.getComponent(8)).stringValue());
            assertEquals(13, ((BitString) back.getComponent(5)).getSize());
            assertArrayEquals(new byte[] {0x04, 0x01, 0x7F}, ((OpenType) back.getComponent(11)).getEncodedValue());
            assertArrayEquals(expected, encode(der, back));
        }
    }

    @Test
    public void berDefiniteAndIndefiniteAsBouncyCastle() throws Exception {
        Coder ber = ASN1Project.createBERCoder(PROJECT);
        // Definite BER keeps the SET OF in its own order and writes a DEFAULT value.
        ASN1EncodableVector v = bcFields(0, false, new BERSet(nums(false)));
        // Puts the explicit [0] version 0 first, because definite BER writes a value equal to its
        // DEFAULT; the rest follows in bcFields order.
        ASN1EncodableVector w = new ASN1EncodableVector();
        w.add(new DERTaggedObject(0, new DERInteger(0)));
        for (int i = 0; i < v.size(); i++) {
            w.add(v.get(i));
        }
        assertArrayEquals(new DERSequence(w).getDEREncoded(), encode(ber, rec(0)));

        // Switches this coder's encoder to indefinite lengths for every encode that follows.
        // Decoding that output and encoding it again must give the same bytes.
        ber.mEncoder.setVariant(BerCoder.cINDEFINITE);
        byte[] indefinite = encode(ber, rec(2));
        assertArrayEquals(ber(new BERSequence(bcFields(2, true, new BERSet(nums(false))))), indefinite);
        assertArrayEquals(indefinite, encode(ber, ber.decode(new ByteArrayInputStream(indefinite), new Rec())));
    }

    @Test
    public void cerSegmentsLongStringsAsBouncyCastleDerDoesNot() throws Exception {
        Coder cer = ASN1Project.createCERCoder(PROJECT);
        // 2345 octets is above CER's 1000-octet segment size, so CER writes the string
        // constructed, in segments of 1000, 1000 and 345. DER, checked below, keeps it as one
        // primitive string.
        byte[] data = new byte[2345];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        byte[] enc = encode(cer, new OctetString(data));
        assertArrayEquals(ber(new BERConstructedOctetString(data)), enc);
        OctetString back = (OctetString) cer.decode(new ByteArrayInputStream(enc), new OctetString());
        assertArrayEquals(data, back.byteArrayValue());
        assertArrayEquals(new DEROctetString(data).getDEREncoded(),
                encode(ASN1Project.createDERCoder(PROJECT), new OctetString(data)));

        // Short strings stay primitive; constructed types get indefinite lengths, SET OF is sorted.
        assertArrayEquals(ber(new BERSequence(bcFields(0, true, new BERSet(nums(true))))), encode(cer, rec(0)));
    }

    @Test
    public void cerPadsANamedBitStringToItsLowerBoundPastTheLastOctet() throws Exception {
        // Flags ::= BIT STRING { a(0) } (SIZE (10..16)): 8 bits are padded with zeros to 10.
        final TypeInfo flags = new BitStringInfo(new Tags(new short[] {3}), rt("BitString"),
                new QName("Test", "Flags"), 0, null, new Bounds(Long.valueOf(10), Long.valueOf(16)),
                new MemberList(new MemberListElement[] {new MemberListElement("a", 0)}));
        // This anonymous BitString reports the Flags metadata, so the encoder sees the named bit
        // list and the SIZE bounds without a generated class.
        BitString value = new BitString(new byte[] {(byte) 0xFF}, 8) {
            public TypeInfo getTypeInfo() {
                return flags;
            }
        };
        Coder cer = ASN1Project.createCERCoder(PROJECT);
        cer.disableEncoderConstraints();
        // Ten bits need two octets, leaving 16 - 10 = 6 unused bits. The encoding is tag 03,
        // length 3, unused count 06, then 0xFF and a zero octet.
        assertArrayEquals(new byte[] {0x03, 0x03, 0x06, (byte) 0xFF, 0x00}, encode(cer, value));
    }

    @Test
    public void truncatedOrMistaggedInputFails() throws Exception {
        Coder der = ASN1Project.createDERCoder(PROJECT);
        // A valid DER record, damaged below in several ways.
        byte[] enc = new DERSequence(bcFields(2, false, new DERSet(nums(false)))).getDEREncoded();
        // Drops the last 3 bytes, so the declared lengths run past the end of the input.
        byte[] cut = new byte[enc.length - 3];
        System.arraycopy(enc, 0, cut, 0, cut.length);
        assertDecodeFails(der, cut, new Rec());

        byte[] wrong = enc.clone();
        // 0x31 is the SET tag, where a SEQUENCE (0x30) is expected.
        wrong[0] = 0x31;
        assertDecodeFails(der, wrong, new Rec());
        // A well-formed INTEGER given to an OCTET STRING decoder must fail on its tag.
        assertDecodeFails(der, new DERInteger(7).getDEREncoded(), new OctetString());
        // Length longer than the contents of the enclosing value
        assertDecodeFails(der, new byte[] {0x30, 0x03, 0x02, 0x05, 0x01}, new Rec());
    }

    @Test
    public void relaxedDecodingSwitchAcceptsNonMinimalInteger() throws Exception {
        Coder der = ASN1Project.createDERCoder(PROJECT);
        // This is INTEGER 5 with a redundant leading zero octet, which DER's minimal-length rule
        // forbids.
        byte[] padded = {0x02, 0x02, 0x00, 0x05};
        assertDecodeFails(der, padded, new INTEGER());
        // Relaxed decoding accepts the padding and yields 5. enableStrictDecoding turns the check
        // back on for this coder.
        der.enableRelaxedDecoding();
        assertEquals(5, ((INTEGER) der.decode(new ByteArrayInputStream(padded), new INTEGER())).longValue());
        der.enableStrictDecoding();
        assertDecodeFails(der, padded, new INTEGER());
    }
}
