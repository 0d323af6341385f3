/*
 * Reads an ESS signingCertificate value leniently and compares it with a signer's certificate.
 * Parsing keeps only the first OCTET STRING reached in a depth-first walk as the certificate hash;
 * makeSigningCertificate sets the hash to SHA-1 of the certificate's DER encoding. equals compares
 * those two hashes byte for byte.
 */
package belnenia.pki.pkcs.score;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateEncodingException;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.BlockUtil;

/**
 * ESS signingCertificate 속성값을 느슨하게 읽는 형식. SigningCertificate 로 읽을 수 없는 값에서 처음 나오는
 * certHash(OCTET STRING)만 취해 서명자 인증서의 SHA-1 해시와 비교한다.
 */
public class ScoreSigningCertificate {
	private byte[] certHash;

	public ScoreSigningCertificate() {
	}

	public ScoreSigningCertificate(ASN1 asn) throws ASN1Exception {
		// A value that contains no OCTET STRING at all is rejected here.
		certHash = findHash(asn);
		if (certHash == null) throw new ASN1Exception("SigningCertificate 에 certHash 가 없습니다.");
	}

	private static byte[] findHash(ASN1 asn) throws ASN1Exception {
		if (asn instanceof OctetString) return (byte[]) asn.getValue();
		// Primitive components other than OCTET STRING end that branch, and the search moves on to
		// the next sibling.
		if (!asn.isConstructed()) return null;
		for (int i = 0; i < asn.countComponents(); i++) {
			byte[] h = findHash(asn.getComponentAt(i));
			if (h != null) return h;
		}
		return null;
	}

	public void makeSigningCertificate(X509Certificate cert)
			throws NoSuchAlgorithmException, NoSuchProviderException, CertificateEncodingException {
		// The hash covers the whole DER encoding of the certificate.
		certHash = MessageDigest.getInstance(AlgorithmID.sha1.getName(), "JeTS").digest(cert.getEncoded());
	}

	public boolean equals(Object obj) {
		// A null hash never compares equal, not even to itself.
		return obj instanceof ScoreSigningCertificate && certHash != null
				&& BlockUtil.equals(certHash, ((ScoreSigningCertificate) obj).certHash);
	}

	public int hashCode() {
		// Uses only the hash length, which stays consistent with equals because equal hashes have
		// equal length.
		return certHash == null ? 0 : certHash.length;
	}
}
