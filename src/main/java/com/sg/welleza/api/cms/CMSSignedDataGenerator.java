/*
 * Collects content and signer key pairs, then DER-encodes a CMS SignedData wrapped in a
 * ContentInfo. The type chosen by init decides two things. Types 0 and 2 embed the content, while
 * 1 and 3 leave it out. Types 0 and 1 hash the data once for all signers, while 2 and 3 stream it
 * into one SGSigner per signer. Signer certificate sets and signers sit in two parallel lists that
 * getEncoded walks by the same index, so calls go init, then addSignerCertificate, then update or
 * doFinal, and last getEncoded or getEncodedString.
 */
package com.sg.welleza.api.cms;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGCertificateSet;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.pkcs7.DataGenerator;
import com.sg.welleza.api.pkcs7.P7Utillities;
import com.sg.welleza.api.pkcs7.SignedDataCommon;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

public class CMSSignedDataGenerator extends SignedDataCommon implements DataGenerator {
    /**
     * Mode set by init, starting at 0; it is read again in addSignerCertificate, update and
     * getEncoded.
     */
    private int type = 0;

    private String digestAlgorithm;

    /**
     * Buffers the content for embedding; it is only written in types 0 and 2.
     */
    private ByteArrayOutputStream contents = new ByteArrayOutputStream();

    /**
     * Holds SGCertificateSet entries; each index matches the signer at the same index in signers.
     */
    private List signerCerts = new ArrayList();

    private SGMessageDigest digester = null;

    /**
     * Created on the first signer added while the type is 2 or 3, and null otherwise, so
     * getEncoded reads it only for those types.
     */
    private List signers = null;

    public CMSSignedDataGenerator(String digestAlgorithm) {
        this.digestAlgorithm = digestAlgorithm;
    }

    /**
     * Clears only the type and the buffered content; the signer lists and the digester keep their
     * values, so a reused generator still signs for the same signers.
     */
    public void reset() {
        this.type = 0;
        this.contents.reset();
    }

    public CMSSignedDataGenerator() {
        this("SHA256");
    }

    public void addSignerCertificate(SGCertificateSet certSet)
            throws SGCryptoException {
        this.signerCerts.add(certSet);

        // Signers are made only if init has already set type 2 or 3, so for those types init must
        // run before any certificate is added to keep both lists the same length.
        if ((this.type == 2)
                || (this.type == 3)) {
            if (this.signers == null) {
                this.signers = new ArrayList();
            }

            // The signature name joins the digest and key algorithms, e.g. SHA256 and RSA give
            // SHA256withRSA.
            SGSigner signer = new SGSigner(this.digestAlgorithm + "with"
                    + certSet.getSignCertificate().getKeyAlgorithm());
            signer.init(certSet.getSignPrivateKey(), certSet
                    .getSignCertificate());
            this.signers.add(signer);
        }
    }

    public void addSignerCertificate(SGCertificate signCert,
            SGPrivateKey signKey) throws SGCryptoException {
        if ((signCert == null) || (signKey == null)) {
            throw new SGCryptoException("Certificate is NULL");
        }

        SGCertificateSet certs = new SGCertificateSet();
        certs.setSignCertificate(signCert);
        certs.setSignPrivateKey(signKey);

        this.addSignerCertificate(certs);
    }

    public void addSignerCertificate(PublicKey signPubKey,
            SGPrivateKey signKey) throws SGCryptoException {
        if ((signPubKey == null) || (signKey == null)) {
            throw new SGCryptoException("Certificate is NULL");
        }

        // Wraps the bare public key as a RAW certificate, which getEncoded leaves out of the
        // certificate set.
        SGCertificateFactory cf = SGCertificateFactory.getInstance("RAW");

        SGCertificate cert = cf.generateCertificate(signPubKey.getEncoded());
        this.addSignerCertificate(cert, signKey);
    }

    public void init(int type) throws SGPkcs7Exception {
        this.type = type;

        // Only the digest modes need the digester, since types 2 and 3 hash inside each SGSigner.
        if ((type == 0)
                || (type == 1)) {
            try {
                this.digester = new SGMessageDigest(this.digestAlgorithm);
            } catch (SGCryptoException ex) {
                throw new SGPkcs7Exception(
                        "sg.pkcs7.sysmetricKeyEncryptionFail", ex);
            }
        }
    }

    public void init() throws SGPkcs7Exception {
        init(0);
    }

    @Override
    public byte[] update(byte[] data) throws SGPkcs7Exception {
        return update(data, 0, data.length);
    }

    @Override
    public byte[] update(byte[] data, int offset, int size)
            throws SGPkcs7Exception {
        // types 0 and 2 keep the content itself in the output
        if ((this.type == 0)
                || (this.type == 2)) {
            this.contents.write(data, offset, size);
        }

        // types 2 and 3 feed the signers directly, the others only digest the data
        if ((this.type == 2)
                || (this.type == 3)) {
            try {
                for (int i = 0; i < this.signers.size(); i++) {
                    ((SGSigner) this.signers.get(i)).update(data, offset, size);
                }
            } catch (SGCryptoException ex) {
                throw new SGPkcs7Exception(ex);
            }
        } else {
            // Types 0 and 1 need init to have built the digester before the first update.
            this.digester.update(this.copyBytes(data, offset, size));
        }

        // Returns a copy of exactly the bytes passed in, whatever the type; e.g. offset 4 and size
        // 10 give a 10-byte array.
        byte[] returnData = new byte[size];

        System.arraycopy(data, offset, returnData, 0, size);

        return returnData;
    }

    @Override
    public byte[] doFinal() throws SGPkcs7Exception {
        // Nothing is held back for output, so finishing without data gives an empty array; the
        // real result comes from getEncoded.
        return new byte[] {};
    }

    @Override
    public byte[] doFinal(byte[] data) throws SGPkcs7Exception {
        return this.update(data);
    }

    @Override
    public byte[] doFinal(byte[] data, int offset, int size)
            throws SGPkcs7Exception {
        return this.update(data, offset, size);
    }

    @Override
    public byte[] getEncoded() throws SGPkcs7Exception {
        byte[] hash = null;

        // Digest modes compute one hash shared by every signer; sign modes leave it null and pass
        // a signature instead.
        if (this.digester != null) {
            hash = this.digester.digest();
        }

        byte[] signingData = this.contents.toByteArray();

        try {
            ASN1EncodableVector importantStuff = new ASN1EncodableVector();
            ASN1EncodableVector importantStuff2 = new ASN1EncodableVector();

            for (int i = 0; i < this.signerCerts.size(); i++) {
                SGCertificateSet signerCertSet = (SGCertificateSet) this.signerCerts
                        .get(i);

                if (!signerCertSet.getSignCertificate().getType()
                        .equalsIgnoreCase("RAW")) {
                    importantStuff.add(ASN1Object
                            .fromByteArray(signerCertSet
                                    .getSignCertificate()
                                    .getEncoded()));
                }

                try {
                    // In sign modes the signature comes from the signer at index i, which relies
                    // on signers lining up with signerCerts.
                    byte[] signned = ((this.type == 2) || (this.type == 3)) ? ((SGSigner) this.signers
                            .get(i)).sign()
                            : null;

                    // PKCS7 Encoding Process handling signer's signature.
                    importantStuff2.add(this.getSignerInfo(null,
                            signerCertSet.getSignCertificate(), signerCertSet
                                    .getSignPrivateKey(),
                            this.digestAlgorithm, hash, signned));
                } catch (SGCryptoException ex1) {
                    throw new SGPkcs7Exception(ex1);
                } catch (SGException ex1) {
                    throw new SGPkcs7Exception(ex1);
                }
            }

            // One digest algorithm identifier with NULL parameters is enough, because every signer
            // uses digestAlgorithm.
            DERSet anotherImportantStuff = new DERSet(new AlgorithmIdentifier(
                    new DERObjectIdentifier(
                            OID.getAlgOid(this.digestAlgorithm)),
                    new DERNull()));

            ContentInfo signedContent = null;
            if ((this.type == 0)
                    || (this.type == 2)) {
                signedContent = new ContentInfo(CMSObjectIdentifiers.data,
                        new DEROctetString(signingData));
            } else {
                // Detached types 1 and 3 keep the data content type but carry no content.
                signedContent = new ContentInfo(CMSObjectIdentifiers.data, null);
            }

            // The CRL set is left empty by passing null.
            SignedData sd = new SignedData(anotherImportantStuff, signedContent,
                    new DERSet(importantStuff), null, new DERSet(
                            importantStuff2));

            ContentInfo info = new ContentInfo(CMSObjectIdentifiers.signedData,
                    sd);

            byte[] encoded = info.getDEREncoded();

            return encoded;
        } catch (IOException ex) {
            // The IOException comes from parsing a certificate encoding, and only its message is
            // carried over.
            throw new SGPkcs7Exception(ex.getMessage());
        }
    }

    public String getEncodedString() throws SGPkcs7Exception {
        // Gives the same DER bytes as PEM text.
        return P7Utillities.toPEM(getEncoded());
    }
}
