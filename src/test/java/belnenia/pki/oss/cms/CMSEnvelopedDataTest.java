/*
 * Builds CMSEnvelopedData over three bytes with the SEED-CBC algorithm identifier and inspects the
 * generated structure returned by toAbstractData, without DER encoding. The class setup registers
 * JeTS if it is absent, before the tests run.
 */
package belnenia.pki.oss.cms;

import static org.junit.Assert.assertEquals;

import java.security.Security;

import org.junit.BeforeClass;
import org.junit.Test;

import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;
import com.telrenex.asn1comp.cms.EnvelopedData;
import com.telrenex.asn1comp.idnumber88.IDNumber88;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.oss.pkix.AlgorithmIdentifier;

/**
 * EnvelopedData built in memory; the DER coding of the generated types is not needed here.
 */
public class CMSEnvelopedDataTest {
	@BeforeClass
	public static void provider() {
		if (Security.getProvider("JeTS") == null) Security.addProvider(new JeTS());
	}

	@Test
	public void contentIsEncryptedWithSeedCbc() {
		CMSEnvelopedData ed = new CMSEnvelopedData(new byte[] {1, 2, 3}, new AlgorithmIdentifier(IDNumber88.id_seedCBC));
		// Three bytes of content pad to one 16-byte SEED block, so the encrypted content is 16
		// bytes long.
		assertEquals(16, ((EnvelopedData) ed.toAbstractData()).getEncryptedContentInfo().getEncryptedContent().byteArrayValue().length);
	}

	@Test
	public void seedCbcIvIsTheAlgorithmParameter() {
		CMSEnvelopedData ed = new CMSEnvelopedData(new byte[] {1, 2, 3}, new AlgorithmIdentifier(IDNumber88.id_seedCBC));
		OpenType params = ((EnvelopedData) ed.toAbstractData()).getEncryptedContentInfo().getContentEncryptionAlgorithm().getParameters();
		// The parameters are an open type whose decoded value is an OCTET STRING; its 16 bytes
		// match the SEED block size, as a CBC IV must.
		assertEquals(16, ((OctetString) params.getDecodedValue()).byteArrayValue().length);
	}
}
