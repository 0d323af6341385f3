/*
 * Decodes a SignedAndEnvelopedData message, finds the RSA-encrypted content key meant for the
 * recipient's certificate, decrypts it with the recipient's private key, and decrypts the content
 * with a block cipher under that key. Each decrypted piece also goes into one message digest. In
 * detached mode, setDetachedData must come before update, since it builds the cipher and the
 * digest. In attached mode, update only buffers the message, and doFinal decodes and decrypts it
 * in one step. doFinal then checks the signer infos through verifySign and stores the content in
 * contentData.
 */
package com.sg.welleza.api.pkcs7;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGRsaCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;

import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens a PKCS#7 SignedAndEnvelopedData made by SGSignedAndEnvelopedDataGenerator with the
 * recipient's certificate and private key, and checks the signatures when the content is done.
 */
public class SGSignedAndEnvelopedData extends SignedDataCommon implements DataParser {

    /**
     * Starts as ATTACHED, so until init says otherwise, update buffers its input instead of
     * decrypting it.
     */
    private int type = ATTACHED;
    private SGCertificate recipientCert;
    private SGPrivateKey recipientKey;
    private ContentInfo contentInfo;
    private ASN1Set certificates;
    private ASN1Set signerInfos;
    private EncryptedContentInfo encryptedContentInfo;
    private SGSecretKey secretKey;
    private String algorithm;
    private SGBlockCipher cipher;
    /**
     * Holds one entry, keyed by the name of the first digest algorithm in the message; digest()
     * feeds the first value the map gives, and verifySign receives the whole map.
     */
    private Map digests;
    /**
     * Used only in attached mode: collects the encoded message across update calls until doFinal
     * decodes it.
     */
    private ByteArrayOutputStream contents = new ByteArrayOutputStream();

    /**
     * type 0 (ATTACHED): the whole message comes through update and doFinal; 1 (DETACHED): the
     * message through setDetachedData, then the encrypted content.
     */
    public void init(int type, SGCertificate recipientCert, SGPrivateKey recipientKey) {
        this.type = type;
        this.recipientCert = recipientCert;
        this.recipientKey = recipientKey;
    }

    public void setDetachedData(byte[] data) throws SGPkcs7Exception {
        if (type != DETACHED)
            throw new IllegalStateException("Not detached type!");
        // The cipher, key and digest are set up here, so in detached mode this must run before any
        // update or doFinal.
        doDecode(data);
    }

    private void doDecode(byte[] data) throws SGPkcs7Exception {
        contentInfo = getContentInfo(data);
        try {
            // Components are read by position: 0 version, 1 recipientInfos, 2 digestAlgorithms, 3
            // encryptedContentInfo, 4 certificates, 5 signerInfos, the order
            // SGSignedAndEnvelopedDataGenerator.getEncoded writes them.
            ASN1Sequence seq = ASN1Sequence.getInstance(contentInfo.getContent());
            ASN1Set recipientInfos = ASN1Set.getInstance(seq.getObjectAt(1));
            encryptedContentInfo = EncryptedContentInfo.getInstance(seq.getObjectAt(3));
            // The certificates are written as [0] IMPLICIT, hence the tagged object and explicit
            // set to false.
            certificates = ASN1Set.getInstance((ASN1TaggedObject) seq.getObjectAt(4), false);
            signerInfos = ASN1Set.getInstance(seq.getObjectAt(5));
            AlgorithmIdentifier digestAlg = AlgorithmIdentifier.getInstance(
                    ASN1Set.getInstance(seq.getObjectAt(2)).getObjectAt(0));
            // Only the first entry of the digestAlgorithms set is read; any further entries are
            // ignored.
            String digestName = OID.getAlgName(digestAlg.getObjectId().getId());
            digests = new HashMap();
            digests.put(digestName, new SGMessageDigest(digestName));

            IssuerAndSerialNumber me = P7Utillities.getIssuerAndSerialNumber(recipientCert);
            byte[] encryptedKey = null;
            // Every recipient info is compared with the recipient certificate's issuer and serial
            // number; when several match, the last one's key is kept.
            for (Enumeration e = recipientInfos.getObjects(); e.hasMoreElements();) {
                KeyTransRecipientInfo info = KeyTransRecipientInfo.getInstance(
                        RecipientInfo.getInstance(e.nextElement()).getInfo());
                if (me.equals(IssuerAndSerialNumber.getInstance(info.getRecipientIdentifier().getId())))
                    encryptedKey = info.getEncryptedKey().getOctets();
            }
            SGRsaCipher rsa = new SGRsaCipher("RSA");
            rsa.init(recipientKey);
            AlgorithmIdentifier encAlg = encryptedContentInfo.getContentEncryptionAlgorithm();
            // The key bytes are the RSA-decrypted encrypted key; the second value is the OCTET
            // STRING held in the content-encryption algorithm's parameters.
            secretKey = new SGSecretKey(rsa.doFinal(encryptedKey),
                    DEROctetString.getInstance(encAlg.getParameters()).getOctets());
            // The cipher name is the name OID.getAlgName gives for the content-encryption OID,
            // followed by "/PKCS5".
            algorithm = OID.getAlgName(encAlg.getObjectId().getId()) + "/PKCS5";
            cipher = new SGBlockCipher(algorithm);
            cipher.init(SGBlockCipher.DECRYPT_MODE, secretKey);
        } catch (Exception e) {
            // Any failure while parsing or decrypting the key is wrapped with this class's name as
            // the message argument.
            throw new SGPkcs7Exception("sg.pkcs7.decodeingFail", new Object[] { "SGSignedAndEnvelopedData" }, e);
        }
    }

    public byte[] update(byte[] data) throws SGPkcs7Exception {
        return update(data, 0, data.length);
    }

    public byte[] update(byte[] data, int offset, int length) throws SGPkcs7Exception {
        // In attached mode the input is the encoded message itself, which cannot be parsed until
        // it is complete, so nothing is returned yet.
        if (type == ATTACHED) {
            contents.write(data, offset, length);
            return new byte[0];
        }
        try {
            // Each decrypted piece is digested before it is returned, so the digest covers the
            // content in the order it came.
            return digest(cipher.update(data, offset, length));
        } catch (Exception e) {
            throw new SGPkcs7Exception("sg.pkcs7.contentDecryptionFail", e);
        }
    }

    public byte[] doFinal() throws SGPkcs7Exception {
        byte[] result;
        try {
            if (type == ATTACHED) {
                doDecode(contents.toByteArray());
                // Empties the buffer once its bytes have been decoded.
                contents.reset();
                // The whole encrypted content inside the message is decrypted by this single call.
                result = digest(cipher.doFinal(encryptedContentInfo.getEncryptedContent().getOctets()));
            } else {
                result = digest(cipher.doFinal());
            }
        } catch (SGPkcs7Exception e) {
            // Errors from doDecode keep their own message id instead of being reported as a
            // decryption failure.
            throw e;
        } catch (Exception e) {
            throw new SGPkcs7Exception("sg.pkcs7.contentDecryptionFail", e);
        }
        try {
            // A separate cipher in decrypt mode under the same key and algorithm is given to
            // verifySign, apart from the content cipher that doFinal has just finished.
            SGBlockCipher signatureCipher = new SGBlockCipher(algorithm);
            signatureCipher.init(SGBlockCipher.DECRYPT_MODE, secretKey);
            verifySign(signatureCipher, digests, null, certificates, signerInfos);
        } catch (SGPkcs7Exception e) {
            throw e;
        } catch (Exception e) {
            throw new SGPkcs7Exception("sg.pkcs7.verifyFail", e);
        }
        // Set only after verifySign returns without an exception.
        this.contentData = result;
        return result;
    }

    public byte[] doFinal(byte[] data) throws SGPkcs7Exception {
        return doFinal(data, 0, data.length);
    }

    public byte[] doFinal(byte[] data, int offset, int length) throws SGPkcs7Exception {
        // In attached mode head is always empty, so the whole output comes from doFinal; in
        // detached mode the output is the decrypted head followed by the final block.
        byte[] head = update(data, offset, length);
        byte[] tail = doFinal();
        byte[] out = new byte[head.length + tail.length];
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(tail, 0, out, head.length, tail.length);
        return out;
    }

    private byte[] digest(byte[] plain) {
        // Null cipher output is skipped, and the text is returned unchanged so that callers can
        // pass it on.
        if (plain != null)
            ((SGMessageDigest) digests.values().iterator().next()).update(plain);
        return plain;
    }

    public byte[] getEncoded() {
        // Re-encodes the ContentInfo that doDecode parsed, so this works only after the message
        // has been decoded.
        return contentInfo.getDEREncoded();
    }
}
