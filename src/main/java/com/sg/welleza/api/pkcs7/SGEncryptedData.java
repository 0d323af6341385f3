/*
 * Parses a PKCS#7 EncryptedData message and decrypts it with a caller-supplied secret key, in one
 * of two modes. In attached mode the caller feeds the whole encoded ContentInfo through update and
 * doFinal; doFinal then decodes it, builds the cipher from the algorithm OID and IV inside the
 * structure, and decrypts the embedded content in one step. In detached mode the structure is
 * decoded up front by initDetached, or by init(DETACHED, key) followed by setDetachedData, and
 * update and doFinal then stream the separately held ciphertext straight through the cipher.
 * Decoding fills contentInfo, encAlg and encryptedContentInfo, which the getters read, so the
 * getters need a decode first.
 */
package com.sg.welleza.api.pkcs7;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EncryptedData;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;

import javax.crypto.Cipher;

public class SGEncryptedData extends SGPKCS7Data implements DataParser {
	// 0: attached, 1: detached
	private int                     type               = ATTACHED;
	/**
	 * Created only by initBlockCipher after a decode; the detached update and doFinal paths need
	 * it set.
	 */
	private SGBlockCipher  		cipher             = null;
	private SGSecretKey 		secretKey		   = null;
	private AlgorithmIdentifier     encAlg;
	private EncryptedContentInfo    encryptedContentInfo;
	/**
	 * Attached mode only: buffers the encoded message until doFinal, which resets it after
	 * decoding.
	 */
	private ByteArrayOutputStream 	contents           = new ByteArrayOutputStream();
	
	ContentInfo contentInfo;
	
	public SGEncryptedData() {
	}

	public void initDetached(SGSecretKey secretKey, byte[] encodedEnvelopedData) throws SGPkcs7Exception {
		// Mode and key are set before decoding because initBlockCipher reads secretKey.
		this.type = DETACHED;
		this.secretKey = secretKey;
		
		doDecode(encodedEnvelopedData);	
		initBlockCipher();		
	}
	
	public void init(int type, SGSecretKey secretKey) throws SGPkcs7Exception {
		this.type = type;
		this.secretKey = secretKey;		
	}
	
	public void setDetachedData(byte[] encodedEnvelopedData) throws SGPkcs7Exception {
		if (type != DETACHED) 		throw new IllegalStateException("Not detached type!");
		// Detached use requires init(DETACHED, key) before this call.
		if(secretKey == null) 		throw new IllegalStateException("Not initialized. call the init() function");
		doDecode(encodedEnvelopedData);
		initBlockCipher();
	}
	
	/**
	 * Only records mode and key; no decoding or cipher setup happens until doFinal.
	 */
	public void initAttached(SGSecretKey secretKey) {
		this.type = ATTACHED;
		this.secretKey = secretKey;
	}	
	
	/**
	 * Replaces contentInfo, encryptedContentInfo and encAlg, and hands the unprotected attributes
	 * to the superclass; any failure reading the EncryptedData is rethrown as a decoding error.
	 */
	public void doDecode(byte[] data) throws SGPkcs7Exception {
		contentInfo = getContentInfo(data);
		EncryptedData encData;
		try {
			encData = EncryptedData.getInstance(contentInfo.getContent());
		} catch (Exception e1) {
			Object[] args = {"SGEncryptedData"};
			throw new SGPkcs7Exception("sg.pkcs7.decodeingFail", args, e1);
		}
		encryptedContentInfo = encData.getEncryptedContentInfo();
	    encAlg = encryptedContentInfo.getContentEncryptionAlgorithm();
	    setUnprotectedAttributes(encData.getUnprotectedAttrs());
	}	
	
	private void initBlockCipher() throws SGPkcs7Exception {
		// The cipher name is the algorithm name mapped from the OID with "/PKCS5" appended.
		cipher = new SGBlockCipher(OID.getAlgName(encAlg.getObjectId().getId()) + "/PKCS5");
		byte[] decryptedIv;
		try {
			DEROctetString iv = (DEROctetString) DEROctetString.getInstance(encryptedContentInfo.getContentEncryptionAlgorithm().getParameters());
			decryptedIv = iv.getOctets();
			// Uses the IV carried in the algorithm parameters, falling back to the key's own IV
			// when the octets are null, and pairs it with the caller's key bytes.
			decryptedIv = decryptedIv == null ? secretKey.getIv() : decryptedIv; 			
			cipher.init(Cipher.DECRYPT_MODE, new SGSecretKey(secretKey.getKey(), decryptedIv));
		} catch (SGException e) {
			Object[] args = {"SGEncryptedData"};
			throw new SGPkcs7Exception("sg.pkcs7.contentDecryptionFail", args, e);
		}		
	}

	/* (non-Javadoc)
	 * @see com.sg.welleza.api.pkcs7.DataParser#update(byte[])
	 */
	public byte[] update(byte[] encryptedData) throws SGPkcs7Exception {
		return update(encryptedData, 0, encryptedData.length);
	}

	/* (non-Javadoc)
	 * @see com.sg.welleza.api.pkcs7.DataParser#update(byte[], int, int)
	 */
	public byte[] update(byte[] encryptedData, int offset, int length) throws SGPkcs7Exception {
		// Attached mode returns this empty array rather than null, since its plaintext only
		// appears at doFinal.
		byte[] encrypted = new byte[0];
		if(type == ATTACHED) {
			contents.write(encryptedData, offset, length);
		}else{
			try {
				encrypted = cipher.update(encryptedData, offset, length);
			} catch (SGException e) {
				throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
			} 			
		}
		return encrypted;		
	}

	/* (non-Javadoc)
	 * @see com.sg.welleza.api.pkcs7.DataParser#doFinal()
	 */
	public byte[] doFinal() throws SGPkcs7Exception {
		if(type == ATTACHED) {
			// The whole buffered message is decoded at once, so the attached path cannot stream;
			// the buffer is cleared before decryption, so a later message starts empty.
			doDecode(contents.toByteArray());
			contents.reset();
			initBlockCipher();
			
			if(encryptedContentInfo.getEncryptedContent() == null) throw new IllegalArgumentException("Invalid EncryptedData: Content is null!!");  // detached인 경우 확인하지 않음
			byte[] encContentBytes = encryptedContentInfo.getEncryptedContent().getOctets();
			
			try {
				// The plaintext is kept in the inherited contentData as well as being returned.
				this.contentData = cipher.doFinal(encContentBytes);
				return this.contentData;
			} catch (SGCryptoException e) {
				throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
			}
		}else{
			try {
				// Returns only what the cipher still holds; earlier plaintext was already handed
				// back by update.
				return cipher.doFinal();
			} catch (SGException e) {
				throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
			}						
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sg.welleza.api.pkcs7.DataParser#doFinal(byte[])
	 */
	public byte[] doFinal(byte[] input) throws SGPkcs7Exception {
		return doFinal(input, 0, input.length);
	}

	/* (non-Javadoc)
	 * @see com.sg.welleza.api.pkcs7.DataParser#doFinal(byte[], int, int)
	 */
	public byte[] doFinal(byte[] input, int offset, int length) throws SGPkcs7Exception {
		byte[] decrypted;
		if(type == ATTACHED) {
			// The final chunk is appended and the whole buffer is then handled exactly as in
			// doFinal().
			contents.write(input, offset, length);
			decrypted = doFinal();
		}else{
			try {
				decrypted = cipher.doFinal(input, offset, length);
			} catch (SGException e) {
				throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
			}									
		}
		return decrypted;
	}
	
	public String getEncryptionAlgOID() {
	    return encAlg.getObjectId().getId();
	}
	
	public EncryptedContentInfo getEncryptedContentInfo(){
		return encryptedContentInfo;
	}
	
	public AlgorithmParameters getEncryptionAlgParams() {
	    try {
	        // Any failure, including calling this before a decode while encAlg is still null,
	        // surfaces as a RuntimeException.
	        AlgorithmParameters params = AlgorithmParameters.getInstance(OID.getAlgName(this.getEncryptionAlgOID()),"ZenveTia_advance");
	        params.init(encAlg.getParameters().getDERObject().getDEREncoded());
	        return params;
	    }
	    catch (final Exception e) {
	        throw new RuntimeException("exception getting encryption parameters " + e);
	    }
	}
	
	public ContentInfo getContentInfo() { return contentInfo; }
	
	/**
	 * Needs a prior decode, since contentInfo is null until one has run.
	 */
	public byte[] getEncoded() { return contentInfo.getDEREncoded(); }
	
	public String toString() { return P7Utillities.toPEM(this.getEncoded()); }
}
