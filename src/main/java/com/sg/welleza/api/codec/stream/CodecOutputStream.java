/*
 * Runs every written byte range through a StreamCodec, encoding or decoding as chosen at
 * construction, and forwards whatever output the codec has ready to the wrapped stream. close
 * marks the end of input so the codec can emit its last block, then flushes, and it closes the
 * wrapped stream even if that step fails.
 */
package com.sg.welleza.api.codec.stream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that passes written bytes through a StreamCodec
 * and writes the result to the underlying stream.
 */
public final class CodecOutputStream extends FilterOutputStream {

	private final boolean encode;
	private final byte[] buffer;
	private final StreamCodec codec;

	public CodecOutputStream(OutputStream os, boolean encode) {
		super(os);
		// One-byte scratch array reused by write(int) and as the placeholder array in close.
		buffer = new byte[1];
		this.encode = encode;
		codec = new StreamCodec();
	}

	@Override
	public final void write(int i) throws IOException {
		buffer[0] = (byte) i;
		write(buffer, 0, 1);
	}

	@Override
	public final void write(byte b[], int off, int len) throws IOException {
		if (b == null) {
			throw new NullPointerException();
		}
		if ((off < 0) || (len < 0)) {
			throw new IndexOutOfBoundsException();
		}
		if ((off > b.length) || (off + len > b.length)) {
			throw new IndexOutOfBoundsException();
		}
		if (len > 0) {
			if (encode) {
				codec.encode(b, off, len);
			}
			else {
				codec.decode(b, off, len);
			}
			drainBuffer(false);
		}
	}

	private void drainBuffer(boolean flush) throws IOException {
		// Writes the count that read actually returns, not the available count.
		int d = codec.available();
		if (d > 0) {
			byte temp[] = new byte[d];
			d = codec.read(temp, 0, d);
			if (d > 0) {
				out.write(temp, 0, d);
			}
		}
		if (flush) {
			out.flush();
		}
	}

	@Override
	public final void flush() throws IOException {
		drainBuffer(true);
	}

	@Override
	public final void close() throws IOException {
		try {
		// force last block
		if (encode) {
			// A length of -1 tells the codec that no more input follows.
			codec.encode(buffer, 0, -1);
		}
		else {
			codec.decode(buffer, 0, -1);
		}
		flush();
		}
		finally {
			out.close();
		}
	}
}
