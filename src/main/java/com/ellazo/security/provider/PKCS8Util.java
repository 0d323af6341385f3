/*
 * Converts between a PrivateKey and a password-encrypted EncryptedPrivateKeyInfo DER blob,
 * carrying an optional random-number attribute next to the key. decrypt parses encoded, derives a
 * SEED-CBC key and IV by a scheme chosen from the algorithm OID, decrypts, picks out id_randomNum,
 * and rebuilds a JCA key from a PrivateKeyInfo without attributes. encrypt goes the other way,
 * always with pbeWithSHA1AndSEED_CBC, a fresh 8-byte salt and 2048 iterations, and stores the
 * result in encoded. The constructor chosen decides which of encoded or privateKey is filled, so
 * decrypt needs the byte-array constructor and encrypt needs a key.
 */
package com.ellazo.security.provider;

import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.PBEParameter;
import org.bouncycastle.asn1.pkcs.PBES2Parameters;
import org.bouncycastle.asn1.pkcs.PBKDF2Params;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.generators.PKCS5S1ParametersGenerator;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Enumeration;

/**
 * <p>
 * 	공인인증서 개인키 (signPri.key) 형식의 암호화된 PKCS#8 을 만들고 푼다.
 * 	암호는 pbeWithSHA1AndSEED-CBC (PBKDF1-SHA1 로 얻은 20바이트 중 앞 16바이트가 키,
 * 	뒤 4바이트의 SHA1 앞 16바이트가 IV) 이며, 복호화는 PBES2 (PBKDF2 + SEED-CBC) 도 받는다.
 * 	개인키의 난수는 PrivateKeyInfo 의 id_randomNum 속성 (BIT STRING) 에 둔다.
 * </p>
 */
public class PKCS8Util {

	/**
	 * Iteration count written into every key this class encrypts; decryption reads the count from
	 * the blob instead.
	 */
	private static final int ITERATIONS = 2048;

	private byte[] encoded;

	private PrivateKey privateKey;

	/**
	 * Raw bytes of the id_randomNum BIT STRING; null when absent.
	 */
	private byte[] random;

	/**
	 * 암호화된 개인키 (EncryptedPrivateKeyInfo DER) 로 만든다. decrypt 로 푼다.
	 */
	public PKCS8Util(byte[] encryptedKey) {
		this.encoded = encryptedKey;
	}

	/**
	 * 암호화할 개인키로 만든다. encrypt 후 getEncoded 로 얻는다.
	 */
	public PKCS8Util(PrivateKey privateKey) {
		this.privateKey = privateKey;
	}

	public void decrypt(String password) throws InvalidKeySpecException {
		try {
			EncryptedPrivateKeyInfo epki = EncryptedPrivateKeyInfo.getInstance(ASN1Object.fromByteArray(encoded));
			AlgorithmIdentifier alg = epki.getEncryptionAlgorithm();
			CipherParameters params;
			// For this OID the salt and count come from a PBEParameter and key and IV from
			// npkiParameters.
			if (alg.getObjectId().equals(KISAObjectIdentifiers.pbeWithSHA1AndSEED_CBC)) {
				PBEParameter pbe = PBEParameter.getInstance(alg.getParameters());
				params = npkiParameters(password, pbe.getSalt(), pbe.getIterationCount().intValue());
			} else if (alg.getObjectId().equals(PKCSObjectIdentifiers.id_PBES2)) {
				PBES2Parameters pbes2 = PBES2Parameters.getInstance(alg.getParameters());
				// For PBES2 the key is a 128-bit PBKDF2 output, and the IV is the OCTET STRING
				// parameter of the encryption scheme.
				PBKDF2Params kdf = PBKDF2Params.getInstance(pbes2.getKeyDerivationFunc().getParameters());
				PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator();
				gen.init(password.getBytes("UTF-8"), kdf.getSalt(), kdf.getIterationCount().intValue());
				params = new ParametersWithIV(gen.generateDerivedParameters(128),
						DEROctetString.getInstance(pbes2.getEncryptionScheme().getParameters()).getOctets());
			} else {
				throw new InvalidKeySpecException("not supported key encryption: " + alg.getObjectId().getId());
			}
			// Decryption always goes through seed, so a wrong password usually fails in the
			// padding check or in DER parsing here.
			PrivateKeyInfo info = PrivateKeyInfo.getInstance(ASN1Object.fromByteArray(
					seed(false, params, epki.getEncryptedData())));
			// Cleared first so a random from an earlier decrypt does not survive a key that lacks
			// one.
			random = null;
			if (info.getAttributes() != null) {
				for (Enumeration e = info.getAttributes().getObjects(); e.hasMoreElements();) {
					Attribute attr = Attribute.getInstance(e.nextElement());
					if (attr.getAttrType().equals(KISAObjectIdentifiers.id_randomNum)) {
						// If several id_randomNum attributes are present, the last one wins.
						random = DERBitString.getInstance(attr.getAttrValues().getObjectAt(0)).getBytes();
					}
				}
			}
			// 속성을 뺀 PKCS#8 로 JCA 의 키를 만든다.
			byte[] plain = new PrivateKeyInfo(info.getAlgorithmId(), info.getPrivateKey()).getDEREncoded();
			// rsaEncryption maps to "RSA"; any other algorithm is passed to KeyFactory as its
			// dotted OID string.
			String keyAlg = PKCSObjectIdentifiers.rsaEncryption.equals(info.getAlgorithmId().getObjectId())
					? "RSA" : info.getAlgorithmId().getObjectId().getId();
			privateKey = KeyFactory.getInstance(keyAlg).generatePrivate(new PKCS8EncodedKeySpec(plain));
		} catch (InvalidKeySpecException e) {
			// Rethrown as is so the unsupported-algorithm message is not replaced by the password
			// message below.
			throw e;
		} catch (Exception e) {
			// 잘못된 패스워드는 패딩이나 DER 해석에서 실패한다.
			InvalidKeySpecException ex = new InvalidKeySpecException("wrong password or corrupted key");
			ex.initCause(e);
			throw ex;
		}
	}

	public void encrypt(String password) {
		encrypt(password, null);
	}

	/**
	 * 개인키를 암호화한다. protection 이 있으면 그 OID 로 개인키를 보호한 인증 수단을 값 없는 속성으로 남긴다.
	 */
	public void encrypt(String password, DERObjectIdentifier protection) {
		try {
			// Re-parses the key's own PKCS#8 encoding so the attributes can be rebuilt around its
			// algorithm and key bytes.
			PrivateKeyInfo info = PrivateKeyInfo.getInstance(ASN1Object.fromByteArray(privateKey.getEncoded()));
			ASN1EncodableVector attrs = new ASN1EncodableVector();
			if (random != null) {
				attrs.add(new Attribute(KISAObjectIdentifiers.id_randomNum, new DERSet(new DERBitString(random))));
			}
			if (protection != null) {
				// The attribute holds an empty SET: only the OID is recorded.
				attrs.add(new Attribute(protection, new DERSet()));
			}
			// With no attributes the field is left out rather than encoded as an empty SET.
			info = new PrivateKeyInfo(info.getAlgorithmId(), info.getPrivateKey(), attrs.size() == 0 ? null : new DERSet(attrs));
			// A new salt on every call, so encrypting the same key twice gives different output.
			byte[] salt = new byte[8];
			new SecureRandom().nextBytes(salt);
			byte[] data = seed(true, npkiParameters(password, salt, ITERATIONS), info.getDEREncoded());
			encoded = new EncryptedPrivateKeyInfo(new AlgorithmIdentifier(KISAObjectIdentifiers.pbeWithSHA1AndSEED_CBC,
					new PBEParameter(salt, ITERATIONS)), data).getDEREncoded();
		} catch (Exception e) {
			IllegalStateException ex = new IllegalStateException("private key encryption failed: " + e.getMessage());
			ex.initCause(e);
			throw ex;
		}
	}

	/**
	 * Key and IV from one derivation: PBKDF1-SHA1 gives 20 bytes; bytes 0 to 15 become the SEED
	 * key, and the SHA-1 of bytes 16 to 19, cut to its first 16 bytes, becomes the IV.
	 */
	private static CipherParameters npkiParameters(String password, byte[] salt, int iterations)
			throws UnsupportedEncodingException {
		PKCS5S1ParametersGenerator gen = new PKCS5S1ParametersGenerator(new SHA1Digest());
		gen.init(password.getBytes("UTF-8"), salt, iterations);
		byte[] dk = ((KeyParameter) gen.generateDerivedParameters(160)).getKey();
		SHA1Digest sha1 = new SHA1Digest();
		byte[] div = new byte[20];
		sha1.update(dk, 16, 4);
		sha1.doFinal(div, 0);
		byte[] iv = new byte[16];
		System.arraycopy(div, 0, iv, 0, 16);
		return new ParametersWithIV(new KeyParameter(dk, 0, 16), iv);
	}

	private static byte[] seed(boolean encrypt, CipherParameters params, byte[] in) throws Exception {
		// PaddedBufferedBlockCipher pads with PKCS#7 by default, so 100 bytes encrypt to 112 and
		// decryption strips the padding back off.
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDEngine()));
		cipher.init(encrypt, params);
		// getOutputSize is an upper bound; after decryption the real length n is smaller.
		byte[] out = new byte[cipher.getOutputSize(in.length)];
		int n = cipher.processBytes(in, 0, in.length, out, 0);
		n += cipher.doFinal(out, n);
		// Trims the buffer to the n bytes actually produced.
		byte[] result = new byte[n];
		System.arraycopy(out, 0, result, 0, n);
		return result;
	}

	/**
	 * 암호화된 개인키 (EncryptedPrivateKeyInfo DER).
	 */
	public byte[] getEncoded() {
		// Set by the byte-array constructor or by encrypt; null for the key constructor until
		// encrypt succeeds.
		return encoded;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	public byte[] getRandom() {
		return random;
	}

	public void setRandom(byte[] random) {
		this.random = random;
	}
}
