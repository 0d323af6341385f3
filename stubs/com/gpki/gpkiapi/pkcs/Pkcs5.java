/*
 * Stand-in for the government-PKI SDK (a vendor library not to be had): opens an encrypted
 * PKCS#8 private key. pbeWithSHA1AndSEED-CBC (1.2.410.200004.1.15: DK = SHA-1^c(password || salt),
 * key DK[0..16], IV SHA-1(DK[16..20])[0..16]) is done with Bouncy Castle's SEED; other schemes
 * go to the JCA.
 */
package com.gpki.gpkiapi.pkcs;

import com.gpki.gpkiapi.crypto.PrivateKey;
import com.gpki.gpkiapi.exception.GpkiApiException;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class Pkcs5 {
	private static final String PBE_SEED = "1.2.410.200004.1.15";

	public PrivateKey decrypt(byte[] encrypted, String password) throws GpkiApiException {
		try {
			EncryptedPrivateKeyInfo epki = EncryptedPrivateKeyInfo.getInstance(ASN1Object.fromByteArray(encrypted));
			byte[] pkcs8;
			if (epki.getEncryptionAlgorithm().getObjectId().getId().equals(PBE_SEED)) {
				ASN1Sequence params = (ASN1Sequence) epki.getEncryptionAlgorithm().getParameters();
				byte[] salt = DEROctetString.getInstance(params.getObjectAt(0)).getOctets();
				int count = DERInteger.getInstance(params.getObjectAt(1)).getValue().intValue();
				byte[] pw = password.getBytes("UTF-8");
				byte[] dk = new byte[pw.length + salt.length];
				System.arraycopy(pw, 0, dk, 0, pw.length);
				System.arraycopy(salt, 0, dk, pw.length, salt.length);
				MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
				for (int i = 0; i < count; i++) dk = sha1.digest(dk);
				byte[] iv = sha1.digest(Arrays.copyOfRange(dk, 16, 20));
				PaddedBufferedBlockCipher c = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDEngine()));
				c.init(false, new ParametersWithIV(new KeyParameter(dk, 0, 16), iv, 0, 16));
				byte[] data = epki.getEncryptedData();
				byte[] out = new byte[c.getOutputSize(data.length)];
				int n = c.processBytes(data, 0, data.length, out, 0);
				pkcs8 = Arrays.copyOf(out, n + c.doFinal(out, n));
			} else {
				javax.crypto.EncryptedPrivateKeyInfo info = new javax.crypto.EncryptedPrivateKeyInfo(encrypted);
				pkcs8 = info.getKeySpec(SecretKeyFactory.getInstance(info.getAlgName())
						.generateSecret(new PBEKeySpec(password.toCharArray()))).getEncoded();
			}
			String alg = PrivateKeyInfo.getInstance(ASN1Object.fromByteArray(pkcs8)).getAlgorithmId().getObjectId().getId()
					.equals("1.2.840.113549.1.1.1") ? "RSA" : "EC";
			return new PrivateKey(KeyFactory.getInstance(alg).generatePrivate(new PKCS8EncodedKeySpec(pkcs8)), pkcs8);
		} catch (Exception e) {
			throw new GpkiApiException(e);
		}
	}
}
