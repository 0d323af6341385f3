/*
 * Decodes an XER SET value, whose members may arrive in any order, into an AbstractCollection,
 * using SetInfo metadata and XER instructions to map each element tag to a field. Attributes are
 * decoded first; then one of three paths runs: a single mandatory untagged member decoded straight
 * from the content, mandatory untagged members read from empty content, or a loop that maps each
 * child tag to a field and decodes it. A BitSet records the field positions already seen, to
 * reject repeats and, after the loop, to fill missing members that have an empty encoding before
 * verifyFieldsPresence. Each normal return closes the scope it opened and clears the empty-content
 * flag it set.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

public class EXerSet extends EXerCollection
{
    /**
     * Shared instance returned by getInstance; decode keeps all its working state in locals, so
     * this one instance serves every call.
     */
    public static EXerSet c_primitive = new EXerSet();

    protected EXerSet()
    {
    }

    static EXerPrimitive getInstance()
    {
        return c_primitive;
    }

    protected AbstractData decode(EXerCoder coder, AbstractData val,
                                  TypeInfo decl, EXerReader reader)
        throws DecoderException, IOException
    {
        try
        {
            AbstractCollection value = (AbstractCollection) val;
            SetInfo sdecl = (SetInfo) decl;
            XTags xerInstructions = coder.getXERInstructions(decl);
            Fields fields = sdecl.getFields();
            int fcount = fields.count();
            int fieldIndex;
            FieldInfo field;
            // One bit per field position: set when a field is decoded, read to detect repeats and,
            // after the loop, to find missing members.
            BitSet fbits = new BitSet(fcount);

            // Try to get optimized tag decoder
            TagDecoder tagDecoder = sdecl.getTagDecoder();
            XTagDecoder xTagDecoder = sdecl.getXTagDecoder();
            // An extensible set skips unknown element tags instead of rejecting them.
            boolean isExtensible = sdecl.isExtensible();
            boolean isUntagged =
                (xerInstructions == null) ? false : xerInstructions.isUntagged();
            // Saved at entry; the cleanup before each return tests this saved value together with
            // isUntagged, matching the condition under which the flag is set below.
            boolean isEmpty = coder.isEmptyContent();

            // The scope opened here is closed on each normal return path below.
            if (decl.isScope())
            {
                coder.openScope(decl);
            }

            // decode attributes and anyAttributes
            if ((xerInstructions != null)
                  && (xerInstructions.hasAttributes() ||
                       xerInstructions.hasAnyAttributes()))
            {
                // Attributes are decoded before any element content, and fbits is passed so they
                // share the same record of fields.
                decodeAttributes(
                    coder,
                    value,
                    sdecl,
                    reader,
                    sdecl.getAttributeTagDecoder(),
                    fbits);
            }

            // count the element fields and find a mandatory untagged one
            int numEncodedFields = 0;
            FieldInfo singleUntaggedField = null;
            // Only fields with XER instructions that are neither attribute nor anyAttributes are
            // counted; if several mandatory untagged element fields exist, singleUntaggedField
            // holds the last, but it is used only when the count is 1.
            for (int i = 0; i < fcount; i++)
            {
                field = fields.getFieldInfo(i);
                XTags fieldInstructions = coder.getXERInstructions(
                                          field.getTypeInfo());
                if (fieldInstructions != null &&  // element
                    !fieldInstructions.isAttribute() &&
                     !fieldInstructions.isAnyAttributes())
                {
                    numEncodedFields++;
                    if (fieldInstructions.isUntagged() &&
                          !field.isOptional() && !field.hasDefault()) {
                          singleUntaggedField = field;
                }
                }
            }

            // An empty, tagged set marks the coder as decoding empty content so the member
            // decoders below see it; the flag is cleared again before each normal return.
            if ((isEmpty) && !isUntagged) {
              coder.setDecodingEmptyContent(true);
            }
            // A single mandatory untagged member is decoded directly from the content.

            if (numEncodedFields == 1 && singleUntaggedField != null) {
                TypeInfo pTypeInfo = singleUntaggedField.getTypeInfo();
                fieldIndex = singleUntaggedField.getFieldId();
                AbstractData pVal = value.createInstance(fieldIndex);
                if (coder.tracingEnabled())
                    coder.trace(new EXerTraceField(singleUntaggedField.getFieldName()));
                value.setComponent(coder.decodeValue(pVal, pTypeInfo, reader, singleUntaggedField, -1,
                    (ETokenizer.Tag)null, false), fieldIndex);
                if ((isEmpty) && !isUntagged) {
                    coder.setDecodingEmptyContent(false);
                }
                if (decl.isScope())
                {
                    coder.closeScope(decl);
                }
                return val;
            }
            else if (numEncodedFields > 0 && coder.isDecodingEmptyContent()) {
	        // Empty content: decode the mandatory untagged element fields
                for (int i = 0; i < fcount; i++)
                {
                    // Reached when the empty-content flag is on, either from the assignment above
                    // or from the coder's earlier state; each mandatory untagged element member is
                    // decoded from the same empty content, other members stay unset and no
                    // presence check runs.
                    field = fields.getFieldInfo(i);
                    if (!field.isOptional() && !field.hasDefault()) {
                        XTags fieldInstructions = coder.getXERInstructions(
                                                  field.getTypeInfo());
                        if (fieldInstructions != null &&  // element
                            fieldInstructions.isUntagged() &&
                            !fieldInstructions.isAttribute() &&
                            !fieldInstructions.isAnyAttributes())
                        {
                            fieldIndex = field.getFieldId();
                            AbstractData pVal = value.createInstance(fieldIndex);
                            if (coder.tracingEnabled())
                                coder.trace(new EXerTraceField(field.getFieldName()));
                            value.setComponent(coder.decodeValue(pVal, field.getTypeInfo(), reader, field, -1,
                                               (ETokenizer.Tag)null, false), fieldIndex);
                        }
                    }
                }
                if ((isEmpty) && !isUntagged) {
                    coder.setDecodingEmptyContent(false);
                }
                if (decl.isScope())
                {
                    coder.closeScope(decl);
                }
                return val;
	    }


            // Use a special subclass of EXerReader as a stream for decoding
            // open types. It will allow several tags to be pushed back
            OpenTypeDecoderStream openTypeStream =
                new OpenTypeDecoderStream(reader);
            // Passed to verifyFieldsPresence to report that an unknown extension element was
            // skipped.
            boolean decodedExtension = false;

            ETokenizer.Tag tag;
            // The tag loop is skipped for empty content, but an untagged set always enters it
            // because its members lie in the enclosing content.
            if (!coder.isEmptyContent() || isUntagged)
            {
                for (;;)
                {
                    tag = coder.decodeTag(openTypeStream);

                    if (coder.isEndTag())   // end of the set content
                    {
                        // The end tag stays in the stream for whatever decodes the enclosing
                        // element.
                        coder.pushbackToken();  // push back the end tag
                        break;
                    }

                    // Use optimized template-specific tag decoder if available
                    if (xTagDecoder != null)
                    {
                        // Lookup order: the XER tag decoder, then the general tag decoder if it
                        // has entries; with neither, every tag maps to field 0, or to -1 when the
                        // set has no fields.
                        fieldIndex = xTagDecoder.getFieldIndex(tag.getNamespace(),
                                         tag.getLocalName());
                    }
                    else if (tagDecoder != null && tagDecoder.count() != 0)
                    {
                        fieldIndex =
                          tagDecoder.getFieldIndex(tag.getNamespace(),
                          tag.getLocalName(), fields);
                    }
                    else
                    {
                        fieldIndex = (fcount == 0) ? -1 : 0;
                    }

                    if (fieldIndex < 0) // tag not found among those of items
                    {
                        // untagged set: the tag belongs to the enclosing content
                        if (xerInstructions != null && xerInstructions.isUntagged()) {
                            // In an untagged set an unknown tag ends the set, and the tag is
                            // pushed back for the enclosing content.
                            coder.pushbackToken();

                            break;
                        }

                        if (!isExtensible)
                        {
                            // Unknown tags in a non-extensible set are an error.
                            throw new DecoderException(ExceptionDescriptor._xml_unknown_field, null, tag.getName());
                        }

                        // skip everything until the end tag
                        decodedExtension = true;
                        // The unknown element is skipped with its contents and the open-type
                        // stream is reset before the next tag.
                        skipContents(coder, reader, openTypeStream, value);
                        openTypeStream.reset();
                    }
                    else
                    {
                        // fieldIndex here is a position in fields and in fbits.
                        field = fields.getFieldInfo(fieldIndex);
                        if (field.isRemoved()) {
                            String ctx = "field '"+field.getFieldName()+"'";
                            coder.setFatalErrorFound();
                            throw new DecoderException(ExceptionDescriptor._ber_field_removed, ctx);
                        }
                        // A repeat is an error in a tagged set; in an untagged set it ends the
                        // set. For an untagged set with fields a and b, the input a b a stops at
                        // the second a, which is pushed back.
                        if (fbits.get(fieldIndex)) // field already set
                        {
                        	if (!isUntagged)
                        	{
                        		String ctx = "field '"+field.getFieldName()+"'";
                        		coder.setFatalErrorFound();
                        		throw new DecoderException(ExceptionDescriptor._field_repeat, ctx);
                        	}
                        	else
                        	{
                                coder.pushbackToken();  // push back the tag
                                break; // the set field is finished
                        	}
                        }
                        else   // set the bit for this field
                        {
                            fbits.set(fieldIndex);
                        }
                        if (field.isRemoved()) {
                            String ctx = "field '"+field.getFieldName()+"'";
                            DecoderException ex = new DecoderException(ExceptionDescriptor._ber_field_removed, null);
                            ex.appendToContextTrace(ctx);
                            coder.setFatalErrorFound();
                            throw ex;
                        }
                        else
                        {
                            // decode the field
                            fieldIndex = field.getFieldId();
                            // From here fieldIndex holds the field id, the index that
                            // createInstance and setComponent use.
                            AbstractData pVal =
                                value.createInstance(fieldIndex);

                            XTags fieldInstructions = coder.getXERInstructions(
                                                      field.getTypeInfo());
                            boolean isUntaggedField = (fieldInstructions != null &&
                              fieldInstructions.isUntagged());
                            // Open types, meaning anyElement members or untagged members whose
                            // value the coder reports as an open type, are read through
                            // openTypeStream and receive no tag already decoded.
                            boolean isOpenType = ((fieldInstructions != null && fieldInstructions.isAnyElement()) ||
                              (isUntaggedField && coder.isOpenType(pVal)));
                            // An untagged, non-open member reads its own content, so the tag just
                            // decoded is pushed back for it; tagged members get the tag directly,
                            // with the final flag true.
                            if (isUntaggedField && !isOpenType)
                            {
                                coder.pushbackToken();
                            }
                            try
                            {
                                pVal = coder.decodeValue(pVal,
                                    field.getTypeInfo(),
                                    isOpenType? openTypeStream: reader, field, -1,
                                    isOpenType? null: tag, !isUntaggedField);
                            }
                            catch (DecoderException e)
                            {
                            	// A failure inside a member is marked fatal before it propagates.
                            	coder.setFatalErrorFound();
                            	throw e;
                            }
                            value.setComponent(pVal, fieldIndex);

                            // The open-type stream is reset after every member, as after a skipped
                            // extension.
                            openTypeStream.reset();
                        }
                    }
                }
            }
            // Finalize missing fields and validate the set
            for (int i = 0; i < fcount; i++)
            {
                field = fields.getFieldInfo(i);
                // A mandatory member that never appeared is filled only if it is an untagged
                // element whose type has an empty encoding, for example an untagged string member
                // of an empty set.
                if (!fbits.get(i) && !field.isOptional() && !field.hasDefault())
                {
                	// this can be a field that has a string type, or an attribute
                	XTags fieldInstructions = coder.getXERInstructions(
                                              field.getTypeInfo());
                	if (fieldInstructions != null &&
                		fieldInstructions.isUntagged() &&
                		!fieldInstructions.isAttribute() &&
                		!fieldInstructions.isAnyAttributes() &&
                		coder.hasEmptyEncoding(field.getTypeInfo())) {
                		AbstractData fdata;
                		try
                		{
                			// Any failure while building the empty value is wrapped as a
                			// DecoderException.
                			fdata = coder.getDataForEmpty(field.getTypeInfo());
                		}
                		catch (Exception e)
                		{
                			throw DecoderException.wrapException(e);
                		}
                		value.setComponent(fdata, field.getFieldId());
                		fbits.set(i);  // empty type was decoded with empty content
                	}
                }
            }

            // The presence check runs only on the tag-loop path, after empty-encodable members
            // were filled in.
            verifyFieldsPresence(coder, value, fields, decodedExtension);

            if ((decl.isScope()))
            {
                coder.closeScope(decl);
            }

            if((isEmpty) && !isUntagged)
                coder.setDecodingEmptyContent(false);
        }
        catch (MetadataException  e)
        {
            // Metadata lookup failures anywhere in the decode are rethrown as DecoderExceptions.
            throw DecoderException.wrapException(e);
        }

        return val;
    }
}
