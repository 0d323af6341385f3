/*
 * Shared engine for the block digests. Update calls collect bytes in a one-block buffer and hand
 * each full block to the subclass's process method, which folds it into the chaining words in h
 * (32-bit) or hl (64-bit). digest appends 0x80, zeros and the bit length, then writes the chaining
 * words in the subclass's byte order. It then resets through init(), so the object can be reused.
 */
package belnenia.crypto.provider.md;

import java.security.MessageDigest;

/**
 * 블럭 단위 해쉬 알고리즘(MD5, SHA, HAS-160)의 공통 부분: 입력 버퍼링, 패딩(0x80, 0 들, 비트 길이)과 상태 복제.
 */
abstract class MDBase extends MessageDigest implements Cloneable {
	private final int blockLen, digestLen;
	private final boolean bigEndian;
	private byte[] buf;
	private int bufLen;
	private long count;
	/** 32비트 또는 64비트 연쇄 변수 */
	int[] h;
	long[] hl;

	MDBase(String name, int blockLen, int digestLen, boolean bigEndian) {
		super(name);
		this.blockLen = blockLen;
		this.digestLen = digestLen;
		this.bigEndian = bigEndian;
		buf = new byte[blockLen];
		engineReset();
	}

	/** 연쇄 변수를 초기값으로 되돌린다. */
	abstract void init();

	/** 한 블럭을 처리한다. */
	abstract void process(byte[] b, int off);

	protected int engineGetDigestLength() {
		return digestLen;
	}

	protected void engineReset() {
		init();
		bufLen = 0;
		count = 0;
	}

	protected void engineUpdate(byte b) {
		buf[bufLen++] = b;
		count++;
		if (bufLen == blockLen) {
			process(buf, 0);
			bufLen = 0;
		}
	}

	protected void engineUpdate(byte[] in, int off, int len) {
		count += len;
		if (bufLen > 0) {
			// A partly filled buffer is topped up first. For blockLen 64, bufLen 50 and len 100,
			// 14 bytes complete the buffer, one block is processed straight from the input, and
			// the last 22 bytes are kept.
			int n = Math.min(len, blockLen - bufLen);
			System.arraycopy(in, off, buf, bufLen, n);
			bufLen += n;
			off += n;
			len -= n;
			if (bufLen < blockLen) return;
			process(buf, 0);
			bufLen = 0;
		}
		for (; len >= blockLen; off += blockLen, len -= blockLen) process(in, off);
		System.arraycopy(in, off, buf, 0, len);
		bufLen = len;
	}

	protected byte[] engineDigest() {
		// The bit length is taken before the padding goes back through engineUpdate, because that
		// call also counts the pad bytes.
		long bits = count << 3;
		int lenBytes = blockLen / 8; // 64바이트 블럭은 8바이트, 128바이트 블럭은 16바이트 길이
		// If the length field no longer fits after the data, a second block is added. With a
		// 64-byte block, bufLen 10 gives 54 pad bytes and bufLen 60 gives 68.
		byte[] pad = new byte[(bufLen < blockLen - lenBytes ? blockLen : 2 * blockLen) - bufLen];
		pad[0] = (byte) 0x80;
		// Only the low eight bytes of the length are written. In a 16-byte length field the upper
		// eight bytes stay zero.
		for (int i = 0; i < 8; i++)
			pad[bigEndian ? pad.length - 1 - i : pad.length - lenBytes + i] = (byte) (bits >>> (8 * i));
		engineUpdate(pad, 0, pad.length);
		byte[] out = new byte[digestLen];
		for (int i = 0; i < digestLen; i++) {
			if (h != null) {
				int w = h[i / 4];
				out[i] = (byte) (bigEndian ? w >>> (24 - 8 * (i % 4)) : w >>> (8 * (i % 4)));
			} else out[i] = (byte) (hl[i / 8] >>> (56 - 8 * (i % 8)));
		}
		engineReset();
		return out;
	}

	public Object clone() throws CloneNotSupportedException {
		// The buffer and chaining arrays are cloned, so later updates to either object leave the
		// other's pending input and state unchanged.
		MDBase c = (MDBase) super.clone();
		c.buf = buf.clone();
		if (h != null) c.h = h.clone();
		if (hl != null) c.hl = hl.clone();
		return c;
	}

	static int rotl(int x, int n) {
		return (x << n) | (x >>> (32 - n));
	}

	static int be(byte[] b, int off) {
		return b[off] << 24 | (b[off + 1] & 0xff) << 16 | (b[off + 2] & 0xff) << 8 | (b[off + 3] & 0xff);
	}

	static int le(byte[] b, int off) {
		return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | b[off + 3] << 24;
	}
}
