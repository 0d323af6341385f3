/*
 * Installs the JeTS provider and checks that its trust-anchor set holds exactly one certificate,
 * the first element of the DER sequence stored in stubs/smbstub/ca/CaPubs. Lookups by that
 * certificate's subject DN must return the same encoding.
 */
package belnenia.crypto.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Set;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.junit.Test;

/**
 * installProvider on the client (android) toolkit type takes its trust anchors from CaPubs: the
 * root of the stand-in CA (stubs/smbstub/ca/CaPubs).
 */
public class CaPubsTest {
	@Test
	public void installProviderSetsTrustAnchorsFromCaPubs() throws Exception {
		JeTS.installProvider();
		Set anchors = JeTS.getTAnchorSet();
		assertEquals(1, anchors.size());
		X509Certificate root = ((TrustAnchor) anchors.iterator().next()).getTrustedCert();
		// The file is parsed as an ASN.1 SEQUENCE and its element 0 is re-encoded to DER, so the
		// anchor is compared byte for byte.
		ASN1Sequence stub = (ASN1Sequence) ASN1Object.fromByteArray(Files.readAllBytes(new File("stubs/smbstub/ca/CaPubs").toPath()));
		assertArrayEquals(stub.getObjectAt(0).getDERObject().getEncoded(), root.getEncoded());
		// The cast only succeeds if the anchor is JeTS's own certificate class, whose
		// getSubjectDNStr gives the key that getCert and getTrustAnchor accept.
		assertArrayEquals(root.getEncoded(), JeTS.getCert(((belnenia.pki.pkix.X509Certificate) root).getSubjectDNStr()));
		assertArrayEquals(root.getEncoded(), JeTS.getTrustAnchor(((belnenia.pki.pkix.X509Certificate) root).getSubjectDNStr()).getTrustedCert().getEncoded());
	}
}
