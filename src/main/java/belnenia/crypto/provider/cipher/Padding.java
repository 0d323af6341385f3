package belnenia.crypto.provider.cipher;

import javax.crypto.BadPaddingException;

/**
 * 블럭 암호의 마지막 블럭 패딩.
 */
abstract class Padding {
	/** buf[off..off+len) 뒤의 마지막 블럭 나머지를 패딩으로 채운다. */
	public abstract void pad(byte[] buf, int off, int len);

	/** 패딩을 검사하고 패딩을 뺀 길이를 반환한다. */
	public abstract int unpad(byte[] buf, int off, int len) throws BadPaddingException;

	public abstract String getName();
}
