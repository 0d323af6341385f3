package com.sg.welleza.api.message.type;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.cmp.CMPObjectIdentifiers;
import org.bouncycastle.asn1.cmp.PKIBody;
import org.bouncycastle.asn1.cmp.PKIMessage;
import org.bouncycastle.asn1.crmf.AttributeTypeAndValue;
import org.bouncycastle.asn1.crmf.CRMFObjectIdentifiers;
import org.bouncycastle.asn1.crmf.CertReqMessages;
import org.bouncycastle.asn1.crmf.CertReqMsg;
import org.bouncycastle.asn1.crmf.CertRequest;
import org.bouncycastle.asn1.crmf.CertTemplateBuilder;
import org.bouncycastle.asn1.crmf.Controls;
import org.bouncycastle.asn1.crmf.PKIArchiveOptions;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import com.ellazo.logging.LoggerConfig;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIMessageBuilder;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.message.MessageGenerator;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.Date;
import java.util.Map;

/**
 * The requests a subscriber sends with its reference number: the header names it as sender KID
 * and the message is protected by the password-based MAC keyed by the authorisation code.
 * Parameter Map: byte[] SenderNonce; Boolean KeyBackup; Integer Reason.
 */
abstract class RequestGenerator extends MessageGenerator {
	RequestGenerator(UserInfo userInfo) {
		super(userInfo);
	}

	abstract PKIBody body(Map map) throws IOException, SGException;

	@Override
	public final PKIMessage generate(Map map) throws CMPException {
		if (map == null || map.get("SenderNonce") == null) {
			throw new IllegalArgumentException("Illegal Parameter: Parameter is null!");
		}
		PKIMessageBuilder msgBuilder = new PKIMessageBuilder(userInfo.getReferNumber(), userInfo.getAuthCode());
		try {
			msgBuilder.setSender(" ");
			msgBuilder.setRecipient(" ");
			msgBuilder.setMessageTime(new Date());
			msgBuilder.setSenderNonce((byte[]) map.get("SenderNonce"));
			msgBuilder.setBody(body(map));
			msgBuilder.setSenderKID(userInfo.getReferNumber().getBytes());
			msgBuilder.setProtectionAlg(CMPObjectIdentifiers.passwordBasedMac);
			return msgBuilder.generate(true);
		}
		catch (SGException e) {
			throw new CMPException(e);
		}
		catch (InvalidKeyException e) {
			throw new CMPException(e);
		}
		catch (IOException e) {
			throw new CMPException(e);
		}
	}

	/**
	 * Request 0 certifies the subscriber's signing key, proven by a signature; with withKm,
	 * request 1 asks the CA for a key-management pair and says whether the CA is to archive it.
	 */
	final PKIBody certRequests(int type, Map map, boolean withKm) throws IOException, SGException {
		CertTemplateBuilder sign = new CertTemplateBuilder().setPublicKey(new SubjectPublicKeyInfo(
				(org.bouncycastle.asn1.ASN1Sequence) ASN1Object.fromByteArray(userInfo.getSignKeyPair().getPublic().getEncoded())));
		CertReqMsg signReq = new CertReqMsg(new CertRequest(0, sign.build(), null),
				LoggerConfig.buildProofOfPossession(userInfo.getSignKeyPair()), null);
		if (!withKm) {
			return new PKIBody(type, new CertReqMessages(signReq));
		}
		Controls archive = new Controls(new AttributeTypeAndValue(CRMFObjectIdentifiers.id_regCtrl_pkiArchiveOptions,
				new PKIArchiveOptions(Boolean.TRUE.equals(map.get("KeyBackup")))));
		CertReqMsg kmReq = new CertReqMsg(new CertRequest(1, new CertTemplateBuilder().build(), archive), null, null);
		return new PKIBody(type, new CertReqMessages(new CertReqMsg[] { signReq, kmReq }));
	}
}
