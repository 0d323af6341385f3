/*
 * Reads a DER-encoded X.509 certificate file and keeps only its validity end date, subject DN and
 * certificatePolicies OIDs. Parsing runs in the constructor: parse checks the outer sequence,
 * parseTBSCertificate locates the fields and extensions, findX509Extension picks out the policies
 * extension and parseCertificatePolicies fills the OID array. policyIdentifiers stays null when
 * that extension is absent or fails to decode.
 */
package com.sg.welleza.api.asn1.x509;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBoolean;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.asn1.x509.X509Name;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGCryptoException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

/* Signed Certificate
 *  Certificate		 ::= SEQUENCE { TBSCertificate, signatureAlgorithm, signature }
 *  TBSCertificate	 ::= SEQUENCE {
 *      	[0]  EXPLICIT Version OPTIONAL,
 *      	serialNumber         CertificateSerialNumber,
 *      	signature            AlgorithmIdentifier,
 *      	issuer               Name,
 *      	validity             Validity, Use end Date
 *      	subject              Name,
 *      	subjectPublicKeyInfo SubjectPublicKeyInfo,
 *      	[1]  IMPLICIT UniqueIdentifier OPTIONAL,
 *      	[2]  IMPLICIT UniqueIdentifier OPTIONAL,
 *      	[3]  EXPLICIT Extensions OPTIONAL
 *	}
 *  Only the validity end date, the subject DN and the certificatePolicies
 *  (2.5.29.32) policy identifiers are parsed.
 */
public class SimpleCertificate {
	static DERObjectIdentifier id_certificatePolicy = new DERObjectIdentifier("2.5.29.32");
	/**
	 * Formats the end date as 14 digits, year down to seconds, in the JVM default time zone.
	 */
	private static SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
	private String[] policyIdentifiers;
	private Date endDate;
	private String subjectDN;

	/**
	 * Reads the whole file, decodes one top-level ASN.1 object and requires it to be a sequence
	 * before parsing.
	 */
	public SimpleCertificate(String path) throws IOException {
		ASN1Sequence asn1seq = ASN1Sequence.getInstance(ASN1Object.fromByteArray(SGFile.readBytes(path)));
		parse(asn1seq);
	}

	public SimpleCertificate(String path, ByteBuffer buffer) throws IOException {
		ASN1Sequence asn1seq = ASN1Sequence.getInstance(ASN1Object.fromByteArray(SGFile.readBytes(path, buffer)));
		parse(asn1seq);
	}

	/**
	 * Parses the Certificate sequence and its TBSCertificate.
	 * @param asn
	 */
	public void parse(ASN1Sequence asn) {
		// A Certificate has exactly three elements, and only the first, the TBSCertificate, is
		// read here.
		if (asn.size() != 3) {
			throw new IllegalArgumentException("sequence wrong size for a certificate");
		}
		ASN1Sequence content = (ASN1Sequence) asn.getObjectAt(0);
		parseTBSCertificate(content);
	}

	/* Parsing TBSCertificate Object ================================
	 * Reads validity, subject and the certificatePolicies extension.
	 * @param asn
	 */
	public void parseTBSCertificate(ASN1Sequence asn) {
		int i = 0;
		// A v1 certificate has no explicit [0] version, so i becomes -1 and every index below
		// shifts down by one: validity moves from 4 to 3 and subject from 5 to 4. The subject DN
		// is printed with its RDNs in reversed order.
		if (!(asn.getObjectAt(0) instanceof DERTaggedObject)) { // v1: no explicit version field
			i = -1;
		}
		// validity
		ASN1Sequence validitySequence = (ASN1Sequence) asn.getObjectAt(i + 4);
		// Validity is SEQUENCE { notBefore, notAfter }, so element 1 is the end date; Time accepts
		// either UTCTime or GeneralizedTime.
		endDate = Time.getInstance(validitySequence.getObjectAt(1)).getDate();
		// subject dn
		subjectDN = X509Name.getInstance(asn.getObjectAt(i + 5)).toString(true, X509Name.DefaultSymbols);
		// extensions
		X509Extension ext = null;
		// Walks the optional tagged fields after subjectPublicKeyInfo from last to first, and
		// index i + 6 itself is never read because ii stops above 0. For a v3 certificate with 8
		// elements, ii starts at 8 - 6 - 1 = 1 and reads element 7; with 7 elements it starts at 0
		// and the loop does not run.
		for (int ii = asn.size() - (i + 6) - 1; ii > 0; ii--) {
			DERTaggedObject o = (DERTaggedObject) asn.getObjectAt(i + 6 + ii);
			switch (o.getTagNo()) {
			case 1:
				break;
			case 2:
				break;
			case 3:
				// Tag [3] is explicit, so its inner object is the Extensions sequence itself.
				ext = findX509Extension(id_certificatePolicy, (ASN1Sequence) o.getObject());
				break;
			default:
				break;
			}
		}
		if (ext != null) {
			try {
				// The extension value is an OCTET STRING wrapping DER; if decoding throws, the
				// exception is ignored and no policies are stored.
				parseCertificatePolicies((ASN1Object.fromByteArray(ext.getValue().getOctets())));
			}
			catch (IOException e) {
			}
		}
	}

	/**
	 * Returns the first extension whose OID equals _oid, or null when none matches.
	 */
	public X509Extension findX509Extension(DERObjectIdentifier _oid, ASN1Sequence seq) {
		X509Extension result = null;
		Enumeration e = seq.getObjects();
		while (e.hasMoreElements()) {
			ASN1Sequence s = ASN1Sequence.getInstance(e.nextElement());
			if (!_oid.equals(s.getObjectAt(0))) {
				continue;
			}
			// Three elements mean the critical BOOLEAN is present; two mean it was omitted and
			// defaults to false; any other size throws.
			if (s.size() == 3) {
				result = new X509Extension(DERBoolean.getInstance(s
						.getObjectAt(1)), ASN1OctetString.getInstance(s
						.getObjectAt(2)));
				break;
			}
			else if (s.size() == 2) {
				result = new X509Extension(false, ASN1OctetString.getInstance(s
						.getObjectAt(1)));
			}
			else {
				throw new IllegalArgumentException("Bad sequence size: "
						+ s.size());
			}
			break;
		}
		return result;
	}

	/**
	 * @param value
	 */
	public void parseCertificatePolicies(ASN1Object value) {
		if (value instanceof ASN1Sequence) {
			ASN1Sequence asn = (ASN1Sequence) value;
			// One entry per PolicyInformation, in encoded order, each the policy OID in dotted
			// form; an empty sequence gives an empty array.
			policyIdentifiers = new String[asn.size()];
			for (int i = 0; i < asn.size(); i++) {
				policyIdentifiers[i] = PolicyInformation.getInstance(asn.getObjectAt(i)).getPolicyIdentifier()
						.getId();
			}
		}
	}

	/**
	 * get Certificate Policies
	 * @return
	 */
	public String[] getPolicyIdentifiers() {
		return policyIdentifiers;
	}

	/**
	 * @return Date
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @return String
	 */
	public String getEndDateString() {
		return df.format(endDate);
	}

	/**
	 * @return String
	 */
	public String getSubjectDN() {
		return subjectDN;
	}

	/**
	 * @return String
	 */
	public String getOID() {
		return "";
	}
	public static void main(String args[]) throws IOException, SGCryptoException, CertificateException {
		long t0 = System.currentTimeMillis();
		for (int i = 0; i < 5000; i++) {
			SimpleCertificate sc = new SimpleCertificate("cert/signCert.der");
			sc.getSubjectDN();
			sc.getEndDateString();
		}
		System.out.println(System.currentTimeMillis() - t0);
		t0 = System.currentTimeMillis();
		ByteBuffer buffer = ByteBuffer.allocate(8192);
		for (int i = 0; i < 5000; i++) {
			SimpleCertificate sc = new SimpleCertificate("cert/signCert.der", buffer);
			sc.getSubjectDN();
			sc.getEndDateString();
		}
		System.out.println(System.currentTimeMillis() - t0);
		t0 = System.currentTimeMillis();
		System.out.println(System.currentTimeMillis() - t0);
	}
	
}
