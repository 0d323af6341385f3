package belnenia.filters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 응답 본문을 실제 응답 대신 주어진 ByteArrayOutputStream 에 모으는 래퍼. 필터는 finishResponse 뒤에 그 내용을
 * 암호화해 원래 응답으로 쓴다.
 */
public class EncryptionServletResponseWrapper extends HttpServletResponseWrapper {
	private final ByteArrayOutputStream buffer;
	private ServletOutputStream stream;
	private PrintWriter writer;

	public EncryptionServletResponseWrapper(HttpServletResponse response, ByteArrayOutputStream buffer) {
		super(response);
		this.buffer = buffer;
	}

	public ServletOutputStream getOutputStream() throws IOException {
		if (writer != null) throw new IllegalStateException("getWriter() 가 이미 호출되었습니다.");
		if (stream == null) stream = new ServletOutputStream() {
			public void write(int b) {
				buffer.write(b);
			}

			public void write(byte[] b, int off, int len) {
				buffer.write(b, off, len);
			}
		};
		return stream;
	}

	public PrintWriter getWriter() throws IOException {
		if (stream != null) throw new IllegalStateException("getOutputStream() 이 이미 호출되었습니다.");
		if (writer == null) {
			String enc = getCharacterEncoding();
			writer = new PrintWriter(enc == null ? new OutputStreamWriter(buffer) : new OutputStreamWriter(buffer, enc));
		}
		return writer;
	}

	/**
	 * The encrypted body has another length, so the wrapped one is not passed on.
	 */
	public void setContentLength(int len) {
	}

	public void flushBuffer() throws IOException {
		if (writer != null) writer.flush();
	}

	/**
	 * 모아 둔 출력을 버퍼로 비운다.
	 */
	public void finishResponse() throws IOException {
		if (writer != null) writer.close();
		else if (stream != null) stream.close();
	}
}
