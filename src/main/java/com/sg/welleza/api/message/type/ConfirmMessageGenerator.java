/*
 * Builds a CMP confirmation message (body tag 19 holding an empty PKIConfirmContent) from a
 * parameter map, echoing both nonces and protecting it with either a password-based MAC or an RSA
 * SHA-1 signature.
 */
package com.sg.welleza.api.message.type;

import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.cmp.PKIBody;
import org.bouncycastle.asn1.cmp.PKIConfirmContent;
import org.bouncycastle.asn1.cmp.PKIMessage;
import org.bouncycastle.asn1.cmp.CMPObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIMessageBuilder;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.message.MessageGenerator;
import com.sg.welleza.common.util.StringUtils;

import java.security.InvalidKeyException;
import java.util.Date;
import java.util.Map;

public final class ConfirmMessageGenerator extends MessageGenerator {
	public ConfirmMessageGenerator(UserInfo userInfo) {
		super(userInfo);
	}

	@Override
	public final PKIMessage generate(Map map) throws CMPException {
		/*
		 Parameter Map : 
			byte[] SessionKey;
			byte[] SenderNonce;
			byte[] RecipNonce;
			SGPrivateKey PrivateKey;
		 */
		if (map == null || map.get("RecipNonce") == null || map.get("SenderNonce") == null) {
			// RecipNonce and SenderNonce are required; SessionKey and PrivateKey are optional and
			// only choose the protection.
			throw new IllegalArgumentException("Illegal Parameter: Parameter is null!");
		}
		// The session key bytes, rendered as text by bin2str and lower-cased, go to the builder
		// together with the user's reference number.
		PKIMessageBuilder msgBuilder = new PKIMessageBuilder(userInfo.getReferNumber(),
				StringUtils.bin2str((byte[]) map.get("SessionKey")).toLowerCase());
		PKIMessage pkiMsg = null;
		try {
			msgBuilder.setSender(" ");
			msgBuilder.setRecipient(" ");
			msgBuilder.setMessageTime(new Date());
			// Nonce 값 설정
			msgBuilder.setSenderNonce((byte[]) map.get("SenderNonce"));
			msgBuilder.setRecipientNonce((byte[]) map.get("RecipNonce"));
			// conf [19]
			msgBuilder.setBody(PKIBody.getInstance(new DERTaggedObject(true, 19, new PKIConfirmContent())));
			// SessionKey takes precedence over PrivateKey: with both present the MAC branch runs,
			// and with neither the else branch applies the same MAC protection, using the auth
			// code as the sender key ID.
			if (map.get("SessionKey") != null) {
				// set ProtectingAlgorithm
				msgBuilder.setSenderKID(userInfo.getAuthCode().getBytes());
				msgBuilder.setProtectionAlg(CMPObjectIdentifiers.passwordBasedMac);
				pkiMsg = msgBuilder.generate(true);
			}
			else if (map.get("PrivateKey") != null) {
				// Signed messages carry an empty sender key ID, and the private key is passed
				// straight to generate.
				msgBuilder.setSenderKID("".getBytes());
				msgBuilder.setProtectionAlg(PKCSObjectIdentifiers.sha1WithRSAEncryption);
				pkiMsg = msgBuilder.generate((SGPrivateKey) map.get("PrivateKey"));
			}
			else {
				msgBuilder.setSenderKID(userInfo.getAuthCode().getBytes());
				msgBuilder.setProtectionAlg(CMPObjectIdentifiers.passwordBasedMac);
				pkiMsg = msgBuilder.generate(true);
			}
		}
		catch (SGException e) {
			// Both checked failures are wrapped so that callers see only CMPException.
			throw new CMPException(e);
		}
		catch (InvalidKeyException e) {
			throw new CMPException(e);
		}
		return pkiMsg;
	}

}
