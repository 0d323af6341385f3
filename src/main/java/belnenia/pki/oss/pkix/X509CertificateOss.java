/*
 * Wraps an ASN.1 X.509 Certificate held in the inherited asn1_data field, with setters to build
 * one and getters to read it. setTbsCertificate and setExtensions each fetch the existing
 * TBSCertificate, or create one, and write it back, so they can be called in either order without
 * losing each other's fields. setAlgorithm and setSignature fill the outer Certificate, and getTbs
 * returns the encoded TBSCertificate. Readers walk the TBSCertificate directly, while
 * getBasicConstraints and getCrlLdapDn decode extension values only when called.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo;
import com.telrenex.asn1comp.pkix1explicit88.TBSCertificate;
import com.telrenex.asn1comp.pkix1explicit88.Validity;
import com.telrenex.asn1comp.pkix1explicit88.Version;
import com.telrenex.asn1comp.pkix1implicit88.BasicConstraints;
import com.telrenex.asn1comp.pkix1implicit88.CRLDistributionPoints;
import com.telrenex.asn1comp.pkix1implicit88.DistributionPointName;
import com.telrenex.asn1comp.pkix1implicit88.PKIX1Implicit88;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.IA5String;
import com.obvivia.util.BadOidValueException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.util.Date;
import java.util.List;

import belnenia.crypto.provider.rsa.RSAPublicKey;
import belnenia.pki.asn1.exception.ASN1ChoiceException;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class X509CertificateOss extends ASNMessageRoot {
    public X509CertificateOss() {
        super(Certificate.class.getName());
        // A fresh Certificate has no TBSCertificate until setTbsCertificate or setExtensions
        // creates one; getTbs called before that throws.
        super.asn1_data = new Certificate();
    }

    /**
     * The given data is stored as is; every accessor casts it to Certificate, so any other type
     * fails with ClassCastException on first use.
     */
    public X509CertificateOss(AbstractData abstractData) {
        super(Certificate.class.getName());
        super.asn1_data = abstractData;
    }

    /**
     * Decodes the bytes as a Certificate through ASN1Util, so malformed input fails here with the
     * declared decode exceptions rather than in a later getter.
     */
    public X509CertificateOss(byte[] input) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super(Certificate.class.getName());
        super.asn1_data = ASN1Util.decode(Certificate.class.getName(), input);
    }

    public X509CertificateOss(InputStream input)
            throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super(Certificate.class.getName());
        super.asn1_data = ASN1Util.decode(Certificate.class.getName(), input);
    }

    /**
     * Overwrites version (always v3), serial, signature algorithm, issuer, validity, subject and
     * key on the existing TBSCertificate, leaving fields such as extensions as they were.
     */
    public void setTbsCertificate(BigInteger sn, AlgorithmIdentifier signatureAlgorithm, Name issuer, Validity validity,
            Name subject, PublicKey rsa) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        TBSCertificate tbs = ((Certificate) super.asn1_data).getTbsCertificate();
        if (tbs == null) {
            tbs = new TBSCertificate();
        }
        // The key's getEncoded bytes must form an encoded SubjectPublicKeyInfo, or the decode
        // throws before any TBS field is changed.
        SubjectPublicKeyInfo spki = (SubjectPublicKeyInfo) ASN1Util
                .decode("com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo", rsa.getEncoded());

        tbs.setVersion(Version.v3);
        tbs.setSerialNumber(new CertificateSerialNumber(sn));
        tbs.setSignature((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) signatureAlgorithm.toAbstractData());
        tbs.setIssuer((com.telrenex.asn1comp.pkix1explicit88.Name) issuer.toAbstractData());
        tbs.setValidity(validity);
        tbs.setSubject((com.telrenex.asn1comp.pkix1explicit88.Name) subject.toAbstractData());
        tbs.setSubjectPublicKeyInfo(spki);

        ((Certificate) super.asn1_data).setTbsCertificate(tbs);
    }

    /**
     * Sets only the outer signature value; nothing here checks it against the TBS content or the
     * algorithm.
     */
    public void setSignature(byte[] signature) {
        ((Certificate) super.asn1_data).setSignature(new BitString(signature));
    }

    public TBSCertificate getTbsCertificate() {
        return ((Certificate) super.asn1_data).getTbsCertificate();
    }

    /**
     * Sets the outer signatureAlgorithm, which getSigAlgName, getSigAlgOID and getSigAlgParams
     * read; the copy inside the TBSCertificate is set separately by setTbsCertificate.
     */
    public void setAlgorithm(AlgorithmIdentifier signatureAlgorithm) {
        ((Certificate) super.asn1_data)
                .setAlgorithm((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) signatureAlgorithm.toAbstractData());
    }

    /**
     * Encodes only the TBSCertificate; with none set it throws an unchecked RuntimeException that
     * carries no message.
     */
    public byte[] getTbs() throws EncodeFailedException, EncodeNotSupportedException {
        TBSCertificate tbs = this.getTbsCertificate();
        if (tbs == null) {
            throw new RuntimeException();
        }
        return ASN1Util.encode(tbs);
    }

    /**
     * This reader and those below it dereference the TBSCertificate directly, so they require one
     * to be set.
     */
    public Name getIssuerDN() {
        TBSCertificate tbs = this.getTbsCertificate();
        return new Name(tbs.getIssuer());
    }

    public BigInteger getSerialNumber() {
        TBSCertificate tbs = this.getTbsCertificate();
        return tbs.getSerialNumber().bigIntegerValue();
    }

    /**
     * Re-encodes the SubjectPublicKeyInfo and builds the key from those bytes, so the result is
     * always an RSAPublicKey or an exception.
     */
    public PublicKey getPublicKey() throws InvalidKeyException, EncodeFailedException, EncodeNotSupportedException {
        TBSCertificate tbs;
        SubjectPublicKeyInfo spki;
        tbs = this.getTbsCertificate();
        spki = tbs.getSubjectPublicKeyInfo();
        return new RSAPublicKey(ASN1Util.encode(spki));
    }

    public Principal getSubjectDN() {
        TBSCertificate tbs = this.getTbsCertificate();
        return new Name(tbs.getSubject());
    }

    /**
     * Converts the notBefore Time through ASN1Util.toDate; getNotAfter below does the same for
     * notAfter.
     */
    public Date getNotBefore() {
        return ASN1Util.toDate(this.getTbsCertificate().getValidity().getNotBefore());
    }

    public Date getNotAfter() {
        return ASN1Util.toDate(this.getTbsCertificate().getValidity().getNotAfter());
    }

    public byte[] getSignature() {
        return ((Certificate) super.asn1_data).getSignature().byteArrayValue();
    }

    /**
     * Wraps the outer signatureAlgorithm in this package's AlgorithmIdentifier, whose name lookup
     * may throw NoSuchAlgorithmException.
     */
    public String getSigAlgName() throws NoSuchAlgorithmException {
        com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier aid = ((Certificate) super.asn1_data).getAlgorithm();
        AlgorithmIdentifier a = new AlgorithmIdentifier(aid);

        return a.getAlgorithmName();
    }

    public String getSigAlgOID() throws BadOidValueException {
        com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier aid = ((Certificate) super.asn1_data).getAlgorithm();
        AlgorithmIdentifier a = new AlgorithmIdentifier(aid);

        return a.getAlgorithmOidString();
    }

    public byte[] getSigAlgParams() {
        return ((Certificate) super.asn1_data).getAlgorithm().getParameters().getEncodedValue();
    }

    public boolean[] getIssuerUniqueID() {
        return null;
    }

    public boolean[] getSubjectUniqueID() {
        return null;
    }

    public boolean[] getKeyUsage() {
        return null;
    }

    /**
     * Returns -1 unless a basicConstraints extension marks the subject as a CA; then its
     * pathLenConstraint, or Integer.MAX_VALUE when the extension sets none.
     */
    public int getBasicConstraints() {
        // A null Extensions skips the loop, so a certificate without extensions yields -1.
        com.telrenex.asn1comp.pkix1explicit88.Extensions aexts = this.getTbsCertificate().getExtensions();
        for (int i = 0; aexts != null && i < aexts.getSize(); i++) {
            // The extnValue octets hold an encoded BasicConstraints, which is decoded only for a
            // matching extension.
            if (aexts.get(i).getExtnID().equals(PKIX1Implicit88.id_ce_basicConstraints)) {
                try {
                    BasicConstraints bc = (BasicConstraints) ASN1Util.decode(BasicConstraints.class.getName(),
                            aexts.get(i).getExtnValue().byteArrayValue());
                    // When cA is false the scan goes on to any later matching extension and then
                    // returns -1; for example, cA true with pathLen 0 gives 0, and cA true without
                    // pathLen gives Integer.MAX_VALUE.
                    if (bc.getCA()) {
                        return bc.hasPathLenConstraint() ? (int) bc.getPathLenConstraint() : Integer.MAX_VALUE;
                    }
                } catch (IOException | DecodeFailedException | DecodeNotSupportedException e) {
                    // A decode failure becomes unchecked and keeps only the exception's text.
                    throw new IllegalStateException(e.toString());
                }
            }
        }
        return -1;
    }

    /**
     * Builds the VID from the given algorithm, virtual ID and prefix alone; no field of this
     * certificate is read.
     */
    public VID generateVid(AlgorithmIdentifier algorithm, String virtualId, byte[] vidKeyPrefix)
            throws EncodeFailedException, NoSuchAlgorithmException, NoSuchProviderException, EncodeNotSupportedException {
        VID ret = new VID(algorithm);
        ret.setVirtualID(virtualId, vidKeyPrefix);
        return ret;
    }

    /**
     * Replaces the whole extension list with the given one, in list order; an empty list leaves an
     * empty Extensions object rather than none.
     */
    public void setExtensions(List<Extension> exts) {
        TBSCertificate tbs = ((Certificate) super.asn1_data).getTbsCertificate();
        if (tbs == null) {
            tbs = new TBSCertificate();
        }
        com.telrenex.asn1comp.pkix1explicit88.Extension[] aexts = new com.telrenex.asn1comp.pkix1explicit88.Extension[exts
                .size()];

        for (int i = 0; i < aexts.length; i++) {
            Extension e = exts.get(i);

            // Each element converts itself through toAbstractData, and the cast requires that
            // result to be a pkix1explicit88 Extension.
            aexts[i] = (com.telrenex.asn1comp.pkix1explicit88.Extension) e.toAbstractData();
        }
        tbs.setExtensions(new com.telrenex.asn1comp.pkix1explicit88.Extensions(aexts));

        ((Certificate) super.asn1_data).setTbsCertificate(tbs);
    }

    /**
     * Returns the text of the first general name in the first distribution point of the first
     * cRLDistributionPoints extension, or null when there are no extensions or none of that type;
     * other points and names are never examined.
     */
    public String getCrlLdapDn() throws DecodeFailedException, DecodeNotSupportedException, IOException,
            ASN1ChoiceException {
        com.telrenex.asn1comp.pkix1explicit88.Extensions aexts = ((Certificate) super.asn1_data).getTbsCertificate()
                .getExtensions();
        if (aexts == null) {
            return null;
        }
        for (int i = 0; i < aexts.getSize(); i++) {
            com.telrenex.asn1comp.pkix1explicit88.Extension aext = aexts.get(i);
            if (aext.getExtnID().equals(PKIX1Implicit88.id_ce_cRLDistributionPoints)) {
                CRLDistributionPoints points = (CRLDistributionPoints) ASN1Util.decode(
                        "com.telrenex.asn1comp.pkix1implicit88.CRLDistributionPoints",
                        aext.getExtnValue().byteArrayValue());

                // Only the first distribution point in the decoded list is used.
                DistributionPointName dpn = points.get(0).getDistributionPoint();
                // choice 1 is fullName
                if (dpn.getChosenFlag() != 1) {
                    // Any choice other than fullName fails here instead of returning null.
                    throw new IllegalStateException("must be a fullName");
                }
                GeneralNames gns = new GeneralNames(
                        (com.telrenex.asn1comp.pkix1implicit88.GeneralNames) dpn.getChosenValue());

                GeneralName gn = gns.get(0);
                // choice 7 is uniformResourceIdentifier
                if (gn.getChosenFlag() != 7) {
                    throw new IllegalStateException("must be an uniformResourceIdentifier_chosen");
                }

                // For choice 7 the chosen value is an IA5String holding the URI text that is
                // returned.
                IA5String a = (IA5String) gn.getChosenValue();

                return a.stringValue();
            }
        }
        return null;
    }
}
