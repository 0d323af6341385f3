/*
 * Encodes an OCTET STRING value by handing its octets to the shared CER content writer through
 * CerString8.writeContents, which writes the innermost tag and the length and leaves any
 * segmentation to that writer. getForm reports the same fixed form as the other CER string
 * primitives.
 */
package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.BerDebug;
import com.obvivia.coders.ber.BerOctetString;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * CER OCTET STRING: primitive up to 1000 octets, otherwise segmented (see CerContentWriter).
 */
public class CerOctetString extends BerOctetString {
    public static CerOctetString c_primitive = new CerOctetString();

    protected CerOctetString() {
        super();
    }

    public long encode(BerCoder coder, AbstractData value, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        byte[] octets = ((OctetString) value).byteArrayValue();
        // A null array is encoded as zero octets; otherwise getSize, not the array length, bounds
        // the octets written.
        int len = (octets == null) ? 0 : ((OctetString) value).getSize();
        if (coder.tracingEnabled() && len > 0) {
            BerDebug.debugOctets(octets, 0, len, coder);
        }
        return CerString8.writeContents((CerCoder) coder, out, typeInfo, octets, len);
    }

    public int getForm(BerCoder coder, AbstractData value, TypeInfo typeInfo) throws IOException {
        return 2;
    }
}
