/*
 * Builds X509Crl objects whose inner ossCrl holds a given list of CRL extensions, and an
 * X509CRLEntry from a RevokedCertificate. It then checks critical-extension reporting and
 * getExtensionValue lookups by dotted OID string. The crl helper feeds most tests; a bare new
 * X509Crl stands for a CRL with no extensions at all.
 */
package belnenia.pki.oss.pkix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import com.obvivia.asn1.ObjectIdentifier;

/**
 * CRL views built in memory; the DER coding of the generated types is not needed here.
 */
public class X509CrlTest {
	/**
	 * OID constants built from their encoded content bytes.
	 */
	private static final ObjectIdentifier CRL_NUMBER = new ObjectIdentifier(new byte[] {85, 29, 20});
	private static final ObjectIdentifier ISSUING_DP = new ObjectIdentifier(new byte[] {85, 29, 28});
	private static final ObjectIdentifier CERT_ISSUER = new ObjectIdentifier(new byte[] {85, 29, 29});

	/**
	 * Sets the extensions directly on the ossCrl field, so the list is used as given and in order.
	 */
	private static X509Crl crl(Extension... extensions) {
		X509Crl crl = new X509Crl();
		crl.ossCrl.setCrlExtensions(Arrays.asList(extensions));
		return crl;
	}

	@Test
	public void criticalCrlExtensionIsReportedUnsupported() {
		// Only the second extension is critical, and that alone makes the CRL report an
		// unsupported critical extension; the non-critical one alone does not.
		assertTrue(crl(new Extension(CRL_NUMBER, false, new byte[] {2, 1, 5}),
				new Extension(ISSUING_DP, true, new byte[] {48, 3, (byte) 0x81, 1, (byte) 0xff}))
				.hasUnsupportedCriticalExtension());
		assertFalse(crl(new Extension(CRL_NUMBER, false, new byte[] {2, 1, 5})).hasUnsupportedCriticalExtension());
		assertFalse(new X509Crl().hasUnsupportedCriticalExtension()); // no crlExtensions at all
	}

	@Test
	public void crlWithoutExtensionsHasNone() {
		// A CRL without extensions must give an empty set, not null, and null for any lookup.
		assertTrue(new X509Crl().getCriticalExtensionOIDs().isEmpty());
		assertNull(new X509Crl().getExtensionValue("2.5.29.20"));
	}

	@Test
	public void criticalEntryExtensionIsReportedUnsupported() {
		RevokedCertificate rc = new RevokedCertificate();
		rc.setUserCertificate(BigInteger.TEN);
		rc.setRevocationDate(new Date(0));
		rc.setCrlEntryExtensions(new Extensions(new Extension[] {
				new Extension(CERT_ISSUER, true, new byte[] {48, 4, (byte) 0xa4, 2, 48, 0})}));
		// The entry view is built from the generated structure that toAbstractData returns, so the
		// critical flag must survive that conversion.
		assertTrue(new X509CRLEntry(rc.toAbstractData()).hasUnsupportedCriticalExtension());
	}

	@Test
	public void extensionValueIsTheOctetStringOfExtnValue() {
		X509Crl crl = crl(new Extension(CRL_NUMBER, false, new byte[] {2, 1, 5}));
		// getExtensionValue wraps the stored extnValue in an OCTET STRING: tag 4, length 3, then
		// the three stored bytes 2, 1, 5.
		assertArrayEquals(new byte[] {4, 3, 2, 1, 5}, crl.getExtensionValue("2.5.29.20"));
	}

	@Test
	public void absentExtensionValueIsNull() {
		// Looking up an OID that is not in the list returns null.
		assertNull(crl(new Extension(CRL_NUMBER, false, new byte[] {2, 1, 5})).getExtensionValue("2.5.29.28"));
	}
}
