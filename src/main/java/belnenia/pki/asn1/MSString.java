/*
 * Stores a string and encodes each byte as a four-byte group whose first three bytes are zero,
 * reading the character byte back from the last position of each group.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsUtil;

public class MSString extends ASN1 {
    private String msString;

    protected MSString() {
        TYPE = ASN1Type.MSString;
    }

    public MSString(String s) {
        this();
        msString = s;
    }

    public Object getValue() {
        return msString;
    }

    public void setValue(Object obj) {
        msString = (String) obj;
    }

    protected void encode(OutputStream out) throws IOException {
        byte[] tmp = msString.getBytes();
        byte[] zero = new byte[4];
        // Bytes go out from last to first; for example, "ab" is written as 00 00 00 62 00 00 00
        // 61.
        for (int i = tmp.length; i > 0; i--) {
            BlockUtil.fillZeros(zero);
            zero[3] = tmp[i - 1];
            out.write(zero);
        }
    }

    protected void decode(InputStream in, int tlv) throws IOException {
        byte[] result = new byte[tlv];
        JetsUtil.fillArray(result, in);
        // Integer division drops any trailing partial group, and groups are read in stream order.
        byte[] tmp = new byte[tlv / 4];
        for (int i = 0; i < (tlv / 4); i++) {
            tmp[i] = result[i * 4 + 3];
        }
        msString = new String(tmp);
    }

    public String toString() {
        return super.toString() + "\"" + msString + "\"";
    }
}
