package com.sg.welleza.api.pkcs7;

import java.nio.ByteBuffer;

/**
 * Buffers shared by SGP7FileEncoder and SGP7FileDecoder. The file starts with a header area of
 * empty.length bytes (a 4-byte length and the PKCS#7 message), then the content.
 */
public abstract class FileCommon {

	/** Reads of at most 8192 bytes, less than the 10000-byte chunks the callers copy into. */
	protected ByteBuffer readBuffer = ByteBuffer.allocate(8192);

	protected ByteBuffer writeBuffer = ByteBuffer.allocate(65536);

	protected byte[] empty = new byte[16384];

	/** Copies what was read into buffer into data from offset; returns the number copied. */
	protected int readValue(ByteBuffer buffer, byte[] data, int offset, int length) {
		buffer.flip();
		int count = Math.min(length, buffer.remaining());
		buffer.get(data, offset, count);
		return count;
	}

	protected int readValue(ByteBuffer buffer, byte[] data) {
		return readValue(buffer, data, 0, data.length);
	}

	/** Puts data in buffer, ready to be written. */
	protected ByteBuffer copyValue(byte[] data, ByteBuffer buffer) {
		buffer.clear();
		buffer.put(data);
		buffer.flip();
		return buffer;
	}
}
