/*
 * Sends a key recovery request and checks the status of the reply. It then opens the first key
 * pair in the history and confirms with the session key. Finally it reports the new signing
 * certificate, the recovered key-management certificate and the CA certificates to the listener.
 */
package com.sg.welleza.api.cmp.cmd;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.cmp.CertifiedKeyPair;
import org.bouncycastle.asn1.cmp.KeyRecRepContent;
import org.bouncycastle.asn1.cmp.PKIStatusInfo;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.CertRepMessageParser;
import com.sg.welleza.api.cmp.PKIMessageParser;
import com.sg.welleza.api.cmp.PKIStatusInfoParser;
import com.sg.welleza.api.cmp.UserInfo;

import java.io.IOException;

/**
 * krr/krp and the confirmation: certifies a new signing key and recovers the key-management pair
 * the CA holds for the subscriber.
 */
public class KeyRecovery extends Command {
	public KeyRecovery(UserInfo userInfo) {
		super(userInfo);
	}

	@Override
	public void execute() throws CMPException, IOException {
		PKIMessageParser response = request(KRR, params());
		KeyRecRepContent krp = KeyRecRepContent.getInstance(response.getBody().getContent());
		PKIStatusInfo status = krp.getStatus();
		try {
			// The status is checked before any key material is touched; a refusal, raised as
			// IllegalStateException, becomes a CMPException.
			new PKIStatusInfoParser(status).verity();
		} catch (IllegalStateException e) {
			throw new CMPException(e.getMessage(), e);
		}
		// Only the first entry of keyPairHist is used, so an empty history fails here.
		CertifiedKeyPair km = krp.getKeyPairHist()[0];
		CertRepMessageParser parser = openKmPair(km);
		byte[] kmCert;
		try {
			kmCert = parser.getCertificate(km);
		} catch (Exception e) {
			throw new CMPException(e.getMessage(), e);
		}
		confirm(response, parser.getSessionKey());
		// The caCerts of the reply are re-encoded as one DER SEQUENCE to fill the caPubs byte
		// array.
		notify(new DERSequence(krp.getCaCerts()).getDEREncoded(),
				certificate(krp.getNewSigCert().getX509v3PKCert().getDEREncoded()), certificate(kmCert));
	}
}
