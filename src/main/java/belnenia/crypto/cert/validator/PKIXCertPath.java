/*
 * Builds an X.509 CertPath held as a list of certificates, normally from the end entity toward the
 * root, and writes it back as a PkiPath DER sequence in the reverse, root-first order. A path can
 * come from a single certificate, whose issuers are fetched one by one from the name-keyed map
 * JeTS.getCertMap returns; from a PkiPath byte stream, which is read and reversed; or from a
 * caller's list, which is reordered by matching issuer and subject principals. Certificate objects
 * of other classes are first converted to belnenia.pki.pkix.X509Certificate.
 */
package belnenia.crypto.cert.validator;

import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkix.X509Certificate;

public class PKIXCertPath extends CertPath {

    private static final long serialVersionUID = 1L;

    /**
     * The first entry, PkiPath, is the one the no-argument getEncoded uses.
     */
    static final List certPathEncodings;
    
	/**
	 * Held end entity first when built from one certificate or a PkiPath stream; the PkiPath
	 * encoder writes it in reverse.
	 */
	private List certificates;

	static {
        List encodings = new ArrayList();
        encodings.add("PkiPath");
        encodings.add("PEM");
        encodings.add("PKCS7");
        certPathEncodings = Collections.unmodifiableList(encodings);
    }

    public static List getCertPathEncodings() {
        return certPathEncodings;
    }
    
    /**
     * Parses the encoded certificate, asks JeTS.getCertMap for a map using the certificate's
     * issuer DN, and fails with CertPathValidatorException when that call throws, returns no map,
     * or the map lacks the issuer; only then is the chain walked by makeCertPath.
     */
    private List sortCerts(ASN1Info aSN1Info) throws CertificateException, ASN1Exception  , CertPathValidatorException{
    	byte[] pki = aSN1Info.toByteArray();
    	X509Certificate subCert = new X509Certificate(pki);
    	
    	String subjectIssuer = subCert.getIssuerDN().getName();
    	
    	Map caMap = null;
    	
    	try{    		
    		caMap = JeTS.getCertMap(subjectIssuer);
    	} catch (Exception e) {
    		throw new CertPathValidatorException(e.getMessage());
    	} 
    	
    	if (subjectIssuer == null){
    		throw new CertPathValidatorException("사용자 인증서에 Issuer 필드가 없습니다:");
    	}
    	
    	if (caMap == null) {
    		throw new CertPathValidatorException("CA인증서의 정보가 없습니다."+subjectIssuer);
    	}     	
    	
    	X509Certificate  caChainCert = (X509Certificate)caMap.get(subjectIssuer);
    	
    	if (caChainCert == null){
    		throw new CertPathValidatorException("사용자 인증서의 발급자 인증서를 찾을수 가 없습니다:"+subjectIssuer);
    	}

    	return makeCertPath(subCert, caMap);
    }
    
    /**
     * Walks upward from the given certificate: each step looks up the current issuer name in
     * caMap, appends that certificate and continues from its issuer and subject, stopping at the
     * first certificate whose issuer equals its subject. For user issued by CA1, CA1 by Root and
     * Root by Root, the result is [user, CA1, Root]; a self-issued start certificate yields a
     * one-element list, and a missing issuer or missing name fails the whole path.
     */
    private ArrayList makeCertPath(X509Certificate subCert, Map caMap) throws CertPathValidatorException  {
    	ArrayList certList = new ArrayList();
    	certList.add(subCert);
    	
    	String subjectIssuer = subCert.getIssuerDNStr();
    	String subjectName = subCert.getSubjectDNStr();
    	
    	if (subjectIssuer == null){
    		throw new CertPathValidatorException("사용자 인증서에 Issuer 필드가 없습니다:");
    	}

    	if (subjectName == null){
    		throw new CertPathValidatorException("사용자 인증서에 Subject 필드가 없습니다:");
    	}

    	while(!subjectIssuer.equals(subjectName)){    		
    		X509Certificate  caChainCert = (X509Certificate)caMap.get(subjectIssuer);    		
	    	if (caChainCert == null){
	    		throw new CertPathValidatorException("\r\n" +
	    				"주체:["+subjectName+"]\r\n" +
	    				"발급자:["+subjectIssuer+"] \r\n" +
	    				"인증서의 발급자 정보를 찾을수 가 없습니다:");
	    	}    	    		
    		certList.add(caChainCert);    		
    		subjectIssuer = caChainCert.getIssuerDNStr();
    		subjectName = caChainCert.getSubjectDNStr();

	    	if (subjectIssuer == null){
	    		throw new CertPathValidatorException("사용자 인증서에 Issuer 필드가 없습니다:");
	    	}
	
	    	if (subjectName == null){
	    		throw new CertPathValidatorException("사용자 인증서에 Subject 필드가 없습니다:");
	    	}
    	}    	
    	
    	return certList;
    }
    
    /**
     * Returns the list unchanged when it has fewer than two entries or is already ordered, meaning
     * each certificate's subject equals the issuer of the one before it. Otherwise it finds end
     * entities, certificates that issued none of the others, and removes entries from the list
     * passed in, so the caller's list is changed.
     */
    private List sortCerts(List certChain) {
        if (certChain.size() < 2) {
            return certChain;
        }

        X500Principal firstIssuer = ((X509Certificate)certChain.get(0)).getIssuerX500Principal();
        int i;
        for (i = 1; i != certChain.size(); i++) {
            X509Certificate cert = (X509Certificate)certChain.get(i);
            if (firstIssuer.equals(cert.getSubjectX500Principal())) {
                firstIssuer = ((X509Certificate)certChain.get(i)).getIssuerX500Principal();
            } else {
                break;
            }
        }

        if (i == certChain.size()) {
            return certChain;
        }

        List orderedCerts = new ArrayList(certChain.size());
        List workingList = new ArrayList(certChain);

        for (int j = 0; j < certChain.size(); j++) {
            X509Certificate cert = (X509Certificate)certChain.get(j);
            X500Principal issuer = cert.getSubjectX500Principal();
            boolean found = false;

            // Searched in the copy, since certChain loses each end entity found.
            for (int k = 0; k != workingList.size(); k++) {
                X509Certificate c = (X509Certificate)workingList.get(k);
                if (c.getIssuerX500Principal().equals(issuer)) {
                    found = true;
                    break;
                }
            }

            // More than one end entity means there is no single chain, so the copy in its original
            // order is returned.
            if (found == false) {
                orderedCerts.add(cert);
                certChain.remove(j);
            }
        }

        if (orderedCerts.size() > 1) {
            return workingList;
        }

        // orderedCerts grows inside this loop, so each appended issuer is matched in turn.
        // Example: [CA1, user, Root] with Root self-issued leaves user as the only end entity; CA1
        // and then Root are moved after it, giving [user, CA1, Root].
        for (i = 0; i != orderedCerts.size(); i++) {
            X500Principal issuer = ((X509Certificate)orderedCerts.get(i)).getIssuerX500Principal();
            for (int j = 0; j < certChain.size(); j++) {
                X509Certificate c = (X509Certificate)certChain.get(j);
                if (issuer.equals(c.getSubjectX500Principal())) {
                    orderedCerts.add(c);
                    certChain.remove(j);
                    break;
                }
            }
        }

        // Certificates left unplaced belong to no single chain, so the original order is kept.
        if (certChain.size() > 0) {
            return workingList;
        }

        return orderedCerts;
    }

    
	/**
	 * Orders the list with sortCerts, which may remove entries from the caller's list.
	 */
	public PKIXCertPath(List certList) {
    	super("X.509");
		this.certificates = sortCerts(certList);
	}
	
	public PKIXCertPath(java.security.cert.X509Certificate cert, String encoding) throws CertificateException  , CertPathValidatorException{
    	super("X.509");

    	init(cert, encoding);
    	
    }

	/**
	 * The certificate is first turned into a belnenia.pki.pkix.X509Certificate: the OSS form is
	 * converted with toScoreCert, that class itself is used as is, and any other is re-parsed from
	 * its encoding. For PkiPath the chain is then built from the certificate map.
	 */
	private void init(java.security.cert.X509Certificate cert, String encoding) throws CertificateException  , CertPathValidatorException{
    	
		X509Certificate jetSignCert = null;
		if (cert instanceof belnenia.pki.oss.pkix.X509Certificate){
			belnenia.pki.oss.pkix.X509Certificate ossCert = (belnenia.pki.oss.pkix.X509Certificate)cert;
    		try {
	    		jetSignCert = ossCert.toScoreCert();    		
    		} catch(EncodeFailedException ef) {
    			throw new CertificateException("OSS X509Certificate -> Score X509Certificate 변환실패 : "+ef.toString());
    		} catch(EncodeNotSupportedException ef) {
    			throw new CertificateException("OSS X509Certificate -> Score X509Certificate 변환실패 : "+ef.toString());
    		} 
		} else {
			if (cert instanceof X509Certificate){ 
				jetSignCert = (X509Certificate)cert; 
			} else{ 
				jetSignCert = new X509Certificate(cert.getEncoded()); 				
			}
		}
    	
    	certificates = new ArrayList(); 
        if (encoding.equalsIgnoreCase("PkiPath")) {        	
        	ASN1Info asn1List = null;
        	try{
        		asn1List = new ASN1Info(jetSignCert.toASN1());        		
        	} catch (ASN1Exception e) {
        		throw new CertificateException("ASN1Exception : "+e.getMessage());
        	}
        	try {
				certificates = sortCerts(asn1List);        			
        	} catch (ASN1Exception e) {
        		throw new CertificateException("ASN1Exception : "+e.getMessage());
        	}        	
        } else if (encoding.equalsIgnoreCase("PKCS7") || encoding.equalsIgnoreCase("PEM")) {
        
        } else {
        	throw new CertificateException("unsupported encoding: " + encoding);
        }
    	
    }
	
	/**
	 * ASN.1 failures are rethrown as CertificateException, and so are I/O errors.
	 */
	public PKIXCertPath (InputStream is, String encoding) throws CertificateException {
    	super("X.509");
    	certificates = new ArrayList();
            try {
                if (encoding.equalsIgnoreCase("PkiPath")) {
                	try {
                		// PkiPath is a SEQUENCE OF Certificate, root first; the list keeps the end entity first.
                		ASN1Info pkiPath = new ASN1Info(is);
                		// Reading components from last to first turns root-first input into
                		// end-entity-first order: three components [Root, CA1, user] give [user,
                		// CA1, Root]. No map lookup or sorting is done, so the stream's order is
                		// taken as given.
                		for (int i = pkiPath.countComponents() - 1; i >= 0; i--)
                			certificates.add(new X509Certificate(DERCoder.encode(pkiPath.getComponentAt(i))));
                	} catch (ASN1Exception e) {
                		throw new CertificateException("인증서 형식이 맞지 않습니다.");
                	}
                } else if (encoding.equalsIgnoreCase("PKCS7") || encoding.equalsIgnoreCase("PEM")) {
                	
                } else {
                    throw new CertificateException("unsupported encoding: " + encoding);
                }

            } catch (java.io.IOException ioe) {
                throw new CertificateException("IOException throw while decoding CertPath:\n" + ioe.toString());
            }

	}	
	
	
	public PKIXCertPath(X509Certificate cert, String encoding) throws CertificateException, CertPathValidatorException {
        super("X.509");
    	init(cert, encoding);

	}


	/**
	 * Iterates the unmodifiable encodings list, so calling remove through it throws
	 * UnsupportedOperationException.
	 */
	public Iterator getEncodings() {
        return certPathEncodings.iterator();
	}

	public byte[] getEncoded() throws CertificateEncodingException {
    	byte[] encoded = null;
    	Iterator encodings = this.getEncodings();
    	if (encodings.hasNext()) {
    		Object enc = encodings.next();
    		if (enc instanceof String) {
    			encoded = this.getEncoded((String)enc);
    		}
    	}
        return encoded;
	}

	public byte[] getEncoded(String encoding) throws CertificateEncodingException {
    	byte[] encoded = null;
        if (encoding.equalsIgnoreCase("PkiPath")) {
        	SEQUENCE seq = new SEQUENCE(); 
        			
        	// Starting at the end and moving back writes the root first, matching the order the
        	// stream constructor reverses on reading.
        	ListIterator li = certificates.listIterator(certificates.size());
	        while (li.hasPrevious()){
	        	X509Certificate cert = (X509Certificate) li.previous();
	        	try {
	        		// Each certificate's bytes are parsed back into an ASN1 value so it can be
	        		// added as a component of the outer SEQUENCE.
	        		seq.addComponent( new ASN1Info(cert.toByteArray()).toASN1() );
	        	} catch (ASN1Exception e){
	        		throw new CertificateEncodingException("인증서 형식이 맞지 않습니다.");
	        	}
	        }
			encoded =DERCoder.encode(seq);
       } else if (encoding.equalsIgnoreCase("PKCS7") || encoding.equalsIgnoreCase("PEM")) {
       } else {
           throw new CertificateEncodingException("unsupported encoding: " + encoding);
       }
       return encoded;
        
	}

	public List getCertificates() {
        // Returns a read-only snapshot; later changes to the path do not show through, and callers
        // cannot change it.
        return Collections.unmodifiableList(
            new ArrayList(certificates));
	}
	
	/**
	 * Wraps any failure from toASN1 in a CertificateEncodingException carrying the original
	 * exception's text.
	 */
	private ASN1 toASN1(X509Certificate x509) throws CertificateEncodingException {
		try {
			return x509.toASN1();
		} catch(Exception e) {
			throw new CertificateEncodingException("Exception while encoding certificate: " + e.toString());
		}
		
	}

	private byte[] toDEREncoded(ASN1 seq) throws CertificateEncodingException {
		return null;
		
	}
	
	public X509Certificate getRootCert() {
		
		// The last element is the root when the list is held end entity first; an empty list
		// throws IndexOutOfBoundsException rather than returning null.
		return certificates == null ? null : (X509Certificate) certificates.get(certificates.size()-1);
	}
}
