package belnenia.pki.pkix;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;

import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.IssuerAndSerialNumber;
import belnenia.pki.pkcs.PKCSException;

/**
 * 수신자 인증서와 암호화된 개인키로 PKCS#7 EnvelopedData 를 여는 클래스.
 */
public class EnvelopedData {
	private belnenia.pki.pkcs.EnvelopedData envelopedData;

	public EnvelopedData(byte[] encoded) throws PKCSException {
		envelopedData = new belnenia.pki.pkcs.EnvelopedData(encoded);
	}

	/**
	 * Finds the recipient named by cert, decrypts its private key with password and opens the
	 * content with it.
	 */
	public void setupCipher(byte[] cert, byte[] encPrivateKey, String password)
			throws PKCSException, GeneralSecurityException {
		X509Certificate recipient = new X509Certificate(cert);
		PrivateKey key = new EncPrivateKeyInfo(encPrivateKey).decrypt(password.toCharArray());
		RecipientInfo[] infos = envelopedData.getRecipientInfos();
		for (int i = 0; i < infos.length; i++) {
			IssuerAndSerialNumber isn = infos[i].getIssuerAndSerialNumber();
			if (isn != null && isn.sameIssuer(recipient)) {
				envelopedData.setupCipher(key, i);
				return;
			}
		}
		throw new PKCSException("인증서에 해당하는 수신자 정보가 없습니다.");
	}

	public byte[] getContent() {
		return envelopedData.getContent();
	}
}
