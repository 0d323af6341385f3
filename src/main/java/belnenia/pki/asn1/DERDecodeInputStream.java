package belnenia.pki.asn1;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 읽은 바이트 수(위치)를 세는 DER 복호화용 입력 스트림이다. 데이터 끝을 넘어 읽으면 EOFException 을 던진다.
 */
public class DERDecodeInputStream extends FilterInputStream {
	private int pos;

	public DERDecodeInputStream(InputStream in) {
		super(in);
	}

	/** 지금까지 읽은 바이트 수 */
	public int getPos() {
		return pos;
	}

	public int read() throws IOException {
		int b = in.read();
		if (b < 0) throw new EOFException("ASN.1 데이터가 예상보다 짧습니다.");
		pos++;
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int n = in.read(b, off, len);
		if (n > 0) pos += n;
		return n;
	}

	public long skip(long n) throws IOException {
		long s = in.skip(n);
		pos += (int) s;
		return s;
	}

	public boolean markSupported() {
		return false;
	}
}
