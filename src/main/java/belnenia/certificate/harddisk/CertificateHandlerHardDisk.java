package belnenia.certificate.harddisk;

import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import belnenia.pki.util.FileUtil;

public class CertificateHandlerHardDisk {

	private String certDir;

	public CertificateHandlerHardDisk(String certDir) {
		this.certDir = certDir;
	}

	public X509Certificate getSignCert() throws IOException,
			CertificateException {
		byte signCertBytes[];

		final String signCert = "signCert.der";
		signCertBytes = FileUtil.getBytesFromFile(certDir + File.separator + signCert);

		// The belnenia subclass is returned through the java.security type.
		return new belnenia.pki.pkix.X509Certificate(signCertBytes);
	}

	public X509Certificate getKmCert() throws IOException, CertificateException {
		byte keyCertBytes[] = null;
		final String keyCert = "kmCert.der";
		// key Cert가 없을 수도 있다.
		boolean kmCertExist = (new File(certDir + File.separator + keyCert)).exists();
		// kmCert.der may be absent. In that case null is returned.
		if (kmCertExist)
			keyCertBytes = FileUtil.getBytesFromFile(certDir + File.separator + keyCert);
		else
			return null;

		return new belnenia.pki.pkix.X509Certificate(keyCertBytes);
	}
}
