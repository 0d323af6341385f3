package com.sg.welleza.api.pkcs7;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGRsaCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.util.Enumeration;

/**
 * Reads a CMS EnvelopedData and decrypts its content. With type 0 (attached), update() only
 * buffers the encoded ContentInfo, and doFinal() decodes it and decrypts the embedded ciphertext.
 * With type 1 (detached), the envelope is decoded up front, and update()/doFinal() receive the raw
 * ciphertext, which is streamed through the cipher.
 */
public class SGEnvelopedData extends SGPKCS7Data implements DataParser {
    ContentInfo              contentInfo;
    EncryptedContentInfo     encryptedContentInfo;

    ASN1Set       recipientInfos;

    // 0 = ATTACHED, 1 = DETACHED
    private int type = ATTACHED;
    private SGSecretKey secretKey;

    private SGBlockCipher cipher = null;

    private ByteArrayOutputStream contents = new ByteArrayOutputStream();

    private AlgorithmIdentifier encAlg;
    private SGCertificate  recipientCert;
    private SGPrivateKey   recipientKey;

    /**
     * @param type			데이터 타입 ( ATTACHED, DETACHED ) 중 하나
     * @param recipientCert		수신자 인증서
     * @param recipientKey		수신자 개인키
     */
    public void init(int type, SGCertificate recipientCert, SGPrivateKey recipientKey) throws SGPkcs7Exception {
        // Only stores the settings; nothing is decoded and no cipher is built. With DETACHED,
        // setDetachedData() must follow before any update() or doFinal().
        this.type          = type;
        this.recipientCert = recipientCert;
        this.recipientKey  = recipientKey;
    }

    public void setDetachedData(byte[] contentInfoData) throws SGPkcs7Exception{

        // Requires init() with DETACHED and a recipient key first, because the session key can only
        // be unwrapped with that private key.
        if(type != DETACHED)
            throw new IllegalStateException("Not detached type!");
        if(this.recipientKey==null)
            throw new IllegalStateException("Not initialized. call the init() function");

        doDecode(contentInfoData);

        // Must run after doDecode(), because it reads encAlg, encryptedContentInfo and
        // recipientInfos.
        initBlockCipher();
    }

    public void initDetached(SGCertificate recipientCert, SGPrivateKey recipientKey, byte[] contentInfoData) throws SGPkcs7Exception{
        type = DETACHED;
        this.recipientCert = recipientCert;
        this.recipientKey = recipientKey;

        doDecode(contentInfoData);

        initBlockCipher();
    }

    /***
     * P7 data 복호화 초기화 (인증서/개인키를 이용한 대칭키 복호화)
     * @param recipientCert 개인키를 이용하여 대칭키 복호화
     */
    public void initAttached(SGCertificate recipientCert, SGPrivateKey recipientKey) {	    	
    	type          = ATTACHED;
        this.recipientCert = recipientCert;
        this.recipientKey  = recipientKey;
    }

    /***
     * P7 data 복호화 초기화 (secratKey를 이용한 대칭키 복호화)
     */
    public void initAttached(SGSecretKey secretKey){
        type = ATTACHED;
        // initBlockCipher() takes the secret-key path only when recipientCert and recipientKey are
        // both null. This overload does not clear values left by an earlier initAttached(cert,
        // key).
        this.secretKey = secretKey;
    }

    public void doDecode( byte[] contentInfoData) throws SGPkcs7Exception {

        // Replaces contentInfo, encAlg and recipientInfos, so the last decoded envelope wins. A
        // content that does not parse as EnvelopedData becomes an SGPkcs7Exception.
        contentInfo = getContentInfo(contentInfoData);     

        EnvelopedData envelopedData;
        try {
            envelopedData = EnvelopedData.getInstance(contentInfo.getContent());
        }catch (Exception e) {
            Object args[] = { "SGEnvelopedData" };
            throw new SGPkcs7Exception( "sg.pkcs7.decodeingFail", args, e );
        }

        encryptedContentInfo =  envelopedData.getEncryptedContentInfo();
        encAlg               =  encryptedContentInfo.getContentEncryptionAlgorithm();
        recipientInfos       =  envelopedData.getRecipientInfos();
    }

    private void initBlockCipher() throws SGPkcs7Exception{

        // 대칭키가 있는 경우 (수신자가 자신의 인증서로 봉투를 직접 열지 않은 대칭키를 가지고 있는 경우)
        if( recipientCert == null && recipientKey == null && secretKey != null ){

            // On this path the IV comes from the supplied SGSecretKey, not from the envelope's
            // algorithm parameters.
            cipher = new SGBlockCipher( OID.getAlgName( encAlg.getObjectId().getId() )+"/PKCS5" );

            try {
                cipher.init(SGBlockCipher.DECRYPT_MODE, secretKey);
            } catch (SGException e) {
                Object args[] = { "SGEnvelopedData" };
                throw new SGPkcs7Exception( "sg.pkcs7.contentDecryptionFail", args, e );
            }
        }
        else { // 개인키를 가지고 있는 경우

            /*2.1 수신자 인증서를 찾아서 개인키가 있는 경우 대칭키를 복호화*/
            SGRsaCipher rsa = new SGRsaCipher("RSA");

            byte[] sessKey;
            try {
                rsa.init(recipientKey);
                // The wrapped key is chosen by the issuer and serial number of recipientCert. Any
                // failure, including no matching recipient, is reported as a session key
                // decryption failure.
                sessKey    = rsa.doFinal(this.getEncryptedSessionKey(this.recipientCert));
            } catch(Exception e){
                throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyDecryptionFail", e);
            }

            if( sessKey == null){
                throw new SGPkcs7Exception("sg.pkcs7.decryptedSysmetricKeyIsNull");
            }

            /*2.2 데이터 복호화*/
            cipher = new SGBlockCipher(OID.getAlgName(encAlg.getObjectId().getId()) + "/PKCS5");

            try {
                // The IV is read as an OCTET STRING from the content encryption algorithm
                // parameters, the same form SGEnvelopedDataGenerator writes.
                byte[] iv = DEROctetString.getInstance(encryptedContentInfo.getContentEncryptionAlgorithm().getParameters()).getOctets();

                cipher.init(SGBlockCipher.DECRYPT_MODE, new SGSecretKey( sessKey, iv));
            } catch (SGException e) {
                Object args[] = { "SGEnvelopedData" };
                throw new SGPkcs7Exception( "sg.pkcs7.contentDecryptionFail", args, e );
            }
        }
    }

    /**
     * 복호화 데이터를 전송한다.
     * 본 메소드는 DETACHED 타입에서 대용량의 데이터를 처리하기 위해 사용한다.
     * @throws com.sg.welleza.api.exception.SGPkcs7Exception
     */
    public byte[] update(byte[] data) throws SGPkcs7Exception {

        return update(data, 0, data.length);
    }

    /**
     * 복호화 데이터를 전송한다.
     * 본 메소드는 DETACHED 타입에서 대용량의 데이터를 처리하기 위해 사용한다.
     * @throws com.sg.welleza.api.exception.SGPkcs7Exception
     */
    public byte[] update(byte[] data, int offset, int length) throws SGPkcs7Exception {

        byte[] result;

        if( type == ATTACHED ) {			// type이 ATTACHED이면 데이터는 버퍼에 저장한다.

            // The buffered bytes are the whole encoded ContentInfo, not ciphertext. They are
            // decoded only in doFinal(), so the caller receives an empty array here.
            contents.write(data, offset, length);

            result = new byte[0];

        } else {                            // type이 DETACHED 이면 데이터를 복호화하고 그 결과를 반환한다.

            try {
                // Requires a cipher from initDetached() or setDetachedData(); otherwise cipher is
                // still null.
                result = cipher.update(data, offset, length);

            } catch (SGCryptoException e) {
                throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );

            } catch (SGException e) {
                throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
            }
        }

        return result;
    }

    /**
     * 데이터를 복호화한다.
     * @throws com.sg.welleza.api.exception.SGPkcs7Exception
     */
    public byte[] doFinal() throws SGPkcs7Exception {

        byte[] result;

        if( type == ATTACHED ) {             // type이 ATTACHED이면 이전에 저장해 두었던 데이터를 복호화한다.

            // Decoding happens only now, so a malformed envelope is reported at doFinal() rather
            // than at update().
            doDecode( contents.toByteArray() );
            // Clearing the buffer lets the next envelope start empty, even if decryption below
            // fails.
            contents.reset();

            // The cipher is rebuilt for every attached doFinal(), because each buffered envelope
            // carries its own wrapped key and IV.
            initBlockCipher();

            byte[] encrypt = encryptedContentInfo.getEncryptedContent() == null ? null : encryptedContentInfo.getEncryptedContent().getOctets();

            if( encrypt == null )
                throw new IllegalArgumentException("Invalid EnvelopedData: Content is null!!");

            try {
                // The plaintext is also kept in the inherited contentData field.
                this.contentData = cipher.doFinal(encrypt);
                result = this.contentData;
            } catch (SGCryptoException e) {
                throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
            }

        } else {                             // type이 DETACHED 이면 데이터를 복호화하고 그 결과를 반환한다.

            try {
                result = cipher.doFinal();

            } catch (SGCryptoException e) {
                throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );

            } catch (SGException e) {
                throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
            }
        }

        return result;
    }


    /**
     * 암호화된 데이터를 복화화한다.
     * @param data 복호화할 P7 데이터
     * @return 복호화 데이터
     * @throws SGPkcs7Exception
     */
    public byte[] doFinal(byte[] data) throws SGPkcs7Exception {

        return doFinal(data, 0, data.length);
    }

    public byte[] doFinal(byte[] data, int offset, int length) throws SGPkcs7Exception {

        byte[] result;

        if( type == ATTACHED ) {                            // type이 ATTACHED이면 데이터는 버퍼에 저장한다.

            contents.write(data, offset, length);
            // The given bytes are appended to earlier update() input, and the concatenation must
            // form one complete ContentInfo encoding.
            result = doFinal();

        } else {                                           // type이 DETACHED 이면 데이터를 복호화하고 그 결과를 반환한다.

            try {
                // For detached data, this finishes the stream and strips PKCS5 padding from the
                // final block.
                result = cipher.doFinal(data, offset, length);

            } catch (SGCryptoException e) {
                throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );

            } catch (SGException e) {
                throw new SGPkcs7Exception( "sg.pkcs7.sysmetricKeyEncryptionFail", e );
            }
        }
        return result;
    }

    public String getEncryptionAlgOID()
    {
        // encAlg is null until an envelope has been decoded, so this and getEncryptionAlgParams()
        // need doDecode() first.
        return encAlg.getObjectId().getId();
    }

    public EncryptedContentInfo getEncryptedContentInfo() {

        return encryptedContentInfo;
    }

    public AlgorithmParameters getEncryptionAlgParams() {

        try {
            // Needs the named JCA provider to be registered. Any failure, including a missing
            // provider or bad parameters, surfaces as an unchecked RuntimeException.
            AlgorithmParameters params  = AlgorithmParameters.getInstance(OID.getAlgName(getEncryptionAlgOID()), "ZenveTia_advance");

            params.init(encAlg.getParameters().getDERObject().getDEREncoded());

            return params;

        }catch( Exception e) {
            throw new RuntimeException("exception getting encryption parameters "+e );
        }
    }

    public ASN1Set getRecipientInfos() {

        return recipientInfos;
    }

    public ContentInfo getContentInfo() {

        return contentInfo;
    }

    @Override
    public byte[] getEncoded() {
        return contentInfo.getDEREncoded();
    }

    @Override
    public String toString() {
        return P7Utillities.toPEM(getEncoded());
    }

    /**
     * Scans recipientInfos in order and returns the first entry whose issuer and serial number
     * equal the certificate's. It throws once the entries run out without a match.
     */
    private byte[] getEncryptedSessionKey(SGCertificate recipientCert) throws SGPkcs7Exception {

        Enumeration              e          = recipientInfos.getObjects();
        RecipientInfo            info       = null;
        IssuerAndSerialNumber	 encDataIss = P7Utillities.getIssuerAndSerialNumber(recipientCert);
        boolean                  found      = false;

        while( !found ){

            if( e.hasMoreElements() )
                info = RecipientInfo.getInstance(e.nextElement());
            else
                throw new SGPkcs7Exception("sg.pkcs7.decryptedSysmetricKeyIsNull");

            // Every entry is assumed to be a KeyTransRecipientInfo identified by issuer and serial
            // number.
            IssuerAndSerialNumber iss =  IssuerAndSerialNumber.getInstance(((KeyTransRecipientInfo)info.getInfo()).getRecipientIdentifier().getId());

            if( iss.equals(encDataIss) )
                found = true; 
        }

        return KeyTransRecipientInfo.getInstance(info.getInfo()).getEncryptedKey().getOctets();
    }
}
