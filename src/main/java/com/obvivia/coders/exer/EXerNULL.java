package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * Handles the processing for ASN1 NULL type with the  eXer encoding rules
 */

final class EXerNULL extends EXerPrimitive
{
    /**
     * Shared instance; the class keeps no state.
     */
    static EXerPrimitive c_primitive = new EXerNULL();

    static EXerPrimitive getInstance()
    {
        return c_primitive;
    }

    /**
     * NULL has no content: apart from an optional trace entry, nothing is written.
     */
    protected void encode(EXerCoder coder, AbstractData ci,
                          TypeInfo typeInfo, EXerWriter xcs)
        throws EncoderException
    {
        if (coder.tracingEnabled())
        {
            coder.trace(new EXerTraceContents("NULL"));
        }
        //do nothing
    }

    /**
     * Reads no input from xcs and returns ci unchanged.
     */
    protected AbstractData decode(EXerCoder coder, AbstractData ci,
                                  TypeInfo typeInfo, EXerReader xcs)
        throws DecoderException
    {
        if (coder.tracingEnabled())
        {
            coder.trace(new EXerTraceContents("NULL"));
        }
        //do nothing, element already read;
        return ci;
    }

    /**
     * override, always true for NULL
     */
    public boolean isXMLValueList()
    {
        return true;
    }

    /**
     * override, always an empty string
     */
    public boolean encodingIsEmpty()
    {
        return true;
    }
}
