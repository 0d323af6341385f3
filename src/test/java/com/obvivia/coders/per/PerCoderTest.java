package com.obvivia.coders.per;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractDataWithPositions;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.NumericString;
import com.obvivia.asn1.Position;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IA5StringPAInfo;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.ProjectInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.util.ExceptionDescriptor;
import com.telrenex.asn1comp.pkixdvcs.ServiceType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * PER aligned and unaligned encodings checked bit by bit against X.691, then decoded back. The
 * test types carry flags 0 (not rigorous), as the runtime's own builtin metadata does.
 */
public class PerCoderTest {

    static final ASN1Project PROJECT = new ASN1Project() {
        public ProjectInfo getProjectInfo() {
            return null;
        }
    };

    static final String PKG = "com.obvivia.coders.per";

    static QName rt(String name) {
        return new QName("com.obvivia.asn1", name);
    }

    /** INTEGER (lo..hi), with flags 4 for an extension marker */
    static IntegerInfo range(long lo, long hi, int flags) {
        return new IntegerInfo(new Tags(new short[] {2}), rt("INTEGER"), new QName("builtin", "INTEGER"), flags,
                null, new Bounds(Long.valueOf(lo), Long.valueOf(hi)), null);
    }

    /** IA5String (SIZE(lo..hi)) */
    static KMCStringInfo ia5(long lo, long hi) {
        return new KMCStringInfo(new Tags(new short[] {0x16}), rt("IA5String"), new QName("builtin", "IA5String"), 0,
                null, new Bounds(Long.valueOf(lo), Long.valueOf(hi)), IA5StringPAInfo.paInfo);
    }

    /** C ::= CHOICE { a INTEGER (0..7), b BOOLEAN } -- b comes first in canonical tag order */
    public static class C extends Choice {
        public AbstractData createInstance(int flag) {
            return (flag == 1) ? (AbstractData) new INTEGER() : new BOOLEAN();
        }

        static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null), new QName(PKG, "PerCoderTest$C"),
                new QName("Test", "C"), 0, null,
                new Fields(new FieldInfo[] {new FieldInfo(new TypeInfoRef(range(0, 7, 0)), "a", 0, 2),
                    new FieldInfo(new TypeInfoRef(rt("BOOLEAN")), "b", 1, 2)}), 0, null, null);

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
    }

    /**
     * S ::= SEQUENCE { ok BOOLEAN, n INTEGER (0..1000), name IA5String (SIZE(1..8)) OPTIONAL,
     * ch C, ..., extra INTEGER OPTIONAL }
     */
    public static class S extends Sequence {
        public S() {
            mComponents = new AbstractData[5];
        }

        public void initComponents() {
            for (int i = 0; i < 5; i++) {
                mComponents[i] = createInstance(i);
            }
        }

        public AbstractData createInstance(int i) {
            switch (i) {
                case 0: return new BOOLEAN();
                case 1: case 4: return new INTEGER();
                case 2: return new IA5String();
                default: return new C();
            }
        }

        static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {0x10}),
                new QName(PKG, "PerCoderTest$S"), new QName("Test", "S"), 4, null,
                new Fields(new SequenceFieldInfo[] {
                    new SequenceFieldInfo(new TypeInfoRef(rt("BOOLEAN")), "ok", 0, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(range(0, 1000, 0)), "n", 1, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(ia5(1, 8)), "name", 2, 3, null),
                    new SequenceFieldInfo(new TypeInfoRef(new QName(PKG, "PerCoderTest$C")), "ch", 3, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(rt("INTEGER")), "extra", 4, 7, null)}),
                1, null, 0);

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
    }

    /** A value of a builtin type coded as the given type. */
    static AbstractData typed(final AbstractData value, final TypeInfo type) {
        return value instanceof INTEGER ? new INTEGER(((INTEGER) value).longValue()) {
            public TypeInfo getTypeInfo() {
                return type;
            }
        } : new IA5String(((IA5String) value).stringValue()) {
            public TypeInfo getTypeInfo() {
                return type;
            }
        };
    }

    static S s(boolean ok, long n, String name, int chFlag, AbstractData ch, Long extra) {
        S s = new S();
        s.setComponent(new BOOLEAN(ok), 0);
        s.setComponent(new INTEGER(n), 1);
        if (name != null) {
            s.setComponent(new IA5String(name), 2);
        }
        C c = new C();
        c.setChosenValue(ch);
        c.setChosenFlag(chFlag);
        s.setComponent(c, 3);
        if (extra != null) {
            s.setComponent(new INTEGER(extra.longValue()), 4);
        }
        return s;
    }

    static PerCoder coder(int variant) {
        PerCoder coder = new PerCoder(PROJECT);
        coder.setVariant(variant);
        return coder;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }

    static byte[] encode(int variant, AbstractData value) throws Exception {
        return ((ByteArrayOutputStream) coder(variant).encode(value, new ByteArrayOutputStream())).toByteArray();
    }

    static AbstractData decode(int variant, byte[] data, AbstractData type) throws Exception {
        return coder(variant).decode(new ByteArrayInputStream(data), type);
    }

    /** Value, aligned encoding, unaligned encoding; the bits are worked out in the comments. */
    static final Object[][] CASES = {
        // ext 0, name present 1, ok 1 | pad | n 300 in two aligned octets | length 2 as 3 bits 001
        // | pad | "ab" 8 bits a character | ch index 0 (b, universal tag 1 before a's 2), TRUE
        // unaligned: 0 1 1 | 0100101100 (10 bits) | 001 | 1100001 1100010 | 0 1
        {s(true, 300, "ab", 2, new BOOLEAN(true), null), "60012C20616240", "6961C389"},
        // ext 1, name absent 0, ok 0 | n 0 | ch index 1 (a), 5 in 3 bits | one addition: normally
        // small length 0 000000, bitmap 1 | open type: length 2, unconstrained INTEGER 7 (01 07)
        {s(false, 0, null, 1, new INTEGER(5), Long.valueOf(7)), "800000D010020107", "80068081008380"},
        // INTEGER (0..1000, ...) 2000: extension bit 1, then unconstrained: length 2, 07 D0
        {typed(new INTEGER(2000), range(0, 1000, 4)), "800207D0", "8103E800"},
        // IA5String (SIZE(2)) "ab": no length, no alignment; 8 bits a character aligned, 7 unaligned
        {typed(new IA5String("ab"), ia5(2, 2)), "6162", "C388"},
        // NumericString "19 ": unconstrained length 3, then alphabet indices 2, 10, 0 in 4 bits each
        {new NumericString("19 "), "032A00", "032A00"},
    };

    @Test
    public void encodingsFollowX691AndDecodeBack() throws Exception {
        for (Object[] c : CASES) {
            AbstractData value = (AbstractData) c[0];
            for (int v = 0; v < 2; v++) {
                int variant = v == 0 ? PerCoder.PER_ALIGNED : PerCoder.PER_UNALIGNED;
                byte[] enc = encode(variant, value);
                assertEquals(value + " variant " + variant, c[1 + v], hex(enc));
                AbstractData empty = value instanceof S ? new S()
                    : typed(value instanceof INTEGER ? new INTEGER() : new IA5String(""), value.getTypeInfo());
                assertEquals(value, decode(variant, enc, empty));
            }
        }
    }

    @Test
    public void positionsLeaveOutPaddingAndOpenTypeLengths() throws Exception {
        // {value, variant, field, offset, size} in bits: n follows 3 bits (and 5 padding bits when
        // aligned); extra's open type starts after bit 36, padding and its length octet.
        Object[][] rows = {
            {CASES[0][0], PerCoder.PER_ALIGNED, 1, 8, 16},
            {CASES[0][0], PerCoder.PER_UNALIGNED, 1, 3, 10},
            {CASES[1][0], PerCoder.PER_ALIGNED, 4, 48, 16},
        };
        for (Object[] r : rows) {
            int variant = ((Integer) r[1]).intValue();
            AbstractDataWithPositions d = coder(variant).decodeWithPositions(
                new ByteArrayInputStream(encode(variant, (AbstractData) r[0])), new S());
            Position p = d.getPositions().get(((S) d.getDecodedData()).getComponent(((Integer) r[2]).intValue()));
            assertEquals(r[3], p.getOffset());
            assertEquals(r[4], p.getSize());
        }
    }

    static void assertEncodeFails(AbstractData value, ExceptionDescriptor reason) throws Exception {
        try {
            encode(PerCoder.PER_ALIGNED, value);
            fail("encoded " + value);
        } catch (EncodeFailedException e) {
            assertEquals(e.toString(), reason.getReason(), e.getReason());
        }
    }

    @Test
    public void valuesOutsideTheirConstraintsAreRefused() throws Exception {
        assertEncodeFails(s(true, 1001, null, 2, new BOOLEAN(true), null), ExceptionDescriptor._valueRange);
        assertEncodeFails(s(true, 1, "abcdefghi", 2, new BOOLEAN(true), null), ExceptionDescriptor._sizeConstraint);
        assertEncodeFails(s(true, 1, null, 0, null, null), ExceptionDescriptor._bad_choice);
        // NumericString characters are sent as 4-bit alphabet indices; 'a' has none
        assertEncodeFails(new NumericString("1a"), ExceptionDescriptor._oPA_constraint);
    }

    @Test
    public void truncatedInputFailsToDecode() throws Exception {
        byte[] enc = encode(PerCoder.PER_ALIGNED, (AbstractData) CASES[1][0]);
        byte[] cut = new byte[enc.length - 1];
        System.arraycopy(enc, 0, cut, 0, cut.length);
        try {
            decode(PerCoder.PER_ALIGNED, cut, new S());
            fail("decoded a truncated encoding");
        } catch (DecodeFailedException expected) {
        }
    }

    @Test
    public void rigorousTypesAreRefusedWithoutControlTable() throws Exception {
        assertEncodeFails(ServiceType.cpd, ExceptionDescriptor._uae);
    }
}
