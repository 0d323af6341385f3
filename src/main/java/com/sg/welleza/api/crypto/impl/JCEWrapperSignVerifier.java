/*
 * Verifies signatures with the zenvetia core Signature class for the algorithm given at
 * construction, "SHA1withRSA" being only the field default. A RAWCertificate or a PublicKey sets
 * up a Signature for verification, engineUpdate feeds the signed data, and engineVerify checks the
 * signature value. engineReset ends any pending operation. The Signature lives in one field, so an
 * instance serves one verification at a time and must be initialised before update or verify.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.sg.welleza.api.crypto.SignVerifierSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.RAWCertificate;
import com.sg.welleza.common.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;

import zenvetia.core.javax.crypto.Signature;

/**
 * Signature verifier using the zenvetia core Signature class.
 */
public class JCEWrapperSignVerifier extends SignVerifierSPI {

    private static AbstractLogger log = LoggerRepository.getInstance().getLogger(JCEWrapperSignVerifier.class);

    protected Signature sign = null;
    
    protected String algorithm = "SHA1withRSA";

    public JCEWrapperSignVerifier(String algorithm)
    {
    	this.algorithm = algorithm;
    }

    public void engineInit(SGCertificate cert) throws SGCryptoException, SGException {

        // Only RAWCertificate carries a public key this class can read; other certificate types
        // are refused before any lookup.
        if (!(cert instanceof RAWCertificate)) {
            throw new SGCryptoException("sg.common.invalidKey");
        }

        try {
            PublicKey pubKey = ((RAWCertificate) cert).getPublicKey();
            // The certificate path pins the "ZenveTia_advance" provider, while the PublicKey path
            // below uses the default lookup.
            sign = Signature.getInstance(algorithm, "ZenveTia_advance");
            sign.initVerify(pubKey);
        } catch (NoSuchProviderException e) {
            throw new SGCryptoException("sg.common.noSuchProvider", e);
        } catch (InvalidKeyException e) {
            throw new SGCryptoException("sg.common.invalidKey", e);
        } catch (Exception e) {
            // Failures not matched above are raised as SGException, not SGCryptoException.
            throw new SGException("sg.verifier.failInit", e);
        }
    }

    public void engineInit(PublicKey key) throws SGCryptoException, SGException {

        try {
            sign = Signature.getInstance(algorithm);
            sign.initVerify(key);
        } catch (NoSuchProviderException e) {
            throw new SGCryptoException("sg.common.noSuchProvider", e);
        } catch (InvalidKeyException e) {
            throw new SGCryptoException("sg.common.invalidKey", e);
        } catch (Exception e) {
            throw new SGException("sg.verifier.failInit", e);
        }
    }

    public void engineUpdate(byte[] in) throws SGCryptoException, SGException {

        // Null input is silently ignored here, while the ranged overload passes it on to the
        // Signature.
        if (in != null) {
            try {
                sign.update(in);
            } catch (SignatureException sigE) {
                throw new SGCryptoException("sg.verifier.failUpdate", sigE);
            } catch (Exception e) {
                throw new SGException(e);
            }
        }
    }

    public void engineUpdate(byte[] in, int inOffset, int inLen) throws SGCryptoException, SGException {
        try {
            sign.update(in, inOffset, inLen);
        } catch (SignatureException sigE) {
            throw new SGCryptoException("sg.verifier.failUpdate", sigE);
        } catch (Exception e) {
            throw new SGException(e);
        }
    }

    public boolean engineVerify(byte[] signValue) throws SGCryptoException, SGException {

        boolean isVerified = false;

        try {
            // Any failure, including verifying before initialisation, surfaces as SGException; a
            // mismatch simply yields false.
            isVerified = sign.verify(signValue);
        } catch (Exception e) {
            throw new SGException("sg.verifier.failVerify", e);
        }

        if (log.isDebugEnabled()) {
            // The signature value is logged Base64-encoded only at debug level.
            log.debug("signedData : " + Base64.encode(signValue));
            log.debug("isVerified : " + isVerified);
        }

        return isVerified;
    }

    public void engineReset() {
        try {
            // Ends the current operation by verifying an empty signature, ignoring both the result
            // and any exception.
            sign.verify("".getBytes());
        } catch (Exception e) {
        }
    }

}
