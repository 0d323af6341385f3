/*
 * Holds an RSA private key as the PKCS#1 sequence that encodes it, keeping only n, e, d, p and q
 * as fields. The CRT values are written into the encoding but not stored, so they can't be read
 * back through fields. getEncoded wraps the sequence in a PKCS#8 PrivateKeyInfo.
 */
package zenvetia.core.provider.rsa;

import java.math.BigInteger;
import java.security.PrivateKey;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Integer;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.pkcs.PrivateKeyInfo;
import zenvetia.core.crypto.x509.AlgorithmId;

public class RSAPrivateKey extends Asn1Sequence
implements PrivateKey, java.security.interfaces.RSAPrivateKey {
	private static BigInteger one = BigInteger.valueOf(1);
	private BigInteger modulus;
	private BigInteger privateExponent;
	private BigInteger publicExponent;
	private BigInteger p;
	private BigInteger q; 
	
	/**
	 * RSA 최소한의  개인키.
	 */
	protected RSAPrivateKey(BigInteger modulus, BigInteger privateExponent) {
		this.modulus = modulus;
		this.privateExponent = privateExponent;
	}
	
	/**
	 * RSA 개인키.
	 */
	protected RSAPrivateKey(BigInteger modulus, 
							   BigInteger publicExponent,
							   BigInteger privateExponent,
							   BigInteger p, 
							   BigInteger q) {
		// Version 0 comes first so the layout matches PKCS#1 and the indices the byte-array
		// constructor reads.
		addComponent(new Asn1Integer(BigInteger.valueOf(0)));
		this.modulus	= modulus; 
		addComponent(new Asn1Integer(modulus));
		this.publicExponent = publicExponent;
		addComponent(new Asn1Integer(publicExponent));
		this.privateExponent = privateExponent;
		addComponent(new Asn1Integer(privateExponent));
		this.p 	= p;
		addComponent(new Asn1Integer(p));
		this.q	= q;
		addComponent(new Asn1Integer(q));
		
		// CRT values: d mod (p-1), d mod (q-1), q^-1 mod p
		addComponent(new Asn1Integer(privateExponent.mod(p.subtract(one))));	
		addComponent(new Asn1Integer(privateExponent.mod(q.subtract(one))));
		addComponent(new Asn1Integer(q.modInverse(p)));
	}
	
	/**
	 * Reads indices 1 to 5 of a bare PKCS#1 sequence and does no PKCS#8 unwrapping. The CRT values
	 * at indices 6 to 8 stay in components, where re-encoding uses them.
	 */
	protected RSAPrivateKey(byte[] encoded) 
	throws Asn1Exception {	
		
		doDecode(encoded);
		modulus = ((Asn1Integer)components.elementAt(1)).getValue();
		publicExponent = ((Asn1Integer)components.elementAt(2)).getValue();
		privateExponent = ((Asn1Integer)components.elementAt(3)).getValue();
		p		= ((Asn1Integer)components.elementAt(4)).getValue();
		q		= ((Asn1Integer)components.elementAt(5)).getValue();
	}

	
	public String getAlgorithm() { return "RSA"; }

	public String getFormat() { return "PKCS#8"; }

	public BigInteger getModulus() { return modulus; }

	public BigInteger getPrivateExponent() { return privateExponent; }
	
	public byte[] getEncoded() {
		byte[] ret = null;
		try {
			// Wraps this sequence's DER under the rsaEncryption OID, or returns null after
			// printing the trace.
			ret = new PrivateKeyInfo(new AlgorithmId("1.2.840.113549.1.1.1", null), super.encode()).encode();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
