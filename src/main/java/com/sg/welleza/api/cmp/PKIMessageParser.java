/*
 * Parses a DER-encoded CMP response and checks it. verify picks MAC or RSA signature checking from
 * the header's protection algorithm, then matches the response's recipient nonce against the
 * request's sender nonce, then throws if the body carries an error status. parse must run before
 * any getter or verify, since they all read the parsed message. setRequestMessage and
 * setIssuerCert supply the request nonce and the signing certificate, and must be called before
 * verify when those checks are wanted.
 */
package com.sg.welleza.api.cmp;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.cmp.ErrorMsgContent;
import org.bouncycastle.asn1.cmp.PKIBody;
import org.bouncycastle.asn1.cmp.PKIHeader;
import org.bouncycastle.asn1.cmp.PKIMessage;
import org.bouncycastle.asn1.cmp.CMPObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.common.util.ByteUtils;

import java.io.IOException;

public class PKIMessageParser extends PKIMessageCommon implements PKIMessageType {

	private PKIMessage pkiMsg;

	private PKIMessage requestMessage = null;
	private SGCertificate issuerCert = null;

	public PKIMessageParser(String referenceNumber, byte[] authCode) {
		super(referenceNumber, authCode);
	}

	public PKIMessageParser(UserInfo userInfo) {
		this(userInfo.getReferNumber(),  userInfo.getAuthCode());
	}

	public PKIMessageParser(String referenceNumber, String authCode) {
		this(referenceNumber, authCode == null ? null : authCode.getBytes());
	}

	public void setRequestMessage(PKIMessage requestMessage) {
		this.requestMessage = requestMessage;
	}

	 public void setIssuerCert(SGCertificate issuerCert) {
		this.issuerCert = issuerCert;
	}

	public void parse(byte[] binResMessage) throws SGCryptoException, IOException {
		// Reads a single ASN.1 object from the bytes and wraps it as a PKIMessage.
		pkiMsg = PKIMessage.getInstance(new ASN1InputStream(binResMessage).readObject());
	}

	public PKIHeader getHeader() {
		return pkiMsg.getHeader();
	}

	public PKIBody getBody() {
		return pkiMsg.getBody();
	}

	public void verify() throws SGException {
		// With no protection algorithm, a message that has protection bits is MAC-checked; one
		// with none still goes through the nonce and error checks first, so a server error status
		// is reported as that error rather than as missing protection.
		if(pkiMsg.getHeader().getProtectionAlg() == null) {
			if(pkiMsg.getProtection() == null) {
				verifyNonce();
				checkError();
				throw new IllegalStateException("protection is missing!");
			}
			verifyMac();
		} else {
			if(pkiMsg.getHeader().getProtectionAlg().getObjectId().equals(CMPObjectIdentifiers.passwordBasedMac)) {
				verifyMac();
			} else if(pkiMsg.getHeader().getProtectionAlg().getObjectId().equals(PKCSObjectIdentifiers.sha1WithRSAEncryption)) {
				verifySign();
			} else {
				throw new IllegalArgumentException("cannot supported protection algorithm. oid=" + pkiMsg.getHeader().getProtectionAlg().getObjectId().getId());
			}
		}
		verifyNonce();
		checkError();
	}

	private void verifyMac() throws SGCryptoException {

		byte[] macValue = null;

		// Recomputes the MAC over this message's header and body with the key derived from the
		// auth code, and requires exact byte equality with the received protection bits.
		macValue = generateMac(pkiMsg.getHeader(), pkiMsg.getBody());

		byte[] protect = pkiMsg.getProtection().getBytes();

		if (!ByteUtils.equals(macValue, protect)) {
			throw new IllegalStateException("protection verify failure!");
		}

		System.out.println("Mac Verify Success!");
	}

	private void verifySign() throws SGException {
		SGSignVerifier verifier = new SGSignVerifier(OID.getAlgName(PKCSObjectIdentifiers.sha1WithRSAEncryption.getId()));

		// Uses the certificate given to setIssuerCert and the SHA-1 with RSA algorithm, the only
		// signature OID that verify routes here.
		verifier.init(issuerCert);
		verifier.update(getProtectedPart(getHeader(), getBody()));
		verifier.verify(pkiMsg.getProtection().getBytes());

		System.out.println("Signature Verify Success!");
	}

	private void verifyNonce() {
		// The nonce check is skipped when no request was set or when the request carried no sender
		// nonce.
		if(requestMessage == null || requestMessage.getHeader().getSenderNonce() == null) {
			return;
		}

		if(!ByteUtils.equals(requestMessage.getHeader().getSenderNonce().getOctets(), pkiMsg.getHeader().getRecipNonce().getOctets())) {
			throw new IllegalStateException("Nonce Verify Failure!");
		}

		System.out.println("Nonce Verify Success!");
	}

	private void checkError() {
		// body tag 23: error message content
		if(pkiMsg.getBody().getType() == 23) {
			ErrorMsgContent errorContent = ErrorMsgContent.getInstance(pkiMsg.getBody().getContent());
			PKIStatusInfoParser errorInfo = new PKIStatusInfoParser(errorContent.getPKIStatusInfo());
			errorInfo.verity();
		}
	}
}
