/*
 * Builds one CMS SignerInfo around a generated SignerInfo object, which
 * CMSSignedData.makeSignerInfo fills through these setters and then takes out with toAbstractData.
 * The attribute methods read the current attribute set, create it when absent, append one
 * attribute and store the set back, so repeated calls accumulate.
 */
package belnenia.pki.oss.cms;

import com.telrenex.asn1comp.cms.CMSVersion;
import com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.SignedAttributes;
import com.telrenex.asn1comp.cms.SignerIdentifier;
import com.telrenex.asn1comp.cms.SignerInfo;
import com.telrenex.asn1comp.cms.UnsignedAttributes;
import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;

import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class CMSSignerInfo extends ASNMessageRoot  {
	private SignedAttributes signedAttrs;
	
	public CMSSignerInfo() {
		super("com.telrenex.asn1comp.cms.SignerInfo");
		this.asn1_data = new SignerInfo();
	}
	
	public CMSSignerInfo(byte[] derData)
	throws DecodeFailedException, DecodeNotSupportedException, IOException
	{
		super("com.telrenex.asn1comp.cms.SignerInfo");
		this.asn1_data = (SignerInfo)ASN1Util.decode(SignerInfo.class.getName(), derData);
	}
	
	public CMSSignerInfo(InputStream in )
	throws DecodeFailedException, DecodeNotSupportedException, IOException
	{
		super("com.telrenex.asn1comp.cms.SignerInfo");
		this.asn1_data = (SignerInfo)ASN1Util.decode(SignerInfo.class.getName(), in);
	}

	/**
	 * The sid always uses the issuerAndSerialNumber alternative, built through a temporary
	 * CMSSignerIdentifier.
	 */
	public void setIssuerAndSerialNumber(CMSIssuerAndSerialNumber cmsIssuerAndSerialNumber) {
		CMSSignerIdentifier cmsSignerIdentifier = new CMSSignerIdentifier();
		cmsSignerIdentifier.setIssuerAndSerialNumber( cmsIssuerAndSerialNumber);
		
		((SignerInfo)asn1_data).setSid( (SignerIdentifier) cmsSignerIdentifier.toAbstractData());
		
	}

	
	/**
	 * Only the algorithm OID is copied; parameters stay unset.
	 */
	public void setDigestAlgorithm( AlgorithmIdentifier digestAlgorithmIdentifier ) {
		
		DigestAlgorithmIdentifier cmsDigestAlgorithmIdentifier = new DigestAlgorithmIdentifier();
		cmsDigestAlgorithmIdentifier.setAlgorithm( digestAlgorithmIdentifier.getAlgorithm() );
		
		((SignerInfo) asn1_data).setDigestAlgorithm( cmsDigestAlgorithmIdentifier );
		
	}
	
	/**
	 * attributeValue must already be DER-encoded, since it is stored verbatim as an open type;
	 * each call adds a separate single-valued attribute, so the same type added twice gives two
	 * attributes, not one with two values.
	 */
	public void addSignedAttributes(ObjectIdentifier attributeType, byte[] attributeValue) {
		SignedAttributes existingSignedAttributes = ((SignerInfo) asn1_data).getSignedAttrs();
		
		if ( existingSignedAttributes==null ){
			existingSignedAttributes = new SignedAttributes();
		}

		OpenType[] openTypes = new OpenType[1]; 
		openTypes[0] = new OpenType( attributeValue );
		Attribute_1.Values vals = new Attribute_1.Values( openTypes ); 
		existingSignedAttributes.add( new Attribute_1( attributeType, vals ) );	
		
		((SignerInfo)asn1_data).setSignedAttrs(existingSignedAttributes);
	}

	
	/**
	 * Appends in the same way as addSignedAttributes; earlier unsigned attributes are kept.
	 */
	public void setUnsignedAttributes(ObjectIdentifier attributeType, byte[] attributeValue) {
		UnsignedAttributes existingUnsignedAttributes = ((SignerInfo) asn1_data).getUnsignedAttrs();
		
		if ( existingUnsignedAttributes==null ){
			existingUnsignedAttributes = new UnsignedAttributes();
		}

		OpenType[] openTypes = new OpenType[1]; 
		openTypes[0] = new OpenType( attributeValue );
		Attribute_1.Values vals = new Attribute_1.Values( openTypes ); 
		existingUnsignedAttributes.add( new Attribute_1( attributeType, vals ) );	
		
		((SignerInfo)asn1_data).setUnsignedAttrs(existingUnsignedAttributes);
	}
	
	/**
	 * Replaces any previous version with a new CMSVersion holding the given value.
	 */
	public void setCMSVersion(int version){
		CMSVersion cmsVersion = new CMSVersion();
		cmsVersion.setValue(version);
		
		((SignerInfo) asn1_data).setVersion(cmsVersion);
	}
}
