package belnenia.pki.util;

/**
 * 바이트/정수 블럭을 다루는 유틸리티.
 */
public class BlockUtil {
	public static void copy(byte[] src, int srcOff, byte[] dst, int dstOff, int len) {
		System.arraycopy(src, srcOff, dst, dstOff, len);
	}

	/** 길이와 내용이 같으면 true. 둘 다 null 이면 true. */
	public static boolean equals(byte[] a, byte[] b) {
		return java.util.Arrays.equals(a, b);
	}

	public static void fillZeros(byte[] b) {
		if (b != null) java.util.Arrays.fill(b, (byte) 0);
	}

	/** 앞의 len 바이트만 남긴 (또는 0 으로 늘린) 새 배열 */
	public static byte[] resize(byte[] b, int len) {
		return java.util.Arrays.copyOf(b, len);
	}

	/** out = a XOR b (a 의 길이만큼) */
	public static void xor(byte[] a, byte[] b, byte[] out) {
		xor(a, 0, b, 0, out, 0, a.length);
	}

	public static void xor(byte[] a, int aOff, byte[] b, int bOff, byte[] out, int outOff, int len) {
		for (int i = 0; i < len; i++) out[outOff + i] = (byte) (a[aOff + i] ^ b[bOff + i]);
	}

	/** 바이트열을 little-endian 정수 count 개로 바꾼다. */
	public static void bytesToIntsLE(byte[] in, int inOff, int[] out, int outOff, int count) {
		for (int i = 0; i < count; i++, inOff += 4)
			out[outOff + i] = (in[inOff] & 0xff) | (in[inOff + 1] & 0xff) << 8 | (in[inOff + 2] & 0xff) << 16 | in[inOff + 3] << 24;
	}

	/** 바이트열을 big-endian 정수 count 개로 바꾼다. */
	public static void bytesToIntsBE(byte[] in, int inOff, int[] out, int outOff, int count) {
		for (int i = 0; i < count; i++, inOff += 4)
			out[outOff + i] = in[inOff] << 24 | (in[inOff + 1] & 0xff) << 16 | (in[inOff + 2] & 0xff) << 8 | (in[inOff + 3] & 0xff);
	}

	/** 정수 count 개를 little-endian 바이트열로 바꾼다. */
	public static void intsToBytesLE(int[] in, int inOff, byte[] out, int outOff, int count) {
		for (int i = 0; i < count; i++, outOff += 4) {
			int v = in[inOff + i];
			out[outOff] = (byte) v;
			out[outOff + 1] = (byte) (v >>> 8);
			out[outOff + 2] = (byte) (v >>> 16);
			out[outOff + 3] = (byte) (v >>> 24);
		}
	}
}
