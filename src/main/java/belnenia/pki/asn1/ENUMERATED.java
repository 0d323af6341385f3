package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <b>열거형</b>. 32비트까지만 처리 가능함!
 */
public class ENUMERATED extends ASN1 {
	private int value = -1;

	protected ENUMERATED() {
		super();
		TYPE = ASN1Type.Enumerated;
	}

	public ENUMERATED(int value) {
		this();
		this.value = value;
	}

	public Object getValue() {
		return new Integer(value);
	}
	public void setValue(Object value) {
		this.value = ((Integer)value).intValue();
	}
	protected void encode(OutputStream out) throws IOException {
		//	정수형을 인코딩하듯이 하면 됨.
		int iBuf = value;
		byte bBuf;
		do {
			// Bytes go out from the least significant end. For example, 128 writes 0x80 and then a
			// 0x00 fill byte, since 0x80 alone would read as negative.
			out.write(iBuf);
			bBuf = (byte)iBuf;
			iBuf >>= 8;

			// 남은 상위 비트가 모두 0이거나 모두 1이면 더 쓸 바이트가 없다.
			if (iBuf == 0 || iBuf == -1) break;
		} while (true);

		// 위 반복문에서 처리된 값 중 왼쪽 바이트의 부호를 확인해서
		// 양수로 되어 있는데 값이 음수일 경우 또는 반대의 경우엔
		// 0 또는 -1로 꽉 채운 바이트를 하나 더 붙인다.
		if ((iBuf == 0 && bBuf < 0) || (iBuf == -1 && bBuf >= 0)) {
			out.write(iBuf);
		}
	}
	protected void decode(InputStream in, int code_len) throws IOException, ASN1Exception {
		// Five bytes allow a full int plus one sign byte. Shifting left drops whatever lies beyond
		// 32 bits.
		if (code_len > 5) {
			throw new ASN1Exception(
				"ASN.1 ENUMERATED 타입으로는 너무 큰 정수입니다. 현재 길이 =" + code_len
			);
		}

		value = 0;
		while (--code_len >= 0) {
			value  = value << 8 | (in.read() & 0xFF);	//	음수값 막기 위해
		}
	}

	public String toString() {
		return super.toString() + value;
	}
}
