/*
 * Signs and verifies with RSA over a message digest, while subclasses choose the digest and its
 * OID. An init call must come first: it creates the RSA cipher, encrypting with the private key
 * for signing or decrypting with the public key for verifying, and it resets the digest. Updates
 * feed the digest. Signing encrypts either the bare digest or a DER DigestInfo; verifying decrypts
 * the signature and compares it with the local digest.
 */
package zenvetia.core.provider.rsa;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1OctetString;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.x509.AlgorithmId;
import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.javax.crypto.SignatureSpi;
import zenvetia.core.provider.ZenveTia;

public abstract class RSAwithAnyMD extends SignatureSpi {
	protected byte[] data;
	protected MessageDigest md;
	private Cipher 			rsa;
	protected RSAPublicKey 	pubKey;
	protected RSAPrivateCrtKey privKey;
	
	protected String mdOid;
	private DigestInfo digestInfo;
	
	/**
	 * Holds a DigestInfo sequence of AlgorithmIdentifier and digest octet string. Building one
	 * calls md.digest, which finishes and resets the digest, so it must be made once and after the
	 * last update.
	 */
	protected class DigestInfo extends Asn1Sequence {
		private String oid;
		private byte[] bytes;
		
		protected DigestInfo(String oid, byte[] bytes) throws Asn1Exception {
			super();
			byte[] tmpBytes = md.digest();
			this.oid = oid;
			addComponent(new AlgorithmId(oid, null));
			this.bytes = bytes;
			addComponent(new Asn1OctetString(tmpBytes));
		}
		
		/**
		 * On the decoding side, the octet string at index 1 is taken as the signed digest.
		 */
		protected DigestInfo(byte[] bytes) throws Asn1Exception {
			super();
			doDecode(bytes);
			this.bytes = ((Asn1OctetString)components.elementAt(1)).getBytes();
		}
		
		protected byte[] getBytes() {
			return bytes;
		}
	};
	
	protected void engineSetParameter(String param, Object value)
	throws InvalidParameterException {}

	protected Object engineGetParameter(String param)
	throws InvalidParameterException {
		return null;
	}

	protected void engineSetParameter(AlgorithmParameterSpec param)
	throws InvalidAlgorithmParameterException {}

	protected void engineInitVerify(PublicKey pubKey) throws InvalidKeyException {
		try {
			this.rsa = Cipher.getInstance("RSA/1/PKCS1Padding", ZenveTia.getProviderName());
			this.rsa.init(Cipher.DECRYPT_MODE, pubKey);
			this.md.reset();
		}
		catch(InvalidKeyException e) {
			throw e;
		}
		catch(Exception e){}
	}

	protected void engineInitSign(PrivateKey privKey) throws InvalidKeyException {
		try {
			this.rsa = Cipher.getInstance("RSA/1/PKCS1Padding", ZenveTia.getProviderName());
			this.rsa.init(Cipher.ENCRYPT_MODE, privKey);
			this.md.reset();
		}
		catch(InvalidKeyException e) {
			throw e;
		}
		catch(Exception e){}
	}

	protected void engineUpdate(byte input) throws SignatureException {
		byte[] in = new byte[1];
		in[0] = input;
		engineUpdate(in, 0, 1);
	}

	protected void engineUpdate(byte[] input, int offset, int length)
	throws SignatureException {
		// Only an empty array is refused; a zero length over a non-empty array reaches the digest
		// unchanged.
		if(input.length == 0)
			throw new SignatureException("Nothing to sign or Nothing to verify");
		this.md.update(input, offset, length);
	}

	protected byte[] engineSign() throws SignatureException {
		try {
			byte[] buffer = null;
			
			// An empty OID, as the HAS160 subclass sets, makes this sign the bare digest with no
			// DigestInfo around it.
			if(mdOid.equals(""))
				buffer = this.md.digest();
			else {
				buffer = new DigestInfo(mdOid, data).encode();
			}
			
			return rsa.doFinal(buffer);
		}
		catch(Exception e) {
			throw new SignatureException(e.toString());
		}
	}

	protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
		try {
			// Decrypting with the public key recovers the signed block. When an OID is set, the
			// block is parsed as DigestInfo and its digest is compared byte for byte with the
			// local one.
			byte[] randomBytes = rsa.doFinal(sigBytes);
			byte[] buffer;
			
			if(!mdOid.equals("")) {
				buffer = md.digest();
				randomBytes = (new DigestInfo(randomBytes)).getBytes();
			}
			else
				buffer = this.md.digest();
		
			return java.util.Arrays.equals(buffer, randomBytes);
		}
		catch(Exception e) {
			throw new SignatureException(e.toString());
		}
	}
}
