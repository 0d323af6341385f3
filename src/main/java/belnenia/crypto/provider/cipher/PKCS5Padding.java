/*
 * Adds and checks PKCS#5 padding for a fixed block size; pad needs room for up to blockSize bytes
 * after len.
 */
package belnenia.crypto.provider.cipher;

import javax.crypto.BadPaddingException;

/**
 * PKCS#5 (RFC 8018 6.1.1) 패딩: n 바이트의 값 n 을 덧붙인다 (1 &lt;= n &lt;= 블럭 크기).
 */
class PKCS5Padding extends Padding {
	private final int blockSize;

	PKCS5Padding(int blockSize) {
		this.blockSize = blockSize;
	}

	public void pad(byte[] buf, int off, int len) {
		// Example: blockSize 8 and len 13 give n = 3; len 16 gives a whole extra block of 8.
		int n = blockSize - len % blockSize;
		for (int i = 0; i < n; i++) buf[off + len + i] = (byte) n;
	}

	public int unpad(byte[] buf, int off, int len) throws BadPaddingException {
		// An empty input gives n = 0, which fails the check below.
		int n = len > 0 ? buf[off + len - 1] & 0xff : 0;
		if (n < 1 || n > blockSize || n > len) throw new BadPaddingException("패딩이 올바르지 않습니다.");
		for (int i = len - n; i < len; i++)
			if ((buf[off + i] & 0xff) != n) throw new BadPaddingException("패딩이 올바르지 않습니다.");
		return len - n;
	}

	public String getName() {
		return "PKCS5Padding";
	}
}
