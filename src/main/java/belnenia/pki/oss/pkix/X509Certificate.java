/*
 * Exposes a certificate held by X509CertificateOss through the standard
 * java.security.cert.X509Certificate API, so code written for the JCA type can use it. Most
 * methods delegate to the ossCert field, and checked encode, OID and key errors are rethrown as
 * IllegalStateException. A certificate can also be assembled: set the to-be-signed part and the
 * signature algorithm, sign the bytes from getTbs, set the signature, then encode. For identity
 * checks the certificate is re-encoded and parsed as belnenia.pki.pkix.X509Certificate, and VID
 * values can be generated from it.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.telrenex.asn1comp.pkix1explicit88.Validity;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.util.BadOidValueException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Date;
import java.util.List;
import java.util.Set;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.exception.ASN1ChoiceException;
import belnenia.pki.x509.X509ExtensionException;

public class X509Certificate extends java.security.cert.X509Certificate {
	/**
	 * Backing certificate that every accessor reads. It has package access, so other classes in
	 * this package can reach it directly.
	 */
	X509CertificateOss ossCert;

	public X509Certificate() {
		// Starts from an empty backing certificate, which setTbsCertificate, setAlgorithm and
		// setSignature then fill.
		this.ossCert = new X509CertificateOss();
	}

	public X509Certificate(Certificate cert) {
		this.ossCert = new X509CertificateOss(cert);
	}

	public X509Certificate(byte[] encodedCert) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		this.ossCert = new X509CertificateOss(encodedCert);
	}

	public X509Certificate(InputStream inStream) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		this.ossCert = new X509CertificateOss(inStream);
	}

	public void setTbsCertificate(BigInteger serialNunber, AlgorithmIdentifier algIden, Name subject, Validity validity, Name issuer, PublicKey pubKey)
			throws DecodeFailedException, DecodeNotSupportedException, IOException {
		// The arguments are passed on in the order issuer, validity, subject, which differs from
		// this method's own parameter order.
		ossCert.setTbsCertificate(serialNunber, algIden, issuer, validity, subject, pubKey);
	}

	public void setSignature(byte[] signature) {
		ossCert.setSignature(signature);
	}

	public void setAlgorithm(AlgorithmIdentifier algIden) {
		ossCert.setAlgorithm(algIden);
	}

	/**
	 * These are the encoded to-be-signed bytes, which a signer signs before calling setSignature.
	 */
	public byte[] getTbs() throws EncodeFailedException, EncodeNotSupportedException {
		return ossCert.getTbs();
	}

	@Override
	public BigInteger getSerialNumber() {
		return ossCert.getSerialNumber();
	}

	@Override
	public boolean hasUnsupportedCriticalExtension() {
		return false;
	}

	@Override
	public Set<String> getCriticalExtensionOIDs() {
		return null;
	}

	@Override
	public Set<String> getNonCriticalExtensionOIDs() {
		return null;
	}

	@Override
	public byte[] getExtensionValue(String oid) {
		com.telrenex.asn1comp.pkix1explicit88.Extensions extensions = ossCert.getTbsCertificate().getExtensions();
		if (extensions == null)
			return null;
		for (int i = 0; i < extensions.getSize(); i++) {
			extensions.get(i).getExtnID();
		}

		return null;
	}

	/**
	 * Scans the TBS extensions linearly and compares each extnID with equals. The first match is
	 * returned, so a duplicated OID yields its earliest entry. Null is returned when nothing
	 * matches or the certificate has no extensions.
	 */
	public com.telrenex.asn1comp.pkix1explicit88.Extension getExtension(ObjectIdentifier oid) {
		com.telrenex.asn1comp.pkix1explicit88.Extensions extensions = ossCert.getTbsCertificate().getExtensions();
		com.telrenex.asn1comp.pkix1explicit88.Extension extension = null;
		if (extensions == null)
			return null;
		for (int i = 0; i < extensions.getSize(); i++) {
			extension = extensions.get(i);
			if (oid.equals(extension.getExtnID()))
				return extension;

		}

		return null;
	}

	@Override
	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		// Checks against the current system time.
		checkValidity(new Date());
	}

	@Override
	public void checkValidity(Date arg0) throws CertificateExpiredException, CertificateNotYetValidException {
		// A null bound skips its check. after and before are strict comparisons, so a date exactly
		// equal to notAfter or notBefore passes. Expiry is tested before not-yet-valid.
		Date notAfter = getNotAfter();
		if (notAfter != null && arg0.after(notAfter))
			throw new CertificateExpiredException("certificate expired on " + notAfter);
		Date notBefore = getNotBefore();
		if (notBefore != null && arg0.before(notBefore))
			throw new CertificateNotYetValidException("certificate not valid till " + notBefore);
	}

	@Override
	public int getVersion() {
		// The stored version is zero-based as in the ASN.1 encoding, so 1 is added; a stored 2 is
		// reported as version 3. A missing version field makes getVersion return null here, which
		// throws.
		return ossCert.getTbsCertificate().getVersion().intValue() + 1;
	}

	@Override
	public Principal getSubjectDN() {
		return ossCert.getSubjectDN();
	}

	@Override
	public Date getNotBefore() {
		return ossCert.getNotBefore();
	}

	@Override
	public Date getNotAfter() {
		return ossCert.getNotAfter();
	}

	@Override
	public byte[] getTBSCertificate() throws CertificateEncodingException {
		try {
			// Returns the same bytes as getTbs. Encode failures surface as IllegalStateException,
			// not as the declared CertificateEncodingException.
			return ossCert.getTbs();
		} catch (EncodeFailedException e) {
			throw new IllegalStateException(e.toString());
		} catch (EncodeNotSupportedException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	@Override
	public byte[] getSignature() {
		return ossCert.getSignature();
	}

	@Override
	public String getSigAlgName() {
		try {
			return ossCert.getSigAlgName();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e.toString());
		}

	}

	@Override
	public String getSigAlgOID() {
		try {
			return ossCert.getSigAlgOID();
		} catch (BadOidValueException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	@Override
	public byte[] getSigAlgParams() {
		return ossCert.getSigAlgParams();
	}

	@Override
	public boolean[] getIssuerUniqueID() {
		return ossCert.getIssuerUniqueID();
	}

	@Override
	public boolean[] getSubjectUniqueID() {
		return ossCert.getSubjectUniqueID();
	}

	@Override
	public boolean[] getKeyUsage() {
		return ossCert.getKeyUsage();
	}

	@Override
	public int getBasicConstraints() {
		return ossCert.getBasicConstraints();
	}

	@Override
	public byte[] getEncoded() throws CertificateEncodingException {
		try {
			// Encodes the whole certificate: the TBS part, the signature algorithm and the
			// signature.
			return ossCert.encode();
		} catch (EncodeFailedException e) {
			throw new IllegalStateException(e.toString());
		} catch (EncodeNotSupportedException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	@Override
	public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException,
			SignatureException {
		// The Signature is looked up by the certificate's own algorithm name with default provider
		// selection. It checks the signature over the TBS encoding, and a mismatch throws
		// SignatureException instead of returning false.
		Signature sig = Signature.getInstance(getSigAlgName());
		sig.initVerify(key);
		sig.update(getTBSCertificate());
		if (!sig.verify(getSignature()))
			throw new SignatureException("certificate signature does not match");
	}

	@Override
	public void verify(PublicKey arg0, String arg1) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException,
			SignatureException {
		throw new RuntimeException("not implemented yet");
	}

	@Override
	public String toString() {
		return ossCert.toString();
	}

	@Override
	public PublicKey getPublicKey() {
		try {
			return ossCert.getPublicKey();
		} catch (InvalidKeyException e) {
			throw new IllegalStateException(e.toString());
		} catch (EncodeFailedException e) {
			throw new IllegalStateException(e.toString());
		} catch (EncodeNotSupportedException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	@Override
	public Principal getIssuerDN() {
		return ossCert.getIssuerDN();
	}

	public AbstractData toAbstractData() {
		return ossCert.toAbstractData();
	}

	public belnenia.pki.pkix.X509Certificate toScoreCert() throws EncodeFailedException, CertificateException, EncodeNotSupportedException {
		// Each call re-encodes this certificate and parses the bytes into the other certificate
		// class, so it costs a full encode and decode.
		return new belnenia.pki.pkix.X509Certificate(ossCert.encode());
	}

	public boolean verifyIDN(String idn, byte[] cert) throws EncodeFailedException, X509ExtensionException, NoSuchAlgorithmException, CertificateException,
			ASN1Exception, EncodeNotSupportedException {
		// The identity check runs on the converted certificate, so any encode or parse failure
		// from toScoreCert propagates from here.
		return toScoreCert().VerifyIDN(idn, cert);
	}

	public VID generateVid(AlgorithmIdentifier algIden, String idn, byte[] cert) throws EncodeFailedException, NoSuchAlgorithmException,
			NoSuchProviderException, EncodeNotSupportedException {
		// The VID is built by the backing certificate from the given hash algorithm, identity
		// string and certificate bytes.
		return ossCert.generateVid(algIden, idn, cert);
	}

	public void setExtensions(List<Extension> extensions) {
		// Replaces the extensions on the backing certificate; call this before getTbs so that the
		// signed bytes include them.
		this.ossCert.setExtensions(extensions);
	}

	public String getCrlLdapDn() throws DecodeFailedException, DecodeNotSupportedException, IOException, ASN1ChoiceException {
		return ossCert.getCrlLdapDn();
	}
}
