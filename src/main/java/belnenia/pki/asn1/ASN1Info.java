/*
 * Pairs a decoded ASN.1 tree with the bytes it came from, so fingerprints and signed parts are
 * taken over the original encoding rather than a re-encoding. Byte-array and stream input keep the
 * bytes actually read, cut to the first element's length. They fall back to DER re-encoding only
 * when that element uses indefinite length.
 */
package belnenia.pki.asn1;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import belnenia.pki.util.JetsErrorException;

/**
 * 복호화된 ASN.1 트리와 그 DER 부호화를 함께 다룬다. 바이트열이나 스트림에서 만든 경우 읽은 원래 바이트열을, ASN1
 * 트리에서 만든 경우 만든 때의 부호화를 돌려준다(이후 트리의 값을 지워도 남는다).
 */
public class ASN1Info {
	private ASN1 asn;
	/** 읽은 원래 부호화, 또는 ASN1 트리에서 만든 때의 DER 부호화 */
	private byte[] encoded;

	public ASN1Info() {
	}

	public ASN1Info(ASN1 asn) throws ASN1Exception {
		if (asn == null) throw new ASN1Exception("ASN.1 객체가 null 입니다.");
		this.asn = asn;
		encoded = DERCoder.encode(asn);
	}

	public ASN1Info(byte[] data) throws ASN1Exception {
		if (data == null) throw new ASN1Exception("ASN.1 데이터가 null 입니다.");
		asn = DERCoder.decode(data);
		int len = tlvLength(data, 0);
		// Bytes after the first element are cut off. For example, 30 03 02 01 05 followed by more
		// data gives len 5, and only those five bytes are kept. Indefinite length (-1) is
		// re-encoded on the next line.
		encoded = (len < 0 || len == data.length) ? data : Arrays.copyOf(data, len);
		if (len < 0) encoded = DERCoder.encode(asn);
	}

	public ASN1Info(InputStream in) throws ASN1Exception, IOException {
		final ByteArrayOutputStream rec = new ByteArrayOutputStream();
		// Every byte the decoder pulls through this wrapper is copied to rec, so encoded holds
		// what was read rather than a re-encoding.
		InputStream tee = new FilterInputStream(in) {
			public int read() throws IOException {
				int b = in.read();
				if (b >= 0) rec.write(b);
				return b;
			}

			public int read(byte[] b, int off, int len) throws IOException {
				int n = in.read(b, off, len);
				if (n > 0) rec.write(b, off, n);
				return n;
			}
		};
		asn = DERCoder.decode(tee);
		encoded = rec.toByteArray();
		if (tlvLength(encoded, 0) < 0) encoded = DERCoder.encode(asn);
	}

	/** off 위치 TLV 의 전체 길이. 무한 길이면 -1 */
	private static int tlvLength(byte[] b, int off) {
		int p = off + 1;
		// In high-tag-number form, tag bytes are skipped up to and including the first one without
		// the continuation bit.
		if ((b[off] & 0x1f) == 0x1f) while ((b[p++] & 0x80) != 0);
		int l = b[p++] & 0xff;
		if (l == 0x80) return -1;
		if (l > 0x80) {
			int n = l & 0x7f;
			// In long form, the low seven bits count the length bytes. Example 30 82 01 00: l
			// becomes 0x100 and p ends at 4, so the result is 260.
			for (l = 0; n-- > 0; ) l = (l << 8) | (b[p++] & 0xff);
		}
		return p - off + l;
	}

	public ASN1 toASN1() {
		return asn;
	}

	public byte[] toByteArray() {
		return encoded != null ? encoded : DERCoder.encode(asn);
	}

	public void writeTo(OutputStream out) throws IOException {
		out.write(toByteArray());
	}

	public ASN1 getComponentAt(int index) throws ASN1Exception {
		return asn.getComponentAt(index);
	}

	public int countComponents() throws ASN1Exception {
		return asn.countComponents();
	}

	/** 첫 번째 구성요소(예: 서명 대상 TBS)의 부호화 바이트열을 반환한다. */
	public byte[] getFirstSequence() throws ASN1Exception {
		if (encoded == null) return DERCoder.encode(asn.getComponentAt(0));
		int p = 1;
		if ((encoded[0] & 0x1f) == 0x1f) while ((encoded[p++] & 0x80) != 0);
		int l = encoded[p++] & 0xff;
		// This skips the outer long-form length bytes to reach the first member's tag. An
		// indefinite outer length (0x80) has no bytes to skip.
		if (l > 0x80) p += l & 0x7f;
		int len = tlvLength(encoded, p);
		if (len < 0) return DERCoder.encode(asn.getComponentAt(0));
		return Arrays.copyOfRange(encoded, p, p + len);
	}

	/** 부호화 바이트열의 SHA-1 지문 */
	public byte[] getFingerprint() {
		try {
			return MessageDigest.getInstance("SHA-1").digest(toByteArray());
		} catch (NoSuchAlgorithmException e) {
			throw new JetsErrorException(e);
		}
	}

	/** 보관한 데이터를 0 으로 지우고 버린다. */
	public void setValueNull() {
		if (encoded != null) Arrays.fill(encoded, (byte) 0);
		encoded = null;
		asn = null;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		print(sb, asn, "");
		return sb.toString();
	}

	private static void print(StringBuffer sb, ASN1 a, String tab) {
		sb.append(tab).append(a).append('\n');
		// Members of constructed types are printed recursively, one indent deeper. A primitive
		// OctetString is printed as a single line.
		if (a instanceof Constructed && !(a instanceof OctetString && !a.isConstructed()))
			for (int i = 0; i < ((Constructed) a).count; i++) print(sb, ((Constructed) a).data[i], tab + "  ");
	}
}
