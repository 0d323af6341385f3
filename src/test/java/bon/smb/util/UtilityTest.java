package bon.smb.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilityTest {

	/** Every byte of a Hangul string is hashed, not only as many as it has chars. */
	@Test
	public void md5HashesWholeHangulString() {
		assertEquals("d2b17c3cfbb03d8bf712200055411290", Utility.getMD5Hash("홍길동"));
	}
}
