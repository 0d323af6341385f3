/*
 * Extends PKIXParameters with its own set of ExtendedTrustAnchor objects and three flags: OCSP,
 * which is false by default and has no setter here, and expiry and critical-extension checking,
 * both true by default. The base constructors call the overridable setTrustAnchors before this
 * subclass's constructor body runs. The override therefore ignores calls until initialized is set,
 * and each constructor then calls it again to validate and store the anchors.
 */
package belnenia.crypto.cert.validator;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.PKIXParameters;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.pkix.ExtendedTrustAnchor;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.x509.X509ExtensionException;

public class ExtendedPKIXParameters extends PKIXParameters {
	
    /** Unmodifiable trust anchors set */
    private Set unmodTrustAnchors;

    /** ocsp 인증여부 */
    private boolean ocspEnabled = false;
    
    /** 유효기간 체크 여부 */
    private boolean expiredEnabled = true;
    
    /** 인증서내의 critical확장자 체크 */
    private boolean certCriticalCheckEnabled = true;

    /** Set once the base constructor has returned; its own setTrustAnchors call is skipped. */
    private boolean initialized;
    
	/**
	 * Builds anchors from each certificate entry of the keystore that is a
	 * belnenia.pki.pkix.X509Certificate; entries of other certificate classes are skipped, and if
	 * none remain, setTrustAnchors rejects the empty set with InvalidAlgorithmParameterException.
	 */
	public ExtendedPKIXParameters(KeyStore keyStore)
   	throws KeyStoreException, InvalidAlgorithmParameterException, X509ExtensionException, ASN1Exception {
		
    	super(keyStore);
    	initialized = true;

    	if (keyStore == null) {
    		throw new NullPointerException("the keystore parameter must be non-null");
    	}

        /* Convert keystore certificate entries to trust anchors */
        Set hashset = new HashSet();
        // get all entries in keystore 
        Enumeration aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = (String)aliases.nextElement();

            // select trusted certificate entries
            if (keyStore.isCertificateEntry(alias)) {
                Certificate cert = keyStore.getCertificate(alias);

                // select X509 certificates
                if (cert instanceof X509Certificate) {
                	belnenia.pki.pkix.X509Certificate certificate = (belnenia.pki.pkix.X509Certificate)cert;

                	// add to trust anchor set
                    hashset.add(new ExtendedTrustAnchor(certificate, null));
                }
            }        
        }


        this.setTrustAnchors(hashset);
        
    }

    /**
     * The base constructor's own setTrustAnchors call lands on the override and returns early, so
     * the explicit call afterwards is what checks the set and stores the copy.
     */
    public ExtendedPKIXParameters(Set TrustAnchors) throws InvalidAlgorithmParameterException {
    	
    	super(TrustAnchors);
    	initialized = true;
    	
    	this.setTrustAnchors(TrustAnchors);
    	
    }

    public void setTrustAnchors(Set trustAnchors) throws InvalidAlgorithmParameterException {
    	
    	if (!initialized) {
    		return;
    	}

    	if (trustAnchors == null) {
    		throw new NullPointerException("the trustAnchors parameters must be non-null");
    	}

    	if (trustAnchors.isEmpty()) {
    		throw new InvalidAlgorithmParameterException("the trustAnchors parameter must be non-empty");
    	}

    	// A single element of another type rejects the whole set, and since the field is assigned
    	// only after this loop, the previously stored anchors stay in place.
    	for (Iterator i = trustAnchors.iterator(); i.hasNext(); ) {
    		Object o = i.next();
    		if (!(o instanceof ExtendedTrustAnchor)) {
    			throw new ClassCastException("all elements of set must be " + "of type belnenia.pki.pkix.ExtendedTrustAnchor");
    		}
    	}

    	// Copied before wrapping, so later changes to the caller's set do not show through.
    	unmodTrustAnchors = Collections.unmodifiableSet(new HashSet(trustAnchors));
    }

    /**
     * Overrides the base getter so readers see the set stored by this class's setTrustAnchors.
     */
    public Set getTrustAnchors() {
    	return this.unmodTrustAnchors;
    }
    
    public boolean isOcspEnabled() {
    	return ocspEnabled;
    }
    
    public boolean isExpiredEnabled() {
    	return expiredEnabled;
    }
    
    public void setExpiredEnabled(boolean enable) {
    	this.expiredEnabled = enable;
    }
    
    public void setCertCriticalCheckEnabled(boolean enable) {
    	this.certCriticalCheckEnabled = enable;
    }

    public boolean isCertCriticalCheckEnabled() {
    	return certCriticalCheckEnabled;
    }
}
