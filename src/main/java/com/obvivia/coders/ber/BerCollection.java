/*
 * Holds the BER encoding logic shared by the SEQUENCE and SET primitives. encode walks the
 * declared fields and hands each present one to the coder, first checking, where known extensions
 * exist, that extensions appear in order. In definite-length mode the fields, and the unknown
 * extensions written by encodeUnknownExtensions, are visited in reverse order. Subclasses shape
 * behaviour through hooks such as needSkipField and checkUnknownExtensions, which give false here.
 * Other helpers forward skipping and tracing to the coder, and fieldIsEqualToDefaultValue compares
 * a component with its declared default, looking through open-type wrappers.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.RelaySafe;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Defines common behavior for the Sequence and Set primitives.
 */
public abstract class BerCollection extends BerPrimitive
{
	/**
	 * @exclude
	 * Construct the object.
	 */
	protected BerCollection()
	{
	}
	
	/**
	 * @exclude
	 */
	public long encode(BerCoder coder, 
					   AbstractData aData, 
					   TypeInfo typeInfo,
					   OutputStream ioStream) throws EncoderException, IOException
	{
		long len = 0;
		AbstractCollection collection = (AbstractCollection)aData;
		CollectionInfo info = (CollectionInfo)typeInfo;
		Fields fields = info.getFields();

		try
		{

			// The extension check runs only for extensible types with at least one known
			// extension.
			int numFields = fields.count();
			// Check that all mandatory components are present and
			// that extensions are transferred in-order 
			if (info.isExtensible() && info.numberOfKnownExtensions()>0)
				checkExtensions(collection, fields);
		
            for (int i=0; i < numFields; i++)
            {
                FieldInfo fieldInfo;
                // Definite-length mode visits fields last to first, so fields a, b, c are encoded
                // in the order c, b, a.
                if(!coder.usingDefiniteLength())
                   fieldInfo = fields.getFieldInfo(i);
                else
                   fieldInfo = fields.getFieldInfo(numFields-i-1);

                // The field id, not the loop index, keys presence checks and component lookups.
                int fieldId = fieldInfo.getFieldId();
                if (fieldInfo.isRemoved())
                    continue;
                // Absent optional fields and absent extensions are left out entirely, and removed
                // fields are never written.
                if (fieldInfo.isOptional() && !collection.componentIsPresent(fieldId))
                    continue;
                if (fieldInfo.isExtension() && !collection.componentIsPresent(fieldId))
                    continue;
                // This hook gives false here, so every remaining field is encoded unless a
                // subclass says otherwise.
                if (needSkipField(collection, fieldInfo))
                    continue;

                
                // trace enter field
                if (!coder.usingDefiniteLength() && coder.tracingEnabled())
                   coder.trace(new BerTraceField(fieldInfo.getFieldName()));

                // The id argument is -1 here, unlike BerChoice, which passes its chosen flag.
                len += coder.encodeValue(collection.getComponent(fieldId),
                                          fieldInfo.getTypeInfo(),
                                          ioStream,
                                          fieldInfo,
                                          -1);

                // trace leave field
                if (coder.usingDefiniteLength() && coder.tracingEnabled())
                  coder.trace(new BerTraceField(fieldInfo.getFieldName()));

            } // for (int i=0; i < numFields; i++)
		}
		catch(MetadataException me)
		{
			// Metadata failures are rethrown as an EncoderException.
			throw EncoderException.wrapException(me);
		}
		
		return len;
	} // encode()
	
	
    /**
     * @exclude
     */
	protected void checkExtensions(
		AbstractCollection collection,
		Fields fields) 
	throws EncoderException, MetadataException
	{
  	   // Holds the first missing mandatory extension in declaration order, or null if none has
  	   // been seen yet.
  	   FieldInfo mandatoryField = null;
  	   int numFields = fields.count();
		
        // Example: extension e1 (mandatory, absent) followed by e2 (present) fails naming e1. If
        // no later extension is present, the loop passes.
        for (int fieldIndex = 0; fieldIndex < numFields; fieldIndex++)
        {
            FieldInfo fieldInfo = fields.getFieldInfo(fieldIndex);
            int fieldId = fieldInfo.getFieldId();
            if (fieldInfo.isRemoved())
                continue;
            
            if (fieldInfo.isExtension()) 
            {
                // If the extension is not present then remember if it is
                // mandatory.
                if (!collection.componentIsPresent(fieldId))
                {
                	// Only mandatory extensions are remembered; a missing optional extension never
                	// causes an error.
                	if (!fieldInfo.isOptional())
                    {
                        if (mandatoryField == null)
                            mandatoryField = fieldInfo; // remember the first missing field
                    }
                }
                else
                {
                    // The extension is present - if we previously found a missing mandatory extension
                    // it's an error.
                    if (mandatoryField != null)
                        throw new EncoderException(ExceptionDescriptor._mandatory_field, 
                                                    null, 
                                                    mandatoryField.getFieldName());
                }
            }
        }

        // When the subclass hook reports true, a missing mandatory known extension is an error
        // even if no later known extension was present.
        if(checkUnknownExtensions(collection))
        {
            // check if there were any missing mandatory extensions
            if (mandatoryField != null)
                throw new EncoderException(ExceptionDescriptor._mandatory_field, 
                                            null, 
                                            mandatoryField.getFieldName());
        }
	} // checkExtensions
    
    /**
     * @exclude
     */
    protected void skipContents(BerCoder coder, DecoderInputStream ioStream, AbstractCollection collection) throws DecoderException, IOException
    {
        coder.skipContents(ioStream, true);
    } // skipContents()
    
    
	/**
	 * @exclude
	 */
	protected long encodeUnknownExtensions(
		BerCoder coder, AbstractData aData,OutputStream ioStream)
		throws EncoderException, IOException
	{
		long len = 0;
		RelaySafe collection = (RelaySafe)aData;
		int numExtensions = collection.numberOfUnknownExtensions();
		// The coder's string form identifies it; it must match the relay id recorded on the
		// collection.
		String coderID = coder.toString();
		
		for (int i = 0; i < numExtensions; i++)
        {
            byte[] theExtension;
            // Definite-length mode writes extensions from last to first, matching the reversed
            // field order in encode.
            if(!coder.usingDefiniteLength())
        		theExtension = collection.getUnknownExtension(i);
            else
                theExtension = collection.getUnknownExtension(numExtensions - i - 1);
        		
            if(coder.tracingEnabled())
            	traceUnknownExtension(coder, theExtension);
            
            // An unknown extension must have been decoded by the same
			// coder that is now being asked to relay the value.
			String relayID = collection.getRelayID();
			// The check runs once per extension, so with zero unknown extensions nothing is
			// compared; a value decoded by a differently named coder can't be relayed.
			if (!coderID.equals(relayID))
			{
				throw new EncoderException(ExceptionDescriptor._relay_error, null,
                                           new StringBuffer().append("the extension was decoded by the ").append(relayID)
                     .append(" but is relayed by the ").append(coderID).toString());
			}
			// The stored extension bytes are written verbatim, and the count returned by
			// writeBytes is added to the total.
			len += coder.writeBytes(theExtension, theExtension.length, ioStream);
		} // for
		
		return len;
		
	} // encodeUnknownExtensions()

    /**
     * @exclude
     */
    protected boolean needSkipField(AbstractCollection collection, FieldInfo fieldInfo)
    {
        // Hook used by encode; returning true leaves the field out of the output.
        return false;   // overridden by subclasses
    } // needSkipField()

    /**
     * @exclude
     */
    public boolean fieldIsEqualToDefaultValue(AbstractCollection collection, FieldInfo fieldInfo)
    {
        // Stays false when the field has no default.
        boolean equal = false;
        int fieldId = fieldInfo.getFieldId();
        
        if (fieldInfo.hasDefault())
        {
            // A non-deferred component is compared directly with the default value.
            if (!fieldInfo.isDeferred())
            {
                AbstractData componentVal = collection.getComponent(fieldId);
                equal = fieldInfo.getDefaultValue().abstractEqualTo(componentVal);
            }
            else
            {
                // A deferred component is held as an open type, so its decoded value is compared;
                // if that value is null, the result stays false.
                AbstractOpenType openComponent = (AbstractOpenType)collection.getComponent(fieldId);
                AbstractData componentVal = openComponent.getDecodedValue();
                if (componentVal!=null)
                    equal = fieldInfo.getDefaultValue().abstractEqualTo(componentVal);
            }
        } // if
        return equal;
    } // fieldIsEqualToDefaultValue()
    
    /**
     * @exclude
     */
    public void trace(BerCoder coder, String name)
    {
        coder.trace(new BerTraceField(name));
    } // trace()
    
    /**
     * @exclude
     */
    protected void traceUnknownExtension(BerCoder coder, byte[] bytes)
    {
        coder.traceUnknownExtension(bytes);
    } // traceUnknownExtension()
    /**
     * @exclude
     */
    protected void traceHugeUnknownExtension(BerCoder coder, int length)
    {
        coder.traceHugeUnknownExtension(length);
    } // traceHugeUnknownExtension()
    
    /**
     * @exclude
     */
    protected boolean checkUnknownExtensions(AbstractCollection collection)
    {
        // Hook for checkExtensions; the default of false means a missing mandatory extension is
        // reported only when a later extension is present.
        return false;  // overridden
    } // checkUnknownExtensions()
    
	/**
	 * @exclude
	 */
	public boolean isConstructed(AbstractData aData)
	{
		// Collections are always encoded in constructed form.
		return true;
	}
} // BerCollection
