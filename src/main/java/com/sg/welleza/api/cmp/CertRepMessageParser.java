/*
 * Reads a CertRepMessage and checks each CertResponse status before extracting its certificate.
 * The DER or decrypted certificate bytes are appended to certs in response order. Encrypted
 * certificates are opened with the two private keys given at construction. The decrypted km
 * private key and the last symmetric key are left in fields for the getters. Fields persist across
 * parse calls, so a second parse appends to the same list and overwrites the key fields.
 */
package com.sg.welleza.api.cmp;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.cmp.CertRepMessage;
import org.bouncycastle.asn1.cmp.CertResponse;
import org.bouncycastle.asn1.cmp.CertifiedKeyPair;
import org.bouncycastle.asn1.crmf.EncryptedValue;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGPrivateKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CertRepMessageParser extends CertRepMessageCommon {
	protected SGPrivateKey signPriKey;
	protected SGPrivateKey kmPriKey;
	
	protected List certs = new ArrayList();
	protected byte[] kmPriKeyBytes;
	protected byte[] symmKey;
	protected byte[] caPubs = null;
	
	public CertRepMessageParser(SGPrivateKey signPriKey, SGPrivateKey kmPriKey) throws IOException{
		this.signPriKey = signPriKey;
		this.kmPriKey = kmPriKey;
	}
	
	public void parse(ASN1Encodable msg) throws SGCryptoException, SGException, IOException {
		CertRepMessage crm = CertRepMessage.getInstance(msg);
		
		// caPubs is re-wrapped as one DER sequence, so callers get a single encoded blob, or null
		// when the message has none.
		caPubs = crm.getCaPubs() == null ? null : new DERSequence(crm.getCaPubs()).getDEREncoded();
		
		CertResponse[] cr = crm.getResponse();
		for(int i=0; i<cr.length; i++){
			CertResponse rsp = cr[i];
			// A status that is not granted throws before that response's certificate is read,
			// which stops the loop; certificates from earlier responses stay in the list.
			checkPKIStatusInfo(rsp.getStatus());
			certs.add(getCertificate(rsp.getCertifiedKeyPair()));
		}
	}
	
	public byte[] getCaPubs(){
		return caPubs;
	}
	
	public List getCertificates(){
		return certs;
	}
	
	public byte[] getKMPrivateKey(){
		return kmPriKeyBytes;
	}
	
	public byte[] getSessionKey(){
		return symmKey;
	}
	
	public byte[] getCertificate(CertifiedKeyPair cKeyPair) throws SGCryptoException, SGException{
		byte[] res;
		if(cKeyPair.getCertOrEncCert().getCertificate() != null) {
			res = cKeyPair.getCertOrEncCert().getCertificate().getX509v3PKCert().getDEREncoded();
		}else{
			// When an encrypted private key is present, its symmetric key is decrypted with
			// signPriKey and then used to decrypt kmPriKeyBytes. The encrypted certificate's
			// symmetric key is decrypted next, with kmPriKey, so symmKey ends up holding the
			// certificate's key.
			EncryptedValue pri = cKeyPair.getPrivateKey();
			if(pri != null && pri.getEncSymmKey() != null ){
				symmKey = CipherFuncs.decryptRSA(signPriKey, pri.getEncSymmKey().getBytes());
				kmPriKeyBytes = CipherFuncs.decryptDES_OFB(symmKey, pri.getEncValue().getBytes());
			}
			
			EncryptedValue ev = cKeyPair.getCertOrEncCert().getEncryptedCert();
			if(ev == null) {
				throw new IllegalStateException("Invalid CertOrEncCert data.");
			}
			if(ev.getEncSymmKey() == null) {
				throw new IllegalStateException("cannot get Km Certificate!");
			}
			symmKey = CipherFuncs.decryptRSA(kmPriKey, ev.getEncSymmKey().getBytes());
			res = CipherFuncs.decryptDES_OFB(symmKey, ev.getEncValue().getBytes());
		}
		return res;
	}
}
