/*
 * Holds an RSA public key as the ASN.1 sequence of modulus and exponent. It is built from those
 * two values or decoded from either that bare sequence or an X.509 SubjectPublicKeyInfo.
 * getEncoded emits the SubjectPublicKeyInfo form.
 */
package zenvetia.core.provider.rsa;

import java.math.BigInteger;
import java.security.PublicKey;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Integer;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.BitString2;
import zenvetia.core.crypto.x509.AlgorithmId;
import zenvetia.core.crypto.x509.SubjectPublicKeyInfo;

public class RSAPublicKey extends Asn1Sequence
implements PublicKey, java.security.interfaces.RSAPublicKey {
	private BigInteger modulus;
	private BigInteger exponent;
	
	protected RSAPublicKey(BigInteger modulus, BigInteger exponent) {
		this.modulus 	= modulus;
		this.exponent 	= exponent;
		addComponent(new Asn1Integer(modulus));
		addComponent(new Asn1Integer(exponent));
	}

	public RSAPublicKey(byte[] encoded) throws Asn1Exception {
		try {
			doDecode(encoded);
			Object obj = components.elementAt(0);
			// The first element tells the layouts apart: an integer means a bare key, and a
			// sequence means the AlgorithmIdentifier of a SubjectPublicKeyInfo.
			if (obj instanceof Asn1Integer) {
				modulus = ((Asn1Integer)components.elementAt(0)).getValue();
				exponent = ((Asn1Integer)components.elementAt(1)).getValue();
			}
			else if (obj instanceof Asn1Sequence) {
				// The bit string holds the inner key's DER. Adopting its components keeps
				// getEncoded from wrapping the key twice.
				BitString2 rawKey = (BitString2)components.elementAt(1);
				Asn1Sequence rawRSAKey = (Asn1Sequence)Asn1Object.decode(rawKey.getBytes());
				modulus = ((Asn1Integer)rawRSAKey.getComponents().elementAt(0)).getValue();
				exponent = ((Asn1Integer)rawRSAKey.getComponents().elementAt(1)).getValue();
				components = rawRSAKey.getComponents();
			}
		}
		catch (Exception e) {
			// Every failure here, including bad casts and indices, surfaces as this single
			// Asn1Exception.
			throw new Asn1Exception("PublicKey decoding fail...");
		}
	}
	
	public RSAPublicKey(byte[] encoded, String algorithm) throws Asn1Exception {
		this(encoded);
	}

	public String getAlgorithm() { return "RSA"; }

	public String getFormat() { return "X.509"; }

	public BigInteger getModulus() { return modulus; }

	public BigInteger getPublicExponent() { return exponent; }

	public byte[] getEncoded() {
		byte[] ret = null;
		try {
			ret = new SubjectPublicKeyInfo(new AlgorithmId("1.2.840.113549.1.1.1", null), super.encode()).encode();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
