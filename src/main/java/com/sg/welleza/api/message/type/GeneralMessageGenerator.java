/*
 * Builds a CMP general message whose body asks for the CA's protection-encryption certificate;
 * RequestGenerator.generate supplies the header, nonce and password-based MAC.
 */
package com.sg.welleza.api.message.type;

import org.bouncycastle.asn1.cmp.CMPObjectIdentifiers;
import org.bouncycastle.asn1.cmp.GenMsgContent;
import org.bouncycastle.asn1.cmp.InfoTypeAndValue;
import org.bouncycastle.asn1.cmp.PKIBody;
import com.sg.welleza.api.cmp.UserInfo;

import java.util.Map;

public final class GeneralMessageGenerator extends RequestGenerator {
	public GeneralMessageGenerator(UserInfo userInfo) {
		super(userInfo);
	}

	/**
	 * Ignores map; the only parameter used, SenderNonce, is read by generate.
	 */
	@Override
	PKIBody body(Map map) {
		// genm [21]: asks for the CA's certificate
		return new PKIBody(21, new GenMsgContent(new InfoTypeAndValue(CMPObjectIdentifiers.it_caProtEncCert)));
	}
}
