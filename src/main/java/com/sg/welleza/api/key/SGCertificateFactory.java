package com.sg.welleza.api.key;

import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.impl.CertificateFactoryFacade;
import com.sg.welleza.api.key.impl.GPKICertificateFactory;
import com.sg.welleza.api.key.impl.NPKICertificateFactory;
import com.sg.welleza.api.key.impl.RAWCertificateFactory;

import java.io.File;
import java.io.IOException;

/**
 * Parses certificates of a kind: "NPKI", "GPKI", "RAW" (a bare public key), or with no kind named
 * the kind read off the certificate.
 */
public class SGCertificateFactory {

	private CertificateFactorySPI spi;

	private SGCertificateFactory(CertificateFactorySPI spi) {
		this.spi = spi;
	}

	public static SGCertificateFactory getInstance() {
		return new SGCertificateFactory(new CertificateFactoryFacade());
	}

	public static SGCertificateFactory getInstance(String type) {
		if ("NPKI".equals(type))
			return new SGCertificateFactory(new NPKICertificateFactory());
		if ("GPKI".equals(type))
			return new SGCertificateFactory(new GPKICertificateFactory());
		if ("RAW".equals(type))
			return new SGCertificateFactory(new RAWCertificateFactory());
		throw new IllegalArgumentException(type + " CertificateFactory not available");
	}

	/** DER or PEM bytes. */
	public SGCertificate generateCertificate(byte[] encoded) throws SGCryptoException {
		return spi.engineGenerateCertificate(encoded);
	}

	public SGCertificate generateCertificate(File file) throws SGCryptoException {
		try {
			return generateCertificate(SGFile.readBytes(file.getPath()));
		} catch (IOException e) {
			throw new SGCryptoException("sg.common.ioexception", e);
		}
	}

	/**
	 * The signing (useType 0) or key-management (1) certificate stored in the key store under alias.
	 */
	public SGCertificate generateCertificate(String alias, int useType) throws SGCryptoException {
		SGCertificateSet set = SGKeyFactory.search(alias);
		return useType == 0 ? set.getSignCertificate() : set.getKmCertificate();
	}
}
