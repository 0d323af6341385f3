package com.sg.welleza.api.codec.stream;

import java.io.ByteArrayOutputStream;

/**
 * Base64 over a stream: encode and decode take input piece by piece and keep what does not yet make
 * a whole group (3 bytes, or 4 characters); a length of -1 marks the end of input, when the last
 * group is written. The output waits until read.
 */
public class StreamCodec {

	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
	private byte[] output = new byte[0];
	private int outputPos = 0;

	public void encode(byte[] b, int off, int len) {
		process(b, off, len, 3, true);
	}

	public void decode(byte[] b, int off, int len) {
		process(b, off, len, 4, false);
	}

	private void process(byte[] b, int off, int len, int group, boolean encode) {
		if (len > 0) {
			for (int i = off; i < off + len; i++) {
				// decoding skips white space
				if (encode || b[i] > ' ')
					pending.write(b[i]);
			}
		}
		byte[] in = pending.toByteArray();
		int n = len < 0 ? in.length : in.length - in.length % group;
		if (n == 0)
			return;
		byte[] out = encode ? org.bouncycastle.util.encoders.Base64.encode(java.util.Arrays.copyOf(in, n))
				: org.bouncycastle.util.encoders.Base64.decode(new String(in, 0, n));
		pending.reset();
		pending.write(in, n, in.length - n);
		byte[] joined = new byte[available() + out.length];
		System.arraycopy(output, outputPos, joined, 0, available());
		System.arraycopy(out, 0, joined, available(), out.length);
		output = joined;
		outputPos = 0;
	}

	/** The number of output bytes ready to read. */
	public int available() {
		return output.length - outputPos;
	}

	public int read(byte[] b, int off, int len) {
		int n = Math.min(len, available());
		System.arraycopy(output, outputPos, b, off, n);
		outputPos += n;
		return n;
	}
}
