/*
 * Adapts X509CrlOss to java.security.cert.X509CRL, so that CRLs built or decoded by the ASN.1
 * layer can be passed to code expecting the JDK type. Reads go through the X509CRL overrides.
 * Building goes through the extra setters, which pass straight to the same delegate. sign and
 * signWithJce hand an algorithm and private key to the delegate's sign overloads.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.pkix1explicit88.Version;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.util.BadOidValueException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.X509CRL;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A java.security.cert.X509CRL view over X509CrlOss, to which every call is delegated. Wrapped
 * calls rethrow any exception (verify: any but SignatureException) as IllegalStateException
 * carrying only e.toString(), so the cause and its stack trace are dropped.
 */
public class X509Crl extends X509CRL {
    /**
     * The only delegate, and it is package-private, so classes in this package can reach the
     * underlying object directly; each constructor assigns it, so it is set after construction.
     */
    X509CrlOss ossCrl;

    public X509Crl() {
        this.ossCrl = new X509CrlOss();
    }

    /**
     * The data is kept as given, and the delegate decides how to interpret it.
     */
    public X509Crl(AbstractData abstractData) {
        this.ossCrl = new X509CrlOss(abstractData);
    }

    /**
     * Decoding happens in the delegate's constructor, so malformed bytes fail here with the
     * declared decode exceptions.
     */
    public X509Crl(byte[] input) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        this.ossCrl = new X509CrlOss(input);
    }

    public X509Crl(InputStream input) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        this.ossCrl = new X509CrlOss(input);
    }

    /**
     * True when the CRL carries any critical extension, since no CRL extension is processed here.
     */
    @Override
    public boolean hasUnsupportedCriticalExtension() {
        // A BadOidValueException raised while the OIDs are read reaches callers of this method as
        // IllegalStateException.
        return !getCriticalExtensionOIDs().isEmpty();
    }

    @Override
    public Set<String> getCriticalExtensionOIDs() {
        // Only BadOidValueException is caught here; any runtime exception from the delegate passes
        // through unchanged.
        try {
            return ossCrl.getCriticalExtensionOIDs();
        } catch (BadOidValueException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public Set<String> getNonCriticalExtensionOIDs() {
        try {
            return ossCrl.getNonCriticalExtensionOIDs();
        } catch (BadOidValueException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public byte[] getExtensionValue(String oid) {
        try {
            return ossCrl.getExtensionValue(oid);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public byte[] getEncoded() throws CRLException {
        try {
            return ossCrl.getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * SignatureException from the delegate is rethrown as is; any other exception is rewrapped as
     * IllegalStateException. Callers catching the other declared checked exceptions will not see it.
     */
    @Override
    public void verify(PublicKey key) throws CRLException, NoSuchAlgorithmException, InvalidKeyException,
            NoSuchProviderException, SignatureException {
        try {
            ossCrl.verify(key);
        } catch (Exception e) {
            if (e instanceof SignatureException) {
                throw (SignatureException) e;
            }
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public void verify(PublicKey key, String sigProvider) throws CRLException, NoSuchAlgorithmException, InvalidKeyException,
            NoSuchProviderException, SignatureException {
        try {
            // Same handling as verify(PublicKey), with sigProvider passed to the delegate
            // untouched.
            ossCrl.verify(key, sigProvider);
        } catch (Exception e) {
            if (e instanceof SignatureException) {
                throw (SignatureException) e;
            }
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public int getVersion() {
        // Plain delegations like this one need no try block because the delegate methods declare
        // no checked exceptions; their runtime exceptions reach the caller unchanged.
        return ossCrl.getVersion();
    }

    @Override
    public Principal getIssuerDN() {
        return ossCrl.getIssuerDN();
    }

    @Override
    public Date getThisUpdate() {
        return ossCrl.getThisUpdate();
    }

    @Override
    public Date getNextUpdate() {
        return ossCrl.getNextUpdate();
    }

    @Override
    public java.security.cert.X509CRLEntry getRevokedCertificate(BigInteger serialNumber) {
        // The lookup uses only the serial number, and matching is done by the delegate.
        return ossCrl.getRevokedCertificate(serialNumber);
    }

    @Override
    public Set<? extends java.security.cert.X509CRLEntry> getRevokedCertificates() {
        return ossCrl.getRevokedCertificates();
    }

    @Override
    public byte[] getTBSCertList() throws CRLException {
        try {
            return ossCrl.getTBSCertList();
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public byte[] getSignature() {
        return ossCrl.getSignature();
    }

    @Override
    public String getSigAlgName() {
        try {
            return ossCrl.getSigAlgName();
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public String getSigAlgOID() {
        try {
            return ossCrl.getSigAlgOID();
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public byte[] getSigAlgParams() {
        return ossCrl.getSigAlgParams();
    }

    @Override
    public String toString() {
        return ossCrl.toString();
    }

    /**
     * Certificate here is java.security.cert.Certificate, not the ASN.1 Certificate type used by
     * X509CertificateOss.
     */
    @Override
    public boolean isRevoked(Certificate certificate) {
        return ossCrl.isRevoked(certificate);
    }

    /**
     * The mutators from here on are not part of X509CRL; each passes its argument straight to the
     * delegate with no checks in this class.
     */
    public void setVersion(Version v2) {
        this.ossCrl.setVersion(v2);

    }

    public void addRevokedCertificate(java.security.cert.X509Certificate x509Certificate, Date revocationTime) {
        this.ossCrl.addRevokedCertificate(x509Certificate, revocationTime);

    }

    /**
     * Same as the two-argument form, but it also passes the given Extensions along to the
     * delegate.
     */
    public void addRevokedCertificate(java.security.cert.X509Certificate x509Certificate, Date revocationTime,
            Extensions extensions) {
        this.ossCrl.addRevokedCertificate(x509Certificate, revocationTime, extensions);

    }

    /**
     * setExtensions and setCrlExtensions call different delegate methods, and which CRL field each
     * one fills is decided there.
     */
    public void setExtensions(List<Extension> extensions) {
        this.ossCrl.setExtensions(extensions);

    }

    public void setCrlExtensions(List<Extension> extensions) {
        this.ossCrl.setCrlExtensions(extensions);

    }

    public void setIssuerDn(Principal issuer) {
        this.ossCrl.setIssuerDn(issuer);

    }

    public void setNextUpdate(Date nextUpdate) {
        this.ossCrl.setNextUpdate(nextUpdate);

    }

    public void setRevokedCertificates(List<RevokedCertificate> rcs) {
        this.ossCrl.setRevokedCertificates(rcs);

    }

    public void setTbsCertListSignature(AlgorithmIdentifier sigalg) {
        this.ossCrl.setTbsCertListSignature(sigalg);

    }

    public void setThisUpdate(Date thisUpdate) {
        this.ossCrl.setThisUpdate(thisUpdate);

    }

    public void setSignatureAlgorithm(AlgorithmIdentifier sigalg) {
        this.ossCrl.setSignatureAlgorithm(sigalg);

    }

    public void setSignature(byte[] signature) {
        this.ossCrl.setSignature(signature);

    }

    /**
     * Unlike the wrapped getters, sign lets every checked exception from the delegate propagate as
     * declared.
     */
    public void sign(AlgorithmIdentifier algorithm, PrivateKey prv)
            throws EncodeFailedException, InvalidKeyException, SignatureException, NoSuchAlgorithmException,
            NoSuchProviderException, EncodeNotSupportedException {
        this.ossCrl.sign(algorithm, prv);
    }

    /**
     * Calls the delegate's three-argument sign overload and passes providerId through, so the
     * provider choice is made there.
     */
    public void signWithJce(AlgorithmIdentifier algorithm, PrivateKey prv, String providerId)
            throws EncodeFailedException, InvalidKeyException, SignatureException, NoSuchAlgorithmException,
            NoSuchProviderException, EncodeNotSupportedException {
        this.ossCrl.sign(algorithm, prv, providerId);
    }

}
