/*
 * Static helpers convert between big-endian byte arrays and int or long values, compare arrays,
 * and cut the head or tail off an array. Offsets are used without bounds checks, except the length
 * check in intToBytes(int, byte[], int).
 */
package com.sg.welleza.common.util;

public class ByteUtils {
	// byte array to long (MSB)
	public static long bytesToLong(final byte[] a, final int index) {
		long value = 0L;
		for (int i = 0; i <= 7; i++) {
			// Each pass shifts the value one byte left and adds the next byte masked to 0..255, so
			// a[index] becomes the most significant of the eight bytes read.
			value = (value << 8) + (a[index + i] & 0xff);
		}

		return value;
	}

	public static void longToBytes(byte[] data, int offset, long x) {
		for (int i = 0; i < 8; i++) {
			data[i + offset] = (byte) (x >> (7 - i) * 8);
		}
	}

	// byte array to int (MSB)
	public static final int bytesToInt(byte[] src, int offset, int length) {
		int buf = 0x00;

		for (int i = 0; i < length; i++) {
			buf = (buf << 8) | (src[i + offset] & 0xff);
		}
		return buf;
	}

	// int to byte array(MSB)
	public static final byte[] intToBytes(int hi) {

		// The minimal byte count for the hex digits: 0x123 gives "123", (3+1)/2 = 2 bytes {0x01,
		// 0x23}. Zero gives one zero byte, and any negative value gives four bytes.
		int len = (Integer.toHexString(hi).length() + 1) / 2;
		byte[] b = new byte[len];

		for (int i = 0; i < len; i++) {
			b[i] = (byte) (hi >>> (((len - 1) - i) * 8));
		}

		return b;
	}

	// int to byte array(MSB)
	public static void intToBytes(int hi, byte[] target) {
		intToBytes(hi, target, 0);
	}

	// int to byte array(MSB)
	public static void intToBytes(int hi, byte[] target, int startIdx) {
		if (target.length < (startIdx + 4)) {
			throw new IllegalArgumentException(
					"output buffer must be bigger than 4 bytes.");
		}
		target[startIdx + 3] = (byte) (hi);
		target[startIdx + 2] = (byte) (hi >> 8);
		target[startIdx + 1] = (byte) (hi >> 16);
		target[startIdx] = (byte) (hi >>> 24);
	}

	// int to byte array(MSB)
	public static final void intToBytes(byte[] b, int offset, int x) {
		for (int i = 0; i < 4; i++) {
			b[i + offset] = (byte) (x >> (3 - i) * 8);
		}
	}

	public static boolean equals(byte[] byte1, byte[] byte2) {
		boolean ckCur = false;

		// Arrays of different lengths are unequal; two empty arrays are equal because ckCur is set
		// true before the loop.
		if (byte1.length == byte2.length) {
			ckCur = true;
			for (int i = 0; i < byte1.length; i++) {
				if (byte1[i] == byte2[i]) {
					ckCur = true;
				} else {
					ckCur = false;
					break;
				}
			}
		}

		return ckCur;
	}

	//byte[] to int
	public static int bytesToInt(byte[] a, int index) {
		int value = 0;
		for (int i = 0; i <= 3; i++) {
			value = (value << 8) + (a[i + index] & 0xff);
		}
		return value;
	}
	
	//byte[] to int
	public static int bytesToInt(byte[] a) {
		int value = 0;
		for (int i = 0; i < a.length; i++) {
			value = (value << 8) + (a[i] & 0xff);
		}
		return value;
	}
	
	public static byte[] resultByte(byte[] bytes, int count, String kind){
		byte[] resultB = null;
		// For 5 bytes and count 2, "start" returns bytes 0..2 and "end" returns bytes 3..4. Null
		// input, a count not below the length, or any other kind yields null.
		if(kind.equals("start")){
			if(bytes != null && (bytes.length-count) > 0){
				resultB = new byte[bytes.length-count];
				System.arraycopy(bytes, 0, resultB, 0, bytes.length-count);
			}
		}else if(kind.equals("end")){
			if(bytes != null && (bytes.length-count) > 0){
				resultB = new byte[count];
				System.arraycopy(bytes, bytes.length-count, resultB, 0, count);
			}
		}
		
		return resultB;
	}
}
