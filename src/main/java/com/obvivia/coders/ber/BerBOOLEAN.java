/*
 * Encodes and decodes the single contents octet of a BER BOOLEAN through one shared instance.
 * Decoding checks the form and length that the coder has already read before it consumes the
 * octet.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BER BOOLEAN: one contents octet, FF for TRUE and 00 for FALSE. Any non-zero octet decodes as
 * TRUE.
 */
public class BerBOOLEAN extends BerPrimitive {
    public static BerBOOLEAN c_primitive = new BerBOOLEAN();

    protected BerBOOLEAN() {
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        long len = 0;
        boolean value = ((BOOLEAN) data).booleanValue();
        // Only the indefinite variant has the primitive write the length, which is always 1 here;
        // otherwise the coder writes it.
        if (!coder.usingDefiniteLength()) {
            len += coder.encodeLength(1, out);
        }
        if (coder.tracingEnabled()) {
            coder.trace(new BerTraceContents(value ? "TRUE" : "FALSE"));
        }
        out.write(value ? 0xFF : 0);
        return len + 1;
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo typeInfo, DecoderInputStream in)
            throws DecoderException, IOException {
        // Tag and length are already read, so a constructed form or a length other than one octet
        // (for example 0 or 2) is rejected before any contents are read.
        if (coder.isConstructed()) {
            throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr, null);
        }
        if (coder.getLength() != 1) {
            throw new DecoderException(ExceptionDescriptor._inval_enc, null, coder.getLength());
        }
        boolean value = in.read() != 0;
        ((BOOLEAN) data).setValue(value);
        if (coder.tracingEnabled()) {
            coder.trace(new BerTraceContents(value ? "TRUE" : "FALSE"));
        }
        return data;
    }
}
