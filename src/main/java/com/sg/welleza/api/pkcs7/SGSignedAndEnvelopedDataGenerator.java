/*
 * Builds a SignedAndEnvelopedData message on top of SGEnvelopedDataGenerator. init creates a
 * random content key and hands it, with the mode, to the envelope. update and doFinal feed each
 * piece both to a running digest and to the envelope, and return what the envelope gives.
 * getEncoded then parses the envelope's message, takes its recipientInfos and
 * encryptedContentInfo, and adds the digest algorithm, the signer certificates and one signer info
 * per added certificate set. Recipients and signers are added first, then come init, the updates
 * and doFinal, and getEncoded last.
 */
package com.sg.welleza.api.pkcs7;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.crypto.SGSecretKeyFactory;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateSet;

import java.util.ArrayList;
import java.util.List;

/**
 * PKCS#7 SignedAndEnvelopedData (RFC 2315, 11): the content is encrypted as for EnvelopedData with
 * SGEnvelopedDataGenerator; each signer signs the content's digest in signed attributes, and the
 * signature is encrypted with the content-encryption key.
 */
public class SGSignedAndEnvelopedDataGenerator extends SignedDataCommon implements DataGenerator {

    /**
     * These values are passed by init unchanged to the envelope generator.
     */
    public static final int ATTACHED = 0;
    public static final int DETACHED = 1;

    private String algorithm;
    private String digestAlgorithm;
    private SGEnvelopedDataGenerator envelope;
    private SGSecretKey secretKey;
    /**
     * Created by init; it covers exactly the bytes given to update and doFinal, in order.
     */
    private SGMessageDigest digester;
    /**
     * Holds the SGCertificateSet objects given to addSignerCertificate, in the order they were
     * added.
     */
    private List signerCerts = new ArrayList();

    public SGSignedAndEnvelopedDataGenerator(String algorithm, String digestAlgorithm) {
        this.algorithm = algorithm;
        this.digestAlgorithm = digestAlgorithm;
        this.envelope = new SGEnvelopedDataGenerator(algorithm);
    }

    public void addRecipient(SGCertificate cert) {
        envelope.addRecipient(cert);
    }

    public void addSignerCertificate(SGCertificateSet certSet) {
        signerCerts.add(certSet);
    }

    /**
     * A fresh content-encryption key sized for the algorithm (AES192 24 bytes, AES256 32, others 16).
     */
    public void init(int type) throws SGPkcs7Exception {
        // "256" is checked first, so a name containing both "256" and "192" gets 32; "AES192"
        // gives 24, and a name with neither substring gives 16.
        int keyLength = algorithm.indexOf("256") >= 0 ? 32 : algorithm.indexOf("192") >= 0 ? 24 : 16;
        secretKey = SGSecretKeyFactory.getInstance().generate(keyLength, 16);
        envelope.init(type, secretKey);
        try {
            digester = new SGMessageDigest(digestAlgorithm);
        } catch (SGException e) {
            throw new SGPkcs7Exception("sg.pkcs7.encodeingFail", new Object[] { "SGSignedAndEnvelopedData" }, e);
        }
    }

    public byte[] update(byte[] data) throws SGPkcs7Exception {
        return update(data, 0, data.length);
    }

    public byte[] update(byte[] data, int offset, int length) throws SGPkcs7Exception {
        // The plain text is digested before the envelope encrypts it, so the signatures cover the
        // unencrypted content.
        digester.update(data, offset, length);
        return envelope.update(data, offset, length);
    }

    public byte[] doFinal() throws SGPkcs7Exception {
        return envelope.doFinal();
    }

    public byte[] doFinal(byte[] data) throws SGPkcs7Exception {
        return doFinal(data, 0, data.length);
    }

    public byte[] doFinal(byte[] data, int offset, int length) throws SGPkcs7Exception {
        digester.update(data, offset, length);
        return envelope.doFinal(data, offset, length);
    }

    /**
     * Called after doFinal, once the whole content has been digested.
     */
    public byte[] getEncoded() throws SGPkcs7Exception {
        try {
            // The envelope's finished message is parsed again so that its recipientInfos and
            // encryptedContentInfo can be reused in the new SEQUENCE.
            EnvelopedData enveloped = EnvelopedData.getInstance(
                    ContentInfo.getInstance(ASN1Object.fromByteArray(envelope.getEncoded())).getContent());
            // Finishes the digester once; the same digest value is signed by every signer.
            byte[] digest = digester.digest();
            SGBlockCipher cipher = new SGBlockCipher(algorithm);
            // One cipher in encrypt mode under the content key is shared by the getSignerInfo
            // calls for all signers.
            cipher.init(SGBlockCipher.ENCRYPT_MODE, secretKey);
            ASN1EncodableVector certs = new ASN1EncodableVector();
            ASN1EncodableVector signerInfos = new ASN1EncodableVector();
            for (int i = 0; i < signerCerts.size(); i++) {
                SGCertificateSet set = (SGCertificateSet) signerCerts.get(i);
                // Each signer's signing certificate goes into the certificates set, in the same
                // order as its signer info.
                certs.add(ASN1Object.fromByteArray(set.getSignCertificate().getEncoded()));
                signerInfos.add(getSignerInfo(cipher, set.getSignCertificate(), set.getSignPrivateKey(),
                        digestAlgorithm, digest, null));
            }
            ASN1EncodableVector v = new ASN1EncodableVector();
            v.add(new DERInteger(1));
            v.add(enveloped.getRecipientInfos());
            // Only this one digest algorithm, with NULL parameters, is listed; the parser reads
            // element 0 of this set.
            v.add(new DERSet(new AlgorithmIdentifier(new DERObjectIdentifier(OID.getAlgOid(digestAlgorithm)), new DERNull())));
            v.add(enveloped.getEncryptedContentInfo());
            // [0] IMPLICIT, matching the parser's read with explicit set to false.
            v.add(new DERTaggedObject(false, 0, new DERSet(certs)));
            v.add(new DERSet(signerInfos));
            return new ContentInfo(PKCSObjectIdentifiers.signedAndEnvelopedData, new DERSequence(v)).getDEREncoded();
        } catch (SGPkcs7Exception e) {
            // An SGPkcs7Exception passes through unchanged, while any other exception is wrapped
            // as an encoding failure.
            throw e;
        } catch (Exception e) {
            throw new SGPkcs7Exception("sg.pkcs7.encodeingFail", new Object[] { "SGSignedAndEnvelopedData" }, e);
        }
    }
}
