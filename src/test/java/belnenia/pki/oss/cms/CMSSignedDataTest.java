/*
 * Builds CMSSignedData in memory and checks two things: content set on it comes back unchanged,
 * and verify throws SignatureException when a signer info names an issuer and serial number with
 * no matching certificate in the structure.
 */
package belnenia.pki.oss.cms;

import static org.junit.Assert.assertArrayEquals;

import java.math.BigInteger;
import java.security.SignatureException;

import org.junit.Test;

import com.telrenex.asn1comp.cms.SignedData;
import com.telrenex.asn1comp.cms.SignerInfo;
import com.telrenex.asn1comp.cms.SignerInfos;
import com.telrenex.asn1comp.pkix1explicit88.Name;

/**
 * SignedData built in memory; the DER coding of the generated types is not needed here.
 */
public class CMSSignedDataTest {
	@Test
	public void newSignedDataHoldsItsContent() {
		CMSSignedData sd = new CMSSignedData();
		sd.setContent(new byte[] {1, 2, 3});
		assertArrayEquals(new byte[] {1, 2, 3}, sd.getContent());
	}

	@Test(expected = SignatureException.class)
	public void signerWithoutItsCertificateIsNotVerified() throws Exception {
		CMSSignedData sd = new CMSSignedData();
		sd.setContent(new byte[] {1, 2, 3});
		CMSSignerInfo si = new CMSSignerInfo();
		// An empty Name with serial 1 identifies a certificate that the signed data never carries.
		si.setIssuerAndSerialNumber(new CMSIssuerAndSerialNumber(new Name(), BigInteger.ONE));
		((SignedData) sd.toAbstractData()).setSignerInfos(new SignerInfos(new SignerInfo[] {(SignerInfo) si.toAbstractData()}));
		// The signer infos were placed into the generated SignedData directly, so verify meets a
		// signer it cannot match.
		sd.verify();
	}
}
