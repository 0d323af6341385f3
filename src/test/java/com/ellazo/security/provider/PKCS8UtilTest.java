/*
 * Encrypts and decrypts private keys with PKCS8Util in two forms. One is the form PKCS8Util writes
 * itself, which keeps a 20-byte random beside the key and names its algorithm by OID. The other is
 * a PBES2 structure sealed by hand with the JDK's PBKDF2 and KICA's SEED cipher. Both must return
 * the original key encoding, and a wrong password must fail the first form.
 */
package com.ellazo.security.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ellazo.security.TestCerts;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.EncryptionScheme;
import org.bouncycastle.asn1.pkcs.KeyDerivationFunc;
import org.bouncycastle.asn1.pkcs.PBES2Parameters;
import org.bouncycastle.asn1.pkcs.PBKDF2Params;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import org.junit.Test;

import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class PKCS8UtilTest {

	@Test
	public void npkiKeyRoundTripKeepsRandomAndRefusesWrongPassword() throws Exception {
		PrivateKey key = TestCerts.rsa().getPrivate();
		// A 20-byte random with a set first byte, so the round trip is checked on non-zero
		// content.
		byte[] random = new byte[20];
		random[0] = 0x5a;
		PKCS8Util out = new PKCS8Util(key);
		out.setRandom(random);
		out.encrypt("pass1234");
		byte[] encoded = out.getEncoded();
		// The encrypted form must carry this algorithm OID in its EncryptedPrivateKeyInfo.
		assertEquals("1.2.410.200004.1.15", EncryptedPrivateKeyInfo.getInstance(ASN1Object.fromByteArray(encoded))
				.getEncryptionAlgorithm().getObjectId().getId());

		// A PKCS8Util built from bytes parses them; the key and random become available only after
		// decrypt.
		PKCS8Util in = new PKCS8Util(encoded);
		in.decrypt("pass1234");
		assertArrayEquals(key.getEncoded(), in.getPrivateKey().getEncoded());
		assertArrayEquals(random, in.getRandom());

		try {
			// The password differs from the right one only in its last character.
			new PKCS8Util(encoded).decrypt("pass1235");
			fail("wrong password accepted");
		} catch (InvalidKeySpecException expected) {
		}
	}

	/** Keys in PBES2 form (PBKDF2-HMAC-SHA1, SEED-CBC) decrypt too; here the key is sealed with the JDK's PBKDF2. */
	@Test
	public void decryptsPbes2SeedKey() throws Exception {
		PrivateKey key = TestCerts.rsa().getPrivate();
		byte[] salt = new byte[8];
		byte[] iv = new byte[16];
		iv[3] = 9;
		// PBKDF2-HMAC-SHA1 with an all-zero 8-byte salt, 1000 iterations and 128 bits of output
		// gives the 16-byte SEED key.
		byte[] dk = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
				.generateSecret(new PBEKeySpec("pw".toCharArray(), salt, 1000, 128)).getEncoded();
		Cipher seed = Cipher.getInstance("SEED/CBC/PKCS5Padding", "KICA");
		seed.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(dk, "SEED"), new IvParameterSpec(iv));
		ASN1EncodableVector v = new ASN1EncodableVector();
		// The parameters give no key length and no PRF, so under PKCS #5 the PRF defaults to
		// HMAC-SHA1, matching the derivation above.
		v.add(new KeyDerivationFunc(PKCSObjectIdentifiers.id_PBKDF2, new PBKDF2Params(salt, 1000)));
		// The scheme carries the same IV used for encryption, so decrypt can rebuild the cipher
		// from the encoded data alone.
		v.add(new EncryptionScheme(KISAObjectIdentifiers.id_seedCBC, new DEROctetString(iv)));
		byte[] encoded = new EncryptedPrivateKeyInfo(new AlgorithmIdentifier(PKCSObjectIdentifiers.id_PBES2,
				new PBES2Parameters(new DERSequence(v))), seed.doFinal(key.getEncoded())).getDEREncoded();

		PKCS8Util in = new PKCS8Util(encoded);
		in.decrypt("pw");
		assertArrayEquals(key.getEncoded(), in.getPrivateKey().getEncoded());
		// The PBES2 form holds no random, so none comes back.
		assertNull(in.getRandom());
	}
}
