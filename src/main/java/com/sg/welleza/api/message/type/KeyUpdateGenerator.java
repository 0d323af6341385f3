/*
 * Builds a CMP key update request with the same two requests as an initialization request; only
 * the body type differs.
 */
package com.sg.welleza.api.message.type;

import org.bouncycastle.asn1.cmp.PKIBody;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.exception.SGException;

import java.io.IOException;
import java.util.Map;

public final class KeyUpdateGenerator extends RequestGenerator {
	public KeyUpdateGenerator(UserInfo userInfo) {
		super(userInfo);
	}

	/**
	 * KeyBackup in map sets the archive flag on the key-management request.
	 */
	@Override
	PKIBody body(Map map) throws IOException, SGException {
		// kur [7]
		return certRequests(7, map, true);
	}
}
