/*
 * Holds an RSA private key in Chinese Remainder Theorem form and is also the ASN.1 sequence that
 * encodes it. Keys built from primes fill both the fields and the component list in PKCS#1 order.
 * Keys read from bytes accept either a bare PKCS#1 structure or one wrapped in PKCS#8. The getters
 * read only the fields, and getEncoded wraps the component list in a PrivateKeyInfo.
 */
package zenvetia.core.provider.rsa;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Integer;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1OctetString;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.pkcs.PrivateKeyInfo;
import zenvetia.core.crypto.x509.AlgorithmId;

public class RSAPrivateCrtKey extends Asn1Sequence
implements PrivateKey, java.security.interfaces.RSAPrivateCrtKey {
	/**
	 * Constant used to form p-1 and q-1.
	 */
	private static BigInteger one = BigInteger.valueOf(1);
	private BigInteger modulus;
	private BigInteger privateExponent;
	private BigInteger publicExponent;
	private BigInteger p;
	private BigInteger q; 
	private BigInteger primeExponentP;
	private BigInteger primeExponentQ;
	private BigInteger crtCoefficient;
	
	/**
	 * RSA 최소한의  개인키.
	 */
	protected RSAPrivateCrtKey(BigInteger modulus, BigInteger privateExponent) {
		this.modulus = modulus;
		this.privateExponent = privateExponent;
	}
	
	/**
	 * RSA 개인키.
	 */
	protected RSAPrivateCrtKey(BigInteger modulus, 
							   BigInteger publicExponent,
							   BigInteger privateExponent,
							   BigInteger p, 
							   BigInteger q) {
		// Version 0 goes first and the values follow in PKCS#1 order, which is the order the
		// byte-array constructor reads back by index.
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
		
		// With p=61, q=53 and d=2753: dP = 2753 mod 60 = 53, dQ = 2753 mod 52 = 49, and qInv = 38
		// because 53*38 = 2014 = 33*61+1.
		primeExponentP = privateExponent.mod(p.subtract(one));
		addComponent(new Asn1Integer(primeExponentP));
		primeExponentQ = privateExponent.mod(q.subtract(one));
		addComponent(new Asn1Integer(primeExponentQ));
		crtCoefficient = q.modInverse(p);
		addComponent(new Asn1Integer(crtCoefficient));
	}
	
	public RSAPrivateCrtKey(byte[] encoded) 
	throws Asn1Exception {		
		doDecode(encoded);
		// A PrivateKeyInfo decodes to three components (version, algorithm, octet string), while
		// PKCS#1 has nine, so the count alone picks the layout.
		if(components.size() > 3){ // bare RSAPrivateKey structure
		// Index 0 is the version, so the values start at index 1.
		modulus = ((Asn1Integer)components.elementAt(1)).getValue();
		publicExponent = ((Asn1Integer)components.elementAt(2)).getValue();
		privateExponent = ((Asn1Integer)components.elementAt(3)).getValue();
		p		= ((Asn1Integer)components.elementAt(4)).getValue();
		q		= ((Asn1Integer)components.elementAt(5)).getValue();
		primeExponentP = ((Asn1Integer)components.elementAt(6)).getValue();
		primeExponentQ = ((Asn1Integer)components.elementAt(7)).getValue();
		crtCoefficient = ((Asn1Integer)components.elementAt(8)).getValue();
		}else{	// key wrapped in a PKCS#8 PrivateKeyInfo octet string
			// The octet string at index 2 carries the DER of the PKCS#1 key. Replacing components
			// with its contents lets getEncoded re-encode only the inner key before wrapping it
			// again.
			Vector v = ((Asn1Sequence)Asn1Object.decode(((Asn1OctetString)components.elementAt(2)).getBytes())).getComponents();
			components = v;
			modulus = ((Asn1Integer)v.elementAt(1)).getValue();
			publicExponent = ((Asn1Integer)v.elementAt(2)).getValue();
			privateExponent = ((Asn1Integer)v.elementAt(3)).getValue();
			p		= ((Asn1Integer)v.elementAt(4)).getValue();
			q		= ((Asn1Integer)v.elementAt(5)).getValue();
			primeExponentP = ((Asn1Integer)v.elementAt(6)).getValue();
			primeExponentQ = ((Asn1Integer)v.elementAt(7)).getValue();
			crtCoefficient = ((Asn1Integer)v.elementAt(8)).getValue();
		}
				
	}

	public String getAlgorithm() { return "RSA"; }

	public String getFormat() { return "PKCS#8"; }

	public BigInteger getModulus() { return modulus; }

	public BigInteger getPublicExponent() { return publicExponent; }

	public BigInteger getPrivateExponent() { return privateExponent; }
	
	public BigInteger getPrimeP() { return p; }

	public BigInteger getPrimeQ() { return q; }

	public BigInteger getPrimeExponentP() { return primeExponentP; }

	public BigInteger getPrimeExponentQ() { return primeExponentQ; }

	public BigInteger getCrtCoefficient() { return crtCoefficient; }
	
	public byte[] getEncoded() {
		byte[] ret = null;
		try {
			// super.encode gives this PKCS#1 sequence as DER, which becomes the key octet string
			// under the rsaEncryption OID. On any exception the trace is printed and null is
			// returned.
			ret = new PrivateKeyInfo(new AlgorithmId("1.2.840.113549.1.1.1", null), super.encode()).encode();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
