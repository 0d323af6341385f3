/*
 * Writes certificate data into the one folder given at construction, under fixed names from
 * CertificateConstants. Signing and key-management certificates are written in their DER encoding,
 * under the same names CertificateLoaderHardDisk looks up.
 */
package belnenia.certificate.harddisk;

import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import belnenia.certificate.CertificateConstants;
import belnenia.pki.util.FileUtil;

public class CertificateStoreHandlerHardDisk {
	private String certDir;

	public CertificateStoreHandlerHardDisk(String certDir) {
		this.certDir = certDir;
	}

	public void storeSignCert(X509Certificate cert) throws InvalidKeyException,
			CertificateException, NoSuchAlgorithmException, IOException {

		FileUtil.write(certDir, CertificateConstants.SIGN_CERT_NAME, cert.getEncoded());
	}

	public void storeKmCert(X509Certificate cert) throws InvalidKeyException,
			CertificateException, NoSuchAlgorithmException, IOException {

		FileUtil.write(certDir, CertificateConstants.KM_CERT_NAME, cert.getEncoded());
	}

	public void storeCaPubs(byte[] caCerts) throws EncodeFailedException,
			IOException, EncodeNotSupportedException {

		// caCerts is written as given, with no parsing or encoding here.
		FileUtil.write(certDir, CertificateConstants.CA_PUBS_NAME, caCerts);
	}

}
