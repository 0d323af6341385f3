/*
 * Stand-in for the government-PKI SDK (a vendor library not to be had): a certificate parsed by
 * the JCA, with the SDK's string forms (DNs as RFC 2253, key usage as comma-separated names, the
 * first policy OID) and the identity check against the VID in the subject alternative name:
 * VID = H(H(DER SEQUENCE { PrintableString idn, BIT STRING random })).
 */
package com.gpki.gpkiapi.cert;

import com.gpki.gpkiapi.crypto.PublicKey;
import com.gpki.gpkiapi.exception.GpkiApiException;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.PolicyInformation;

public class X509Certificate {
	private static final String[] USAGES = { "digitalSignature", "nonRepudiation", "keyEncipherment", "dataEncipherment",
			"keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly" };

	private final java.security.cert.X509Certificate cert;

	public X509Certificate(byte[] der) throws GpkiApiException {
		try {
			cert = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(der));
		} catch (Exception e) {
			throw new GpkiApiException(e);
		}
	}

	public String getSubjectDN() throws GpkiApiException {
		return cert.getSubjectX500Principal().getName();
	}

	public String getIssuerDN() throws GpkiApiException {
		return cert.getIssuerX500Principal().getName();
	}

	public BigInteger getSerialNumber() throws GpkiApiException {
		return cert.getSerialNumber();
	}

	public Date getNotBefore() throws GpkiApiException {
		return cert.getNotBefore();
	}

	public Date getNotAfter() throws GpkiApiException {
		return cert.getNotAfter();
	}

	public String getKeyUsage() throws GpkiApiException {
		boolean[] bits = cert.getKeyUsage();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; bits != null && i < bits.length && i < USAGES.length; i++)
			if (bits[i]) sb.append(sb.length() > 0 ? "," : "").append(USAGES[i]);
		return sb.toString();
	}

	public PublicKey getSubjectPublicKeyInfo() throws GpkiApiException {
		return new PublicKey(cert.getPublicKey());
	}

	public String getCertPolicy() throws GpkiApiException {
		try {
			ASN1Sequence policies = (ASN1Sequence) extension("2.5.29.32");
			return PolicyInformation.getInstance(policies.getObjectAt(0)).getPolicyIdentifier().getId();
		} catch (Exception e) {
			throw new GpkiApiException(e);
		}
	}

	public void verifyVID(String idn, byte[] random) throws GpkiApiException {
		try {
			GeneralName[] names = GeneralNames.getInstance(extension("2.5.29.17")).getNames();
			for (int i = 0; i < names.length; i++) {
				if (names[i].getTagNo() != GeneralName.otherName) continue;
				// otherName { identifyData, [0] { realName, { { id-VID, { hashAlg, [0] virtualID } } } } }
				ASN1Sequence identify = (ASN1Sequence) ((ASN1TaggedObject) ((ASN1Sequence) names[i].getName()).getObjectAt(1)).getObject();
				ASN1Sequence vid = (ASN1Sequence) ((ASN1Sequence) ((ASN1Sequence) identify.getObjectAt(1)).getObjectAt(0)).getObjectAt(1);
				String alg = AlgorithmIdentifier.getInstance(vid.getObjectAt(0)).getObjectId().getId();
				MessageDigest md = MessageDigest.getInstance(alg.equals("1.3.14.3.2.26") ? "SHA-1" : "SHA-256");
				byte[] content = new DERSequence(new ASN1Encodable[] { new DERPrintableString(idn), new DERBitString(random) }).getEncoded();
				byte[] expected = ASN1OctetString.getInstance(((ASN1TaggedObject) vid.getObjectAt(1)).getObject()).getOctets();
				if (Arrays.equals(md.digest(md.digest(content)), expected)) return;
			}
		} catch (Exception e) {
			throw new GpkiApiException(e);
		}
		throw new GpkiApiException("the identity does not match the certificate's VID");
	}

	private ASN1Object extension(String oid) throws Exception {
		byte[] ext = cert.getExtensionValue(oid);
		if (ext == null) throw new GpkiApiException("no extension " + oid);
		return ASN1Object.fromByteArray(ASN1OctetString.getInstance(ASN1Object.fromByteArray(ext)).getOctets());
	}
}
