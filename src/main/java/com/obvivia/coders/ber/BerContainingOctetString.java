package com.obvivia.coders.ber;

/**
 * Coder for an OCTET STRING whose contents hold a value of another type. Encoding turns a decoded
 * value into the octet bytes only for the duration of the call. Decoding turns the bytes into a
 * typed value when option 32 is set, a contained type is given and a coder exists for its rules.
 */
public class BerContainingOctetString extends BerOctetString
{
    /**
     * Shared instance; the constructor is protected, so this is how the package obtains one.
     */
    public static BerContainingOctetString c_primitive = new BerContainingOctetString();


    protected BerContainingOctetString()
    {
        super();
    }


    /** {@inheritDoc} */
    public long encode(BerCoder coder, com.obvivia.asn1.AbstractData data,
                       com.obvivia.metadata.TypeInfo info, java.io.OutputStream stream)
    throws com.obvivia.coders.EncoderException, java.io.IOException
    {
        com.obvivia.asn1.ContainingOctetString ocString
                                        = (com.obvivia.asn1.ContainingOctetString)data;
        com.obvivia.asn1.GenericCoder decodedValueCoder = null;
        boolean replaceValue = false;
        java.io.StringWriter savedTrace = null;
        long retval;
        
        try {
            //  Check if we have a decoded value.  If the encoded value
            //  is NULL but the decoded value is not, encode the
            //  decoded value as the octet string.
            com.obvivia.asn1.AbstractData decodedValue = ocString.getDecodedValue();
            // Bytes already present take precedence over the decoded value. A decoded value is
            // encoded only when there are no bytes and option 32 is set.
            if (    (ocString.byteArrayValue() == null)
                 && (decodedValue != null)
                 && coder.getOption(32)
               )
            {
                //  Initialize the replaceValue flag.  This indicates whether
                //  or not the pureData value of the octet string needs
                //  to be set to null at the end of the routine.
                replaceValue = false;
                
                //  Cast "info" to containingInfo.
                com.obvivia.metadata.ContainingOctetStringInfo containingInfo
                        = (com.obvivia.metadata.ContainingOctetStringInfo)info;
                        
                //  Use the contained type as returned by containingInfo.
                //  If NULL, use the data class to get the type.
                com.obvivia.metadata.TypeInfo containedTypeInfo
                        = containingInfo.getContainedType();
                if (containedTypeInfo == null)
                {
                    // The decoded value's own type is used only when the metadata names no
                    // contained type.
                    containedTypeInfo = decodedValue.getTypeInfo();
                }
                
                //  Get encoding rules.
                com.obvivia.metadata.EncodedBy encodingRules = containingInfo.getEncodedBy();
                if (encodingRules == null)
                {
                    //  Encoding rules not defined in typeMetadata.
                    //  Get parent encoding rules.
                    encodingRules = (com.obvivia.metadata.EncodedBy)coder.getEncodingRules();
                }
                
                //  Get a coder to be used for encoding the decoded
                //  value.
                decodedValueCoder = coder.getCoder(encodingRules);
                // With no coder for those rules, the plain octet string path runs and sees the
                // null byte value.
                if (decodedValueCoder != null)
                {
                    //  Configure the tracer and save the parent
                    //  tracer object.
                    if (coder.tracingEnabled())
                    {
                        // The returned tracer is kept only when tracing, so the finally block
                        // restores only what was changed here.
                        savedTrace = coder.configureChildTracer(
                                                decodedValueCoder,
                                                coder.usingDefiniteLength());

                        //  If using indefinite length, begin a tracing
                        //  block for the contents.
                        if (!coder.usingDefiniteLength())
                        {
                            // In indefinite-length mode the tracing block opens and closes around
                            // the inner encoding. In definite-length mode it closes only after the
                            // outer octet string is written.
                            coder.traceBeginContaining(null);
                        }
                    }
                    else
                    {
                        savedTrace = null;
                    }
                
                    //  Create a local output stream to capture the
                    //  encoded contents.
                    java.io.ByteArrayOutputStream localbos
                            = new java.io.ByteArrayOutputStream();
            
                    //  Encode the value to the local buffer.
                    decodedValueCoder.encode(decodedValue,
                                             localbos,
                                             containedTypeInfo);
                
                    //  End the tracing block if necessary.
                    if (    coder.tracingEnabled()
                         && !coder.usingDefiniteLength()
                       )
                    {
                        coder.traceEndContaining(decodedValueCoder, false);
                    }
                    
                    //  Encode the captured bytes to the
                    //  OctetString's pure data field.
                    replaceValue = true;
                    // replaceValue is raised before this call. That way the finally block clears
                    // the bytes even if a later step throws, and the caller's object leaves with
                    // no byte value, as it came in.
                    ocString.setValue(localbos.toByteArray());
                    
                    //  Constraint encode validation.
                    if (coder.constraintsEnabled())
                    {
                        // Validation runs after setValue, so constraints on the octet string are
                        // checked against the bytes just produced.
                        coder.encValidate(ocString, info);
                    }
                    
                    //  Encode the octet string.
                    retval = super.encode(coder, ocString, info, stream);
                    
                    //  If using definite length, end the tracing
                    //  block.
                    if (    coder.tracingEnabled()
                         && replaceValue
                         && coder.usingDefiniteLength()
                       )
                    {
                        // replaceValue is always true on this path, so only tracing and the length
                        // mode decide whether the block is closed here.
                        coder.traceEndContaining(decodedValueCoder, true);
                    }
                } //  if (decodedValueCoder != null)
                else
                {
                    //  No coder for the encoding rules; encode the octet
                    //  string as usual.
                    retval = super.encode(coder, ocString, info, stream);
                }
            }
            else
            {
                //  We don't match the criteria to have the pureData
                //  value set from the decoded value field.  Encode as
                //  an octet string (the super class).
                retval = super.encode(coder, ocString, info, stream);
            }
        } //  try
        catch (Exception exp_)
        {
            // Any exception goes through EncoderException.wrapException; the finally block runs
            // either way.
            throw com.obvivia.coders.EncoderException.wrapException(exp_);
        }
        finally
        {
            //  Restore the parent tracer object.
            if (savedTrace != null)
            {
                // Hands the saved parent tracer back to the coder.
                coder.traceBeginContaining(savedTrace);
            }
            
            //  If the pureData value was set above, set
            //  it back to NULL.
            if (replaceValue)
            {
                // Clears the temporary bytes so the object again carries only its decoded value.
                ocString.setValue(null);
            }
        }
        return retval;
    } //  encode


    /** {@inheritDoc} */
    public com.obvivia.asn1.AbstractData decode(BerCoder coder,
                                       com.obvivia.asn1.AbstractData data,
                                       com.obvivia.metadata.TypeInfo info,
                                       DecoderInputStream stream)
    throws com.obvivia.coders.DecoderException, java.io.IOException
    {
        // Also controls the finally block: bytes are cleared only once a typed value has been
        // produced.
        boolean convertedValue = false;

        com.obvivia.asn1.ContainingOctetString ocString
                                    = (com.obvivia.asn1.ContainingOctetString)data;
        com.obvivia.coders.ber.BerBitField blobSavePos = null;
        
        try
        {
            //  If enabling of positions is on, enable
            //  positioning info for the contained value.
            if (coder.positionsEnabled())
            {
                // Turned on before super.decode so that call saves the bit field read just below.
                coder.enableContainingPositions();
            }

            //  Decode using the super class.
            super.decode(coder, ocString, info, stream);
            
            // Captured right after the octet string is read; it is the position base for either
            // the contained value or the raw bytes.
            if (coder.positionsEnabled())
                blobSavePos = coder.getSavedBitField();

            //  Decode the contents of the pureData field into a
            //  typed value.
            if (coder.getOption(32))
            {
                //  Cast the metadata to containing octet string metadata.
                com.obvivia.metadata.ContainingOctetStringInfo ocStringTypeInfo =
                    (com.obvivia.metadata.ContainingOctetStringInfo) info;
                //  Get the contained type.
                com.obvivia.metadata.TypeInfo containedType = ocStringTypeInfo.getContainedType();
            
                // Unlike encode, there is no fallback to another type here; without a contained
                // type the bytes are kept as they are.
                if (containedType != null)
                {
                    //  Get the encoding rules.
                    com.obvivia.metadata.EncodedBy encodedBy = ocStringTypeInfo.getEncodedBy();
                    if (encodedBy == null)
                    {
                        encodedBy = (com.obvivia.metadata.EncodedBy) coder.getEncodingRules();
                    }
                
                    //  Get a coder for the specified encoding rules.
                    com.obvivia.asn1.GenericCoder coder2 = coder.getCoder(encodedBy);
                    
                    if (coder2 != null)
                    {
                        //  Set up tracing if enabled.
                        if (coder.tracingEnabled())
                        {
                            //  Configure the tracer.
                            coder.configureChildTracer(coder2, false);
                            
                            //  Begin tracing.
                            coder.traceBeginContaining(null);
                        }
                    
                        //  Constraint validation.
                        if (coder.constraintsEnabled())
                            coder.decValidate(ocString, info);
                    
                        //  Construct the input with the value and how
                        //  many bits are in it.
                        com.obvivia.coders.BitInput input = new com.obvivia.coders.BitInput(
                                    ocString.byteArrayValue(),
                                    ocString.getSize()*8);
                        
                        //  Enable positions if necessary.
                        if (coder.positionsEnabled())
                        {
                            // Positions of the contained value are recorded relative to where the
                            // octet string's contents started.
                            input.enablePositions(blobSavePos);
                        }
                    
                        //  Decode.
                        com.obvivia.asn1.AbstractData value =
                            coder2.decode(input, containedType);
                        
                        //  If tracingEnabled, end the containing tracing block.
                        if (coder.tracingEnabled())
                            coder.traceEndContaining(coder2, false);

                        //  Note that we converted the value.
                        convertedValue = true;

                        //  Set the decoded value in the data object.
                        ocString.setDecodedValue(value);
                    }  //  if coder2 != null
                }  //  if containedType != null
            }

            //  If the value was not converted and position information
            //  is enabled, put the position information into the
            //  positions array.
            if (!convertedValue && coder.positionsEnabled())
            {
                // The bytes stay as an opaque value, so their position is recorded for the octet
                // string itself.
                coder.putBLOBPosition(ocString.byteArrayValue(), blobSavePos);
            }
        }
        catch (Exception exp_)
        {
            throw com.obvivia.coders.DecoderException.wrapException(exp_);
        }
        finally
        {
            // After a conversion the object holds only the typed value. If decoding threw, the
            // flag is still false and the bytes remain.
            if (convertedValue)
                ocString.setValue(null);
        }
        return ocString;
    }
}
