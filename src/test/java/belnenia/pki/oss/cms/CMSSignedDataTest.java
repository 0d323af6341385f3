package belnenia.pki.oss.cms;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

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
}
