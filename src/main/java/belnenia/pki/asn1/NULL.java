/*
 * Represents the ASN.1 NULL type, which has no content: encoding writes nothing, decoding reads
 * nothing and setValue ignores its argument.
 */
package belnenia.pki.asn1;

import java.io.InputStream;
import java.io.OutputStream;

public class NULL extends ASN1 {

    public NULL() {
        TYPE = ASN1Type.Null;
    }

    /**
     * <code>null</code>을 반환한다.
     *
     * @return 데이터 값
     */
    public Object getValue() {
        return null;
    }

    public void setValue(Object obj) {
    }

    protected void encode(OutputStream out) {
    }

    protected void decode(InputStream in, int tlv) {
    }

    public String toString() {
        return super.toString() + "null";
    }
}
