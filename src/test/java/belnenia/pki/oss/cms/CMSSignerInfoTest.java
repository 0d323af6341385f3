/*
 * Checks that two calls to setUnsignedAttributes with different attribute types leave two entries
 * in the unsigned attributes, rather than the second replacing the first.
 */
package belnenia.pki.oss.cms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.obvivia.asn1.ObjectIdentifier;
import com.telrenex.asn1comp.cms.SignerInfo;

public class CMSSignerInfoTest {
	@Test
	public void unsignedAttributesAccumulate() {
		CMSSignerInfo info = new CMSSignerInfo();
		// id-aa-signatureTimeStampToken, then id-aa-ets-certValues
		info.setUnsignedAttributes(new ObjectIdentifier(new byte[] {42, -122, 72, -122, -9, 13, 1, 9, 16, 2, 14}), new byte[] {48, 0});
		info.setUnsignedAttributes(new ObjectIdentifier(new byte[] {42, -122, 72, -122, -9, 13, 1, 9, 16, 2, 23}), new byte[] {48, 0});
		assertEquals(2, ((SignerInfo) info.toAbstractData()).getUnsignedAttrs().getSize());
	}
}
