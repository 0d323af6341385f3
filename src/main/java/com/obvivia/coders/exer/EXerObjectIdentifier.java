/*
 * Writes an OBJECT IDENTIFIER or relative OID value as text that ASN1ObjidFormat builds from its
 * byte array, and reads such text back into bytes stored on the same object. The runtime class of
 * the data object decides whether the value is relative, and that flag goes to both the formatter
 * and the parser so the two agree. When tracing is on, both paths show the byte value through
 * Debug.debugObjid.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.RelativeObjectIdentifier;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidFormatException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Handles the processing for ASN1 OBJECT IDENTIFIER type with the
 * eXer encoding rules
 */

final class EXerObjectIdentifier extends EXerPrimitive
{
    static EXerPrimitive c_primitive = new EXerObjectIdentifier();

    static EXerPrimitive getInstance()
    {
        return c_primitive;
    }

    protected void encode(EXerCoder coder, AbstractData ci,
                          TypeInfo typeInfo, EXerWriter xcs)
        throws EncoderException
    {
        try
        {
            AbstractObjectIdentifier oid = (AbstractObjectIdentifier)ci;
            // An empty byte array writes no characters at all, leaving the content empty; tracing
            // still runs for it.
            boolean empty = oid.byteArrayValue().length == 0;
            if (coder.tracingEnabled())
            {
                coder.trace(new EXerTraceContents(
                  Debug.debugObjid(oid.byteArrayValue(),
                                   oid instanceof RelativeObjectIdentifier,
                                   coder.traceLimit())));
            }
            if (!empty)
            {
              xcs.characters(
                  ASN1ObjidFormat.formatOID(oid.byteArrayValue(),
                                            (ci instanceof RelativeObjectIdentifier),
                                            true));
            }
        }
        catch (Exception e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(EXerCoder coder, AbstractData ci,
                                  TypeInfo typeInfo, EXerReader xcs)
        throws DecoderException,
               IOException
    {
        AbstractObjectIdentifier oid_obj = (AbstractObjectIdentifier)ci;
        String oid;
        // Inside a list the string is read with a different mode argument than for ordinary
        // element content.
        if (coder.isInList())
          oid = coder.getString(xcs, 128);
        else
          oid = coder.getString(xcs, 1);
        byte[] octets = null;

        try
        {
            // Text the parser rejects is reported with the invalid-OID descriptor and the
            // offending text, and the object's value is left unchanged because setValue is never
            // reached.
            octets = ASN1ObjidFormat.toByteArray(oid,
                     (ci instanceof RelativeObjectIdentifier), false);
        }
        catch (BadOidFormatException bofe)
        {
          throw new DecoderException(ExceptionDescriptor._xml_invalid_oid,
                                      null, oid);

        }


        // The parsed bytes replace the object's value, and the trace reads them back from the
        // object after it is set.
        oid_obj.setValue(octets);
        if (coder.tracingEnabled())
        {
            coder.trace(new EXerTraceContents(
                 Debug.debugObjid(oid_obj.byteArrayValue(),
                 oid_obj instanceof RelativeObjectIdentifier,
                 coder.traceLimit())));
        }

        return oid_obj;
    }
}
