/*
 * Builds and reads a VID value, which pairs a hash algorithm identifier with a virtual ID octet
 * string. The virtual ID can be set directly, or derived by setVirtualID(String, byte[]). That
 * method reads the hash algorithm already stored, ASN.1-encodes the identity string and
 * certificate bytes as a HashContent, and hashes that encoding twice. setHashAlg, or a constructor
 * that takes an AlgorithmIdentifier, must therefore run before the derivation. getHashAlg and
 * getVirtualID return null for fields that are not set.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.idnumber88.HashContent;
import com.telrenex.asn1comp.pkix1explicit88.HashAlgorithm;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.PrintableString;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class VID extends ASNMessageRoot {

	public VID() {
		super("com.telrenex.asn1comp.pkix1explicit88.VID");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.VID();
	}

	public VID(AlgorithmIdentifier algIden) {
		super("com.telrenex.asn1comp.pkix1explicit88.VID");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.VID();
		// The hash algorithm is stored first so that setVirtualID(String, byte[]) can later pick
		// the digest from it.
		setHashAlg(algIden);
	}

	public VID(AlgorithmIdentifier algIden, byte[] vid) {
		super("com.telrenex.asn1comp.pkix1explicit88.VID");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.VID();
		setHashAlg(algIden);
		// The given bytes are stored as the virtual ID exactly, with no hashing.
		setVirtualID(vid);
	}

	public VID(byte[] source) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1explicit88.VID");
		asn1_data = ASN1Util.decode(com.telrenex.asn1comp.pkix1explicit88.VID.class.getName(), source);
	}

	public VID(AbstractData source) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1explicit88.VID");
		asn1_data = source;
	}

	/**
	 * Hash Algorithm 설정
	 * @param alg
	 */
	public void setHashAlg(AlgorithmIdentifier alg) {
		// Parameters, when present, are wrapped in an OpenType. Otherwise the HashAlgorithm is
		// built from the OID alone, so absent parameters stay absent.
		if (alg.getParameters() != null)
			((com.telrenex.asn1comp.pkix1explicit88.VID) asn1_data).setHashAlg(new HashAlgorithm(alg.getAlgorithm(), new OpenType(alg.getParameters())));
		else
			((com.telrenex.asn1comp.pkix1explicit88.VID) asn1_data).setHashAlg(new HashAlgorithm(alg.getAlgorithm()));
	}

	/**
	 * 값 설정
	 * @param virtualID
	 */
	public void setVirtualID(byte[] virtualID) {
		((com.telrenex.asn1comp.pkix1explicit88.VID) asn1_data).setVirtualID(new OctetString(virtualID));
	}

	/**
	 * osen 값으로 setter
	 * @param osen osen
	 * @param cert cert
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws NoSuchProviderException NoSuchProviderException
	 * @throws EncodeFailedException EncodeFailedException
	 * @throws EncodeNotSupportedException EncodeNotSupportedException
	 */
	public void setVirtualID(String osen, byte[] cert) throws NoSuchAlgorithmException, NoSuchProviderException, EncodeFailedException,
			EncodeNotSupportedException {
		AlgorithmIdentifier algId = getHashAlg();
		// The identity string becomes a PrintableString and the certificate bytes a BitString.
		// Their encoding, not the raw inputs, is what gets hashed.
		HashContent content = new HashContent(new PrintableString(osen), new BitString(cert));

		// The digest name is derived from the stored algorithm identifier and requested from one
		// specific named provider. Per the JCA getInstance contract, NoSuchProviderException is
		// thrown when that provider is not registered.
		MessageDigest md = MessageDigest.getInstance(AlgorithmIdentifier.getAlgorithmName(algId), "JeTS");

		// digest() resets the MessageDigest, so the same instance first hashes the encoded
		// HashContent and then hashes that digest. The second hash becomes the virtual ID; for a
		// 32-byte digest, the ID is 32 bytes long.
		setVirtualID(md.digest(md.digest(ASN1Util.encode(content))));
	}

	/**
	 * Hash Algorithm 반환
	 * @return
	 */
	public AlgorithmIdentifier getHashAlg() {
		HashAlgorithm alg = ((com.telrenex.asn1comp.pkix1explicit88.VID) asn1_data).getHashAlg();
		// Mirrors setHashAlg. The stored parameters are turned back into their encoded bytes when
		// present, and the OID-only constructor is used otherwise.
		return (alg == null) ? null : alg.getParameters() != null ? new AlgorithmIdentifier(alg.getAlgorithm(), alg.getParameters().getEncodedValue())
				: new AlgorithmIdentifier(alg.getAlgorithm());
	}

	/**
	 * 값 반환
	 * @return
	 */
	public byte[] getVirtualID() {
		// Returns the raw octets of the stored octet string, or null when no virtual ID has been
		// set or decoded.
		return (((com.telrenex.asn1comp.pkix1explicit88.VID) asn1_data).getVirtualID() == null) ? null : ((com.telrenex.asn1comp.pkix1explicit88.VID) asn1_data)
				.getVirtualID()
				.byteArrayValue();
	}

}
