/*
 * Base of the CMP commands. It holds the subscriber data, the connection, the CA certificate, the
 * listener and the key-backup flag, which the setters fill before execute. A subclass builds a
 * parameter map with params and sends it through request. Where the CA generated the
 * key-management pair, it opens that pair with openKmPair, sends the confirmation with confirm and
 * hands the certificates to the listener through notify. setConnection must be called before
 * execute, because request sends through conn.
 */
package com.sg.welleza.api.cmp.cmd;

import org.bouncycastle.asn1.cmp.CertifiedKeyPair;
import org.bouncycastle.asn1.cmp.PKIMessage;
import com.sg.welleza.api.cmp.CMPConnection;
import com.sg.welleza.api.cmp.CMPEventListener;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.CertRepMessageParser;
import com.sg.welleza.api.cmp.CipherFuncs;
import com.sg.welleza.api.cmp.PKIMessageParser;
import com.sg.welleza.api.cmp.PKIMessageType;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGKeyPair;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.api.key.impl.RAWPrivateKey;
import com.sg.welleza.api.message.MessageGenerator;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

/**
 * One CMP exchange over an open connection: each request is built by its MessageGenerator,
 * sent, and the answer parsed and verified (MAC or signature, nonce, error body). A refusal by
 * the CA comes back as a CMPException carrying the CA's status text.
 */
abstract class Command implements PKIMessageType {
	protected UserInfo userInfo;
	protected CMPConnection conn;
	protected SGCertificate issuerCert;
	protected CMPEventListener listener;
	/**
	 * Goes into every parameter map as "KeyBackup"; it is false unless setKeyBackup is called.
	 */
	protected boolean keyBackup = false;

	Command(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void setConnection(CMPConnection conn) {
		this.conn = conn;
	}

	public void setIssuerCert(SGCertificate issuerCert) {
		this.issuerCert = issuerCert;
	}

	public void setListener(CMPEventListener listener) {
		this.listener = listener;
	}

	public void setKeyBackup(boolean keyBackup) {
		this.keyBackup = keyBackup;
	}

	public abstract void execute() throws CMPException, IOException;

	final Map params() {
		Map map = new HashMap();
		// Each call draws a fresh 16-byte nonce, so every request, the confirmation included,
		// carries its own SenderNonce.
		byte[] nonce = new byte[16];
		new SecureRandom().nextBytes(nonce);
		map.put("SenderNonce", nonce);
		map.put("KeyBackup", Boolean.valueOf(keyBackup));
		return map;
	}

	final PKIMessageParser request(int type, Map map) throws CMPException, IOException {
		// The request type chooses the generator, and the map supplies the nonce together with any
		// entries specific to the command.
		PKIMessage req = MessageGenerator.create(type, userInfo).generate(map);
		PKIMessageParser parser = new PKIMessageParser(userInfo);
		parser.setRequestMessage(req);
		parser.setIssuerCert(issuerCert);
		try {
			parser.parse(conn.sendAndReceive(req.getEncoded()));
			parser.verify();
		} catch (SGException e) {
			throw new CMPException(e);
		} catch (IllegalStateException e) {
			throw new CMPException(e.getMessage(), e);
		}
		return parser;
	}

	/** Confirms the certificates with a MAC keyed by the session key that opened the key-management certificate. */
	final void confirm(PKIMessageParser response, byte[] sessionKey) throws CMPException, IOException {
		Map map = params();
		// RecipNonce echoes the CA's SenderNonce from the reply being confirmed, which ties the
		// confirmation to that reply.
		map.put("RecipNonce", response.getHeader().getSenderNonce().getOctets());
		map.put("SessionKey", sessionKey);
		// The reply to the confirmation is still parsed and verified, but its content is not used.
		request(PKICONF, map);
	}

	/**
	 * Opens the key-management pair the CA generated: the private key comes encrypted to the
	 * signing key, the certificate to the key-management key itself.
	 */
	final CertRepMessageParser openKmPair(CertifiedKeyPair pair) throws CMPException {
		try {
			// The symmetric key is decrypted with the signing private key, so userInfo must
			// already hold the signing pair; decryptDES_OFB then reads its first 8 bytes as the
			// DES key and the next 8 as the IV.
			byte[] symmKey = CipherFuncs.decryptRSA(userInfo.getSignKeyPair().getPrivate(), pair.getPrivateKey().getEncSymmKey().getBytes());
			byte[] pkcs8 = CipherFuncs.decryptDES_OFB(symmKey, pair.getPrivateKey().getEncValue().getBytes());
			// The decrypted PKCS#8 bytes become an RSA private key, which is stored together with
			// the subscriber's random value.
			RAWPrivateKey kmKey = new RAWPrivateKey(1, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8)), userInfo.getRandom());
			CertRepMessageParser parser = new CertRepMessageParser(userInfo.getSignKeyPair().getPrivate(), kmKey);
			NPKICertificate kmCert = new NPKICertificate(parser.getCertificate(pair));
			// Side effect: userInfo now holds the key-management pair, made of the certificate's
			// public key and the recovered private key.
			userInfo.setKmKeyPair(new SGKeyPair(kmCert.getPublicKey(), kmKey));
			return parser;
		} catch (Exception e) {
			throw new CMPException(e.getMessage(), e);
		}
	}

	final void notify(byte[] caPubs, SGCertificate signCert, SGCertificate kmCert) throws CMPException {
		Map result = new HashMap();
		result.put("caPubs", caPubs);
		result.put("signCert", signCert);
		result.put("kmCert", kmCert);
		// Without a listener the result is dropped, although the exchange with the CA has already
		// completed.
		if (listener != null) listener.onSuccess(result);
	}

	static SGCertificate certificate(byte[] der) throws CMPException {
		try {
			// The DER bytes become an NPKICertificate; a parse failure is rethrown as
			// CMPException.
			return new NPKICertificate(der);
		} catch (SGException e) {
			throw new CMPException(e);
		}
	}
}
