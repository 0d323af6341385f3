/*
 * Presents a bare public key through the SGCertificate interface. Only the type, the encoded bytes
 * and the key algorithm come from the key; every other certificate field yields null, 0 or false,
 * and both validateUser overloads throw. The constructor is package-private, so only classes in
 * this package create one.
 */
package com.sg.welleza.api.key.impl;

import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateExtension;

import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

/**
 * RAW 인증서에 대한 인증서 구현<br>
 * 
 * <p>
 * NOTE: Not fully implemented!!!
 * </p>
 * 
 * @see SGCertificate
 */
public class RAWCertificate implements SGCertificate {

    private PublicKey pubKey;

    /**
     * No null check here; a null key makes getEncoded and getKeyAlgorithm throw
     * NullPointerException.
     */
    RAWCertificate(PublicKey pubKey) {
        this.pubKey = pubKey;
    }

    @Override
    public String getType() {
        return "RAW";
    }

    @Override
    public int getVersion(){
        return 0;
    }
    
    @Override
    public String getSubjectDN() {
        // Callers get null for this and the other X.509 fields below, so they must handle a
        // missing value.
        return null;
    }
    
    @Override
    @Deprecated
    public byte[] getCertVID() throws SGCertificateException, IOException {
        return null;
    }
    
    @Override
    public String getIssuerDN() {
        return null;
    }

    @Override
    public String getSerialNumber() {
        return null;
    }

    @Override
    public String getStartDate() {
        return null;
    }
    
    @Override
    public String getEndDate() {
        return null;
    }
    
    @Override
    public boolean[] getKeyUsage(){
        return null;
    }
    
    @Override
    public String getSigAlgName(){
        return null;
    }
        
    @Override
    public byte[] getEncoded() {
        // Returns the public key's own encoding, not a certificate encoding, since there is no
        // certificate.
        return pubKey.getEncoded();
    }

    @Override
    public boolean checkValidity() {
        // Reports not valid, as there are no validity dates to check.
        return false;
    }
    
    /**
     * A bare public key carries no VID, so no user is validated against it.
     */
    @Override
    public void validateUser(String userDN, String language) 
    	throws SGCertificateException {
        throw new SGCertificateException("sg.certificate.noVid");
    }
    
    @Override
    public void validateUser(String userDN, byte[] vidDN, String language) 
    	throws SGCertificateException {
        throw new SGCertificateException("sg.certificate.noVid");
    }

    @Override
    public boolean validatePolicy(String szPolicy) throws SGCertificateException {
        // No policies exist, so any policy name or array fails.
        return false;
    }

    @Override
    public boolean validatePolicy(String[] szPolicy) throws SGCertificateException {
        return false;
    }
    
    @Override
    public X509Certificate getX509Certificate() {
        return null;
    }
    
    @Override
    public SGCertificateExtension getExtension() {
        return null;
    }
    
    @Override
    public String getKeyAlgorithm() {
        return pubKey.getAlgorithm();
    }
    
    public PublicKey getPublicKey() {
        return pubKey;
    }
}
