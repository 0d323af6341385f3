/*
 * Produces signatures with java.security.Signature for the algorithm given at construction.
 * Initialisation with a JCEWrapperPrivateKey records that key's provider name and then initialises
 * via the raw PrivateKey path, which checks the algorithm against the key and falls back to the
 * default provider lookup when the named one fails. engineUpdate feeds data and engineSign returns
 * the signature. engineReset drops the Signature, so engineInit is needed again before further
 * use.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.sg.welleza.api.crypto.SignerSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.JCEWrapperPrivateKey;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;

public class JCEWrapperSigner extends SignerSPI {

    private static AbstractLogger log = LoggerRepository.getInstance().getLogger(JCEWrapperSigner.class);

    protected Signature sign = null;
    protected String algorithm = "SHA1withRSA";
    /**
     * Set only by the SGPrivateKey path and kept afterwards; null selects the default provider
     * lookup.
     */
    String providerName;
    
    public JCEWrapperSigner(String algorithm) {
		this.algorithm = algorithm;
	}

    public void engineInit(SGPrivateKey key) throws SGCryptoException {
        if (!(key instanceof JCEWrapperPrivateKey))
            throw new SGCryptoException("invalid PrivateKey Object keyType: " + key.getKeyType());
        providerName = ((JCEWrapperPrivateKey) key).getProviderName();
        engineInit(((JCEWrapperPrivateKey) key).getPrivateKey());
    }

    public void engineInit(SGPrivateKey privateKey, SGCertificate cert) throws SGCryptoException {
        // The certificate is not used; only the private key takes part.
        engineInit(privateKey);
    }

    public void engineInit(PrivateKey key) throws SGCryptoException {
        checkAlgorithm(key);
        try {
            // An unknown provider name makes Security.getProvider return null, which fails here
            // and takes the fallback below.
            sign = (providerName == null) ? Signature.getInstance(algorithm)
                    : Signature.getInstance(algorithm, Security.getProvider(providerName));
        } catch (Exception e) {
            try{
                sign = Signature.getInstance(algorithm);
            } catch (NoSuchAlgorithmException exNoAlg) {
                // The cause records both the algorithm and the provider that could not be used
                // together.
                throw new SGCryptoException("sg.common.noSuchAlgorithm", new NoSuchProviderException("cannot find algorithm '" + algorithm + "' with provider '" + providerName + "'."));
            }
        }
        try {
            sign.initSign(key);
        } catch (InvalidKeyException e) {
            throw new SGCryptoException("sg.common.invalidKey", e);
        }
    }
    
    private void checkAlgorithm(PrivateKey key) {
    	if(algorithm == null || algorithm.length()<=0) {
    		throw new IllegalArgumentException("illegal signature algorithm!");
    	}
    	String keyAlg = key.getAlgorithm();
    	// A plain substring test: key algorithm "RSA" passes "SHA256withRSA", and "EC" passes
    	// "SHA256withECDSA", but "RSA" fails "SHA256withECDSA".
    	int pos = algorithm.indexOf(keyAlg);
    	if(pos==-1) {
    		throw new IllegalArgumentException("'"+ algorithm +"' algorithm is not matched with private key algorithm '" + key.getAlgorithm()+"'.");
    	}
    }

    public void engineReset() {
        // After this every update or sign call fails with an SGCryptoException wrapping a
        // NullPointerException until engineInit runs again.
        sign = null;
    }

    public byte[] engineSign() throws SGCryptoException {
        byte[] signValue = null;
        try {
            // Any failure not raised as SignatureException, including use before init, is wrapped
            // as a plain SGCryptoException.
            signValue = sign.sign();
        } catch (SignatureException sigE) {
            throw new SGCryptoException("sg.signer.failSign", sigE);
        } catch (Exception e) {
        	throw new SGCryptoException(e);
        }
        return signValue;
    }

    public void engineUpdate(byte[] in) throws SGCryptoException {
        try {
            sign.update(in);
        } catch (SignatureException sigE) {
            throw new SGCryptoException("sg.signer.failUpdate", sigE);
        } catch (Exception e) {
        	throw new SGCryptoException(e);
        }
    }

    public void engineUpdate(byte[] in, int inOffset, int inLen) throws SGCryptoException {
        try {
            sign.update(in, inOffset, inLen);
        } catch (SignatureException sigE) {
            throw new SGCryptoException("sg.signer.failUpdate", sigE);
        } catch (Exception e) {
        	throw new SGCryptoException(e);
        }
    }

    public void engineDoFinal() {
        try {
            // Signs and throws the result away, ignoring any exception, so it only finishes the
            // pending operation.
            sign.sign();
        } catch (Exception e) {
        }
    }

}
