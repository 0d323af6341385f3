/*
 * Wraps a generated CMS SignerIdentifier CHOICE, created empty or decoded from DER bytes or a
 * stream; CMSSignerInfo uses it to fill a signer's sid with the issuerAndSerialNumber alternative.
 */
package belnenia.pki.oss.cms;

import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.cms.SignerIdentifier;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.io.InputStream;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class CMSSignerIdentifier extends ASNMessageRoot {

	public CMSSignerIdentifier() {
		super("com.telrenex.asn1comp.cms.SignerIdentifier");
		this.asn1_data = new SignerIdentifier();
	}

	public CMSSignerIdentifier(byte[] derData)
			throws DecodeFailedException, DecodeNotSupportedException,
			IOException {
		super("com.telrenex.asn1comp.cms.SignerIdentifier");
		this.asn1_data = (SignerIdentifier) ASN1Util.decode(SignerIdentifier.class.getName(), derData);		
	}

	public CMSSignerIdentifier(InputStream in) throws DecodeFailedException,
			DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.cms.SignerIdentifier");
		this.asn1_data = (SignerIdentifier) ASN1Util.decode(SignerIdentifier.class.getName(), in);	
	}

	/**
	 * The cast assumes the wrapper's toAbstractData returns an IssuerAndSerialNumber; the call
	 * selects that alternative of the choice.
	 */
	public void setIssuerAndSerialNumber(CMSIssuerAndSerialNumber cmsIssuerAndSerialNumber) {
		((SignerIdentifier) asn1_data).setIssuerAndSerialNumber(
			( IssuerAndSerialNumber )	cmsIssuerAndSerialNumber.toAbstractData() 
				);	
	}
	
}
