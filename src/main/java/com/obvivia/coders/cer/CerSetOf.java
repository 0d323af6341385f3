/*
 * Encodes a SET OF by encoding every element into its own buffer, sorting the buffers with cORDER
 * and writing them back to back. The returned length is the sum of the octets written. In
 * definite-length mode each element goes through an OSSRevOutputStream and the sorted buffers are
 * written from last to first. Otherwise each goes through a ByteArrayOutputStream and the buffers
 * are written from first to last.
 */
package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.BerContainer;
import com.obvivia.coders.ber.OSSRevOutputStream;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * CER/DER SET OF: the elements are written in ascending order of their encodings, compared as
 * unsigned octet strings with the shorter one padded with zero octets (X.690 11.6).
 */
public class CerSetOf extends BerContainer {
    public static CerSetOf c_primitive = new CerSetOf();

    /**
     * Compares octets as unsigned values, with a missing octet counting as 0, so 0x7F sorts before
     * 0x80, which signed bytes would reverse. When every compared position matches, the shorter
     * array comes first, so 04 01 precedes 04 01 00.
     */
    private static final Comparator cORDER = new Comparator() {
        public int compare(Object o1, Object o2) {
            byte[] a = (byte[]) o1;
            byte[] b = (byte[]) o2;
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = (i < a.length) ? a[i] & 0xFF : 0;
                int y = (i < b.length) ? b[i] & 0xFF : 0;
                if (x != y) {
                    return x - y;
                }
            }
            return a.length - b.length;
        }
    };

    protected CerSetOf() {
        super();
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        AbstractContainer container = (AbstractContainer) data;
        int n = container.getSize();
        // Each element gets one buffer; an empty container skips both loops and returns 0.
        byte[][] encodings = new byte[n][];
        try {
            TypeInfo elementType = ((ContainerInfo) typeInfo).getElementType();
            for (int i = 0; i < n; i++) {
                if (((CerCoder) coder).usingDefiniteLength()) {
                    OSSRevOutputStream buf = new OSSRevOutputStream(null);
                    coder.encodeValue(container.getElement(i), elementType, buf, null, i);
                    encodings[i] = buf.toByteArray();
                } else {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    coder.encodeValue(container.getElement(i), elementType, buf, null, i);
                    encodings[i] = buf.toByteArray();
                }
            }
        } catch (MetadataException e) {
            throw EncoderException.wrapException(e);
        }
        Arrays.sort(encodings, cORDER);
        long len = 0;
        for (int i = 0; i < n; i++) {
            byte[] e = encodings[((CerCoder) coder).usingDefiniteLength() ? n - 1 - i : i];
            len += coder.writeBytes(e, e.length, out);
        }
        return len;
    }
}
