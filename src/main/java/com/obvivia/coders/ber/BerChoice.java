/*
 * Encodes and decodes a CHOICE value under BER by passing only the chosen alternative to the
 * coder's encodeValue and decodeValue, so the primitive reports itself as tagless and constructed.
 * The chosen flag is one-based. A value below 1 means unset, 1 to the field count picks the field
 * at index flag-1, and a flag past the last field marks an extension. Decoding turns the current
 * tag into a field index through the type's tag decoder, and skips unrecognised alternatives of
 * extensible types. getDataTag reports the tag the value will carry: the CHOICE's own first tag if
 * it has one, otherwise that of its chosen alternative.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Primitive for a CHOICE type.
 */
class BerChoice extends BerPrimitive
{
    // singleton
    static BerChoice c_primitive = new BerChoice();
    
    /**
     * @exclude
     * Construct the primitive.
     */
    protected BerChoice()
    {
        super();
    } // BerChoice
    
    /**
     * @exclude
     */
    public long encode(BerCoder coder, AbstractData aData, 
                         TypeInfo typeInfo, OutputStream ioStream) throws EncoderException, IOException
    {
        long len = 0;
        Choice choice = (Choice)aData;
        ChoiceInfo info = (ChoiceInfo)typeInfo;
        
        try
        {
            Fields fields = info.getFields();
            int numFields = fields.count();
            int theChosenFlag = choice.getChosenFlag();
            
            // we can't encode a TRUE choiceTypeValue_none (this represents an un-set CHOICE)
            if (theChosenFlag < 1)
                throw new EncoderException(ExceptionDescriptor._bad_choice, 
                                            null, 
                                            theChosenFlag);
            
            // A flag beyond the declared fields can only stand for an extension; an extensible
            // type reports that relaying is not enabled, and any other type treats the flag as
            // invalid.
            if (theChosenFlag>numFields) 
            {
                // Chosen field is a knownExtension or unknownExtension
                if (info.isExtensible())
                    throw new EncoderException(ExceptionDescriptor._relay_error, 
                                                null, 
                                                "relay-safe encoding has not been enabled");
                throw new EncoderException(ExceptionDescriptor._bad_choice, 
                                            null, 
                                            theChosenFlag);
            }
            
            // Flags are one-based, so with three fields flag 2 selects the field at index 1.
            FieldInfo fieldInfo = fields.getFieldInfo(theChosenFlag-1);

            // A removed field still holds its index in the field list but can't be chosen for
            // encoding.
            if (fieldInfo.isRemoved())
                throw new EncoderException(ExceptionDescriptor._bad_choice, 
                        null, 
                        theChosenFlag);

            // trace begin field
            if (!coder.usingDefiniteLength() && coder.tracingEnabled())
                coder.trace(new BerTraceField(fieldInfo.getFieldName()));

            // The chosen flag is passed as the field id, and the returned count is this
            // primitive's whole output, since nothing else is written here.
            len += coder.encodeValue(choice.getTrueChosenValue(), 
                                            fieldInfo.getTypeInfo(),
                                            ioStream,
                                            fieldInfo,
                                            theChosenFlag);

            // trace end field
            if (coder.usingDefiniteLength() && coder.tracingEnabled())
                coder.trace(new BerTraceField(fieldInfo.getFieldName()));

        } // try
        catch(MetadataException me)
        {
            // Metadata lookups can fail; the failure is rethrown as an EncoderException so callers
            // see only the declared exceptions.
            throw EncoderException.wrapException(me);
        }

        return len;
    } // encode()
    
    
    /**
     * @exclude
     */
    public AbstractData decode(BerCoder coder, AbstractData aData, 
                               TypeInfo typeInfo, 
                               DecoderInputStream ioStream) throws DecoderException, IOException
    {
        Choice choice = (Choice)aData;
        ChoiceInfo info = (ChoiceInfo)typeInfo;

        try
        {
            Fields fields = info.getFields();
            int choiceCount = fields.count();
            // The tag decoder may be null, in which case the tag is always read below and every
            // tag maps to the first field.
            TagDecoder decoder = info.getTagDecoder();

            // check if this type is a scope
            if (typeInfo.isScope())
                coder.openScope(typeInfo);

            // get the tag and length
            if (!coder.isTagDecoded() || decoder == null)
            {
                // When the coder already holds a decoded tag and a tag decoder exists, that
                // earlier tag is reused; otherwise tag and length are read from the stream now.
                coder.decodeTag(ioStream); // decode the tag
                coder.decodeLength(ioStream); // decode the length
            }
            short code = coder.getTag();

            // convert tag code to field index
            int fieldIndex = (decoder == null) ? 0 : decoder.getFieldIndex(code);

            // A negative index means the tag matches no known alternative.
            if (fieldIndex < 0) // fallback to extension
            {
                if(!info.isExtensible())
                    throw new DecoderException(ExceptionDescriptor._unknown_field, 
                                                null, 
                                                coder.formatTag(code));
                skipContents(coder, ioStream, choice);
                // For example, with three fields an unknown alternative gets flag 4, which encode
                // and getDataTag recognise as greater than the field count.
                choice.setChosenFlag(choiceCount + 1); // a flag past the last field indicates an unknown extension
            } 
            else  // known field, decode the value
            {
                FieldInfo fieldInfo = fields.getFieldInfo(fieldIndex);
                // Field ids are one-based, so index 0 becomes id 1, which serves both as the
                // createInstance argument and as the chosen flag.
                int fieldId = fieldIndex+1;
                
                if (fieldInfo.isRemoved())
                {
                    String msg = new StringBuffer().append("field '").append(fieldInfo.getFieldName()).append("'").toString();
                    throw new DecoderException(ExceptionDescriptor._ber_field_removed, msg);
                }

                // create new chosen instance
                AbstractData theType = choice.createInstance(fieldId);
                // trace context enter field
                if (coder.tracingEnabled())
                   coder.trace(new BerTraceField(fieldInfo.getFieldName()));

                // decode the chosen value
                choice.setChosenValue(coder.decodeValue(theType, 
                                                        fieldInfo.getTypeInfo(), 
                                                        ioStream,
                                                        fieldInfo,
                                                        fieldId,
                                                        true));
                // set chosen value flag to correct value
                choice.setChosenFlag(fieldId);
            } // else

            // check if this type is a scope
            if (typeInfo.isScope())
                coder.closeScope(typeInfo);

        } // try
        catch(Exception e)
        {
            // Every exception raised while decoding, including metadata errors, is rethrown
            // wrapped as a DecoderException.
            throw DecoderException.wrapException(e);
        }
        return choice;
    } // decode()

    /**
     * @exclude
     */
    protected void skipContents(BerCoder coder, DecoderInputStream ioStream, Choice choice) throws DecoderException, IOException
    {
        // Discards the contents of the unrecognised alternative by asking the coder to skip them.
        coder.skipContents(ioStream, true);
    } // skipContents()
    
    
    /**
     * @exclude
     */
    public boolean isConstructed(AbstractData aData)
    {
        return true;
    } // isConstructed()
       
    /**
     * @exclude
     */
    boolean isTagless()
    {
        // The tag comes from the chosen alternative unless the CHOICE itself is tagged; see
        // getDataTag.
        return true;
    }
    
    /**
     * @exclude
     */
    public short getDataTag(BerCoder coder, AbstractData aData, 
                               TypeInfo typeInfo) throws MetadataException
    {
        short tag = 0;
        
        // An explicitly tagged CHOICE uses its own first tag, which takes precedence over the
        // alternative's.
        Tags tags = typeInfo.getTags();
        if (tags != null && tags.count()!=0)
           return tags.getTag(0);

        // get tag of inner type
        Choice choice = (Choice)aData;
        ChoiceInfo info = (ChoiceInfo)typeInfo;
        
        Fields fields = info.getFields();
        int numFields = fields.count();
        int theChosenFlag = choice.getChosenFlag();

        // An unset choice yields 0; a removed chosen field also yields 0, because tag keeps its
        // initial value.
        if (theChosenFlag < 1)
            return tag;
        else if (theChosenFlag > numFields)
            tag = getUnknownExtensionTag(coder, choice);
        else
        {
            FieldInfo theFieldInfo = fields.getFieldInfo(theChosenFlag-1);
            if (!theFieldInfo.isRemoved())
                tag = coder.getDataTag(choice.getTrueChosenValue(), theFieldInfo.getTypeInfo());
        }    
        return tag;
    }

    /**
     * @exclude
     */
    public short getUnknownExtensionTag(BerCoder coder, AbstractData aData) 
    {
        // Gives 0 for any value; being public and non-final, it can be overridden by a subclass.
        return 0;
    }
} // BerChoice
