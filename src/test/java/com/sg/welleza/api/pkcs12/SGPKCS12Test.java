/*
 * Round-trips NPKI key material through PKCS#12, using certificates issued by StubCa. A class-wide
 * setup creates a CA in a temporary folder and issues a user into a second folder. It keeps the
 * returned PKCS#12 as Base64, along with the folder of issued .der, .key and CaPubs files that the
 * cases compare against. The cases load that PKCS#12, write out each private key, reopen it and
 * sign with it, export and reimport a key, and check that wrong passwords are refused.
 */
package com.sg.welleza.api.pkcs12;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.crypto.SGBase64;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.impl.NPKIPrivateKey;
import com.sg.welleza.api.util.Hex;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

import smbstub.StubCa;

/** The certificate import of CertReceiveSmartPKIActivity, on a PKCS#12 from the stand-in CA. */
public class SGPKCS12Test {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * This one password protects the PKCS#12 and every key file taken from it.
	 */
	static final String PASSWORD = "pass1234!";
	static String base64;
	static File issued;

	@BeforeClass
	public static void issue() throws Exception {
		SGAPI.init();
		File ca = tmp.newFolder("ca");
		StubCa.init(ca);
		issued = tmp.newFolder("issued");
		base64 = SGBase64.encode(StubCa.load(ca).issue(issued, "Hong", "1234567890", PASSWORD));
	}

	@Test
	public void importsSigningAndKeyManagementPairs() throws Exception {
		byte[] pkcs12 = SGBase64.decode(base64);
		SGPKCS12 p12 = new SGPKCS12();
		p12.load(pkcs12, PASSWORD);
		File home = tmp.newFolder("NPKI");
		// Both slots are walked in turn. Type 0 is named sign and any other type km, which gives
		// the file names signCert.der and signPri.key, or kmCert.der and kmPri.key.
		for (int type = SGPKCS12.SIGN_CERT; type <= SGPKCS12.KM_CERT; type++) {
			String kind = type == 0 ? "sign" : "km";
			byte[] key = p12.getPrivateKeyBytes(type, PASSWORD);
			SGCertificate cert = p12.getCertificate(type);
			// The subject holds the issued name and number joined by ().
			assertTrue(cert.getSubjectDN(), cert.getSubjectDN().contains("Hong()1234567890"));
			assertArrayEquals(SGFile.readBytes(new File(issued, kind + "Cert.der").getPath()), cert.getEncoded());
			// The key bytes are written unchanged, then reopened from this file below.
			SGFile.writeBytes(key, home + "/" + kind + "Pri.key");

			// the written key opens with the password and matches the certificate
			NPKIPrivateKey opened = new NPKIPrivateKey(home + "/" + kind + "Pri.key", type, PASSWORD);
			SGSigner signer = new SGSigner("SHA256withRSA");
			signer.init(opened);
			byte[] signature = signer.sign("invoice".getBytes());
			SGSignVerifier verifier = new SGSignVerifier("SHA256withRSA");
			verifier.init(cert);
			verifier.update("invoice".getBytes());
			assertTrue(verifier.verify(signature));
		}
		// CaPubs: the chain above the signing certificate, the root
		ASN1Sequence caPubs = (ASN1Sequence) ASN1Object.fromByteArray(p12.getCaPubs());
		// Compares the first CaPubs element with the first element of the issued CaPubs file, and
		// then requires it to be the only element.
		assertArrayEquals(((ASN1Sequence) ASN1Object.fromByteArray(SGFile.readBytes(new File(issued, "CaPubs").getPath())))
				.getObjectAt(0).getDERObject().getEncoded(), caPubs.getObjectAt(0).getDERObject().getEncoded());
		assertEquals(1, caPubs.size());

		StringBuilder hex = new StringBuilder();
		// The digest is formatted by hand as two lower-case hex digits per byte (0x0a becomes 0a),
		// and Hex.encode must produce the same text.
		for (byte b : MessageDigest.getInstance("SHA-256").digest(pkcs12))
			hex.append(String.format("%02x", b));
		assertEquals(hex.toString(), Hex.encode(MessageDigest.getInstance("SHA-256").digest(pkcs12)));
	}

	/** a key file in a folder that is not there fails as the IOException the import catches */
	@Test
	public void writingIntoAMissingFolderFailsWithIOException() throws Exception {
		try {
			// The parent folder named missing is never created, so the write cannot open the file.
			SGFile.writeBytes(new byte[] { 1 }, new File(tmp.getRoot(), "missing/signPri.key").getPath());
			fail();
		} catch (IOException expected) {
		}
	}

	@Test
	public void randomValueSurvivesExportAndImport() throws Exception {
		NPKIPrivateKey key = new NPKIPrivateKey(new File(issued, "signPri.key").getPath(), 0, PASSWORD);
		SGCertificate cert = SGCertificateFactory.getInstance("NPKI").generateCertificate(new File(issued, "signCert.der"));
		SGPKCS12 out = new SGPKCS12();
		// Only the sign slot is filled, with a chain of one certificate.
		out.setCertificate(SGPKCS12.SIGN_CERT, new SGCertificate[] { cert }, key);
		SGPKCS12 in = new SGPKCS12();
		// encode with the password produces PKCS#12 bytes that load back with the same password.
		in.load(out.encode(PASSWORD), PASSWORD);
		byte[] imported = in.getPrivateKeyBytes(SGPKCS12.SIGN_CERT, PASSWORD);
		// The random value held by the key must survive export and import unchanged.
		assertArrayEquals(key.getRandom(), new NPKIPrivateKey(imported, 0, PASSWORD).getRandom());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		try {
			// A wrong PKCS#12 password fails in load as an IOException. A wrong key-file password
			// fails in NPKIPrivateKey as an SGCryptoException that carries a message id.
			new SGPKCS12().load(SGBase64.decode(base64), "wrong");
			fail();
		} catch (IOException expected) {
		}
		try {
			new NPKIPrivateKey(new File(issued, "signPri.key").getPath(), 0, "wrong");
			fail();
		} catch (SGCryptoException expected) {
			assertEquals("sg.certificate.invalidPassword", expected.getMessageId());
			assertEquals("Invalid password", expected.getMessage());
		}
	}
}
