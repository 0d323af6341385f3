/*
 * Models a CMS KeyTransRecipientInfo: a version, a recipient identifier, the key-encryption
 * algorithm and the encrypted symmetric key. Objects come from raw parts, from an ASN.1 structure
 * through decode, or from a recipient certificate; the certificate form with no key given leaves
 * the encrypted key empty until encryptKey wraps a SecretKey with the certificate's public key.
 * toASN1 writes the same four fields back out. On the receiving side, decryptKey unwraps the
 * stored bytes with an RSA private key through the JeTS provider.
 */
package belnenia.pki.pkix;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.IssuerAndSerialNumber;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.exts.SubjectKeyID;

public class RecipientInfo implements ASN1Structure {

    /**
     * Either 0, meaning isn identifies the recipient, or 2, meaning skid does; decode and toASN1
     * reject any other value.
     */
    private int ver;
    private IssuerAndSerialNumber isn;
    private AlgorithmID aid;
    private byte[] ek;
    /**
     * Set only by the certificate constructors, and read only by encryptKey.
     */
    private PublicKey rpk;
    private SubjectKeyID skid;

    public RecipientInfo() {
    }

    public RecipientInfo(IssuerAndSerialNumber isn, AlgorithmID aid, byte[] ek) {
        ver = 0;
        this.isn = isn;
        this.aid = aid;
        this.ek = ek;
    }

    public RecipientInfo(byte[] si, AlgorithmID aid, byte[] ek) {
        ver = 2;
        this.skid = new SubjectKeyID(si);
        this.aid = aid;
        this.ek = ek;
    }

    /**
     * 수신자의 공개키로 대칭키를 암호화할 준비를 한다.
     * 실제 대칭키 암호화는 메소드 encryptKey에서 한다.
     */
    public RecipientInfo(java.security.cert.X509Certificate rc, AlgorithmID algorithmID) throws NoSuchAlgorithmException {
        // ver is not assigned here, so it keeps the int default 0, which matches the
        // IssuerAndSerialNumber form that toASN1 writes for these objects.
        rpk = rc.getPublicKey();
        isn = new IssuerAndSerialNumber(rc);
        aid = algorithmID;

        // Only rsaEncryption is accepted when building from a certificate; the check comes after
        // the fields are set, but a throwing constructor yields no object.
        if (!aid.equals(AlgorithmID.rsaEncryption))
            throw new NoSuchAlgorithmException(aid.getName() + "는(은) 알 수 없는 키 암호화 알고리즘입니다.");
    }

    /**
     * 이미 암호화된 대칭키를 지정한다.
     */
    public RecipientInfo(java.security.cert.X509Certificate rc, AlgorithmID algorithmID, byte[] key) throws NoSuchAlgorithmException {
        rpk = rc.getPublicKey();
        isn = new IssuerAndSerialNumber(rc);
        aid = algorithmID;
        ek = key;

        if (!aid.equals(AlgorithmID.rsaEncryption))
            throw new NoSuchAlgorithmException(aid.getName() + "는(은) 알 수 없는 키 암호화 알고리즘입니다.");
    }

    /**
     * @param asn1 an ASN1Structure containing ASN.1 data of
     *             RecipientInfo structure
     *
     * @throws ASN1Exception if an error occurs while parsing ASN.1 data
     */
    public RecipientInfo(ASN1 asn1) throws ASN1Exception {
        decode(asn1);
    }

    @Override
    public void decode(ASN1 asn1) throws ASN1Exception {
        // [KeyTransRecipientInfo ::= SEQUENCE]
        // [].version(INTEGER)
        ver = ((BigInteger) asn1.getComponentAt(0).getValue()).intValue();
        // The version decides how the second component is read: a full IssuerAndSerialNumber for
        // 0, the raw OCTET STRING bytes of a key identifier for 2.
        if (ver == 0) {
            isn = new IssuerAndSerialNumber(asn1.getComponentAt(1));
        } else if (ver == 2) {
            skid = new SubjectKeyID((byte[]) asn1.getComponentAt(1).getValue());
        } else {
            throw new ASN1Exception("KeyTransRecipientInfo 안의 CMSVersion은 0 또는 2여야 합니다. version=" + ver);
        }

        // [].keyEncryptionAlgorithm(AlgorithmIdentifier ::= SEQUENCE)
        aid = new AlgorithmID(asn1.getComponentAt(2));

        // [].encryptedKey(OCTET STRING)
        ek = (byte[]) asn1.getComponentAt(3).getValue();
    }

    /**
     * @return ASN.1 data of RecipientInfo structure
     * @throws ASN1Exception if an error occurs while generating ASN1 data.
     */
    @Override
    public ASN1 toASN1() throws ASN1Exception {
        SEQUENCE sequence = new SEQUENCE();

        sequence.addComponent(new INTEGER(ver));
        if (ver == 0) {
            sequence.addComponent(isn.toASN1());
        } else if (ver == 2) {
            sequence.addComponent(skid.toASN1());
        } else {
            throw new ASN1Exception("KeyTransRecipientInfo 안의 CMSVersion은 0 또는 2여야 합니다. version=" + ver);
        }
        sequence.addComponent(aid.toASN1());
        sequence.addComponent(new OctetString(ek));

        return sequence;
    }

    /**
     * 개인키로 대칭키를 복호화한다.
     */
    public SecretKey decryptKey(PrivateKey privateKey) throws PKCSException, InvalidKeyException {
        return decryptKey(privateKey, null);
    }

    /**
     * 개인키로 대칭키를 복호화한다.
     * 복호화되는 대칭키의 알고리즘 정보를 id로 전달받음
     * @param privateKey 개인키!
     * @param id 복호화되는 대칭키의 알고리즘 정보.
     *           null이면 알고리즘 이름이 RAW인 대칭키를 만든다
     */
    public SecretKey decryptKey(PrivateKey privateKey, AlgorithmID id) throws PKCSException, InvalidKeyException {
        byte[] runkey;

        try {
            // Accepts either RSA identifier, so decoded data naming plain rsa can still be
            // unwrapped even though the certificate constructors demand rsaEncryption.
            if (!aid.equals(AlgorithmID.rsa) && !aid.equals(AlgorithmID.rsaEncryption))
                throw new PKCSException(aid.getName() + "는(은) 알 수 없는 키 암호화 알고리즘입니다.");

            Cipher rsacipher = Cipher.getInstance("RSA/2/PKCS1Padding", "JeTS");
            rsacipher.init(Cipher.DECRYPT_MODE, privateKey);
            runkey = rsacipher.doFinal(ek);

        } catch (NoSuchAlgorithmException e) {
            // The two specific catches must stay ahead of the generic one; a missing algorithm or
            // provider becomes an unchecked error, while bad keys, padding or data become
            // PKCSException.
            throw new RuntimeException("\"RSA/2/PKCS1Padding\"의 구현이 없습니다.");
        } catch (NoSuchProviderException e) {
            throw new RuntimeException("\"RSA/2/PKCS1Padding\"을 지원하는 JeTS 제공자가 없습니다.");
        } catch (Exception e) {
            throw new PKCSException(e.toString());
        }

        String alg;
        try {
            // Only the text before the first slash of the implementation name is kept, so a name
            // such as "AES/CBC/PKCS5Padding" gives the key algorithm "AES"; with no id the key is
            // labelled "RAW".
            alg = id != null ? id.getImplName().split("/")[0] : "RAW";
        } catch (NoSuchAlgorithmException e) {
            throw new PKCSException(e.getMessage());
        }
        return new RawSecretKey(runkey, alg);
    }

    /**
     * 사용자가 encryptedKey 정보가 없을 때!
     * 수신자의 공개키로 ek(encrypted key)를 생성한다.
     */
    public void encryptKey(SecretKey key) throws PKCSException {
        Cipher rsacipher;

        // Does nothing when the algorithm is not rsaEncryption or a key is already present, so
        // calling it twice never overwrites the first wrapped key.
        if (aid.equals(AlgorithmID.rsaEncryption) && ek == null) {
            try {
                rsacipher = Cipher.getInstance("RSA/2/PKCS1Padding", "JeTS");
                rsacipher.init(Cipher.ENCRYPT_MODE, rpk);
                ek = rsacipher.doFinal(key.getEncoded());
            } catch (Exception e) {
                // Any failure, including a recipient key that the cipher refuses, is reported as
                // PKCSException without the cause.
                throw new PKCSException("대칭키를 암호화할 수 없습니다.");
            }
        }
    }

    public int getVersion() {
        return ver;
    }

    public IssuerAndSerialNumber getIssuerAndSerialNumber() {
        return isn;
    }

    public SubjectKeyID getSubjectKeyIdentifier() {
        return skid;
    }

    /**
     * Returns issuer name and serial number as strings, in that order, or an empty list when no
     * IssuerAndSerialNumber is held, as for the SubjectKeyID form.
     */
    public ArrayList getIssuerAndSerial() {
        ArrayList al = new ArrayList();
        if (this.isn != null) {
            al.add(isn.getIssuer().toString());
            al.add(isn.getSerialNumber().toString());
        }
        return al;
    }

    /**
     * @return AlgorithmID => {@link AlgorithmID}
     */
    public AlgorithmID getKeyEncryptionAlgorithm() {
        return aid;
    }

    public byte[] getEncryptedKey() {
        return ek;
    }

    @Override
    public String toString() {
        /** StringBuffer for RecipientInfo */
        StringBuffer sb = new StringBuffer();

        // 1. 버전 표시
        sb.append("버전: " + ver + "\n");

        // 2. 발행자 이름, 시리얼번호 표시
        sb.append(isn);

        // 3. 키 암호화 알고리즘 표시
        sb.append("키 암호화 알고리즘: " + aid + "\n");

        // 4. 암호화된 키
        sb.append("암호화된 키: " + JetsUtil.toString(ek, 0, 5) + "...");

        return sb.toString();
    }
}
