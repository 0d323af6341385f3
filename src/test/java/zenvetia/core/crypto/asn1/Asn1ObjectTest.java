/*
 * Checks Asn1Object's DER decoder against Bouncy Castle's encoder. A sequence of many ASN.1 types
 * is encoded by Bouncy Castle, decoded into Asn1 classes, and each value is checked. The decoded
 * components are then re-encoded and must match the original bytes exactly. The two remaining
 * tests show that truncated input is refused and that each decode sets ZenveTia's status.
 */
package zenvetia.core.crypto.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERBoolean;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERT61String;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.DERUTF8String;
import org.junit.Test;

import zenvetia.core.provider.ZenveTia;

public class Asn1ObjectTest {
	/**
	 * The order matters: the assertions below pick components by index into this array. -129 needs
	 * two content bytes, the large integer does not fit in a long, and 300 is more than 127, so
	 * the octet string needs a long-form length.
	 */
	private static final ASN1Encodable[] VALUES = {
		new DERInteger(new BigInteger("-129")), new DERInteger(new BigInteger("123456789012345678901234567890")),
		new DEROctetString(new byte[300]), DERNull.INSTANCE, new DERObjectIdentifier("1.2.410.200004.1.15"),
		new DERPrintableString("Hong Gildong"), new DERUTF8String("\ud64d\uae38\ub3d9"), new DERBMPString("\uc138\uae08"),
		new DERIA5String("a@b.kr"), new DERT61String("T61"), new DERUTCTime("261217042800Z"),
		new DERBoolean(true), new DERBitString(new byte[] {1, 2, 3}),
		new DERTaggedObject(true, 0, new DERInteger(7)), new DERSet(new DERIA5String("in a set")),
	};

	@Test
	public void derStructureDecodesBackEqual() throws Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (int i = 0; i < VALUES.length; i++)
			v.add(VALUES[i]);
		byte[] der = new DERSequence(v).getEncoded();

		// decode returns the base type, so the result is cast to Asn1Sequence and its components
		// to their specific classes.
		Vector c = ((Asn1Sequence)Asn1Object.decode(der)).getComponents();
		assertEquals(VALUES.length, c.size());
		assertEquals(new BigInteger("-129"), ((Asn1Integer)c.elementAt(0)).getValue());
		assertEquals(300, ((Asn1OctetString)c.elementAt(2)).getOctets().length);
		assertEquals("1.2.410.200004.1.15", ((ObjectIdentifier2)c.elementAt(4)).getDottedString());
		assertEquals("\ud64d\uae38\ub3d9", ((Asn1Utf8String)c.elementAt(6)).getString());
		assertEquals("\uc138\uae08", ((Asn1BmpString)c.elementAt(7)).getString());
		assertEquals("261217042800Z", ((UtcTime)c.elementAt(10)).getValue());
		assertTrue(((BooleanType)c.elementAt(11)).getValue());
		assertArrayEquals(new byte[] {1, 2, 3}, ((BitString2)c.elementAt(12)).getBytes());
		// The explicit [0] tag decodes as Asn1Explicit, which wraps the integer 7.
		assertEquals(7, ((Asn1Integer)((Asn1Explicit)c.elementAt(13)).getObject()).getValue().intValue());

		// every decoded component encodes again to the bytes it came from
		Asn1Sequence again = new Asn1Sequence();
		for (int i = 0; i < c.size(); i++)
			again.addComponent((Asn1Object)c.elementAt(i));
		// Equality holds only if every component, including the unchecked ones such as the SET,
		// re-encodes in exactly the same DER form.
		assertArrayEquals(der, again.encode());
		// DER encodes FALSE as 0x00 and TRUE as 0xFF, after tag 1 and length 1; BooleanType maps 1
		// to TRUE.
		assertArrayEquals(new byte[] {1, 1, 0}, new BooleanType(0).encode());
		assertArrayEquals(new byte[] {1, 1, (byte)0xff}, new BooleanType(1).encode());
	}

	@Test
	public void truncatedDerIsRefused() throws Exception {
		// Dropping the last byte leaves the outer and inner lengths claiming one more byte than is
		// present.
		byte[] der = new DERSequence(new DEROctetString(new byte[200])).getEncoded();
		try {
			Asn1Object.decode(Arrays.copyOf(der, der.length - 1));
			fail("decoded a truncated value");
		} catch (Asn1Exception expected) {
		}
	}

	@Test
	public void failedDecodeLeavesTheFailureStatus() throws Exception {
		byte[] der = new DERSequence(new DEROctetString(new byte[200])).getEncoded();
		// This test repeats the failing decode itself, because JUnit runs tests in no fixed order.
		try {
			Asn1Object.decode(Arrays.copyOf(der, der.length - 1));
			fail("decoded a truncated value");
		} catch (Asn1Exception expected) {
		}
		// The status is read through a static call and is replaced by the next decode, so the
		// successful decode below changes it.
		assertEquals("Status_0005", ZenveTia.getStatus());
		Asn1Object.decode(der);
		assertEquals("Status_0002", ZenveTia.getStatus());
	}
}
