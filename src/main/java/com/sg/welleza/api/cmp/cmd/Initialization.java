/*
 * Sends a request of type requestType(), which is IR here and KUR in KeyUpdate. It opens the
 * key-management pair from the second CertResponse, parses the CertRepMessage, confirms with the
 * session key and reports the CA certificates and both new certificates.
 */
package com.sg.welleza.api.cmp.cmd;

import org.bouncycastle.asn1.cmp.CertRepMessage;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.CertRepMessageParser;
import com.sg.welleza.api.cmp.PKIMessageParser;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.exception.SGException;

import java.io.IOException;
import java.util.List;

/**
 * ir/ip and the confirmation: certifies the subscriber's signing key and receives the
 * key-management pair the CA generated.
 */
public class Initialization extends Command {
	public Initialization(UserInfo userInfo) {
		super(userInfo);
	}

	int requestType() {
		return IR;
	}

	@Override
	public void execute() throws CMPException, IOException {
		PKIMessageParser response = request(requestType(), params());
		CertRepMessage crm = CertRepMessage.getInstance(response.getBody().getContent());
		// Index 1 is taken as the key-management response, so a reply with fewer than two
		// responses fails with ArrayIndexOutOfBoundsException.
		CertRepMessageParser parser = openKmPair(crm.getResponse()[1].getCertifiedKeyPair());
		try {
			parser.parse(crm);
		} catch (SGException e) {
			throw new CMPException(e);
		} catch (IllegalStateException e) {
			throw new CMPException(e.getMessage(), e);
		}
		List certs = parser.getCertificates();
		// The confirmation is sent only after parsing succeeds, and notify runs only after the
		// confirmation's reply has been verified.
		confirm(response, parser.getSessionKey());
		// The certificate list is read with the signing certificate first and the key-management
		// certificate second.
		notify(parser.getCaPubs(), certificate((byte[]) certs.get(0)), certificate((byte[]) certs.get(1)));
	}
}
