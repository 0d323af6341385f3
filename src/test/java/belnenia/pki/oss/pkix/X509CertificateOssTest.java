package belnenia.pki.oss.pkix;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.obvivia.asn1.ObjectIdentifier;

/**
 * Certificate views built in memory; the DER coding of the generated types is not needed here.
 */
public class X509CertificateOssTest {
	private static final ObjectIdentifier KEY_USAGE = new ObjectIdentifier(new byte[] {85, 29, 15});

	@Test
	public void certificateWithoutBasicConstraintsIsNoCa() {
		X509CertificateOss cert = new X509CertificateOss();
		// digitalSignature and nonRepudiation, as an end-entity signing certificate has
		cert.setExtensions(Arrays.asList(new Extension(KEY_USAGE, true, new byte[] {3, 2, 6, (byte) 0xc0})));
		assertEquals(-1, cert.getBasicConstraints());
	}
}
