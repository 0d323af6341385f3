/*
 * Wraps a PKCS#12 key store from the KICA provider. setCertificate writes signing and
 * key-management entries under fixed aliases. The store starts empty in the constructor, is filled
 * by load or setCertificate, and is written out by store, encode, getEncoded or toString. Readers
 * go through getAlias, which picks an entry by its certificate's key usage, then return that
 * entry's key, certificate, chain or CA certificates. Private keys leave only after
 * SGPrivateKeyGenerator re-encrypts them, carrying any random value kept in a KISA attribute.
 */
package com.sg.welleza.api.pkcs12;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.Attribute;
import com.ellazo.security.certpath.CertPathCollector;
import org.bouncycastle.jce.interfaces.PKCS12BagAttributeCarrier;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.SGPrivateKeyGenerator;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.api.key.impl.NPKIPrivateKey;
import com.sg.welleza.api.util.PEMUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Enumeration;
import java.util.List;

import zenvetia.core.provider.rsa.RSAPrivateCrtKey;

public class SGPKCS12
{
	/**
	 * Type selectors: SIGN_CERT matches a certificate with the digitalSignature key usage bit, and
	 * KM_CERT one with keyEncipherment. setCertificate rejects any other value with
	 * IllegalArgumentException, and getAlias returns null for it.
	 */
	public static final int SIGN_CERT = 0;
	public static final int KM_CERT = 1;

	/**
	 * RSA factory from the same provider. setCertificate uses it to rebuild the caller's key so
	 * the result can be cast to PKCS12BagAttributeCarrier.
	 */
	KeyFactory keyFactory = null;

	private KeyStore store = null; // KeyStore
	/**
	 * Password from the latest load or store call. getAlias uses it to probe for key entries, and
	 * it stays null until one of those calls has run.
	 */
	private char[] password = null;

	public SGPKCS12() throws SGCryptoException
	{
		try
		{
			store = KeyStore.getInstance("PKCS12-3DES-40RC2", "KICA");
			// Loading with a null stream initializes an empty store; without this step every later
			// KeyStore call fails with a KeyStoreException.
			store.load(null, null);

			keyFactory = KeyFactory.getInstance("RSA", "KICA");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new SGCryptoException(e);
		}
		catch (NoSuchProviderException e)
		{
			throw new SGCryptoException(e);
		}
		catch (java.security.KeyStoreException e)
		{
			throw new SGCryptoException(e);
		}
		catch (CertificateException e)
		{
			throw new SGCryptoException(e);
		}
		catch (IOException e)
		{
			throw new SGCryptoException(e);
		}
	}

	public SGPKCS12(String filename, String passwd)
					throws SGCryptoException, IOException
	{
		this();
		// Runs only after this() has created and initialized the empty store, so the file's
		// contents replace that empty state.
		load(filename, passwd);
	}

	public void load(String filename, String passwd) throws IOException
	{
		java.io.FileInputStream is = null;
		try
		{
			is = new java.io.FileInputStream(filename);
			load(is, passwd);
		}
		finally
		{
			// The stream is closed even when loading fails, and errors from close are swallowed so
			// they cannot replace the load error.
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException ie) {}
			}
		}
	}

	public void load(byte[] data, String passwd) throws IOException
	{
		load(new ByteArrayInputStream(data), passwd);
	}

	public void load(InputStream is, String passwd) throws IOException
	{
		// Kept before loading so getAlias can later open key entries with the same password. A
		// null passwd throws NullPointerException here.
		this.password = passwd.toCharArray();

		try
		{
			store.load(is, passwd.toCharArray());
		}
		catch(CertificateException e){
            // Certificate and algorithm failures are rethrown as IOException with only the
            // message, so the original stack trace is lost.
            throw new IOException(e.getMessage());
		}
		catch(NoSuchAlgorithmException e){
            throw new IOException(e.getMessage());
		}
	}

	public void store(String filename, String passwd) throws IOException
	{
		java.io.FileOutputStream os = null;
		try
		{
			os = new java.io.FileOutputStream(filename);
			store(os, passwd);
		}
		finally
		{
			if (os != null)
			{
				try
				{
					os.close();
				}
				catch (IOException ie) {}
			}
		}
	}

	/**
	 * Serializes the store into memory without touching the remembered password, unlike
	 * getEncoded, which goes through store(OutputStream, String) and updates it.
	 */
	public byte[] encode(String passwd) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try{
			store.store(bos, passwd.toCharArray());

		}
		catch(java.security.KeyStoreException e){
			throw new IOException(e.getMessage());
		}
		catch(NoSuchAlgorithmException e){
			throw new IOException(e.getMessage());
		}
		catch(CertificateException e){
			throw new IOException(e.getMessage());
		}


		return bos.toByteArray();
	}

	public byte[] getEncoded(String passwd) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		store(bos, passwd);
		return bos.toByteArray();
	}

	public String toString(String passwd) throws IOException
	{
		// PEM-wraps the getEncoded bytes between PKCS12 armor lines; as a side effect, passwd
		// becomes the remembered password.
		return PEMUtil.toPEM(getEncoded(passwd),
						"-----BEGIN PKCS12-----", "-----END PKCS12-----");
	}

	public void store(OutputStream os, String passwd) throws IOException
	{
		// Replaces the remembered password, so later getAlias probes use the password the data was
		// last written with.
		this.password = passwd.toCharArray();

		try
		{
			store.store(os, passwd.toCharArray());
		}

		catch(java.security.KeyStoreException e){
			throw new IOException(e.getMessage());
		}
		catch(NoSuchAlgorithmException e){
			throw new IOException(e.getMessage());
		}
		catch(CertificateException e){
			throw new IOException(e.getMessage());
		}
	}

	public SGPrivateKey getPrivateKey(int type, String passwd) throws SGCryptoException
	{
		byte[] der = getPrivateKeyBytes(type, passwd);
		// Null when no entry of that type exists or its key cannot be read. Otherwise the
		// re-encrypted bytes are wrapped together with the type and password.
		return (der == null) ? null : new NPKIPrivateKey(der, type, passwd);
	}

	public byte[] getPrivateKeyBytes(int type, String passwd) throws SGCryptoException
	{
		PrivateKey pkey = getKey(type, passwd);
		return (pkey == null) ? null : toEncryptedPrivateKey(pkey, passwd);
	}

	/**
	 * Returns the entry's key decrypted with passwd. It returns null when no alias matches, the
	 * entry holds no key, or recovery fails; failures are only printed, never thrown.
	 */
	public PrivateKey getKey(int type, String passwd)
	{
		String alias = getAlias(type);
		if(alias == null)
			return null;

		java.security.PrivateKey p12Key = null;
		try
		{
			if((p12Key = (java.security.PrivateKey) store.getKey(alias, passwd.toCharArray()))!=null)
				return p12Key;
		}
		catch (UnrecoverableKeyException e)
		{
			e.printStackTrace();
		}
		catch (java.security.KeyStoreException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Scans aliases in enumeration order and returns the first whose certificate has the requested
	 * bit: index 0 (digitalSignature) for SIGN_CERT, index 2 (keyEncipherment) for KM_CERT.
	 * Certificates without a key usage extension are skipped.
	 */
	public String getAlias(int type)
	{
		try
		{
			for (Enumeration<String> e = store.aliases(); e.hasMoreElements(); )
			{
				String alias = e.nextElement();
				X509Certificate cert = (X509Certificate) store.getCertificate(alias);
				final boolean[] usage = cert.getKeyUsage();
				if (usage == null || usage.length == 0)
					continue;	// no key usage extension

				switch (type)
				{
				case SIGN_CERT:
					if (usage[0])
					{
						// Probes with the remembered password. A null result means a
						// certificate-only entry, so the alias is swapped for
						// getCertificateAlias(cert), which can name another entry holding the same
						// certificate, such as its key entry.
						Key key = store.getKey(alias, password);
						if(key==null)
						{
							alias = store.getCertificateAlias(cert);
						}
						return alias;
					}
					break;
				case KM_CERT:
					if (usage[2])
					{
						Key key = store.getKey(alias, password);
						if(key==null)
						{
							alias = store.getCertificateAlias(cert);
						}
						return alias;
					}
					break;
				}
			}
		}
		catch (java.security.KeyStoreException kse)
		{
			// Store errors become unchecked, while a key the remembered password cannot unlock
			// ends the whole scan with null.
			throw new IllegalStateException(kse.getMessage());
        	}
		catch (NoSuchAlgorithmException nsae)
		{
			throw new IllegalStateException(nsae.getMessage());
        	}
		catch (UnrecoverableKeyException e)
		{
			return null;
		}

        	return null;
	}

	public SGCertificate getCertificate(int type)
		throws SGPKCS12Exception, SGCertificateException
	{
		byte[] der = getCertificateBytes(type);
		return (der == null) ? null : new NPKICertificate(der);
	}

	/**
	 * Returns the DER encoding of the matched entry's certificate, or null when no alias matches
	 * or the alias has no certificate. Encoding and store errors become SGPKCS12Exception.
	 */
	public byte[] getCertificateBytes(int type) throws SGPKCS12Exception, SGCertificateException
	{
		byte[] cert = null;
		String alias = getAlias(type);
		if (alias == null)
			return null;

		try
		{
		if (store.getCertificate(alias) != null)
			cert = store.getCertificate(alias).getEncoded();
		}
		catch(CertificateEncodingException cee)
		{
			throw new SGPKCS12Exception(cee);
		}
		catch(java.security.KeyStoreException kse)
		{
			throw new SGPKCS12Exception(kse);
		}

		return cert;
	}

	/**
	 * Converts the stored chain, in the store's order, into NPKICertificate objects. The result is
	 * null when no alias matches or the entry has no chain.
	 */
	public SGCertificate[] getCertificateChain(int type) throws SGCertificateException
	{
		SGCertificate[] certs = null;
		String alias = getAlias(type);
		if (alias != null)
		{
			Certificate[] chain = null;
			try
			{
				chain = store.getCertificateChain(alias);
			}
			catch(java.security.KeyStoreException e)
			{
				throw new SGCertificateException(e);
			}

			if(chain != null){
				try
				{
					certs = new SGCertificate[chain.length];
					for(int i = 0; i < certs.length; i++)
					{
						certs[i] = new NPKICertificate(chain[i].getEncoded());
					}
				}
				catch(CertificateEncodingException cee)
				{
						throw new SGCertificateException(cee);
				}
			}
		}
		return certs;
	}

	/**
	 * Builds a DER SEQUENCE from the signing entry's chain, leaving out its first certificate. It
	 * returns null when there is no signing alias or no chain.
	 */
	public byte[] getCaPubs() throws SGCertificateException
	{
		byte[] crlBytes = null;
		String alias = getAlias(SIGN_CERT);
		if (alias != null)
		{
			Certificate[] chain = null;
			try
			{
				chain = store.getCertificateChain(alias);
			}
			catch(java.security.KeyStoreException e)
			{
				throw new SGCertificateException(e);
			}

			if(chain != null)
			{
				ASN1EncodableVector vec = new ASN1EncodableVector();
				try
				{
					// Counts down from the last index to 1, so index 0 is skipped and the order is
					// reversed. For example, a chain [c0, c1, c2] yields SEQUENCE {c2, c1}, and a
					// one-certificate chain yields an empty SEQUENCE.
					for(int i = chain.length - 1; i > 0; i--)
					{
						vec.add(ASN1Object.fromByteArray(chain[i].getEncoded()));
					}
				}
				catch(CertificateEncodingException cee)
				{
					throw new SGCertificateException("CertificateEncodingException", cee);
				}
				catch(IOException ioe)
				{
					throw new SGCertificateException("IOException", ioe);
				}
				crlBytes = new DERSequence(vec).getDEREncoded();
			}
		}
		return crlBytes;
	}

	/**
	 * Stores a key entry under a fixed alias per type, with the caller's chain. A second call for
	 * the same type overwrites the first entry, and nothing is written out until store or encode
	 * runs.
	 */
	public void setCertificate(int type, SGCertificate[] certs, SGPrivateKey key)
		throws SGPKCS12Exception, SGCryptoException
	{
		String alias = null;
		if(type == KM_CERT)
		{
			alias = "01000000";
		}
		else if(type == SIGN_CERT)
		{
			alias = "02000000";
		}
		else
		{
			throw new IllegalArgumentException("Illegal Certificate Type: type("+ type +")");
		}

		// The order of certs becomes the chain order, and KeyStore expects the first element to
		// match the key.
		Certificate[] chain = new Certificate[certs.length];
		for(int i = 0; i < certs.length; i++)
		{
			chain[i] = certs[i].getX509Certificate();
		}

		try
		{
			PrivateKey npkiKey = null;
			try
			{
				// Rebuilds the key from its PKCS#8 encoding through the KICA factory. key must be
				// an NPKIPrivateKey, or a ClassCastException escapes.
				npkiKey = keyFactory.generatePrivate(
					new PKCS8EncodedKeySpec(((NPKIPrivateKey)key).getPrivateKey().getEncoded()));

				// The random value is attached as an id_randomNum bag attribute so
				// toEncryptedPrivateKey can hand it to SGPrivateKeyGenerator.
				if(key.getRandom() != null)
				{
					((PKCS12BagAttributeCarrier)npkiKey).setBagAttribute(
						KISAObjectIdentifiers.id_randomNum,
						new DERBitString(key.getRandom()));
				}
			}
			catch(InvalidKeySpecException ivk)
			{
				throw new SGPKCS12Exception(ivk);
			}

			// The entry is protected with the SGPrivateKey's own password, which a later getKey
			// call must then receive as passwd.
			store.setKeyEntry(alias, npkiKey, key.getPassword().toCharArray(), chain);


		}
		catch(java.security.KeyStoreException e)
		{
			throw new SGPKCS12Exception(e);
		}
	}

	/**
	 * 인증서 경로를 가져와서 인증서 체인을 연결하기 위한 메소드
	 */
	public void setCertificate(int type, SGCertificate cert, SGPrivateKey key)
		throws SGPKCS12Exception, SGCryptoException
	{


		try
		{
			String alias = null;
			if(type == KM_CERT)
			{
				alias = "01000000";
			}
			else if(type == SIGN_CERT)
			{
				alias = "02000000";
			}
			else
			{
				// Thrown inside the try but matched by none of the handlers below, so it reaches
				// the caller unwrapped.
				throw new IllegalArgumentException("Illegal Certificate Type: type("+ type +")");
			}

			CertPathCollector collector = new CertPathCollector();
			NPKICertificate adapter = (NPKICertificate)cert;

			// Fetches the certificate path for cert through CertPathCollector; the list order
			// becomes the stored chain order.
			List certList = collector.downloadCertPath(1, adapter.getX509Certificate());
			Certificate[] certArray = new Certificate[certList.size()];
			certList.toArray(certArray);

			// Rebuilds the key and attaches the random value exactly as the array overload does.
			PrivateKey npkiKey = null;
			try
			{
				npkiKey = keyFactory.generatePrivate(
					new PKCS8EncodedKeySpec(((NPKIPrivateKey)key).getPrivateKey().getEncoded()));

				if(key.getRandom() != null)
				{
					((PKCS12BagAttributeCarrier)npkiKey).setBagAttribute(
						KISAObjectIdentifiers.id_randomNum,
						new DERBitString(key.getRandom()));
				}
			}
			catch(InvalidKeySpecException ivk)
			{
				throw new SGPKCS12Exception(ivk);
			}

			store.setKeyEntry(alias, npkiKey, key.getPassword().toCharArray(), certArray);
		}
		catch(java.security.cert.CertPathBuilderException e)
		{
			throw new SGPKCS12Exception(e);
		}
		catch(java.security.NoSuchProviderException e)
		{
			throw new SGPKCS12Exception(e);
		}
		catch(org.bouncycastle.x509.NoSuchStoreException e)
		{
			throw new SGPKCS12Exception(e);
		}
		catch(java.security.KeyStoreException e)
		{
			throw new SGPKCS12Exception(e);
		}
	}

	/**
	 * Re-encrypts a store key for export. It looks for the random value first in the PKCS#8
	 * attributes, then in the key's bag attribute. It then parses the inner RSA key and has
	 * SGPrivateKeyGenerator encrypt it with passwd, with or without the random value.
	 */
	private byte[] toEncryptedPrivateKey(PrivateKey key, String passwd) throws SGCryptoException
	{
		byte[] random = null;
		RSAPrivateCrtKey rsaKey;

		try
		{
			PrivateKeyInfo kwpki = PrivateKeyInfo.getInstance(ASN1Object.fromByteArray(key.getEncoded()));

			if(kwpki.getAttributes() != null)
			{
				for(Enumeration m = kwpki.getAttributes().getObjects(); m.hasMoreElements();)
				{
					Attribute atr = Attribute.getInstance(m.nextElement());
					if(atr.getAttrType().equals(KISAObjectIdentifiers.id_randomNum))
					{
						 // Only the first value of the first matching attribute with a value is
						 // used; a matching attribute without one is passed over and the scan goes
						 // on.
						 if((atr.getAttrValues() != null) && (atr.getAttrValues().getObjectAt(0) != null))
						 {
							random = DERBitString.getInstance(atr.getAttrValues().getObjectAt(0)).getBytes();
							break;
						 }
					}
				}
			}

			// setCertificate stores the random as a bag attribute of the key
			if(random == null && key instanceof PKCS12BagAttributeCarrier
					&& ((PKCS12BagAttributeCarrier)key).getBagAttribute(KISAObjectIdentifiers.id_randomNum) != null)
			{
				random = DERBitString.getInstance(((PKCS12BagAttributeCarrier)key).getBagAttribute(KISAObjectIdentifiers.id_randomNum)).getBytes();
			}

			rsaKey = new RSAPrivateCrtKey(kwpki.getPrivateKey().getDEREncoded());
		}
		catch (Exception e)
		{
			throw new SGCryptoException(e);
		}

		SGPrivateKeyGenerator pkGenerator = new SGPrivateKeyGenerator(rsaKey);

		if(random != null)
		{
			return pkGenerator.generate(new String(passwd), random).getEncoded();
		}
		else
		{
			return pkGenerator.generate(new String(passwd)).getEncoded();
		}
	}
}
