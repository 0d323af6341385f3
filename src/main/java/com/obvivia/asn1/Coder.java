package com.obvivia.asn1;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * User interface of a coder for one set of encoding rules. It holds two engines, one for
 * encoding and one for decoding, made by the subclass for its rules, and switches their options.
 * Instances are made by the <code>create...Coder</code> methods of <code>ASN1Project</code>.
 */
public abstract class Coder {
    /**
     * Engine used by <code>encode</code>.
     */
    protected com.obvivia.coders.Coder mEncoder;
    /**
     * Engine used by <code>decode</code>.
     */
    protected com.obvivia.coders.Coder mDecoder;

    protected Coder() {
        this(null);
    }

    protected Coder(ASN1Project project) {
        mEncoder = createEncoder(project);
        mDecoder = createDecoder(project);
    }

    protected abstract com.obvivia.coders.Coder createEncoder(ASN1Project project);

    protected abstract com.obvivia.coders.Coder createDecoder(ASN1Project project);

    /**
     * Encodes <code>data</code> and writes the encoding to <code>sink</code>.
     */
    public void encode(AbstractData data, OutputStream sink)
            throws EncodeFailedException, EncodeNotSupportedException {
        mEncoder.encode(data, sink);
    }

    /**
     * Decodes one value of the type of <code>type</code> from <code>source</code> and returns
     * it as a new object.
     */
    public AbstractData decode(InputStream source, AbstractData type)
            throws DecodeFailedException, DecodeNotSupportedException {
        return mDecoder.decode(source, type);
    }

    public void enableEncoderDebugging() {
        mEncoder.setOption(com.obvivia.coders.Coder.cDEBUG);
    }

    public void disableEncoderDebugging() {
        mEncoder.clearOption(com.obvivia.coders.Coder.cDEBUG);
    }

    public void enableDecoderDebugging() {
        mDecoder.setOption(com.obvivia.coders.Coder.cDEBUG);
    }

    public void disableDecoderDebugging() {
        mDecoder.clearOption(com.obvivia.coders.Coder.cDEBUG);
    }

    public void enableEncoderConstraints() {
        mEncoder.clearOption(com.obvivia.coders.Coder.cNOCONSTRAIN);
    }

    public void disableEncoderConstraints() {
        mEncoder.setOption(com.obvivia.coders.Coder.cNOCONSTRAIN);
    }

    public void enableDecoderConstraints() {
        mDecoder.clearOption(com.obvivia.coders.Coder.cNOCONSTRAIN);
    }

    public void disableDecoderConstraints() {
        mDecoder.setOption(com.obvivia.coders.Coder.cNOCONSTRAIN);
    }

    public void enableAutomaticEncoding() {
        mEncoder.setOption(com.obvivia.coders.Coder.cAUTOMATIC_ENCDEC);
    }

    public void disableAutomaticEncoding() {
        mEncoder.clearOption(com.obvivia.coders.Coder.cAUTOMATIC_ENCDEC);
    }

    public void enableAutomaticDecoding() {
        mDecoder.setOption(com.obvivia.coders.Coder.cAUTOMATIC_ENCDEC);
    }

    public void disableAutomaticDecoding() {
        mDecoder.clearOption(com.obvivia.coders.Coder.cAUTOMATIC_ENCDEC);
    }

    /**
     * Lets the decoder accept encodings the rules do not allow where their meaning is clear.
     */
    public void enableRelaxedDecoding() {
        mDecoder.clearOption(com.obvivia.coders.Coder.cSTRICT_CODING);
        mDecoder.setOption(com.obvivia.coders.Coder.cRELAX);
    }

    /**
     * Makes the decoder reject every encoding the rules do not allow.
     */
    public void enableStrictDecoding() {
        mDecoder.clearOption(com.obvivia.coders.Coder.cRELAX);
        mDecoder.setOption(com.obvivia.coders.Coder.cSTRICT_CODING);
    }
}
