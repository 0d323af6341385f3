/*
 * Read-only view of a CMP PKIMessage decoded from DER bytes; the constructor parses once into the
 * message field, and every accessor reads from it. Header accessors return null when the optional
 * field is absent, and octet fields come back as raw bytes. getEncoded re-encodes the message, and
 * toString prints that encoding as Base64.
 */
package com.sg.welleza.api.cmp;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.cmp.PKIFreeText;
import org.bouncycastle.asn1.cmp.PKIMessage;
import org.bouncycastle.util.Strings;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import com.sg.welleza.common.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CMPMessage {
	private PKIMessage message;
	
	public CMPMessage(byte[] bytes){
		ASN1InputStream ais = new ASN1InputStream(bytes);
		try {
			message = PKIMessage.getInstance(ais.readObject());
		} catch (IOException e) {
			// Parse failures become an unchecked IllegalArgumentException that carries only the
			// message text.
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	public int getVersion(){
		return message.getHeader().getPvno().getValue().intValue();
	}
	public String getSender(){
		return message.getHeader().getSender() != null ? message.getHeader().getSender().getName().toString() : null;
	}
	public String getRecipient(){
		return message.getHeader().getRecipient() != null ? message.getHeader().getRecipient().getName().toString() : null;
	}
	/**
	 * getDate can throw ParseException when the GeneralizedTime text cannot be parsed.
	 */
	public Date getMessageTime() throws ParseException{
		return message.getHeader().getMessageTime() != null ? message.getHeader().getMessageTime().getDate() : null;
	}
	public AlgorithmIdentifier getProtectionAlg(){
		return message.getHeader().getProtectionAlg() != null ? message.getHeader().getProtectionAlg() : null;
	}
	
	public byte[] getSenderKID(){
		return message.getHeader().getSenderKID() != null ? message.getHeader().getSenderKID().getOctets() : null;
	}
	public byte[] getRecipientKID(){
		return message.getHeader().getRecipKID() != null ? message.getHeader().getRecipKID().getOctets() : null;
	}
	public byte[] getTransactionID(){
		return message.getHeader().getTransactionID() != null ? message.getHeader().getTransactionID().getOctets() : null;
	}
	public byte[] getSenderNonce(){
		return message.getHeader().getSenderNonce() != null ? message.getHeader().getSenderNonce().getOctets() : null;
	}
	public byte[] getRecipNonce(){
		return message.getHeader().getRecipNonce() != null ? message.getHeader().getRecipNonce().getOctets() : null;
	}
	
	@SuppressWarnings("unchecked")
	public List getFreeText(){
		if(message.getHeader().getFreeText() != null) {
			PKIFreeText pki = PKIFreeText.getInstance(message.getHeader().getFreeText());
			List list = new ArrayList();
			for(int i=0; i<pki.size(); i++){
				try{
					list.add(new String(Strings.toUTF8ByteArray(pki.getStringAt(i).getString()), "EUC-KR"));
				}catch(UnsupportedEncodingException e){
					list.add(pki.getStringAt(i).getString());
				}
			}
			return list;
		}
		return null;
	}
	
	public byte[] getProtection(){
		return message.getProtection() != null ? message.getProtection().getBytes() : null;
	}
	
	public byte[] getEncoded(){
		try {
			return message.getEncoded();
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
	
	public String toString(){
		return Base64.encode(getEncoded(), false);
	}
}
