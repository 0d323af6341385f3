/*
 * Assembles an outgoing CMP PKIMessage: setters fill header fields held on the builder, setBody
 * supplies the body, and generate builds the header from the current fields and attaches
 * protection. generate(boolean) adds a MAC from the inherited generateMac, or no protection at
 * all. generate(SGPrivateKey) first sets the default protection algorithm, then signs header and
 * body with the key. protectionAlg and the algorithm and key material given to the constructors
 * live in PKIMessageCommon.
 */
package com.sg.welleza.api.cmp;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.cmp.PKIBody;
import org.bouncycastle.asn1.cmp.PKIFreeText;
import org.bouncycastle.asn1.cmp.PKIHeader;
import org.bouncycastle.asn1.cmp.PKIMessage;
import org.bouncycastle.asn1.crmf.AttributeTypeAndValue;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.X509Name;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.InvalidKeyException;
import java.util.Date;

public class PKIMessageBuilder extends PKIMessageCommon {
	private DERInteger pvno = new DERInteger(0);
	private GeneralName sender;
	private GeneralName recipient;
	private DERGeneralizedTime messageTime;
	private ASN1OctetString senderKID;
	private ASN1OctetString recipKID;
	private ASN1OctetString transactionID;
	private ASN1OctetString senderNonce;
	private ASN1OctetString recipNonce;
	private PKIFreeText freeText;
	
	private ASN1EncodableVector generalInfo;
	
	private PKIBody body;
	
	public PKIMessageBuilder() {
		super(null, (byte[])null);
	}
	
	public PKIMessageBuilder(String sigAlg, String password) {
		// The password is converted to bytes with the platform default charset, so for non-ASCII
		// passwords the bytes handed on depend on that charset.
		super(sigAlg, password == null ? null : password.getBytes());
	}
	
	public PKIMessageBuilder(String sigAlg, byte[] bEncKey) {
		super(sigAlg, bEncKey);
	}
	
	public void setVersion(int version){
		pvno = new DERInteger(version);
	}
	
	public void setSender(String exEmail){
		sender = new GeneralName(GeneralName.rfc822Name, exEmail);
	}
	
	public void setSender(SGCertificate sgCert){
		// The subject DN is parsed with X509Name's reverse flag set and stored as a directoryName,
		// whereas the String overloads store an rfc822Name.
		sender = new GeneralName(GeneralName.directoryName, new X509Name(true, sgCert.getSubjectDN()));
	}
	
	public void setRecipient(String exEmail){
		recipient = new GeneralName(GeneralName.rfc822Name, exEmail);
	}
	
	public void setMessageTime(Date date){
		// Passing null clears the time, so the header omits field [0].
		if(date == null){
			messageTime = null;
		}else{
			messageTime = new DERGeneralizedTime(date);
		}
	}
	
	public void setProtectionAlg(String sigAlg){
		protectionAlg = new AlgorithmIdentifier(sigAlg);
	}
	
	public void setProtectionAlg(DERObjectIdentifier oid){
		protectionAlg = new AlgorithmIdentifier(oid);
	}
	
	public void setSenderKID(byte[] kid){
		senderKID = new DEROctetString(kid);
	}
	
	public void setRecipientKID(byte[] kid){
		recipKID = new DEROctetString(kid);
	}
	
	public void setSenderNonce(byte[] nonce){
		senderNonce = new DEROctetString(nonce);
	}
	
	public void setRecipientNonce(byte[] nonce){
		recipNonce = new DEROctetString(nonce);
	}
	
	public void setFreeText(String encodedString){
		// Each call replaces the free text with a single UTF8String entry.
		freeText = new PKIFreeText(new DERSequence(new DERUTF8String(encodedString)));
	}
	
	public void addGeneralInfo(String oid, String general){
		// The vector is created on first use, so a builder with no general info omits field [8];
		// repeated calls append entries in call order.
		if(generalInfo == null){
			generalInfo = new ASN1EncodableVector();
		}
		generalInfo.add(new AttributeTypeAndValue(new DERObjectIdentifier(oid), new DERUTF8String(general)));
	}
	
	public void setBody(PKIBody body){
		this.body = body;
	}
	
	public PKIMessage generate(boolean useMac) throws InvalidKeyException, SGCryptoException{
		PKIHeader header = generatePKIHeader();
		// The header is built first because generateMac takes both header and body. Without useMac
		// the message has no protection field. This path sets no default algorithm, so the header
		// names protectionAlg only if it was set earlier.
		return new PKIMessage(header, body, useMac ? new DERBitString(generateMac(header, body)) : null);
	}
	
	public PKIMessage generate(SGPrivateKey pk) throws InvalidKeyException, SGException{
		// The header names the protection algorithm, so its default is set before the header is built.
		setDefaultProtectionAlg();
		PKIHeader header = generatePKIHeader();
		return new PKIMessage(header, body, new DERBitString(generateSign(header, body, pk)));
	}
	
	private PKIHeader generatePKIHeader(){
		// sender and recipient are added untagged right after pvno. The optional fields follow
		// with explicit tags 0 to 8, in this fixed order. For example, setting only messageTime
		// and senderNonce yields pvno, sender, recipient, [0] time, [5] nonce.
		ASN1EncodableVector pvs = new ASN1EncodableVector();
		pvs.add(pvno);
		pvs.add(sender);
		pvs.add(recipient);
		addOptional(pvs, 0, messageTime);
		addOptional(pvs, 1, protectionAlg);
		addOptional(pvs, 2, senderKID);
		addOptional(pvs, 3, recipKID);
		addOptional(pvs, 4, transactionID);
		addOptional(pvs, 5, senderNonce);
		addOptional(pvs, 6, recipNonce);
		addOptional(pvs, 7, freeText);
		addOptional(pvs, 8, generalInfo == null ? null : new DERSequence(generalInfo));
		return PKIHeader.getInstance(new DERSequence(pvs));
	}
	
	private void addOptional(ASN1EncodableVector pvs, int tagNo, ASN1Encodable obj){
		// Null fields are left out entirely rather than encoded as empty values.
		if(obj != null){
			pvs.add(new DERTaggedObject(true, tagNo, obj));
		}
	}
}
