/*
 * Holds an encrypted virtual identifier record as a generated ASN.1 structure in the inherited
 * asn1_data field, with a version, hash algorithm, encryption algorithm, certificate reference and
 * ciphertext. Setters convert wrapper types into generated fields, and getters convert them back.
 * The String overload of setEncryptedVid reads both stored algorithms, builds a VID from the
 * identifier and random bytes, DER-encodes it with the random bytes as an EncryptContent, encrypts
 * that under the public key and stores the ciphertext. dec runs the reverse path with a private
 * key, and getVid and getRandom each take one field from its result. Both algorithms must
 * therefore be stored before encrypting or decrypting.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.idnumber88.EncryptContent;
import com.telrenex.asn1comp.idnumber88.VIDEncryptionAlgorithm;
import com.telrenex.asn1comp.idnumber88.VIDHashAlgorithm;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.oss.cms.CMSIssuerAndSerialNumber;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class EncryptedVID extends ASNMessageRoot {
    public EncryptedVID() {
        // Every constructor passes the same generated class name to the base. This one then starts
        // from an empty structure whose fields stay unset until the setters run, so the algorithm,
        // certificate and ciphertext getters return null for them.
        super("com.telrenex.asn1comp.idnumber88.EncryptedVID");

        asn1_data = new com.telrenex.asn1comp.idnumber88.EncryptedVID();
    }

    public EncryptedVID(long version, AlgorithmIdentifier vidHashAlg,
                        AlgorithmIdentifier vidEncAlg, byte[] encryptedVid) {
        super("com.telrenex.asn1comp.idnumber88.EncryptedVID");

        asn1_data = new com.telrenex.asn1comp.idnumber88.EncryptedVID();

        // Fields are filled through the public setters, so a null algorithm identifier fails with
        // a NullPointerException when its parameters are read. The certificate reference is left
        // unset by this constructor.
        setVersion(version);
        setVidHashAlg(vidHashAlg);
        setVidEncAlg(vidEncAlg);
        setEncryptedVid(encryptedVid);
    }

    public EncryptedVID(byte[] encoded_asn1) throws DecodeFailedException, DecodeNotSupportedException,
            IOException {
        super("com.telrenex.asn1comp.idnumber88.EncryptedVID");

        // Decodes DER bytes straight into the generated type, and decoding errors propagate as the
        // declared exceptions.
        asn1_data = ASN1Util.
                decode(com.telrenex.asn1comp.idnumber88.EncryptedVID.class.getName(), encoded_asn1);
    }

    /**
     * version 을 설정한다.
     *
     * @param version : 버전
     */
    public void setVersion(long version) {
        ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setVersion(version);
    }

    /**
     * 가상식별번호 생성에 사용된 해쉬함수를 설정한다.
     *
     * @param hashAlg : 해쉬함수 정보
     */
    public void setVidHashAlg(AlgorithmIdentifier hashAlg) {
        // Parameters are wrapped as an open type only when present, and getVidHashAlg reads them
        // back through getEncodedValue. Without parameters, the one-argument form leaves that
        // field absent.
        if (hashAlg.getParameters() != null)
            ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setVidHashAlg(
                    new VIDHashAlgorithm(hashAlg.getAlgorithm(), new OpenType(hashAlg.getParameters())));
        else
            ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setVidHashAlg(
                    new VIDHashAlgorithm(hashAlg.getAlgorithm()));
    }

    /**
     * 가상식별번호 암호화에 사용된 암호 알고리즘을 설정한다.
     *
     * @param encAlg : 암호 알고리즘
     */
    public void setVidEncAlg(AlgorithmIdentifier encAlg) {
        // The same rule as setVidHashAlg applies: parameters become an open type only when
        // present, and getVidEncAlg reverses the mapping.
        if (encAlg.getParameters() != null)
            ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setVidEncAlg(new VIDEncryptionAlgorithm(
                    encAlg.getAlgorithm(), new OpenType(encAlg.getParameters())));
        else
            ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setVidEncAlg(new VIDEncryptionAlgorithm(
                    encAlg.getAlgorithm()));
    }

    /**
     * 복호화용 인증서 정보(발급자, 일련번호)를 설정한다.
     *
     * @param certID : 복호화용 인증서 정보(발급자, 일련번호)
     */
    public void setCertID(CMSIssuerAndSerialNumber certID) {
        ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setCertID(
                (IssuerAndSerialNumber)certID.toAbstractData());
    }

    /**
     * 암호화된 가상식별번호를 설정한다.
     *
     * @param encryptedVid : 암호화된 가상식별번호(ASN.1 DER)
     */
    public void setEncryptedVid(byte[] encryptedVid) {
        ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).setEncryptedVID(new OctetString(encryptedVid));
    }

    /**
     * PrivateKey 로 복호화하여 EncryptContent 를 구한다
     *
     * @return EncryptContent 객체
     * @throws NoSuchPaddingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws IOException
     * @throws DecodeNotSupportedException
     * @throws DecodeFailedException
     * @throws IllegalStateException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    private EncryptContent dec(PrivateKey pri)
            throws DecodeFailedException, DecodeNotSupportedException, IOException, InvalidKeyException,
            NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, IllegalStateException {
        // The JCA transformation name comes from the stored encryption algorithm, so setVidEncAlg
        // must have run first. The named provider must be installed, or getInstance throws
        // NoSuchProviderException.
        Cipher cipher = Cipher.getInstance(AlgorithmIdentifier.getAlgorithmName(getVidEncAlg()), "JeTS");

        // Decrypt mode uses the caller's private key, and a key the cipher cannot use raises
        // InvalidKeyException.
        cipher.init(Cipher.DECRYPT_MODE, pri);

        // The whole stored ciphertext is decrypted in one doFinal, and the plaintext is decoded as
        // the DER EncryptContent that the String overload of setEncryptedVid encrypts. Each call
        // decrypts afresh, so calling both getVid and getRandom decrypts twice.
        return (EncryptContent) ASN1Util.decode("com.telrenex.asn1comp.idnumber88.EncryptContent",
                cipher.doFinal(getEncryptedVID()));
    }

    /**
     * 암호화된 가상식별번호에서 난수를 추출한다.
     *
     * @param pri : 비밀키
     * @return : 난수
     * @throws DecodeFailedException
     * @throws InvalidKeyException
     * @throws NoSuchPaddingException
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws IllegalStateException
     * @throws DecodeNotSupportedException
     * @throws IOException
     */
    public byte[] getRandom(PrivateKey pri)
            throws DecodeFailedException, InvalidKeyException, NoSuchPaddingException, NoSuchProviderException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, IllegalStateException,
            DecodeNotSupportedException, IOException {
        // The random bytes were stored as a bit string, and its byte array is returned as it is.
        return dec(pri).getRandomNum().byteArrayValue();
    }

    /**
     * 암호화된 가상식별번호를 복호화한다.
     *
     * @param pri : 비밀키
     * @return : 복호화된 가상식별번호(VID 객체)
     * @throws DecodeFailedException
     * @throws DecodeNotSupportedException
     * @throws IOException
     * @throws InvalidKeyException
     * @throws NoSuchPaddingException
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws IllegalStateException
     */
    public VID getVid(PrivateKey pri)
            throws DecodeFailedException, DecodeNotSupportedException, IOException, InvalidKeyException,
            NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, IllegalStateException {
        // Only the VID half of the decrypted content is used, and the random value is not returned
        // from here.
        EncryptContent encryptContent = dec(pri);

        return new VID(encryptContent.getVid());
    }

    /**
     * 가상식별번호를 생성하고 주어진 난수와 함께 가상식별번호를 암호화한다.
     *
     * @param vid
     * @param random
     * @param certID
     * @param pri
     * @throws ASN1Exception
     * @throws GeneralSecurityException
     * @throws PKCSException
     * @throws EncodeFailedException
     * @throws EncodeNotSupportedException
     */
    public void setEncryptedVid(String vid, byte[] random, CMSIssuerAndSerialNumber certID, PublicKey pri)
            throws ASN1Exception, GeneralSecurityException, PKCSException, EncodeFailedException, EncodeNotSupportedException {

        // Both algorithms are read back from the structure rather than passed in, so setVidHashAlg
        // and setVidEncAlg, or the four-argument constructor, must run first.
        AlgorithmIdentifier vidHashAlgorithm = getVidHashAlg();
        AlgorithmIdentifier vidEncAlgorithm = getVidEncAlg();

        // The VID takes its hash algorithm from this record. setVirtualID then fills it from the
        // identifier string and the same random bytes that are stored beside it in the content.
        VID vidObject= new VID(vidHashAlgorithm);

        vidObject.setVirtualID(vid, random);

        // The certificate reference is stored in clear in the outer structure and is not part of
        // the encrypted content.
        setCertID(certID);

        // The random bytes are paired with the VID as a bit string, which lets getRandom recover
        // them after decryption.
        EncryptContent content = new EncryptContent(
                (com.telrenex.asn1comp.pkix1explicit88.VID) vidObject.toAbstractData(), new BitString(random));

        // The content is DER-encoded because the cipher works on bytes, and dec decodes exactly
        // this encoding.
        byte[] plainContent = ASN1Util.encode(content);
        Cipher cipher = Cipher.getInstance(AlgorithmIdentifier.getAlgorithmName(vidEncAlgorithm), "JeTS");

        // Encryption uses the public key passed in, and the matching private key is what dec
        // expects later.
        cipher.init(Cipher.ENCRYPT_MODE, pri);

        // This replaces any earlier ciphertext through the byte array overload.
        setEncryptedVid(cipher.doFinal(plainContent));
    }

    /**
     * 버전을 반환한다.
     */
    public long getVersion() {
        return ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).getVersion();
    }

    /**
     * 가상식별번호 생성에 사용된 해쉬함수 정보를 반환한다.
     */
    public AlgorithmIdentifier getVidHashAlg() {
        VIDHashAlgorithm vidHashAlgorithm = ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).
                getVidHashAlg();
        // Returns null when no hash algorithm is stored. When parameters exist, it returns an
        // identifier carrying their encoded bytes, and otherwise an OID-only identifier, built new
        // on each call.
        return (vidHashAlgorithm == null)? null : (vidHashAlgorithm.getParameters() != null)?
                new AlgorithmIdentifier(vidHashAlgorithm.getAlgorithm(), vidHashAlgorithm.getParameters().
                        getEncodedValue()) : new AlgorithmIdentifier(vidHashAlgorithm.getAlgorithm());
    }

    /**
     * 가상식별번호 암호화에 사용된 암호 알고리즘을 반환한다.
     *
     */
    public AlgorithmIdentifier getVidEncAlg() {
        VIDEncryptionAlgorithm vidEncryptionAlgorithm = ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).
                getVidEncAlg();
        // Mirrors getVidHashAlg for the encryption algorithm, whose result both dec and the
        // encrypting setter pass to getAlgorithmName.
        return (vidEncryptionAlgorithm == null)? null : (vidEncryptionAlgorithm.getParameters() != null)?
                new AlgorithmIdentifier(vidEncryptionAlgorithm.getAlgorithm(), vidEncryptionAlgorithm.
                        getParameters().getEncodedValue()) : new AlgorithmIdentifier(
                                vidEncryptionAlgorithm.getAlgorithm());
    }

    /**
     * 복호화용 인증서 정보(발급자, 일련번호)를 반환한다.
     */
    public CMSIssuerAndSerialNumber getCertID() {
        // Returns null when no certificate reference was set, and otherwise a fresh wrapper around
        // the stored generated value.
        return (((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).getCertID() == null)? null :
                new CMSIssuerAndSerialNumber(((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).
                        getCertID());
    }

    /**
     * 암호화된 가상식별번호를 반환한다.
     *
     */
    public byte[] getEncryptedVID() {
        // Returns null before any ciphertext is set, and otherwise the bytes of the stored octet
        // string, which dec passes to doFinal.
        return (((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).getEncryptedVID() == null)? null :
                ((com.telrenex.asn1comp.idnumber88.EncryptedVID)asn1_data).getEncryptedVID().byteArrayValue();
    }
}
