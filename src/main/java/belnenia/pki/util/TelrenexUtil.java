/*
 * Unwraps a private key delivered inside enveloped data and returns it as PEM, re-encrypted under
 * a new password. Both methods open the envelope with the given certificate, key and key password,
 * then decrypt the enclosed encrypted private key with a password derived from the certificate.
 * They encrypt it again with PBES2 SEED-CBC and fresh randomness. They differ in input encoding
 * and in how the derived password is computed.
 */
package belnenia.pki.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;

import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkix.EnvelopedData;
import belnenia.pki.pkix.X509Certificate;

public class TelrenexUtil
{
    public static String parseEncPrivateKey(byte[] envelopedBytes, byte[] certBytes, byte[] keyBytes, String keyPassword, String newPassword)
    throws InvalidKeyException, NoSuchProviderException, PKCSException, GeneralSecurityException, UnsupportedEncodingException
    {
        EnvelopedData envelopedData = new EnvelopedData(envelopedBytes);
        envelopedData.setupCipher(certBytes, keyBytes, keyPassword);
        X509Certificate certificate = new X509Certificate(certBytes);
        // digest() resets the instance, so the same MessageDigest can hash its own output for the
        // second round. The DN is encoded as EUC-KR, so another charset would give a different
        // password for non-ASCII names.
        MessageDigest digest = MessageDigest.getInstance("SHA256", "JeTS");
        // the enclosed key is protected with the doubly hashed subject DN of the certificate
        String derivedPassword = JetsUtil.toBase64String(digest.digest(digest.digest(certificate.getSubjectDNStr().getBytes("euc-kr"))));
        EncPrivateKeyInfo encryptedKeyInfo = new EncPrivateKeyInfo(envelopedData.getContent());
        PrivateKey privateKey = encryptedKeyInfo.decrypt(derivedPassword.toCharArray());
        EncPrivateKeyInfo reencryptedKeyInfo = new EncPrivateKeyInfo(privateKey);
        SecureRandom random = new SecureRandom();
        reencryptedKeyInfo.encrypt(newPassword.toCharArray(), AlgorithmID.pbes2WithSHAAndSEED_CBC, random);
        return JetsUtil.toPem(reencryptedKeyInfo);
    }

    /**
     * Takes the envelope as Base64 and expects its content to be text, which is converted to DER
     * before parsing. new String uses the platform default charset.
     */
    public static String changePrivateKeyPassword(String envelopeBase64, String newPassword, byte[] certBytes, byte[] keyBytes, String keyPassword)
    throws PKCSException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, GeneralSecurityException
    {
        byte[] derBytes = JetsUtil.base64ToBytes(envelopeBase64);
        EnvelopedData envelopedData = new EnvelopedData(derBytes);
        envelopedData.setupCipher(certBytes, keyBytes, keyPassword);
        byte[] content = envelopedData.getContent();
        derBytes = JetsUtil.toDerEncPrivateKey(new String(content));
        EncPrivateKeyInfo encryptedKeyInfo = new EncPrivateKeyInfo(derBytes);
        // the enclosed key is protected with SHA1(SHA256(certificate)) in Base64
        byte[] hash = MessageDigest.getInstance("SHA256").digest(certBytes);
        hash = MessageDigest.getInstance("SHA1").digest(hash);
        PrivateKey privateKey = encryptedKeyInfo.decrypt(JetsUtil.toBase64String(hash).toCharArray());
        EncPrivateKeyInfo reencryptedKeyInfo = new EncPrivateKeyInfo(privateKey);
        SecureRandom random = new SecureRandom();
        reencryptedKeyInfo.encrypt(newPassword.toCharArray(), 1024, AlgorithmID.pbes2WithSHAAndSEED_CBC, random);
        return JetsUtil.toPem(reencryptedKeyInfo);
    }
}
