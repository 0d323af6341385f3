package com.sg.welleza.api.crypto;

import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.key.SGCertificate;

import java.util.List;

/**
 * A way of validating certificates (CRL, OCSP) for SGCertValidator.
 */
public interface CertValidatorSPI {

	void init(ValidateParameter param) throws CertValidatorException;

	void validate(List certificateList) throws CertValidatorException;

	void validate(SGCertificate cert) throws CertValidatorException;
}
