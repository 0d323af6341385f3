/*
 * Holds an RSA private key, does the raw private-key exponentiation, and converts the key to and
 * from a PKCS#8 PrivateKeyInfo encoding. The constructors fill the same eight BigInteger fields
 * from explicit values, a JCA key spec, another JCA RSA private key or DER bytes. crypt uses the
 * CRT fields only when p and qInv are nonzero. An optional random-number attribute is read from
 * the encoding's attribute set and written back by getEncoded.
 */
package belnenia.crypto.provider.rsa;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;

/**
 * RSA 개인키. PKCS#8 PrivateKeyInfo 로 부호화되며, CRT 값이 있으면 CRT 로 연산한다. PrivateKeyInfo 의 속성에
 * 난수(id-randomNum, VID 확인용)가 있으면 getRandom() 으로 꺼낸다.
 */
public class RSAPrivateKey implements RSAPrivateCrtKey {
	private static final long serialVersionUID = 1L;
	/** KISA 개인키 난수 속성 id-randomNum */
	private static final ObjectID id_randomNum = new ObjectID("1.2.410.200004.10.1.1.3", "id-randomNum");

	private BigInteger n, e, d, p, q, dP, dQ, qInv;
	private byte[] random;

	public RSAPrivateKey(BigInteger n, BigInteger e, BigInteger d, BigInteger p, BigInteger q,
			BigInteger dP, BigInteger dQ, BigInteger qInv) {
		this.n = n;
		this.e = e;
		this.d = d;
		this.p = p;
		this.q = q;
		this.dP = dP;
		this.dQ = dQ;
		this.qInv = qInv;
	}

	public RSAPrivateKey(RSAPrivateKeySpec spec) {
		// A plain RSAPrivateKeySpec carries only n and d, so e, p, q, dP, dQ and qInv start at
		// zero. That zero p makes crypt use d directly, and getEncoded writes the zeros out as
		// INTEGERs.
		this(spec.getModulus(), BigInteger.ZERO, spec.getPrivateExponent(), BigInteger.ZERO, BigInteger.ZERO,
				BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO);
		if (spec instanceof RSAPrivateCrtKeySpec) {
			RSAPrivateCrtKeySpec c = (RSAPrivateCrtKeySpec) spec;
			e = c.getPublicExponent();
			p = c.getPrimeP();
			q = c.getPrimeQ();
			dP = c.getPrimeExponentP();
			dQ = c.getPrimeExponentQ();
			qInv = c.getCrtCoefficient();
		}
	}

	public RSAPrivateKey(java.security.interfaces.RSAPrivateKey k) {
		this(k instanceof RSAPrivateCrtKey
				? new RSAPrivateCrtKeySpec(k.getModulus(), ((RSAPrivateCrtKey) k).getPublicExponent(), k.getPrivateExponent(),
						((RSAPrivateCrtKey) k).getPrimeP(), ((RSAPrivateCrtKey) k).getPrimeQ(),
						((RSAPrivateCrtKey) k).getPrimeExponentP(), ((RSAPrivateCrtKey) k).getPrimeExponentQ(),
						((RSAPrivateCrtKey) k).getCrtCoefficient())
				: new RSAPrivateKeySpec(k.getModulus(), k.getPrivateExponent()));
		// The random attribute carries over only when the source key is of this class.
		if (k instanceof RSAPrivateKey) random = ((RSAPrivateKey) k).random;
	}

	/**
	 * PKCS#8 PrivateKeyInfo 부호화로부터 생성한다.
	 */
	public RSAPrivateKey(byte[] encoded) throws InvalidKeyException {
		try {
			ASN1Info info = new ASN1Info(encoded);
			// Component 2 of PrivateKeyInfo is the privateKey OCTET STRING, and its bytes are
			// parsed again as the inner RSAPrivateKey SEQUENCE.
			ASN1Info rsa = new ASN1Info((byte[]) info.getComponentAt(2).getValue());
			BigInteger[] v = new BigInteger[8];
			// Index i + 1 skips the inner version INTEGER, so v holds n, e, d, p, q, dP, dQ, qInv
			// in the same order that getEncoded writes them.
			for (int i = 0; i < 8; i++) v[i] = (BigInteger) rsa.getComponentAt(i + 1).getValue();
			n = v[0]; e = v[1]; d = v[2]; p = v[3]; q = v[4]; dP = v[5]; dQ = v[6]; qInv = v[7];
			if (info.countComponents() > 3) {
				ASN1 attrs = info.getComponentAt(3); // [0] IMPLICIT SET OF Attribute
				for (int i = 0; i < attrs.countComponents(); i++) {
					ASN1 attr = attrs.getComponentAt(i);
					// Attributes are matched by OID value, and the value taken is the first member
					// of the attribute's SET. If the attribute appears twice, the last one wins.
					if (id_randomNum.equals(attr.getComponentAt(0)))
						random = (byte[]) attr.getComponentAt(1).getComponentAt(0).getValue();
				}
			}
		} catch (Exception x) {
			throw new InvalidKeyException("RSA 개인키가 아닙니다: " + x.toString());
		}
	}

	/** 개인키 연산 data<sup>d</sup> mod n. CRT 값이 있으면 CRT 로 계산한다. */
	public BigInteger crypt(BigInteger data) {
		if (p == null || p.signum() == 0 || qInv.signum() == 0) return data.modPow(d, n);
		// Garner recombination computes h = (m1 - m2)·qInv mod p and returns m2 + h·q.
		// BigInteger.mod is never negative, so m1 < m2 still works. Example with p=3, q=11, dP=1,
		// dQ=7, qInv=2 and data=4: m1=1 and m2=5, then h=(-8) mod 3=1, giving 16, which equals 4^7
		// mod 33.
		BigInteger m1 = data.modPow(dP, p), m2 = data.modPow(dQ, q);
		return m1.subtract(m2).multiply(qInv).mod(p).multiply(q).add(m2);
	}

	/** 개인키와 함께 보관된 난수(VID 확인용). 없으면 null. */
	public byte[] getRandom() {
		// Returning a copy keeps callers from changing the stored bytes.
		return random == null ? null : random.clone();
	}

	public BigInteger getModulus() { return n; }
	public BigInteger getPublicExponent() { return e; }
	public BigInteger getPrivateExponent() { return d; }
	public BigInteger getPrimeP() { return p; }
	public BigInteger getPrimeQ() { return q; }
	public BigInteger getPrimeExponentP() { return dP; }
	public BigInteger getPrimeExponentQ() { return dQ; }
	public BigInteger getCrtCoefficient() { return qInv; }

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "PKCS#8";
	}

	/** PKCS#8 PrivateKeyInfo { 0, rsaEncryption, RSAPrivateKey [, [0] 난수 속성] } */
	public byte[] getEncoded() {
		SEQUENCE rsa = new SEQUENCE();
		rsa.addComponent(new INTEGER(0));
		for (BigInteger v : new BigInteger[] {n, e, d, p, q, dP, dQ, qInv}) rsa.addComponent(new INTEGER(v));
		SEQUENCE pki = new SEQUENCE();
		pki.addComponent(new INTEGER(0));
		pki.addComponent(((AlgorithmID) AlgorithmID.rsaEncryption.clone()).toASN1());
		pki.addComponent(new OctetString(DERCoder.encode(rsa)));
		if (random != null) {
			SEQUENCE attr = new SEQUENCE();
			attr.addComponent(id_randomNum);
			SET vals = new SET();
			vals.addComponent(new BitString(random));
			attr.addComponent(vals);
			SET attrs = new SET();
			attrs.addComponent(attr);
			// The [0] attribute set is added only when a random value is present, so a key without
			// one encodes as three components.
			pki.addComponent(new ConSpec(0, attrs, true));
		}
		return DERCoder.encode(pki);
	}
}
