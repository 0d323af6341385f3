/*
 * Builds a PKCS#7 EncryptedData message by encrypting data with a symmetric block cipher. init
 * sets the mode and the key, or generates one, and primes the cipher for encryption; update and
 * doFinal then run input through it. In attached mode the ciphertext is collected internally and
 * those calls return null, while in detached mode each call returns its ciphertext and the message
 * carries no content. getEncoded, called after doFinal, wraps the algorithm OID, the key's IV, any
 * unprotected attributes and, when attached, the collected ciphertext into a DER ContentInfo;
 * getSecretKey exposes the key a recipient needs.
 */
package com.sg.welleza.api.pkcs7;

import org.bouncycastle.asn1.BERSet;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EncryptedData;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.crypto.SGSecretKeyFactory;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;

public class SGEncryptedDataGenerator implements DataGenerator{
	public static final int 			ATTACHED 		= 0;
	public static final int 			DETACHED 		= 1;
	private int                         type            = ATTACHED;
	/**
	 * Taken from the cipher's default or from the constructor argument; reset does not change it.
	 */
	private String 						algorithm       = null;
	private ByteArrayOutputStream 		contents        = new ByteArrayOutputStream();
	private SGBlockCipher  				cipher          = null;
	private SGSecretKey 				secretKey		= null;
	private EncryptedContentInfo    	encryptedContentInfo;
	/**
	 * Filled by addAttribute and not cleared by reset, so attributes carry over to the next
	 * message built with this instance.
	 */
	private ASN1EncodableVector      	unprotectedAttrs = new ASN1EncodableVector();
	
	public SGEncryptedDataGenerator() {
		cipher = new SGBlockCipher();
		algorithm = cipher.getAlgorithm();
	}
	
	public SGEncryptedDataGenerator(String algorithm) {
		cipher = new SGBlockCipher(algorithm);
		this.algorithm = algorithm;
	}	

	/**
	 * Returns to attached mode and drops the key, the buffered ciphertext and the last built info;
	 * init must run again before new data is passed in.
	 */
	public void reset() {
		type = ATTACHED;
		contents.reset();
		cipher.reset();
		secretKey = null;
		encryptedContentInfo = null;
	}
	
	public void init(int type, SGSecretKey secretKey) throws SGPkcs7Exception {
		this.type = type;
		this.secretKey = secretKey;
		try {
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		} catch (SGCryptoException e) {
			throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);		
		} catch (SGException e) {
			throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);		
		} 
	}
	
	public void init(int type) throws SGPkcs7Exception {
		SGSecretKeyFactory factory = SGSecretKeyFactory.getInstance();
		// A fresh key is generated here, so the caller must read it back with getSecretKey to be
		// able to decrypt the result.
		init(type, factory.generate(16, 16));		
	}
	
	public void init() throws SGPkcs7Exception {
		// Uses attached mode with a generated key.
		init(ATTACHED);		
	}	

	/* (non-Javadoc)
	 * @see com.sg.welleza.api.pkcs7.DataGenerator#update(byte[])
	 */
	public byte[] update(byte[] data) throws SGPkcs7Exception {
		return update(data, 0, data.length);
	}

	/* (non-Javadoc)
	 * @see com.sg.welleza.api.pkcs7.DataGenerator#update(byte[], int, int)
	 */
	public byte[] update(byte[] input, int offset, int length) throws SGPkcs7Exception {
		try {
			byte[] encrypted = cipher.update(input, offset, length);
			// Attached: the output goes into contents and null is returned; detached: the caller
			// receives the ciphertext and must keep it.
			if(type == ATTACHED) {
				contents.write(encrypted);
				encrypted = null;
			}
			return encrypted;
		} catch (SGCryptoException e) {
			throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
		} catch (SGException e) {
			throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
		} catch (IOException e) {
			throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
		}		
	}

	/* (non-Javadoc)
	 * @see com.sg.welleza.api.pkcs7.DataGenerator#doFinal()
	 */
	public byte[] doFinal() throws SGPkcs7Exception {
		try {
			byte[] encrypted = cipher.doFinal();
			if(type == ATTACHED) {
				contents.write(encrypted);
				encrypted = null;
			}
			return encrypted;
		} catch (SGCryptoException e) {
			throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
		} catch (SGException e) {
			throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
		} catch (IOException e) {
			throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
		}		
	}

	/* (non-Javadoc)
	 * @see com.sg.welleza.api.pkcs7.DataGenerator#doFinal(byte[])
	 */
	public byte[] doFinal(byte[] data) throws SGPkcs7Exception {
		return doFinal(data, 0, data.length);
	}

	/* (non-Javadoc)
	 * @see com.sg.welleza.api.pkcs7.DataGenerator#doFinal(byte[], int, int)
	 */
	public byte[] doFinal(byte[] input, int offset, int length) throws SGPkcs7Exception {
		try {
			byte[] encrypted = cipher.doFinal(input, offset, length);
			if(type == ATTACHED) {
				contents.write(encrypted);
				encrypted = null;
			}
			return encrypted;
		} catch (SGCryptoException e) {
			throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
		} catch (SGException e) {
			throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
		} catch (IOException e) {
			throw new SGPkcs7Exception("sg.pkcs7.sysmetricKeyEncryptionFail", e);
		}				
	}

	/* (non-Javadoc)
	 * @see com.sg.welleza.api.pkcs7.DataGenerator#getEncoded()
	 */
	public byte[] getEncoded() throws SGPkcs7Exception {
		AlgorithmIdentifier algId;
		try {
			// The IV written into the parameters is the key's own, and the cipher's OID names the
			// algorithm; without a prior init secretKey is null, and the failure is reported here
			// as an encoding error.
			algId = new AlgorithmIdentifier(new DERObjectIdentifier(cipher.getAlgorithmOID()), new DEROctetString(secretKey.getIv()));
		} catch (Exception e1) {
			Object[] args = {"SGEncryptedData"};
			throw new SGPkcs7Exception("sg.pkcs7.encodeingFail", args, e1);
		}
			
		// The content type is plain data, and the ciphertext octets are included only in attached
		// mode, so detached output carries just the algorithm and IV.
		encryptedContentInfo = new EncryptedContentInfo(CMSObjectIdentifiers.data, algId, type == ATTACHED ? new DEROctetString(contents.toByteArray()) : null);
		// Unprotected attributes are left out entirely when none were added, rather than being
		// encoded as an empty set.
		EncryptedData encData = new EncryptedData(encryptedContentInfo, unprotectedAttrs.size() > 0 ? new BERSet(unprotectedAttrs) : null);
		ContentInfo contentInfo = new ContentInfo(CMSObjectIdentifiers.encryptedData, encData);
		return contentInfo.getDEREncoded();
	}
	
    /**
     * Adds one attribute whose value set holds each byte array as an OCTET STRING; for example,
     * two values give one Attribute with a two-element set. Calling it again with the same OID
     * adds a second attribute rather than merging the values.
     */
    public void addAttribute(
        String          oid,
        byte[][]        values)
    {
        ASN1EncodableVector        v = new ASN1EncodableVector();

        for (int i = 0; i != values.length; i++)
        {
            v.add(new DEROctetString(values[i]));
        }

        unprotectedAttrs.add(new Attribute(new DERObjectIdentifier(oid), new DERSet(v)));
    }
    
    public void addAttribute(
    	String oid,
    	byte[] value) {
    	addAttribute(oid, new byte[][] { value } );
    }
	
	public String getEncodedString() throws SGPkcs7Exception { return P7Utillities.toPEM(getEncoded()); }
	
	/**
	 * Produces the same PEM as getEncodedString, but an encoding failure becomes an unchecked
	 * IllegalStateException, since toString cannot throw checked exceptions.
	 */
	public String toString() {
		try {
			return P7Utillities.toPEM(getEncoded());
		} catch (SGPkcs7Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}
	
	public SGSecretKey getSecretKey() { return secretKey; }	
	/**
	 * Null until getEncoded has run, and again after reset.
	 */
	public EncryptedContentInfo getEncryptedContentInfo() { return encryptedContentInfo; }
}
