/*
 * Copies an input stream to an output stream in 4096-byte chunks until read returns -1, then
 * flushes the output; neither stream is closed here.
 */
package belnenia.pki.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 입력 스트림의 끝까지 읽어 출력 스트림에 쓴다.
 */
public class In2OutStream {
	private InputStream in;
	private OutputStream out;

	public In2OutStream(InputStream in, OutputStream out) {
		this.in = in;
		this.out = out;
	}

	public void copy() throws IOException {
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1; )
			out.write(buf, 0, n);
		out.flush();
	}
}
