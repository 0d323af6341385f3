/*
 * Wraps a BouncyCastle SubjectKeyIdentifier built either from the encoded value of an existing
 * subject key identifier extension or from a public key, whose identifier BouncyCastle derives
 * from its SubjectPublicKeyInfo. Both constructors fail with a checked exception rather than
 * yielding an empty identifier.
 */
package com.ellazo.security.x509.extension;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.x509.extension.X509ExtensionUtil;

import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.CertificateParsingException;

public class SubjectKeyIdentifierStructure
		extends SubjectKeyIdentifier
{
	private AuthorityKeyIdentifier authKeyID;
	
	public SubjectKeyIdentifierStructure(
		byte[] encodedValue)
		throws IOException
	{
		// The cast requires the extension value to unwrap to an OCTET STRING; any other type fails
		// with ClassCastException.
		super(
			(ASN1OctetString) X509ExtensionUtil.fromExtensionValue(encodedValue));
	}
	
	/**
	 * Static because it has to run inside the super(...) call, before this object exists.
	 */
	private static ASN1OctetString fromPublicKey(
		PublicKey key)
		throws CertificateParsingException
	{
		try
		{
			SubjectPublicKeyInfo info = new SubjectPublicKeyInfo(
					(ASN1Sequence)new ASN1InputStream(key.getEncoded()).readObject());
			return (ASN1OctetString)new SubjectKeyIdentifier(info).toASN1Object();
		}
		catch (Exception e)
		{
			// Any failure, from a key without a usable encoding to a failed cast, becomes
			// CertificateParsingException carrying only the cause's text.
			throw new CertificateParsingException(
					"Exception extracting certificate details: " + e.toString());
		}
	}
	
	public SubjectKeyIdentifierStructure(
		PublicKey publicKey)
		throws CertificateParsingException
	{
		super(fromPublicKey(publicKey));
	}
}
