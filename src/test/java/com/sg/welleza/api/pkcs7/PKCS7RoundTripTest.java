/*
 * Runs each PKCS#7 producer against its matching parser, using one self-signed certificate and its
 * password-protected key as both signer and recipient. Signed data is checked by recomputing the
 * SHA256 digest of the expected content and passing it to SignedDataCommon.verifySign. Enveloped,
 * encrypted and signed-and-enveloped data must decrypt back to the original bytes. Further cases
 * read back a time-stamp token stored in a SignerInfo, and check that attached-mode parsers refuse
 * detached output.
 */
package com.sg.welleza.api.pkcs7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ellazo.security.TestCerts;
import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.cms.CMSSignedDataGenerator;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.crypto.SGSecretKeyFactory;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateSet;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.SGPrivateKeyGenerator;
import com.sg.welleza.api.key.impl.NPKICertificate;

import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.crmf.AttributeTypeAndValue;
import org.junit.BeforeClass;
import org.junit.Test;

import java.security.KeyPair;
import java.util.HashMap;
import java.util.Map;

public class PKCS7RoundTripTest {

	static SGCertificate cert;
	static SGPrivateKey key;
	/**
	 * Every case signs or encrypts this content; the signed case also checks a copy with a
	 * different amount.
	 */
	static final byte[] CONTENT = "<TaxInvoice><Amount>1000</Amount></TaxInvoice>".getBytes();

	@BeforeClass
	public static void keys() throws Exception {
		SGAPI.init();
		KeyPair keys = TestCerts.rsa();
		cert = new NPKICertificate(TestCerts.cert("CN=user,C=KR", "CN=user,C=KR", 7, keys, keys.getPrivate(), null));
		// The key is encrypted with the password pw and serves both for signing and for
		// decryption.
		key = new SGPrivateKeyGenerator(keys.getPrivate()).generate("pw");
	}

	private static void verifySigned(byte[] p7, byte[] content) throws Exception {
		// Unwraps the ContentInfo and reads its content as SignedData to get the embedded
		// certificates and signer infos.
		SignedData sd = SignedData.getInstance(SGPKCS7Data.getContentInfo(p7).getContent());
		SGMessageDigest digest = new SGMessageDigest("SHA256");
		digest.update(content);
		// A raw map from algorithm name to a digest already fed the content; the key SHA256
		// matches the algorithm the generators use.
		Map digests = new HashMap();
		digests.put("SHA256", digest);
		// The other arguments are null. A digest that does not match the signed one throws
		// SGPkcs7Exception.
		new SignedDataCommon().verifySign(null, digests, null, sd.getCertificates(), sd.getSignerInfos());
	}

	@Test
	public void signedData() throws Exception {
		CMSSignedDataGenerator gen = new CMSSignedDataGenerator("SHA256");
		// ATTACHED puts the content inside the message, so getEncoded after doFinal holds both the
		// content and the signature.
		gen.init(SGPKCS7Data.ATTACHED);
		gen.addSignerCertificate(cert, key);
		gen.update(CONTENT);
		gen.doFinal();
		byte[] p7 = gen.getEncoded();
		verifySigned(p7, CONTENT);
		try {
			verifySigned(p7, "<TaxInvoice><Amount>9000</Amount></TaxInvoice>".getBytes());
			fail();
		} catch (SGPkcs7Exception expected) {
		}
	}

	@Test
	public void envelopedData() throws Exception {
		SGEnvelopedDataGenerator gen = new SGEnvelopedDataGenerator("SEED/CBC/PKCS5");
		// The recipient certificate belongs to the same key pair that is given to the parser, so
		// the parser can decrypt with key.
		gen.addRecipient(cert);
		gen.init();
		gen.update(CONTENT);
		gen.doFinal();
		SGEnvelopedData parser = new SGEnvelopedData();
		parser.init(SGPKCS7Data.ATTACHED, cert, key);
		assertArrayEquals(CONTENT, parser.doFinal(gen.getEncoded()));
	}

	@Test
	public void encryptedData() throws Exception {
		// The same secret key is used for encryption here and for decryption below.
		SGSecretKey secret = SGSecretKeyFactory.getInstance().generate(16, 16);
		SGEncryptedDataGenerator gen = new SGEncryptedDataGenerator("SEED/CBC/PKCS5");
		// In DETACHED mode, update and doFinal return the ciphertext, and getEncoded gives the
		// structure without it.
		gen.init(SGEncryptedDataGenerator.DETACHED, secret);
		byte[] head = gen.update(CONTENT, 0, 10);
		// The content is split after 10 bytes to exercise update followed by doFinal, and the
		// parser receives the ciphertext pieces in the same split.
		byte[] tail = gen.doFinal(CONTENT, 10, CONTENT.length - 10);
		SGEncryptedData parser = new SGEncryptedData();
		parser.init(SGPKCS7Data.DETACHED, secret);
		// The parser is given the generator's encoding before any ciphertext pieces.
		parser.setDetachedData(gen.getEncoded());
		byte[] a = parser.update(head), b = parser.doFinal(tail);
		// The parser's outputs need not split where the input did, so they are joined before being
		// compared with CONTENT.
		byte[] plain = new byte[a.length + b.length];
		System.arraycopy(a, 0, plain, 0, a.length);
		System.arraycopy(b, 0, plain, a.length, b.length);
		assertArrayEquals(CONTENT, plain);
	}

	@Test
	public void signedAndEnvelopedData() throws Exception {
		SGSignedAndEnvelopedDataGenerator gen = new SGSignedAndEnvelopedDataGenerator("SEED/CBC/PKCS5", "SHA256");
		SGCertificateSet signer = new SGCertificateSet();
		// The signer set holds the signing certificate and key; the same certificate is also added
		// as the recipient.
		signer.setSignCertificate(cert);
		signer.setSignPrivateKey(key);
		gen.init(SGSignedAndEnvelopedDataGenerator.ATTACHED);
		gen.addRecipient(cert);
		gen.addSignerCertificate(signer);
		gen.update(CONTENT);
		gen.doFinal();
		byte[] p7 = gen.getEncoded();
		SGSignedAndEnvelopedData parser = new SGSignedAndEnvelopedData();
		parser.init(SGPKCS7Data.ATTACHED, cert, key);
		assertArrayEquals(CONTENT, parser.doFinal(p7));
	}

	@Test
	public void timeStampTokenIsStoredAsItsContentInfo() throws Exception {
		// a time-stamp token is a ContentInfo (RFC 3161); here a signed message stands in for one
		CMSSignedDataGenerator tsa = new CMSSignedDataGenerator("SHA256");
		tsa.init(SGPKCS7Data.ATTACHED);
		tsa.addSignerCertificate(cert, key);
		tsa.update(CONTENT);
		tsa.doFinal();
		byte[] token = tsa.getEncoded();
		SGMessageDigest digest = new SGMessageDigest("SHA256");
		// The last argument is the token, and digest.digest(CONTENT) gives the SHA256 hash that
		// the SignerInfo covers.
		SignerInfo info = new SignedDataCommon().getSignerInfo(null, cert, key, "SHA256", digest.digest(CONTENT), null, token);
		// The token is expected as the first unauthenticated attribute. That attribute's value is
		// a SET whose first element is the ContentInfo.
		AttributeTypeAndValue attr = AttributeTypeAndValue.getInstance(info.getUnauthenticatedAttributes().getObjectAt(0));
		ContentInfo stored = ContentInfo.getInstance(DERSet.getInstance(attr.getValue()).getObjectAt(0));
		// The stored ContentInfo must re-encode to exactly the token bytes.
		assertArrayEquals(token, stored.getDEREncoded());
	}

	@Test
	public void attachedParsersRefuseAnEnvelopeWithoutContent() throws Exception {
		SGEnvelopedDataGenerator env = new SGEnvelopedDataGenerator("SEED/CBC/PKCS5");
		env.addRecipient(cert);
		// The output is produced in DETACHED mode and then parsed in ATTACHED mode, which rejects
		// the missing content with an IllegalArgumentException.
		env.init(SGEnvelopedDataGenerator.DETACHED);
		env.doFinal(CONTENT);
		SGEnvelopedData envParser = new SGEnvelopedData();
		envParser.init(SGPKCS7Data.ATTACHED, cert, key);
		try {
			envParser.doFinal(env.getEncoded());
			fail();
		} catch (IllegalArgumentException expected) {
			assertEquals("Invalid EnvelopedData: Content is null!!", expected.getMessage());
		}

		SGSecretKey secret = SGSecretKeyFactory.getInstance().generate(16, 16);
		SGEncryptedDataGenerator enc = new SGEncryptedDataGenerator("SEED/CBC/PKCS5");
		enc.init(SGEncryptedDataGenerator.DETACHED, secret);
		// Runs the same check for EncryptedData, which has its own message.
		enc.doFinal(CONTENT);
		SGEncryptedData encParser = new SGEncryptedData();
		encParser.init(SGPKCS7Data.ATTACHED, secret);
		try {
			encParser.doFinal(enc.getEncoded());
			fail();
		} catch (IllegalArgumentException expected) {
			assertEquals("Invalid EncryptedData: Content is null!!", expected.getMessage());
		}
	}
}
