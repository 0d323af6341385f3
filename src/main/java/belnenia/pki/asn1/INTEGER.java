/*
 * Wraps a BigInteger as an ASN.1 INTEGER, encoding it as the minimal two's-complement bytes from
 * toByteArray and, when decoding, rejecting redundant sign bytes before rebuilding the value.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

import belnenia.pki.util.JetsUtil;

public class INTEGER extends ASN1 {

    private BigInteger value;

    protected INTEGER() {
        TYPE = ASN1Type.Integer;
    }

    /**
     * 주어진 값을 가진 ASN.1 INTEGER 객체를 생성한다.
     *
     * @param i 설정할 정수값
     */
    public INTEGER(BigInteger i) {
        this();
        value = i;
    }

    public INTEGER(int i) {
        this();
        value = BigInteger.valueOf(i);
    }

    public Object getValue() {
        return value;
    }

    public BigInteger getIntValue() {
        return value;
    }

    public void setValue(Object obj) {
        value = (BigInteger) obj;
    }

    protected void encode(OutputStream out) throws IOException {
        out.write(value.toByteArray());
    }

    protected void decode(InputStream in, int tlv) throws IOException {
        byte[] result = new byte[tlv];
        JetsUtil.fillArray(result, in);
        // result[1] >> 7 is -1 when that byte's top bit is set and 0 otherwise, because the byte
        // is sign-extended; so 00 7F is rejected as a needless leading zero while 00 80 (128) is
        // kept.
        if ((result[0] == 0) && (result.length > 1) && ((result[1] >> 7) != -1)) {
            throw new RuntimeException("INTEGER 파싱 에러 : 부호바이트 불필요");
        } else if ((result[0] == -1) && (result.length > 1) && ((result[1] >> 7) != 0)) {
            throw new RuntimeException("INTEGER 파싱 에러 : 부호바이트 불필요");
        }
        value = new BigInteger(result);
    }

    public String toString() {
        return super.toString() + value;
    }
}
