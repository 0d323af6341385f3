/*
 * Sends a revocation request that carries the reason, if one was set, checks the first status of
 * the reply and passes that status to the listener under "status".
 */
package com.sg.welleza.api.cmp.cmd;

import org.bouncycastle.asn1.cmp.PKIStatusInfo;
import org.bouncycastle.asn1.cmp.RevRepContent;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIStatusInfoParser;
import com.sg.welleza.api.cmp.UserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * rr/rp: revokes (or, by reason, holds) the subscriber's certificate.
 */
public class Revocation extends Command {
	/**
	 * Stays null unless setReason is called, and a null reason is put into the map unchanged.
	 */
	private Integer reason = null;

	public Revocation(UserInfo userInfo) {
		super(userInfo);
	}

	public void setReason(int reason) {
		this.reason = Integer.valueOf(reason);
	}

	@Override
	public void execute() throws CMPException, IOException {
		Map map = params();
		map.put("Reason", reason);
		// Only the first status of the reply is read; an IllegalStateException raised by its check
		// becomes a CMPException.
		PKIStatusInfo status = RevRepContent.getInstance(request(RR, map).getBody().getContent()).getStatus()[0];
		try {
			new PKIStatusInfoParser(status).verity();
		} catch (IllegalStateException e) {
			throw new CMPException(e.getMessage(), e);
		}
		Map result = new HashMap();
		result.put("status", status.getStatus());
		if (listener != null) listener.onSuccess(result);
	}
}
