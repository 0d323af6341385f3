/*
 * Wraps a string as an ASN.1 IA5String whose content octets are the string's bytes in the platform
 * default charset; no check restricts which characters it holds.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class IA5String extends ASN1 {

    private String value;

    protected IA5String() {
        TYPE = ASN1Type.IA5String;
    }

    public IA5String(String s) {
        this();
        value = s;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object obj) {
        value = (String) obj;
    }

    protected void encode(OutputStream out) throws IOException {
        out.write(value.getBytes());
    }

    protected void decode(InputStream in, int tlv) throws IOException {
        // The content length tlv sizes the buffer, which is filled from the stream before the
        // bytes become the string value.
        byte[] result = new byte[tlv];
        JetsUtil.fillArray(result, in);
        value = new String(result);
    }

    public String toString() {
        return super.toString() + "\"" + value + "\"";
    }
}
