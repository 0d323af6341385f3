/*
 * Builds a CMP key recovery request holding only the signing-key request; passing false leaves out
 * the key-management request.
 */
package com.sg.welleza.api.message.type;

import org.bouncycastle.asn1.cmp.PKIBody;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.exception.SGException;

import java.io.IOException;
import java.util.Map;

public final class KeyRecoveryGenerator extends RequestGenerator {
	public KeyRecoveryGenerator(UserInfo userInfo) {
		super(userInfo);
	}

	@Override
	PKIBody body(Map map) throws IOException, SGException {
		// krr [9]
		return certRequests(9, map, false);
	}
}
