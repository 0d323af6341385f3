/*
 * Builds one self-signed certificate and one CRL with Bouncy Castle in a class-wide setup. The
 * tests read them back through the library's X509Certificate, X509CRL and ASN.1 classes and
 * compare fields, extensions and the exact encoded bytes, with the JDK's SUN parser as a second
 * reader for the signed part. The certificate carries an otherName subject alternative name
 * holding a real name and a hashed identity value, which getRealName and VerifyIDN read. Further
 * tests drive the BER stream reader and writer, OctetString copying from streams that return short
 * reads, and line-broken Base64.
 */
package belnenia.pki.pkix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.SequenceInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLNumber;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.jce.X509Principal;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V2CRLGenerator;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.BeforeClass;
import org.junit.Test;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.util.JetsUtil;

/**
 * The library's own DER classes read a certificate and a CRL made by an independent encoder
 * (Bouncy Castle 1.46).
 */
public class X509CertificateTest {
	/**
	 * The subject has a non-ASCII common name. getSubjectDNStr returns the parts in reverse,
	 * common name first.
	 */
	private static final String DN = "C=KR,O=yessign,OU=personal4IB,CN=홍길동()0001";
	/**
	 * Both instants are whole seconds, so they survive the second-precision time encoding and
	 * compare equal with the parsed dates.
	 */
	private static final Date NOT_BEFORE = new Date(1700000000000L), NOT_AFTER = new Date(4102444800000L);
	private static final String CRL_DP = "ldap://ldap.example.kr:389/cn=CRL1,ou=dp6p1,o=yessign,c=kr";
	private static final String IDN = "8001011234567";
	/**
	 * The same bytes go into the hashed identity value and into VerifyIDN, which must get them to
	 * recompute it.
	 */
	private static final byte[] RANDOM = {9, 8, 7, 6, 5, 4, 3, 2, 1, 0};
	private static KeyPair kp;
	private static byte[] certDer, crlDer;

	@BeforeClass
	@SuppressWarnings("deprecation")
	public static void makeCertAndCrl() throws Exception {
		if (Security.getProvider("JeTS") == null) Security.addProvider(new JeTS());
		Security.addProvider(new BouncyCastleProvider());
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
		g.initialize(1024, new SecureRandom(new byte[] {5}));
		kp = g.generateKeyPair();
		X509Principal name = new X509Principal(DN);

		X509V3CertificateGenerator cg = new X509V3CertificateGenerator();
		cg.setSerialNumber(new BigInteger("123456789012345678901234567890"));
		cg.setIssuerDN(name);
		cg.setSubjectDN(name);
		cg.setNotBefore(NOT_BEFORE);
		cg.setNotAfter(NOT_AFTER);
		cg.setPublicKey(kp.getPublic());
		cg.setSignatureAlgorithm("SHA256withRSA");
		// BasicConstraints(0) marks a CA with path length 0, read back as 0 by
		// getBasicConstraints.
		cg.addExtension(X509Extensions.BasicConstraints, true, new BasicConstraints(0));
		cg.addExtension(X509Extensions.KeyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
		cg.addExtension(X509Extensions.CertificatePolicies, false,
				new DERSequence(new PolicyInformation(new DERObjectIdentifier("1.2.410.200004.5.2.1.2"))));
		GeneralNames dp = new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, CRL_DP));
		// Name type 0 puts the URI in the distribution point as fullName.
		cg.addExtension(X509Extensions.CRLDistributionPoints, false,
				new CRLDistPoint(new DistributionPoint[] {new DistributionPoint(new DistributionPointName(0, dp), null, null)}));
		// KISA identifyData otherName: real name and VID = SHA-256(SHA-256(DER(SEQUENCE { PrintableString idn, BIT STRING random })))
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		byte[] vid = md.digest(md.digest(new DERSequence(new ASN1Encodable[] {new DERPrintableString(IDN), new DERBitString(RANDOM)}).getEncoded()));
		// The hashed value is wrapped with its digest algorithm and an EXPLICIT [0] OCTET STRING.
		DERSequence vidSeq = new DERSequence(new ASN1Encodable[] {new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256),
			new DERTaggedObject(true, 0, new DEROctetString(vid))});
		DERSequence userInfo = new DERSequence(new DERSequence(new ASN1Encodable[] {new DERObjectIdentifier("1.2.410.200004.10.1.1.1"), vidSeq}));
		// The otherName pairs its type OID with an EXPLICIT [0] value holding the UTF8 real name
		// and the wrapped hash.
		DERSequence identifyData = new DERSequence(new ASN1Encodable[] {new DERObjectIdentifier("1.2.410.200004.10.1.1"),
			new DERTaggedObject(true, 0, new DERSequence(new ASN1Encodable[] {new DERUTF8String("홍길동"), userInfo}))});
		// GeneralName tag 0 places the whole structure as an otherName in the subject alternative
		// name.
		cg.addExtension(X509Extensions.SubjectAlternativeName, false, new GeneralNames(new GeneralName(0, identifyData)));
		certDer = cg.generate(kp.getPrivate(), "BC").getEncoded();

		X509V2CRLGenerator crlg = new X509V2CRLGenerator();
		crlg.setIssuerDN(name);
		crlg.setThisUpdate(NOT_BEFORE);
		crlg.setNextUpdate(NOT_AFTER);
		crlg.setSignatureAlgorithm("SHA256withRSA");
		// Serial 1000 is revoked at NOT_BEFORE for keyCompromise and serial 2000 at NOT_AFTER as
		// superseded; no other serial is listed.
		crlg.addCRLEntry(BigInteger.valueOf(1000), NOT_BEFORE, CRLReason.keyCompromise);
		crlg.addCRLEntry(BigInteger.valueOf(2000), NOT_AFTER, CRLReason.superseded);
		// The CRL number is the CRL's only extension, so its OID alone appears in the non-critical
		// set.
		crlg.addExtension(X509Extensions.CRLNumber, false, new CRLNumber(BigInteger.valueOf(7)));
		crlDer = crlg.generate(kp.getPrivate(), "BC").getEncoded();
	}

	@Test
	public void readsCertificate() throws Exception {
		X509Certificate c = new X509Certificate(certDer);
		assertEquals("CN=홍길동()0001,OU=personal4IB,O=yessign,C=KR", c.getSubjectDNStr());
		assertEquals(c.getSubjectDNStr(), c.getIssuerDNStr());
		assertEquals(new BigInteger("123456789012345678901234567890"), c.getSerialNumber());
		assertEquals(NOT_BEFORE, c.getNotBefore());
		assertEquals(NOT_AFTER, c.getNotAfter());
		// The signature OID is the standard one for SHA-256 with RSA, as set on the generator.
		assertEquals("1.2.840.113549.1.1.11", c.getSigAlgOID());
		assertEquals(3, c.getVersion());
		assertEquals(0, c.getBasicConstraints());
		// KeyUsage bit 5 is keyCertSign and bit 6 cRLSign; bit 0, digitalSignature, is not set.
		assertTrue(c.getKeyUsage()[5] && c.getKeyUsage()[6] && !c.getKeyUsage()[0]);
		// Critical extensions are key usage and basic constraints. The rest are non-critical:
		// subject alternative name, CRL distribution points, certificate policies.
		assertEquals("[2.5.29.15, 2.5.29.19]", ids(c.getCriticalExtensionOIDs()));
		assertEquals("[2.5.29.17, 2.5.29.31, 2.5.29.32]", ids(c.getNonCriticalExtensionOIDs()));
		assertEquals(CRL_DP, c.getCrlDp());
		assertEquals("1.2.410.200004.5.2.1.2", c.getCertPolicy().getPolicyInfo()[0].getPolicyIdentifier().getID());
		// getEncoded must return the exact input bytes, not a re-encoding.
		assertArrayEquals(certDer, c.getEncoded());
		java.security.cert.X509Certificate jdk = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory
				.getInstance("X.509", "SUN").generateCertificate(new ByteArrayInputStream(certDer));
		// The SUN provider parses the same bytes independently, and TBS bytes and signature must
		// match exactly.
		assertArrayEquals(jdk.getTBSCertificate(), c.getTBSCertificate());
		assertArrayEquals(jdk.getSignature(), c.getSignature());
		// verify throws when the signature over the TBS bytes does not check out.
		c.verify(kp.getPublic()); // SHA256WithRSA of the provider over the TBS bytes
		// A tree rebuilt from the parsed one encodes to the same DER bytes.
		assertArrayEquals(certDer, new ASN1Info(new ASN1Info(certDer).toASN1()).toByteArray());
	}

	/** The identity check of an NPKI certificate: real name and VID from the KISA otherName. */
	@Test
	public void checksKisaIdentity() throws Exception {
		X509Certificate c = new X509Certificate(certDer);
		assertEquals("홍길동", c.getRealName());
		// VerifyIDN recomputes the double SHA-256 over the identity number and the random bytes
		// and compares it with the stored value. Changing the last digit breaks the match.
		assertTrue(c.VerifyIDN(IDN.getBytes(), RANDOM));
		assertFalse(c.VerifyIDN("8001011234568".getBytes(), RANDOM));
	}

	@Test
	public void readsCrl() throws Exception {
		X509CRL crl = new X509CRL(crlDer);
		assertEquals("CN=홍길동()0001,OU=personal4IB,O=yessign,C=KR", crl.getIssuerDN().getName());
		assertEquals(NOT_BEFORE, crl.getThisUpdate());
		assertEquals(NOT_AFTER, crl.getNextUpdate());
		assertTrue(crl.isRevoked(BigInteger.valueOf(1000)));
		// Serial 3 has no entry, so isRevoked must be false.
		assertFalse(crl.isRevoked(BigInteger.valueOf(3)));
		assertEquals(2, crl.getRevokedCertificates().size());
		assertEquals(NOT_AFTER, crl.getRevokedCertificate(BigInteger.valueOf(2000)).getRevocationDate());
		assertEquals("[2.5.29.20]", ids(crl.getNonCriticalExtensionOIDs()));
		assertArrayEquals(crlDer, crl.getEncoded());
		crl.verify(kp.getPublic());
	}

	/** An extension value is the DER OCTET STRING around extnValue, as the JDK gives it; the CRL still reads its reason code. */
	@Test
	public void extensionValueIsEncodedOctetString() throws Exception {
		java.security.cert.X509Certificate jdk = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory
				.getInstance("X.509", "SUN").generateCertificate(new ByteArrayInputStream(certDer));
		// Both readers must return the same bytes for the distribution points extension, the OCTET
		// STRING wrapper included.
		assertArrayEquals(jdk.getExtensionValue("2.5.29.31"), new X509Certificate(certDer).getExtensionValue("2.5.29.31"));
		X509CRL crl = new X509CRL(crlDer);
		assertTrue(crl.isRevoked(BigInteger.valueOf(1000)));
		// The reason code is read after isRevoked for serial 1000, and that entry carries
		// keyCompromise.
		assertEquals(CRLReason.keyCompromise, crl.getRevokedReasonCode());
	}

	/** The extension sets hold the library's ObjectIDs; compared here by their dotted form. */
	private static String ids(java.util.Set<?> oids) {
		// A TreeSet sorts the dotted strings, so the result compares with a fixed text whatever
		// order the set has.
		java.util.TreeSet<String> s = new java.util.TreeSet<String>();
		for (Object o : oids) s.add(o.toString());
		return s.toString();
	}

	@Test
	public void rejectsTruncatedInput() {
		try {
			// Dropping only the last byte is enough for the parser to throw ASN1Exception.
			new ASN1Info(Arrays.copyOf(certDer, certDer.length - 1));
			fail("truncated certificate accepted");
		} catch (ASN1Exception expected) {
		}
		try {
			// A certificate cut to 100 bytes must surface as CertificateException, and a cut CRL
			// as CRLException.
			new X509Certificate(Arrays.copyOf(certDer, 100));
			fail("truncated certificate accepted");
		} catch (CertificateException expected) {
		}
		try {
			new X509CRL(Arrays.copyOf(crlDer, crlDer.length - 20));
			fail("truncated CRL accepted");
		} catch (CRLException expected) {
		}
	}

	/** BER with indefinite lengths, as PKCS#7 streams come: SEQUENCE { OID, [0] { constructed OCTET STRING } }. */
	@Test
	public void streamReaderFollowsIndefiniteLengths() throws Exception {
		byte[] ber = JetsUtil.toByteArray("3080 0609 2a864886f70d010701 a080 2480 04026162 04026364 0000 0000 0000");
		DERInputStream seq = new DERInputStream(new ByteArrayInputStream(ber)).readSequence();
		ObjectID oid = seq.readOid();
		assertEquals(ObjectID.pkcs7_data, oid);
		// Tag 0 is the context [0] wrapper; the OCTET STRING inside reports tag 4.
		assertEquals(0, seq.nextTag());
		DERInputStream content = seq.readConSpec();
		assertEquals(4, content.nextTag());
		// The constructed OCTET STRING's segments are joined into one array.
		assertArrayEquals("abcd".getBytes(), content.readOctetStringByteArray());
		// -1 marks the end of contents at each nesting level.
		assertEquals(-1, content.nextTag());
		assertEquals(-1, seq.nextTag());
	}

	/** A streamed [0] IMPLICIT content (as EncryptedContentInfoStream writes it) keeps its segments. */
	@Test
	public void streamEncodingKeepsImplicitIndefiniteContent() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A segment size of 2 splits the three bytes into a two-byte and a one-byte OCTET STRING
		// segment inside the indefinite-length [0].
		DERCoder.encodeTo(new ConSpec(0, new OctetString(new ByteArrayInputStream("abc".getBytes()), 2), true), out);
		assertArrayEquals(JetsUtil.toByteArray("a080 04026162 040163 0000"), out.toByteArray());
	}

	/** A stream whose first read is short is still copied to its end. */
	@Test
	public void octetStringCopiesWholeStream() throws Exception {
		byte[] data = new byte[2100];
		Arrays.fill(data, (byte) 7);
		// SequenceInputStream returns at most the current part per read, so the first read yields
		// only 100 of 2100 bytes; all 2100 must still be copied.
		OctetString os = new OctetString(new SequenceInputStream(new ByteArrayInputStream(data, 0, 100),
				new ByteArrayInputStream(data, 100, 2000)));
		assertArrayEquals(data, os.toByteArray());
	}

	/** An unread stream is written even when available() reports 0: one that is empty, and one whose first part is. */
	@Test
	public void octetStringWritesStreamReportingNothingAvailable() throws Exception {
		// An empty stream reports 0 available and must encode to an empty value.
		assertEquals(0, new OctetString(new ByteArrayInputStream(new byte[0])).toByteArray().length);
		// Here available() is 0 only because the first part is empty, and the following three
		// bytes must still be written.
		OctetString os = new OctetString(new SequenceInputStream(new ByteArrayInputStream(new byte[0]),
				new ByteArrayInputStream("abc".getBytes())));
		assertArrayEquals("abc".getBytes(), os.toByteArray());
	}

	/** Base64 with line breaks: no line longer than 64 characters, and the padded tail is kept. */
	@Test
	public void base64LinesStayWithin64Columns() throws Exception {
		// 49 bytes make 16 full groups of 3 plus 1 byte. That is 64 characters on the first line,
		// then a 4-character line ending in "==".
		byte[] data = new byte[49];
		Arrays.fill(data, (byte) 0xA5);
		String b64 = new String(JetsUtil.encodeBase64(data, true));
		for (String line : b64.split("\r\n")) assertTrue(line, line.length() <= 64);
		assertTrue(b64, b64.endsWith("=="));
		assertArrayEquals(data, JetsUtil.decodeBase64(b64.getBytes()));
	}
}
