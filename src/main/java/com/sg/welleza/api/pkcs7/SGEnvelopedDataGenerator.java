/*
 * Builds a CMS/PKCS#7 EnvelopedData: a block cipher encrypts the content under one session key,
 * and getEncoded() wraps that key with RSA for each added recipient certificate. Calls go init(),
 * then any update() calls, then one doFinal(), then getEncoded(). getEncoded() reads secretKey, so
 * it fails unless init() ran first. In ATTACHED mode each cipher output is buffered in contents
 * and embedded in the encoding, and update/doFinal return null. In DETACHED mode the ciphertext
 * goes back to the caller and the encoding carries no content. reset() clears this state so one
 * instance can build another envelope.
 */
package com.sg.welleza.api.pkcs7;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.X509Name;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGRsaCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.crypto.SGSecretKeyFactory;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.RAWCertificate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SGEnvelopedDataGenerator implements DataGenerator {

    /**
     * Chosen through init(); ATTACHED buffers ciphertext for embedding in the envelope, DETACHED
     * returns it from each update/doFinal call.
     */
    public static final int ATTACHED = 0;
    public static final int DETACHED = 1;

    private SGSecretKey secretKey;
   	private int type = ATTACHED;

    /**
     * Only getEncoded() sets this and encryptedContentInfo; both are null before the first
     * getEncoded() and after reset().
     */
    private ASN1Set              recipientInfos;
    /**
     * Grows only in ATTACHED mode, collecting every ciphertext chunk in call order until
     * getEncoded() copies it into the envelope.
     */
    private ByteArrayOutputStream contents = new ByteArrayOutputStream();

    private SGBlockCipher cipher = null;
    private EncryptedContentInfo     encryptedContentInfo;
    private String algorithm;
    /**
     * Untyped list holding SGCertificate objects; getRecipient and getRecipientInfos cast its
     * elements back to SGCertificate.
     */
    private List recipients;

    public SGEnvelopedDataGenerator(){
        this.cipher = new SGBlockCipher();
        // The algorithm name is read back from the cipher, so it reflects SGBlockCipher's default
        // choice.
        this.algorithm = this.cipher.getAlgorithm();
        this.recipients = new ArrayList();
    }

    public SGEnvelopedDataGenerator( String algorithm ){
        this.cipher = new SGBlockCipher(algorithm);
        this.algorithm = algorithm;
        this.recipients = new ArrayList();
    }

    /**
     * Also drops secretKey, so init() must run again before any encryption. recipients is
     * replaced, not cleared, so a list handed out earlier by getRecipientList keeps its old
     * entries.
     */
    public void reset() {
        type = ATTACHED;
        recipients = new ArrayList();
        contents.reset();
        cipher.reset();
        secretKey = null;

        encryptedContentInfo = null;
        recipientInfos = null;
    }

    /**
     * No duplicate check; adding the same certificate twice yields two RecipientInfo entries.
     */
    public void addRecipient( SGCertificate cert )
    throws IllegalArgumentException
    {
        recipients.add(cert);
    }

    /**
     * Returns the live list, so changes the caller makes to it change the recipient set.
     */
    public List getRecipientList(){
        return recipients;
    }

    public SGCertificate getRecipient( int idx ){
        return (SGCertificate)recipients.get(idx);
    }

    /**
     * The key serves three roles: it keys the cipher here, getEncoded() writes its IV into the
     * algorithm parameters, and getRecipientInfos wraps its raw key bytes for every recipient. It
     * therefore has to carry an IV.
     */
    public void init(int type, SGSecretKey key) throws SGPkcs7Exception {
        this.type = type;
        this.secretKey = key;

        try {
            cipher.init( SGBlockCipher.ENCRYPT_MODE, this.secretKey );
        } catch (SGCryptoException e) {
            throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );

        } catch (SGException e) {
            throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
        }
    }

    public void init(int type) throws SGPkcs7Exception {
        // Uses a freshly generated session key from SGSecretKeyFactory, so each init(type) gives a
        // new key.
        this.init( type, SGSecretKeyFactory.getInstance().generate(16, 16) );
    }

    public void init() throws SGPkcs7Exception {
        this.init( ATTACHED );
    }

    public byte[] update(byte[] data) throws SGPkcs7Exception {
        return update( data, 0, data.length );
    }

    /**
     * Ciphertext may lag the input by up to a block while the cipher holds a partial block; the
     * rest comes out of doFinal(). In DETACHED mode the caller must concatenate the returned
     * chunks in order.
     */
    public byte[] update(byte[] data, int offset, int length) throws SGPkcs7Exception {
        byte[] encData = null;
        try {
            encData = cipher.update(data, offset, length);

            if( type == ATTACHED ) {
                contents.write(encData);
                encData = null;
            }
        } catch (SGCryptoException e) {
            throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
        } catch (SGException e) {
            throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
        } catch (IOException e) {
            throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
        }
        return encData;
    }

    /**
     * Must run once after the last update() so the final padded block is emitted; in ATTACHED mode
     * that block is appended to contents.
     */
    public byte[] doFinal() throws SGPkcs7Exception {
        byte[] encData = null;
        try {
            encData = cipher.doFinal();
            if( type == ATTACHED ) {
                contents.write(encData);
                encData = null;
            }
        } catch (SGCryptoException e) {
            throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
        } catch (SGException e) {
            throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
        } catch (IOException e) {
            throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
        }
        return encData;
    }

    public byte[] doFinal(byte[] data) throws SGPkcs7Exception {
        return doFinal(data, 0, data.length);
    }

    /**
     * Encrypts the last chunk and finishes in one call, the same as update(data) followed by
     * doFinal().
     */
    public byte[] doFinal(byte[] data, int offset, int length) throws SGPkcs7Exception {
        byte[] encData = null;
        try {
            encData = cipher.doFinal(data, offset, length);
            if( type == ATTACHED ) {
                contents.write(encData);
                encData = null;
            }
        } catch (SGCryptoException e) {
            throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
        } catch (SGException e) {
            throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
        } catch (IOException e) {
            throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
        }
        return encData;
    }

    /**
     * Rebuilds the whole structure on each call, RSA-wrapping the session key again for every
     * recipient; an empty recipient list gives an empty RecipientInfo set.
     */
    public byte[] getEncoded() throws SGPkcs7Exception {

        AlgorithmIdentifier  algId;

        try {
            // The content-encryption AlgorithmIdentifier holds the cipher's OID and the raw IV as
            // an OCTET STRING, the form the decoder reads back as DEROctetString.
            algId  = new AlgorithmIdentifier(
                    new DERObjectIdentifier(cipher.getAlgorithmOID()), new DEROctetString(secretKey.getIv()));
        } catch (Exception e) {
            Object args[] = { "SGEnvelopedData" };
            throw new SGPkcs7Exception( "sg.pkcs7.encodeingFail", args, e );
        }

        // A null content makes EncryptedContentInfo omit the encrypted bytes, which is how
        // DETACHED envelopes leave the ciphertext outside.
        encryptedContentInfo =  new EncryptedContentInfo(
                CMSObjectIdentifiers.data, algId,type == ATTACHED ? new DEROctetString(contents.toByteArray()) : null);

        recipientInfos =  getRecipientInfos( secretKey.getKey() );

        // Originator info and unprotected attributes are passed as null, so neither appears in the
        // encoding.
        EnvelopedData  d = new EnvelopedData(null, recipientInfos, encryptedContentInfo, null);

        return new ContentInfo(CMSObjectIdentifiers.envelopedData, d).getDEREncoded();
    }

    public String getEncodedString() throws SGPkcs7Exception{
        return P7Utillities.toPEM(getEncoded());
    }

    /**
     * Runs getEncoded() again, so it repeats the RSA wrapping and turns an encoding failure into
     * an IllegalStateException.
     */
    public String toString() {
        try {
            return P7Utillities.toPEM(getEncoded());
        } catch (SGPkcs7Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public EncryptedContentInfo getEncryptedContentInfo() {
        return encryptedContentInfo;
    }

    public ASN1Set getRecipientInfos() {
        return recipientInfos;
    }

    /**
     * One SGRsaCipher is re-initialised per recipient with that certificate, so each RecipientInfo
     * holds the same session key encrypted under a different public key. A null result aborts the
     * whole set.
     */
    private ASN1Set getRecipientInfos( byte[] sysmetricKey ) throws SGPkcs7Exception {

        ASN1EncodableVector infos = new ASN1EncodableVector();
        byte[] rc;

        try{
            SGRsaCipher rsa = new SGRsaCipher("RSA");

            for (int i = 0; i != recipients.size(); i++) {

                // rsaEncryption is written with no parameters as the key-encryption algorithm for
                // every recipient.
                AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption);

                rsa.init( (SGCertificate)recipients.get(i) );
                rc = rsa.doFinal(sysmetricKey);

                if( rc == null )
                    throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail");

                infos.add(new RecipientInfo( new KeyTransRecipientInfo(getRecipientIdentifier((SGCertificate)recipients.get(i)),
                        algorithmIdentifier, new DEROctetString(rc))));
            }
            return new DERSet(infos);
        } catch(SGCryptoException e){
            throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail");
        }
    }

    /**
     * RAWCertificate input is parsed as a SubjectPublicKeyInfo, and the identifier is a subject
     * key identifier built from that key. Other certificates are identified by issuer name and
     * serial number from their X.509 form.
     */
    RecipientIdentifier getRecipientIdentifier(SGCertificate cert) throws SGCryptoException{
        RecipientIdentifier recId;

        if(cert instanceof RAWCertificate){
            try {
                SubjectPublicKeyInfo info = SubjectPublicKeyInfo
                        .getInstance(ASN1Object.fromByteArray(cert.getEncoded()));
                recId = RecipientIdentifier.getInstance(ASN1OctetString.getInstance(SubjectKeyIdentifier
                        .getInstance(info).getDERObject()));
            } catch (IOException e) {
                throw new SGCryptoException("Failed to parse the certificate of recipient.", e);
            }
        } else
            recId = RecipientIdentifier.getInstance(new IssuerAndSerialNumber((X509Name)cert.getX509Certificate().getIssuerDN(), cert.getX509Certificate().getSerialNumber()));

        return recId;
    }
}
