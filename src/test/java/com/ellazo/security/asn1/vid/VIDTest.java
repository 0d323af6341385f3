/*
 * Builds KISA identity data in a subject alternative name, then reads it back and checks the VID
 * inside against a recomputed hash. The VID holds SHA-256 as its algorithm and the double SHA-256
 * of the DER HashContent built from the identity number and a 20-byte random. It sits as an
 * attribute next to the real name in IdentityData, wrapped in an otherName of a self-signed
 * certificate. The final two checks tie the value to the exact number: the same random with the
 * last digit changed gives a different hash.
 */
package com.ellazo.security.asn1.vid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ellazo.security.TestCerts;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.crmf.AttributeTypeAndValue;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.x509.extension.X509ExtensionUtil;
import org.junit.Test;

import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

public class VIDTest {

	/** VID = SHA256(SHA256(DER HashContent(idn, random))) */
	private static byte[] vid(String idn, byte[] random) throws Exception {
		// One MessageDigest serves both rounds: digest() resets it, so the outer call hashes the
		// 32-byte inner result from a fresh state.
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		return md.digest(md.digest(new HashContent(new DERPrintableString(idn), new DERBitString(random)).getDEREncoded()));
	}

	@Test
	public void vidFromIdentityNumberAndRandomMatchesTheCertificates() throws Exception {
		// 20 ASCII bytes used as the random, carried as a BIT STRING inside HashContent.
		byte[] random = "0123456789abcdefghij".getBytes("US-ASCII");
		VID issued = new VID(new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256), vid("8001011234567", random));
		IdentityData data = new IdentityData(new DERUTF8String("홍길동"),
				new AttributeTypeAndValue[] { new AttributeTypeAndValue(KISAObjectIdentifiers.id_VID, issued) });
		// The otherName value is a SEQUENCE of the type OID and an explicit [0] tag around
		// IdentityData, the layout the reading code below takes apart.
		GeneralName otherName = new GeneralName(GeneralName.otherName, new DERSequence(new ASN1Encodable[] {
				KISAObjectIdentifiers.id_kisa_identifyData, new DERTaggedObject(true, 0, data) }));
		KeyPair keys = TestCerts.rsa();
		X509Certificate cert = TestCerts.cert("CN=user,C=KR", "CN=user,C=KR", 7, keys, keys.getPrivate(),
				new Object[] { X509Extensions.SubjectAlternativeName, new GeneralNames(otherName) });

		// read back the way the certificate classes do
		List name = (List) X509ExtensionUtil.getSubjectAlternativeNames(cert).iterator().next();
		// The first alternative name is a list of tag and value; for this otherName the value at
		// index 1 is the sequence built above.
		ASN1Sequence other = (ASN1Sequence) name.get(1);
		assertEquals(KISAObjectIdentifiers.id_kisa_identifyData, DERObjectIdentifier.getInstance(other.getObjectAt(0)));
		// Strips the explicit [0] tag to reach the IdentityData inside.
		IdentityData read = IdentityData.getInstance(ASN1TaggedObject.getInstance(other.getObjectAt(1)).getObject());
		assertEquals("홍길동", read.getRealName().getString());
		AttributeTypeAndValue info = read.getUserInfo()[0];
		assertEquals(KISAObjectIdentifiers.id_VID, info.getType());
		VID certVid = VID.getInstance(info.getValue());
		assertEquals(NISTObjectIdentifiers.id_sha256, certVid.getHashAlg().getObjectId());
		// Byte-for-byte equality shows the algorithm and hash survived encoding into the
		// certificate and parsing out of it.
		assertArrayEquals(issued.getEncoded(), certVid.getEncoded());

		assertArrayEquals(vid("8001011234567", random), certVid.getVirtualID().getOctets());
		// Identity number 8001011234568 differs from the issued 8001011234567 only in its last
		// digit, yet must hash to a different VID.
		assertFalse(Arrays.equals(vid("8001011234568", random), certVid.getVirtualID().getOctets()));
	}
}
