package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of the BER coding primitives: one shared instance per data type encodes and decodes the
 * contents of its values. The tags and the lengths around them are written by
 * <code>BerCoder.encodeValue</code>, as <code>getForm</code> asks.
 */
public abstract class BerPrimitive {
    protected BerPrimitive() {
    }

    /**
     * Writes the contents (and, in the indefinite variant, the length) of <code>data</code> and
     * returns the number of octets written.
     */
    public abstract long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException;

    /**
     * Reads the contents of a value whose tag and length the coder has just read.
     */
    public abstract AbstractData decode(BerCoder coder, AbstractData data, TypeInfo typeInfo, DecoderInputStream in)
            throws DecoderException, IOException;

    /**
     * Returns the outermost tag of the encoding of <code>data</code>, 0 when the type has none.
     */
    public short getDataTag(BerCoder coder, AbstractData data, TypeInfo typeInfo) throws MetadataException {
        Tags tags = typeInfo.getTags();
        return (tags == null || tags.count() == 0) ? 0 : tags.getTag(0);
    }

    /**
     * Returns how <code>BerCoder.encodeValue</code> writes the innermost tag: 0 primitive,
     * 1 constructed, 2 not at all (the primitive writes it).
     */
    public int getForm(BerCoder coder, AbstractData data, TypeInfo typeInfo) throws IOException {
        return isConstructed(coder, data, typeInfo) ? 1 : 0;
    }

    public boolean isConstructed(BerCoder coder, AbstractData data, TypeInfo typeInfo) throws IOException {
        return isConstructed(data);
    }

    boolean isConstructed(AbstractData data) {
        return false;
    }

    /**
     * True for a type that has no tag of its own (CHOICE, open type).
     */
    boolean isTagless() {
        return false;
    }
}
