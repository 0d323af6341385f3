package belnenia.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import belnenia.pki.util.JetsUtil;

/**
 * DER(BER) 부호화 데이터를 앞에서부터 차례로 읽는 스트림이다. readSequence() 등은 내용 부분만 읽는 하위 스트림을
 * 반환하며, 하위 스트림은 부모 스트림에서 직접 읽는다(버퍼링하지 않는다).
 */
public class DERInputStream extends InputStream {
	private InputStream in;
	/** 읽을 수 있는 남은 바이트 수. -1 이면 끝을 모른다(최상위 또는 무한 길이). */
	private int left;
	/** 무한 길이 내용이면 true: EOC(00 00)에서 끝난다. */
	private boolean indefinite;
	/** 미리 읽은 태그 바이트, 없으면 -1 */
	private int peek = -1;
	private boolean ended;

	public DERInputStream(InputStream in) {
		this(in, -1, false);
	}

	private DERInputStream(InputStream in, int left, boolean indefinite) {
		this.in = in;
		this.left = left;
		this.indefinite = indefinite;
	}

	public int read() throws IOException {
		if (peek >= 0) {
			int b = peek;
			peek = -1;
			return b;
		}
		if (ended || left == 0) return -1;
		int b = in.read();
		if (b >= 0 && left > 0) left--;
		return b;
	}

	public int read(byte[] buf, int off, int len) throws IOException {
		if (len == 0) return 0;
		if (peek >= 0) {
			buf[off] = (byte) read();
			return 1;
		}
		if (ended || left == 0) return -1;
		if (left > 0 && len > left) len = left;
		int n = in.read(buf, off, len);
		if (n > 0 && left > 0) left -= n;
		return n;
	}

	public int available() throws IOException {
		if (peek >= 0) return 1;
		if (ended || left == 0) return 0;
		int a = in.available();
		return left > 0 ? Math.min(a, left) : a;
	}

	/**
	 * 다음 요소의 태그 번호를 반환한다(읽지는 않는다). 더 이상 요소가 없으면 -1 을 반환하며, 무한 길이 내용의 EOC 는 이때 소비된다.
	 */
	public int nextTag() throws IOException {
		if (peek < 0) {
			if (ended || left == 0) return -1;
			int b = in.read();
			if (b < 0) return -1;
			if (left > 0) left--;
			if (b == 0 && indefinite) {
				in.read();
				ended = true;
				return -1;
			}
			peek = b;
		}
		return peek & 0x1f;
	}

	/** 태그와 길이를 읽고 길이(-1: 무한 길이)를 반환한다. 태그 번호가 다르면 IOException. */
	private int readHeader(int tag, int tagClass) throws IOException {
		int t = nextTag();
		if (t < 0) throw new EOFException("더 읽을 ASN.1 요소가 없습니다.");
		int id = read();
		if (t != tag || (id & 0xc0) != tagClass)
			throw new IOException("태그 오류: " + Integer.toHexString(id) + " (기대값 " + tag + ")");
		int len = read();
		if (len < 0) throw new EOFException();
		if (len == 0x80) return -1;
		if (len > 0x80) {
			int n = len & 0x7f;
			if (n > 4) throw new IOException("너무 큰 ASN.1 길이");
			len = 0;
			while (n-- > 0) {
				int b = read();
				if (b < 0) throw new EOFException();
				len = (len << 8) | b;
			}
			if (len < 0) throw new IOException("잘못된 ASN.1 길이");
		}
		return len;
	}

	private DERInputStream sub(int len) {
		return new DERInputStream(this, len, len < 0);
	}

	public DERInputStream readSequence() throws IOException {
		return sub(readHeader(0x10, 0));
	}

	public ObjectID readOid() throws IOException {
		int len = readHeader(6, 0);
		ObjectID oid = new ObjectID();
		try {
			oid.decode(this, len);
		} catch (ASN1Exception e) {
			throw new IOException(e.getMessage());
		}
		return oid;
	}

	public BigInteger readInteger() throws IOException {
		return new BigInteger(readContent(readHeader(2, 0)));
	}

	/** EXPLICIT [n] 의 내용을 읽는 하위 스트림을 반환한다. */
	public DERInputStream readConSpec() throws IOException {
		return sub(readHeader(nextTag(), 0x80));
	}

	/**
	 * IMPLICIT [n] 태그를 universal 태그 tag 로 바꾸어, 다음 read 메소드가 그 타입으로 읽게 한다. [n] 의 n 을 반환한다.
	 */
	public int readConSpec(int tag) throws IOException {
		int n = nextTag();
		if (n < 0 || (peek & 0xc0) != 0x80) throw new IOException("CONTEXT-SPECIFIC 태그가 아닙니다.");
		peek = (peek & 0x20) | tag;
		return n;
	}

	/** OCTET STRING 의 내용을 읽는 스트림을 반환한다. 구성형(constructed)이면 조각들을 이어 붙인다. */
	public InputStream readOctetString() throws IOException {
		boolean cons = nextTag() >= 0 && (peek & 0x20) != 0;
		int len = readHeader(4, 0);
		if (!cons) return sub(len);
		DERInputStream s = sub(len);
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		while (s.nextTag() >= 0) bo.write(JetsUtil.readStream(s.readOctetString()));
		return new ByteArrayInputStream(bo.toByteArray());
	}

	public byte[] readOctetStringByteArray() throws IOException {
		return JetsUtil.readStream(readOctetString());
	}

	private byte[] readContent(int len) throws IOException {
		if (len < 0) throw new IOException("무한 길이는 기본형에 허용되지 않습니다.");
		byte[] b = new byte[len];
		JetsUtil.fillArray(b, this);
		return b;
	}
}
