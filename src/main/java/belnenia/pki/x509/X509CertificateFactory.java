/*
 * Implements the CertificateFactorySpi engine methods by passing the input stream to the belnenia
 * parsers. Single certificates and CRLs go straight to their constructors. The plural forms read
 * one PKCS#7 certificate list and return either its certificates or its CRLs. Certificate paths
 * are built by PKIXCertPath, either from a stream in a named encoding (PkiPath when none is given)
 * or from a type-checked list. The factory keeps no state, so its methods can be called in any
 * order.
 */
package belnenia.pki.x509;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactorySpi;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import belnenia.crypto.cert.validator.PKIXCertPath;
import belnenia.pki.pkcs.PKCS7CertList;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkix.X509CRL;

/**
 * Certificate factory backed by the belnenia parsers. Read and parse failures are rethrown as
 * CertificateException or CRLException; the PKCS#7 paths drop the cause's message.
 */
public class X509CertificateFactory extends CertificateFactorySpi{
	public void CertificateFactory() {
		
	}
	
	public java.security.cert.Certificate engineGenerateCertificate(InputStream inStream)
	throws java.security.cert.CertificateException {
		try {
			// Parses one certificate from the stream. Only IOException is translated here, and its
			// message is kept in the new exception.
			return new belnenia.pki.pkix.X509Certificate(inStream);
		} catch (IOException ioe) {
			throw new java.security.cert.CertificateException("입력 스트림에서 읽기 오류: " + ioe.getMessage());
		}
	}
	
	
	public java.util.Collection engineGenerateCertificates(InputStream inStream)
		throws java.security.cert.CertificateException {
	try {
			// The whole stream is read as one PKCS#7 structure and only its certificate list is
			// returned, so any CRLs it holds are dropped.
			PKCS7CertList pkcs7 = new PKCS7CertList(inStream);
			return getCollection(pkcs7.getCertificateList());
		} catch (belnenia.pki.pkcs.PKCSException pe) {
			throw new CertificateException("PKCS#7 객체 파싱 오류 발생!");
		} catch (IOException ioe) {
			throw new CertificateException("객체 읽기 오류 발생!");
		}
	}
	
	public java.security.cert.CRL engineGenerateCRL(InputStream inStream)
	throws java.security.cert.CRLException {
		X509CRL crl = null;
		try {
			crl = new X509CRL(inStream);
		} catch (IOException ioe) {
			throw new CRLException("입력 스트림에서 읽기 오류: " + ioe.getMessage());
		}
		return crl;
	}
	
	public java.util.Collection engineGenerateCRLs(InputStream inStream)
		throws java.security.cert.CRLException {
		try {
			PKCS7CertList pkcs7 = new PKCS7CertList(inStream);
			// This is the same PKCS#7 parse as engineGenerateCertificates, but the CRL list is
			// returned instead.
			return getCollection(pkcs7.getCRLList());
		} catch (belnenia.pki.pkcs.PKCSException pe) {
			throw new CRLException("PKCS#7 객체 파싱 오류 발생!");
		} catch (IOException ioe) {
			throw new CRLException("객체 읽기 오류 발생!");
		}
	}
	
	public java.util.Iterator engineGetCertPathEncodings() {
		// Lists the encodings that PKIXCertPath reports, the same class that decodes paths in the
		// two-argument engineGenerateCertPath.
		return PKIXCertPath.getCertPathEncodings().iterator();
	}
	
	public java.security.cert.CertPath engineGenerateCertPath(InputStream inStream)
		throws java.security.cert.CertificateException {
		// PkiPath is the encoding used when the caller names none.
		return engineGenerateCertPath(inStream, "PkiPath");
	}
	
	public java.security.cert.CertPath engineGenerateCertPath(InputStream inStream, String encoding)
		throws java.security.cert.CertificateException {
		return new PKIXCertPath(inStream, encoding);
	}

	public java.security.cert.CertPath engineGenerateCertPath(java.util.List certs)
		throws java.security.cert.CertificateException {
		// Null elements pass this check and are handed on to PKIXCertPath. Any other element must
		// be the belnenia X509Certificate, so other java.security X509Certificate implementations
		// are rejected.
		Iterator it = certs.iterator();
		Object object = null;
		while (it.hasNext()) {
			object = it.next();
			if (object != null) {
				if (!(object instanceof belnenia.pki.pkix.X509Certificate)) {
					throw new CertificateException("list contains none X509Certificate object while creating CertPath\n" + object.toString());
				}
			}
		}
		return new PKIXCertPath(certs);
	}
	
	private static Collection getCollection(Object[] inputs) {
		Set s = new HashSet();
		// A HashSet drops any entry equal to an earlier one and loses the array's order, so two
		// identical certificates give a one-element collection. An empty array gives an empty set,
		// and inputs itself must not be null.
		for (int i = 0; i < inputs.length; i++) {
			s.add(inputs[i]);
		}
		return s;
	}
}
