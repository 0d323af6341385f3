/*
 * Wraps a PKCS#7 signed-and-enveloped message, either parsed from DER bytes or built from
 * plaintext, and keeps the signer, recipient and key state its methods share. To send, call
 * addRecipient one or more times, then setsignCert and optionally setIncludeSigningTime, then
 * signNEnvelop. To receive, construct from the encoded bytes and call setRecipientKey first. Then
 * getRecipientInfos or verify decrypt with that key, and verify also checks every signature.
 * getSigningTime and verify both fill the shared signTime list.
 */
package belnenia.pki.pkix;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.IssuerAndSerialNumber;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkcs.SignerInfo;
import belnenia.pki.util.FileUtil;
import belnenia.pki.util.JetsUtil;

public class SignedAndEnvelopedData {

	/**
	 * Set by setsignCert: index 0 holds the signer's own certificate and index 1 its issuer's
	 * certificate; signNEnvelop names the signer from index 0.
	 */
	private X509Certificate[]	signerCerts		= null;
	private PrivateKey			PrivKey;
	/**
	 * Cache of signing-time attribute values; getSigningTime fills it lazily, and verify replaces
	 * it with a fresh list.
	 */
	private ArrayList			signTime		= null;
	private belnenia.pki.pkcs.SignedAndEnvelopedData	signedData 		= null;
	/**
	 * Grows by one slot per addRecipient call; it stays null until the first call, and
	 * signNEnvelop refuses to run while it is null.
	 */
	private RecipientInfo[]		recipients		= null;
	/**
	 * Handed to setupCipher by getRecipientInfos and verify, so setRecipientKey must run before
	 * either of them.
	 */
	private PrivateKey			recpPrivKey;
	private boolean				includeSigningTime = false;


	public SignedAndEnvelopedData(byte[] deBuf) throws NoSuchAlgorithmException, PKCSException {
		
		// Receive side: the bytes are parsed as an existing message, so only the key, decrypt and
		// verify methods are meaningful afterwards.
		signedData = new belnenia.pki.pkcs.SignedAndEnvelopedData(deBuf);
		
	}

	public SignedAndEnvelopedData(byte[] plainText, AlgorithmID algoSym) throws NoSuchAlgorithmException {
		
		// Send side: a null algoSym falls back to SEED in CBC mode for the content encryption.
		signedData = new belnenia.pki.pkcs.SignedAndEnvelopedData(
				plainText, ( algoSym == null ? AlgorithmID.seed_CBC : algoSym) );
		
	}

	public void addRecipient(String filename) throws IOException, CertificateException, NoSuchAlgorithmException {
		
		addRecipient(FileUtil.getBytesFromFile(filename));
		
	}
	public void addRecipient(byte[] certificate) throws CertificateException, NoSuchAlgorithmException {
		
		X509Certificate recipientCert = new X509Certificate(certificate);
		
		// The first recipient creates a one-slot array; each later one asks JetsUtil.resizeArray
		// for length + 1, and the new entry always goes in the last slot.
		if (recipients == null) {
			recipients = new RecipientInfo[1];
		}
		else {
			
            recipients = (RecipientInfo[])JetsUtil.resizeArray(
            		recipients, recipients.length + 1 );
			
		}
		// Each recipient's content key is wrapped with RSA under that certificate's public key.
		recipients[ recipients.length - 1] = new RecipientInfo(recipientCert, AlgorithmID.rsaEncryption);
		
	}

	public void setRecipientKey(String key_file, String pwd) throws InvalidKeyException, IOException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
		byte[]	data;

		data = FileUtil.getBytesFromFile(key_file);

		// The decrypted key is cast to RSAPrivateKey, so a key of another type fails here with
		// ClassCastException.
		recpPrivKey = (RSAPrivateKey)
		new EncPrivateKeyInfo( data ).decrypt( pwd.toCharArray() );

	}
	public void setRecipientKey(byte[] recp_key, String pwd) throws InvalidKeyException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {

		recpPrivKey = (RSAPrivateKey)
					new EncPrivateKeyInfo( recp_key ).decrypt( pwd.toCharArray() );

	}

	
	public void setsignCert(String certificate, String key_file, String pwd) throws Exception {

		signerCerts = new X509Certificate[2];
		signerCerts[0] = new X509Certificate(FileUtil.getBytesFromFile(certificate));
		// The issuer certificate is looked up by the signer certificate's issuer DN string, so
		// both certificates end up in the message.
		signerCerts[1] = new X509Certificate(JeTS.getCert(signerCerts[0].getIssuerDN().toString()));

		PrivKey = (RSAPrivateKey)new EncPrivateKeyInfo(FileUtil.getBytesFromFile(key_file)).decrypt(pwd.toCharArray());

	}
	
	public void setIncludeSigningTime(boolean flag) {
		includeSigningTime = flag;
	}
	
	public byte[] getContent() {
		return signedData.getContent();
	}
	
	public byte[] signNEnvelop() throws ASN1Exception, NoSuchAlgorithmException, PKCSException {
		return signNEnvelop(AlgorithmID.sha256);
		
	}
	public byte[] signNEnvelop(AlgorithmID algoHash)
	throws ASN1Exception, NoSuchAlgorithmException, PKCSException {
					
		// setsignCert must also have run, or signerCerts[0] below throws NullPointerException.
		if (recipients == null) {
			throw new PKCSException("송신자의 정보가 설정되지 않았습니다");
		}
		
		signedData.setCertificates(signerCerts);

		// The signer is identified by the issuer name and serial number of signerCerts[0], not by
		// the issuer certificate at index 1.
		IssuerAndSerialNumber signerInfo = new IssuerAndSerialNumber(signerCerts[0]);
		SignerInfo si = new SignerInfo( signerInfo, algoHash, PrivKey );

		// With the flag set, two authenticated attributes are signed: a content type of pkcs7-data
		// and a signing time made by a new ChoiceOfTime.
		if (includeSigningTime) {

			ASN1[] data_asn = new ASN1[1];
			data_asn[0] = new ASN1Info(ObjectID.pkcs7_data).toASN1();

			ArrayList auth_vec = new ArrayList();
			auth_vec.add(new Attribute(ObjectID.contentType, data_asn));
			
			ASN1[] signingTime_asn = new ASN1[1];
			signingTime_asn[0] = new ChoiceOfTime().toASN1();
			auth_vec.add(new Attribute(ObjectID.signingTime, signingTime_asn));
			
			si.setAuthAttrs((Attribute[])auth_vec.toArray(new Attribute[auth_vec.size()]));

			
		}
		
		signedData.addSignerInfo(si);

		// Recipients are added in the order addRecipient was called, after the single signer info.
		for (int i = 0; i < recipients.length; ++i) {
			signedData.addRecipientInfo(recipients[i]);
		}

		// The whole structure is serialised to one DER byte array.
		return new ASN1Info(signedData.toASN1()).toByteArray();

	}

	public ArrayList getSigningTime() {
		
		// The list is built only once; a later verify call replaces it, so this method then
		// returns verify's list.
		if (this.signTime == null) {
			
			this.signTime = new ArrayList();
			
			SignerInfo[] infos = signedData.getSignerInfos();
			for (int i = 0; i < infos.length; ++i) {
				
				Attribute[] auths = infos[i].getAuthAttrs();
				if (auths == null) {
					continue;
				}
				for (int j = 0; j < auths.length; ++j) {
					
					if (auths[j].getType().equals(ObjectID.signingTime)) {
						
						ASN1[] values = auths[j].getValue();
						// Only the first value of each signing-time attribute is kept. Signers
						// without authenticated attributes add nothing, so list positions need not
						// match signer positions.
						this.signTime.add(values[ 0 ].getValue());
						
					}
				}
			}
		}
		
		return this.signTime;

	}

	public RecipientInfo[] getRecipientInfos() throws InvalidKeyException, PKCSException, NoSuchAlgorithmException {
		// The content is decrypted with recpPrivKey using recipient info index 0.
		signedData.setupCipher( recpPrivKey, 0 );
		return signedData.getRecipientInfos();
	}

	
	public X509Certificate[] verify() throws SignatureException, PKCSException, CertificateException, InvalidKeyException, NoSuchAlgorithmException {

		// The list starts empty on every call, so times from an earlier getSigningTime or verify
		// are dropped.
		this.signTime = new ArrayList();

		signedData.setupCipher(recpPrivKey, 0);

		
		SignerInfo[] siArray = signedData.getSignerInfos();
		X509Certificate[] certs = new X509Certificate[ siArray.length ];

		for( int i = 0; i < siArray.length; i++ ) {
			try {
				// certs is parallel to the signer infos: certs[i] is built from the certificate
				// that verify(i, true) returns for signer i.
				certs[i] =
					new X509Certificate(signedData.verify(i, true).toByteArray());

				Attribute[] auths = siArray[i].getAuthAttrs();

				if(auths != null) {

					for( int j = 0; j < auths.length; j++ ){
						if (auths[j].getType().equals(ObjectID.signingTime)) {
							ASN1[] values = auths[j].getValue();
							this.signTime.add( values[0].getValue() );
						}
					}
				}
			}
			catch( PKCSException pe ) {
				throw pe;
			}
			catch( SignatureException se ) {
				// The signer index is added to the message, so a failure at signer 2 reads as 2th,
				// followed by the original text.
				throw new SignatureException( i + "th 인증서에서 서명 검증오류 발생:" +
						se.getMessage() );
			}
		}

		return certs;

	}

}
