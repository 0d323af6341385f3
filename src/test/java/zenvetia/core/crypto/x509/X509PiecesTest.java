/*
 * Checks X.509 building blocks against the platform and Bouncy Castle: X500Name encoding and
 * parsing, the split of Extensions into critical and non-critical, CRL entry parsing including
 * revocation times without seconds, and Base64InputStream at a padded end. Each test builds its
 * input in memory, either as a DN string or as DER from Bouncy Castle, so no certificate files are
 * needed.
 */
package zenvetia.core.crypto.x509;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.time.Instant;
import java.util.Collections;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.DERBoolean;
import org.bouncycastle.asn1.DEREnumerated;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.ASN1Encodable;
import org.junit.Test;

import zenvetia.core.crypto.x509.ext.KeyUsage;

public class X509PiecesTest {
	@Test
	public void distinguishedNameEncodesAsThePlatformReadsIt() throws Exception {
		String dn = "CN=Hong Gildong,OU=Tax,O=Bon Smb,C=KR";
		byte[] der = new X500Name(dn).encode();
		// RFC 2253 strings list RDNs in the reverse of their encoded order, so the match shows
		// X500Name puts C=KR first in the DER and CN last.
		assertEquals(dn, new X500Principal(der).getName(X500Principal.RFC2253));
		assertEquals(dn, new X500Name(der).getName());
	}

	@Test
	public void extensionsAreSortedByCriticality() throws Exception {
		byte[] keyUsage = {3, 2, 6, (byte)0xC0};
		// The first extension carries an explicit critical TRUE; the second leaves the BOOLEAN
		// out, which DER reads as not critical.
		byte[] der = new DERSequence(new ASN1Encodable[] {
			new DERSequence(new ASN1Encodable[] {new DERObjectIdentifier("2.5.29.15"), new DERBoolean(true),
				new DEROctetString(keyUsage)}),
			new DERSequence(new ASN1Encodable[] {new DERObjectIdentifier("2.5.29.14"), new DEROctetString(new byte[] {4, 1, 9})}),
		}).getEncoded();
		Extensions e = new Extensions(der);
		assertEquals(Collections.singleton("2.5.29.15"), e.getCriticalOIDs());
		assertEquals(Collections.singleton("2.5.29.14"), e.getNonCriticalOIDs());
		// getValue returns the whole OCTET STRING encoding with its tag and length, not just the
		// inner bytes.
		assertArrayEquals(new DEROctetString(keyUsage).getEncoded(), e.getValue("2.5.29.15"));
		// The recognised key usage OID is parsed into the KeyUsage class instead of a generic
		// extension.
		assertTrue(e.getComponents().elementAt(0) instanceof KeyUsage);
	}

	@Test
	public void distinguishedNameFromTextReadsBackInTheSameOrder() throws Exception {
		String dn = "CN=Hong Gildong,OU=Tax,O=Bon Smb,C=KR";
		X500Name name = new X500Name(dn);
		assertEquals(dn, name.getName());
		// Equality is checked against the name decoded from its own encoding, not against the text
		// form.
		assertTrue(name.equals(new X500Name(name.encode())));
	}

	@Test
	public void koreanNameValuesKeepTheirLetters() throws Exception {
		String dn = "CN=\uD64D\uAE38\uB3D9,O=Bon Smb,C=KR";
		// The platform must read the Korean CN back as the same characters, so X500Name's encoding
		// of the value keeps them intact.
		assertEquals(dn, new X500Principal(new X500Name(dn).encode()).getName(X500Principal.RFC2253));
	}

	@Test
	public void crlEntryKeepsItsExtensions() throws Exception {
		byte[] reason = new DEREnumerated(1).getEncoded();
		// An entry is serial, revocation time and, optionally, a sequence of extensions; the
		// reason code value is an ENUMERATED wrapped in an OCTET STRING.
		byte[] der = new DERSequence(new ASN1Encodable[] {new DERInteger(2000), new DERUTCTime("261217093015Z"),
			new DERSequence(new DERSequence(new ASN1Encodable[] {new DERObjectIdentifier("2.5.29.21"),
				new DEROctetString(reason)}))}).getEncoded();
		X509CRLEntryImpl entry = new X509CRLEntryImpl(der);
		assertTrue(entry.hasExtensions());
		assertArrayEquals(new DEROctetString(reason).getEncoded(), entry.getExtensionValue("2.5.29.21"));
	}

	@Test
	public void crlEntryTimeWithoutSecondsIsTheMinute() throws Exception {
		// The UTCTime leaves out seconds, and the missing seconds must read as zero.
		byte[] der = new DERSequence(new ASN1Encodable[] {new DERInteger(2000), new DERUTCTime("2612170930Z")}).getEncoded();
		assertEquals(Date.from(Instant.parse("2026-12-17T09:30:00Z")), new X509CRLEntryImpl(der).getRevocationDate());
	}

	@Test
	public void base64WithPaddingEndsWithTheData() throws Exception {
		// Eight Base64 characters decode to two 3-byte groups; the single '=' removes one byte,
		// leaving 5. The 6-byte buffer is larger than that, so the count shows where the data
		// ends, not where the buffer runs out.
		Base64InputStream in = new Base64InputStream(new ByteArrayInputStream("TWFuTWE=".getBytes()), null, null);
		byte[] b = new byte[6];
		assertEquals(5, in.read(b));
		assertEquals("ManMa", new String(b, 0, 5));
		// Once the padding has been consumed, the next read reports end of stream.
		assertEquals(-1, in.read(b));
	}
}
