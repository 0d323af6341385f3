package com.sg.welleza.api.message;

import org.bouncycastle.asn1.cmp.PKIMessage;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.message.type.ConfirmMessageGenerator;
import com.sg.welleza.api.message.type.GeneralMessageGenerator;
import com.sg.welleza.api.message.type.InitRequestGenerator;
import com.sg.welleza.api.message.type.KeyRecoveryGenerator;
import com.sg.welleza.api.message.type.KeyUpdateGenerator;
import com.sg.welleza.api.message.type.RevocationGenerator;

import java.util.Map;

/*
 <PKIBody> ::= CHOICE
 {
 ir [0] <CertReqMessages>,
 ip [1] <CertRepMessage>,
 cr [2] CertReqMessages,
 cp [3] CertRepMessage, 
 p10cr [4] CertificationRequest,
 popdecc [5] POPODecKeyChallContent,--for key agreement POP
 popdecr [6] POPODecKeyRespContent,--for key agreement POP
 kur [7] <CertReqMessages>,--key update request
 kup [8] <CertRepMessage>,--key update response
 krr [9] CertReqMessages,--key recovery request
 krp [10] KeyRecRepContent,--key recovery response
 rr [11] RevReqContent,--revocation request
 rp [12] RevRepContent,--revocation response
 ccr [13] CertReqMessages,--cross-cert. request
 ccp [14] <CertRepMessage>, --cross-cert response
 ckuann [15] <CAKeyUpdAnnContent>,--CA key update ann.
 cann [16] CertAnnContent,--certificate ann.
 rann [17] <RevAnnContent> ,--revocation ann.
 crlann [18] <CRLAnnContent>,--CRL announcement
 conf [19] <PKIConfirmContent>,--confirmation
 nested [20] NestedMessageContent,--nested message
 genm [21] <GenMsgContent>,--General Mess.
 genp [22] <GenRepContent>,--General Rep.
 error [23] <ErrorMsgContent>,--Error Message
 certConf [24] <CertConfirmContent>,
 pollReq [25] <PollReqContent>,
 pollRep [26] <PollRepContent>,
 }
 */
public abstract class MessageGenerator {
	/**
	 * Set once by the constructor and read by the subclass when it builds the message.
	 */
	protected UserInfo userInfo = null;

	/**
	 * Maps a PKIBody choice tag to its generator. Only ir 0, kur 7, krr 9, rr 11, conf 19 and genm
	 * 21 are supported; any other number throws IllegalArgumentException.
	 */
	public static synchronized MessageGenerator create(int msgType, UserInfo userInfo) {
		MessageGenerator generator = null;
		switch (msgType) {
		case 0: // ir
			generator = new InitRequestGenerator(userInfo);
			break;
		case 7: // kur
			generator = new KeyUpdateGenerator(userInfo);
			break;
		case 9: // krr
			generator = new KeyRecoveryGenerator(userInfo);
			break;
		case 11: // rr
			generator = new RevocationGenerator(userInfo);
			break;
		case 19: // conf
			generator = new ConfirmMessageGenerator(userInfo);
			break;
		case 21: // genm
			generator = new GeneralMessageGenerator(userInfo);
			break;
		default:
			throw new IllegalArgumentException("Illegal Message Type ,TYPE=" + msgType);
		}
		return generator;
	}

	public MessageGenerator(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * Builds one PKIMessage from the named entries in map; failures come out as CMPException.
	 */
	public abstract PKIMessage generate(Map map) throws CMPException;
}
