package com.obvivia.coders;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.VisitorException;
import com.obvivia.util.ExceptionDescriptor;

import java.util.Vector;

/**
 * Decoder exception that also carries what was decoded before the failure (option
 * <code>cRICH_DECODER_EXCEPTIONS</code>): the outermost partly decoded value, the place of the
 * failure in each level (field id or element index) and the storage the decoder allocated.
 */
public class RichDecoderException extends DecoderException {
    private AbstractData mDecodedData = null;
    private final Vector mPath = new Vector();
    private Vector mAllocations = null;

    public RichDecoderException(ExceptionDescriptor descr, String s, String messageText) {
        super(descr, s, messageText);
    }

    public RichDecoderException(VisitorException visEx) {
        super(visEx);
    }

    /**
     * Returns <code>e</code> itself when it is a RichDecoderException, otherwise a new one with
     * the contents of <code>e</code>.
     */
    public static DecoderException wrapDecoderException(Exception e) {
        if (e instanceof RichDecoderException) {
            return (RichDecoderException) e;
        }
        if (e instanceof VisitorException) {
            return new RichDecoderException((VisitorException) e);
        }
        RichDecoderException ee = new RichDecoderException(ExceptionDescriptor._other_error, null, e.toString());
        ee.fillInBackTrace(e);
        return ee;
    }

    /**
     * Records one more enclosing level: its partly decoded value, and where (1 nothing, 2 field,
     * 3 index, 4 field and index) with the field id or element index.
     */
    public void pushData(AbstractData decoded, int where, int id) {
        if (decoded != null) {
            mDecodedData = decoded;
        }
        mPath.addElement(new int[] {where, id});
    }

    public void setDecodedData(AbstractData data) {
        mDecodedData = data;
    }

    public AbstractData getDecodedData() {
        return mDecodedData;
    }

    /**
     * Returns the places recorded by <code>pushData</code>, innermost first, as {where, id}.
     */
    public Vector getPath() {
        return mPath;
    }

    /**
     * Takes over the storage allocated while decoding, so that the decoded data stays readable.
     * Returns true when there was any.
     */
    public boolean pushAllocations(Vector allocations) {
        mAllocations = allocations;
        return allocations != null;
    }
}
