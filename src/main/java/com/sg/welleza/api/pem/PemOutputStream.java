/*
 * Buffers everything written in memory and turns it into PEM text only on flush, so a flush
 * between writes splits the data into separate PEM blocks. close flushes, then closes the wrapped
 * stream even if flushing fails.
 */
package com.sg.welleza.api.pem;

import com.sg.welleza.api.util.PEMUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the bytes given to it as one PEM block (header line, Base64 lines, footer line) on flush
 * or close.
 */
public class PemOutputStream extends OutputStream {

	private final OutputStream out;
	private final String header;
	private final String footer;
	/**
	 * Bytes not yet written out; reset after each block.
	 */
	private final ByteArrayOutputStream data = new ByteArrayOutputStream();

	public PemOutputStream(OutputStream out, String header, String footer) {
		this.out = out;
		this.header = header;
		this.footer = footer;
	}

	@Override
	public void write(int b) {
		data.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) {
		data.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		// An empty buffer writes nothing, so repeated flushes or close after flush add no empty
		// block.
		if (data.size() > 0) {
			out.write(PEMUtil.toPEM(data.toByteArray(), header, footer).getBytes("US-ASCII"));
			data.reset();
		}
		out.flush();
	}

	@Override
	public void close() throws IOException {
		try {
			flush();
		} finally {
			out.close();
		}
	}
}
