/*
 * Builds licence files by hand in a temporary folder and checks that LicenseUtil, LicenseV1 and
 * LicenseV2 refuse them. payload lays out the DER fields of either licence layout, SignedData
 * wraps them with or without a signer, and file writes the result to disk because the licence
 * classes read from a stream. LicenseUtil.getVersion is expected to tell the two layouts apart,
 * giving 1 for an OCTET STRING serial and 2 for the longer INTEGER layout.
 */
package com.telrenex.license.asn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyPairGenerator;
import java.security.SignatureException;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.telrenex.asn1comp.license.LicenseFormat;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.UTCTime;
import belnenia.pki.asn1.UTF8String;
import belnenia.pki.pkcs.IssuerAndSerialNumber;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkcs.SignedData;
import belnenia.pki.pkcs.SignerInfo;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.JetsUtil;

/**
 * No valid licence can be made here (the signer's key is not in the code base): the tests show the
 * licence classes refusing files that are malformed, unsigned or signed by another key.
 */
public class LicenseTest {
	/**
	 * Gives each test fresh files, which are deleted after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void install() throws Exception {
		// Installs the JeTS provider once for the whole class, before any test builds or verifies
		// SignedData.
		JeTS.installProvider();
	}

	/** the fields of LicenseFormat (serial OCTET STRING) or LicenseFormatV2 (serial INTEGER and four more) */
	private static byte[] payload(boolean v2) {
		// Fields are added in a fixed order, because the licence decoders read components by
		// position.
		SEQUENCE s = new SEQUENCE();
		s.addComponent(new UTF8String("Test Co."));
		s.addComponent(new OctetString("127.0.0.1".getBytes()));
		// Two UTCTime values bound the validity period, the first the start and the second the
		// end.
		s.addComponent(new UTCTime("260101000000Z"));
		s.addComponent(new UTCTime("491231235959Z"));
		if (!v2) {
			s.addComponent(new OctetString(new byte[] { 1, 2, 3 }));
		} else {
			s.addComponent(new INTEGER(123));
			s.addComponent(new INTEGER(2));
			s.addComponent(new UTF8String("ScorePKI"));
			s.addComponent(new UTF8String("3.5"));
			s.addComponent(new UTF8String("server"));
			s.addComponent(new INTEGER(10));
		}
		// DER encoding gives the exact bytes that SignedData carries as its content.
		return DERCoder.encode(s);
	}

	private File file(byte[] b) throws Exception {
		File f = tmp.newFile();
		FileOutputStream out = new FileOutputStream(f);
		out.write(b);
		out.close();
		return f;
	}

	@Test
	public void malformedFileIsRefused() throws Exception {
		byte[] junk = "not a licence".getBytes();
		try {
			// Any exception type is accepted here, since only the refusal matters; verify on
			// LicenseV2 below must fail with PKCSException specifically.
			LicenseUtil.getVersion(junk);
			fail("version read from junk");
		} catch (Exception expected) {
		}
		try {
			new LicenseV2(new FileInputStream(file(junk))).verify();
			fail("junk accepted");
		} catch (PKCSException expected) {
		}
	}

	@Test
	public void unsignedLicenceIsRefused() throws Exception {
		// The SignedData has content but no SignerInfo, so it is well formed and its version still
		// reads as 1, yet verify has no signature to check.
		byte[] lic = new SignedData(payload(false), SignedData.IMPLICIT).getEncoded();
		assertEquals(1, LicenseUtil.getVersion(lic));
		try {
			new LicenseV1(new FileInputStream(file(lic))).verify();
			fail("unsigned licence accepted");
		} catch (PKCSException expected) {
		}
	}

	@Test
	public void runtimeRefusesTheLicenceTypesWithoutAControlTable() throws Exception {
		try {
			// Decoding the raw payload into LicenseFormat must throw ASN1Exception whose message
			// contains "uae"; the message is also the assertion text, so a failing run shows it.
			LicenseUtil.decode(payload(false), new LicenseFormat());
			fail("rigorous type decoded");
		} catch (ASN1Exception expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("uae"));
		}
	}

	@Test
	public void licenceSignedByAnotherKeyIsRefused() throws Exception {
		// names the licence certificate as signer, but is signed with a key of its own
		X509Certificate licCert = new X509Certificate(JetsUtil.base64ToBytes(JeTS.getInfoCert()));
		// A fresh 1024-bit key from the platform's SunRsaSign provider, converted to a JeTS
		// RSAPrivateKey through its PKCS#8 encoding.
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
		g.initialize(1024);
		SignedData sd = new SignedData(payload(true), SignedData.IMPLICIT);
		// The SignerInfo names the licence certificate by issuer and serial number, so the
		// verifier picks that certificate's public key, which does not match the signing key.
		sd.addSignerInfo(new SignerInfo(new IssuerAndSerialNumber(licCert), AlgorithmID.sha256,
				new RSAPrivateKey(g.generateKeyPair().getPrivate().getEncoded())));
		byte[] lic = sd.getEncoded();
		assertEquals(2, LicenseUtil.getVersion(lic));
		try {
			new LicenseV2(new FileInputStream(file(lic))).verify();
			// The mismatch is expected to show up as a SignatureException, not as a PKCSException.
			fail("licence of another signer accepted");
		} catch (SignatureException expected) {
		}
	}
}
