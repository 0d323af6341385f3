/*
 * Checks value rules of the runtime and generated classes directly, without whole records. It
 * covers OID identity across byte, text and generated-class construction, and equality, hashing
 * and cloning of a generated SEQUENCE with a DEFAULT field. It also covers CHOICE alternative
 * switching, DER round trips of an integer past the long range and of a fractional time, parsing
 * and printing of UTCTime and GeneralizedTime text, and ordering of decimal infinities. Each test
 * builds values directly and asserts on equals, hashCode, accessors or encoded bytes.
 */
package com.obvivia.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidFormatException;
import com.obvivia.util.BadTimeFormatException;
import com.telrenex.asn1comp.Asn1comp;
import com.telrenex.asn1comp.pkcs_12.ID;
import com.telrenex.asn1comp.pkix1explicit88.Extension;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Date;

import org.junit.Test;

/**
 * The value rules the coders and callers rest on: identity of OIDs whatever their source,
 * SEQUENCE and CHOICE equality, integers past the long range in DER, time text forms.
 */
public class ValuesTest {

    /** 1.2.840.113549 as the contents octets of its encoding. */
    private static final byte[] RSADSI = {0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D};

    @Test
    public void oidFromBytesAndFromTextAreOneValue() throws Exception {
        // Both constructions must agree on bytes, equality, hash and printed form, as equals and
        // hashCode must agree for OIDs used as map keys.
        ObjectIdentifier fromBytes = new ObjectIdentifier(RSADSI);
        ObjectIdentifier fromText = new ObjectIdentifier("1.2.840.113549");

        assertArrayEquals(RSADSI, fromText.byteArrayValue());
        assertEquals(fromBytes, fromText);
        assertEquals(fromBytes.hashCode(), fromText.hashCode());
        // toString prints the arcs space-separated inside braces, not in dotted form.
        assertEquals("{ 1 2 840 113549 }", fromBytes.toString());
        assertEquals(fromBytes.toString(), fromText.toString());
        // a generated OID type is the same identifier, both ways round
        assertEquals(fromText, new ID(RSADSI));
        assertEquals(new ID(RSADSI), fromText);
        // The last arc differs by one, so the values must differ.
        assertNotEquals(fromText, new ObjectIdentifier("1.2.840.113550"));
        try {
            // A non-numeric arc makes the text constructor throw BadObjectIdentifierException.
            new ObjectIdentifier("1.2.x");
            fail("bad text accepted");
        } catch (BadObjectIdentifierException expected) {
        }
    }

    /** Dot notation with names: joint-iso-itu-t(2) has no standard second arc names. */
    @Test
    public void namedSecondArcUnderJointRootIsRefused() throws Exception {
        // The first two arcs share one octet worth 40 × first + second. iso(1).member-body(2)
        // gives 40 × 1 + 2 = 42 = 0x2A, and joint-iso-itu-t(2) with ds(5) gives 40 × 2 + 5 = 85 =
        // 0x55. An arc written as name(number) is taken by its number.
        assertArrayEquals(new byte[] {0x2A, 3}, ASN1ObjidFormat.toByteArray("iso.member-body.3", false, false));
        assertArrayEquals(new byte[] {0x55, 4}, ASN1ObjidFormat.toByteArray("joint-iso-itu-t.ds(5).4", false, false));
        try {
            // member-body is a named arc only under iso, so under joint-iso-itu-t the name must be
            // refused rather than read as some arc.
            ASN1ObjidFormat.toByteArray("joint-iso-itu-t.member-body.4", false, false);
            fail("unknown name taken as arc 0");
        } catch (BadOidFormatException expected) {
        }
    }

    @Test
    public void sequencesCompareByComponentsWithDefaults() throws Exception {
        // The same OID is built twice, so Extension equality must compare OID values, not object
        // identity.
        ObjectIdentifier id = new ObjectIdentifier("2.5.29.19");
        Extension absent = new Extension(id, new OctetString(new byte[] {0x30, 0x00}));
        Extension explicit = new Extension(new ObjectIdentifier("2.5.29.19"), false,
                                           new OctetString(new byte[] {0x30, 0x00}));

        // critical is absent on one side and equal to its DEFAULT FALSE on the other
        assertEquals(absent, explicit);
        assertEquals(absent.hashCode(), explicit.hashCode());
        // A different critical value, or different extnValue octets, must break equality.
        assertNotEquals(absent, new Extension(id, true, new OctetString(new byte[] {0x30, 0x00})));
        assertNotEquals(absent, new Extension(id, new OctetString(new byte[] {0x30, 0x03})));

        // byteArrayValue gives the stored array, so writing into the copy's array changes the
        // copy. The clone must not share that array, so the original stays at 0x00.
        Extension copy = (Extension) explicit.clone();
        assertEquals(explicit, copy);
        copy.getExtnValue().byteArrayValue()[1] = 0x01;
        assertEquals(0x00, explicit.getExtnValue().byteArrayValue()[1]);
        assertNotEquals(explicit, copy);
    }

    @Test
    public void choiceHoldsTheAlternativeItWasSetTo() {
        GeneralName name = new GeneralName();
        // A fresh CHOICE with no alternative set reports flag 0.
        assertEquals(0, name.getChosenFlag());
        IA5String mail = new IA5String("ca@example.org");
        name.setRfc822Name(mail);

        assertEquals(GeneralName.rfc822Name_chosen, name.getChosenFlag());
        assertTrue(name.hasRfc822Name());
        assertFalse(name.hasDNSName());
        // The setter keeps the object it was passed, not a copy.
        assertSame(mail, name.getChosenValue());

        // same characters under another alternative are another value
        GeneralName dns = GeneralName.createGeneralNameWithDNSName(new IA5String("ca@example.org"));
        // CHOICE equality takes in the chosen alternative as well as its value.
        assertNotEquals(name, dns);
        assertEquals(name, GeneralName.createGeneralNameWithRfc822Name(new IA5String("ca@example.org")));

        // Setting another alternative replaces both the chosen flag and the value.
        name.setDNSName(new IA5String("example.org"));
        assertEquals(GeneralName.dNSName_chosen, name.getChosenFlag());
        assertEquals("example.org", ((IA5String) name.getChosenValue()).stringValue());
    }

    @Test
    public void derRoundTripKeepsTheValues() throws Exception {
        Coder der = Asn1comp.getDERCoder();
        // 30 decimal digits is past the 19-digit range of long, so the value is held as a
        // BigInteger. DER writes it as tag 02 with 0x0D = 13 content octets.
        HugeInteger big = new HugeInteger(new BigInteger("123456789012345678901234567890"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        der.encode(big, out);
        assertArrayEquals(new byte[] {0x02, 0x0D, 0x01, (byte) 0x8E, (byte) 0xE9, 0x0F, (byte) 0xF6, (byte) 0xC3,
                                      0x73, (byte) 0xE0, (byte) 0xEE, 0x4E, 0x3F, 0x0A, (byte) 0xD2}, out.toByteArray());
        assertEquals(big, der.decode(new ByteArrayInputStream(out.toByteArray()), new HugeInteger()));

        // a fraction of a second (BerDerCerCoderTest's values have none)
        GeneralizedTime time = new GeneralizedTime("20240131120000.5Z");
        out.reset();
        der.encode(time, out);
        // Decoding into a fresh GeneralizedTime must give a value equal to the one encoded,
        // fraction included.
        assertEquals(time, der.decode(new ByteArrayInputStream(out.toByteArray()), new GeneralizedTime()));
    }

    @Test
    public void timesReadFromAndWrittenToText() throws Exception {
        UTCTime utc = new UTCTime("491231235959Z");
        // getYear gives the two digits as written, and stringValue gives back the input text
        // unchanged.
        assertEquals(49, utc.getYear());
        assertEquals("491231235959Z", utc.stringValue());
        // a two-digit year below 50 is in this century
        assertEquals(new Date(2524607999000L), utc.toDate());

        GeneralizedTime local = new GeneralizedTime("20240131120000.5+0900");
        // ".5" reads as 500 milliseconds and "+0900" as 9 × 60 = 540 minutes. A time with a
        // differential does not count as UTC.
        assertEquals(500, local.getMillisecond());
        assertEquals(540, local.getMinuteDifferential());
        assertFalse(local.getIsUTCTime());
        assertEquals("20240131120000.5+0900", local.stringValue());
        // the differential is taken off to reach UTC: 03:00:00.5Z
        assertEquals(new Date(1706670000500L), local.toDate());

        // The fields run year, month, day, hour, minute, second, millisecond, and true marks UTC.
        // Printing drops the trailing zeros of the fraction, so 500 ms comes out as ".5".
        GeneralizedTime fromFields = new GeneralizedTime(new int[] {2024, 1, 31, 3, 0, 0, 500}, true);
        assertEquals("20240131030000.5Z", fromFields.toString());
        assertEquals(local.toDate(), fromFields.toDate());
        // Same instant, yet not equal: equality compares the written fields and zone, not the
        // instant.
        assertNotEquals(local, fromFields);
        // ".500" and ".5" are the same fraction, so these values are equal.
        assertEquals(fromFields, new GeneralizedTime("20240131030000.500Z"));

        try {
            // Text with neither a trailing Z nor a differential is refused.
            new UTCTime("4912312359");
            fail("UTCTime without zone accepted");
        } catch (BadTimeFormatException expected) {
        }
    }

    @Test
    public void equalDecimalInfinitiesCompareAsEqual() {
        // A DecimalReal built from a Java infinity compares equal to the matching constant.
        // compareTo orders minus infinity below plus infinity, returning -1.
        assertEquals(0, new DecimalReal(Double.POSITIVE_INFINITY).compareTo(DecimalReal.PLUS_INFINITY));
        assertEquals(0, new DecimalReal(Double.NEGATIVE_INFINITY).compareTo(DecimalReal.MINUS_INFINITY));
        assertEquals(-1, DecimalReal.MINUS_INFINITY.compareTo(DecimalReal.PLUS_INFINITY));
    }
}
