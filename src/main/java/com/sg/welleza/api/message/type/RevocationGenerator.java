/*
 * Builds a CMP revocation request for the subscriber's certificate, identified only by serial
 * number and issuer name, with a CRL reason code extension when one is given.
 * RequestGenerator.generate adds the header, nonce and MAC.
 */
package com.sg.welleza.api.message.type;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.cmp.PKIBody;
import org.bouncycastle.asn1.cmp.RevDetails;
import org.bouncycastle.asn1.cmp.RevReqContent;
import org.bouncycastle.asn1.crmf.CertTemplateBuilder;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.asn1.x509.X509ExtensionsGenerator;
import com.sg.welleza.api.cmp.UserInfo;

import java.security.cert.X509Certificate;
import java.util.Map;

public final class RevocationGenerator extends RequestGenerator {
	public RevocationGenerator(UserInfo userInfo) {
		super(userInfo);
	}

	@Override
	PKIBody body(Map map) {
		// rr [11]: the subscriber's certificate by issuer and serial number, with the reason when one is given
		X509Certificate cert = userInfo.getUserCert().getX509Certificate();
		CertTemplateBuilder template = new CertTemplateBuilder()
				.setSerialNumber(new DERInteger(cert.getSerialNumber()))
				.setIssuer(X500Name.getInstance(cert.getIssuerX500Principal().getEncoded()));
		RevDetails details = new RevDetails(template.build());
		// Reason must be an Integer CRL reason code; any other type throws ClassCastException.
		if (map.get("Reason") != null) {
			X509ExtensionsGenerator ext = new X509ExtensionsGenerator();
			// Non-critical reason code extension; for example Reason 1 encodes keyCompromise.
			ext.addExtension(X509Extensions.ReasonCode, false, new CRLReason(((Integer) map.get("Reason")).intValue()));
			// built from its sequence: Bouncy Castle 1.46's two-argument constructor drops the template
			details = RevDetails.getInstance(new DERSequence(new ASN1Encodable[] { template.build(), ext.generate() }));
		}
		return new PKIBody(11, new RevReqContent(details));
	}
}
