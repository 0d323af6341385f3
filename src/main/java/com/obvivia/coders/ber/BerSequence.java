/*
 * Decodes a BER SEQUENCE into an existing collection value by reading elements in order until the
 * definite length is used up or an end-of-contents marker arrives. Each element's tag is checked
 * against the tag decoder for the current field position, which lets absent optional fields be
 * passed over. Elements that match no field are skipped through skipContents, but only if the type
 * is extensible and the element sits at the extension insertion point. After the loop, the fields
 * that were never reached must be optional, defaulted or extensions, and extension groups are
 * checked as a whole. If the type is a scope, it is opened before the elements are read and closed
 * before the result is returned.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/*
 * the ber sequence
 *
 */

public class BerSequence extends BerCollection {
    /**
     * Protected so that callers use the shared c_primitive.
     */
    protected BerSequence() {
    }


    public static BerSequence c_primitive = new BerSequence();
    /**
     * Fills the given value in place and returns that same object; any failure, including
     * IOException, comes out as a DecoderException.
     */
    public AbstractData decode(BerCoder ber, AbstractData value, TypeInfo type, DecoderInputStream istream)    
        throws DecoderException, IOException {
        
        try {
            long lenBytes = ber.getLength();
            // A negative length from the already-decoded header means indefinite-length encoding.
            boolean definite = (lenBytes >= 0);
            SequenceInfo info = (SequenceInfo) type;
            Fields fields = info.getFields();
            int countFields = fields.count();
            boolean useAltScope = type.isScope();
            if (useAltScope) {
                ber.openScope(type);
            }

            TagDecoders tagDecoders = info.getTagDecoders();

            boolean extensible = info.isExtensible();
            AbstractCollection sequence = (AbstractCollection)value;
            AbstractData component;
            long pos = istream.count();
            // An insertion point of 0 means none is declared: it is replaced by countFields and
            // logExtensible is 0. Example with 4 fields and no insertion point: once all four are
            // decoded, i is 4 and equals insertionPoint - logExtensible, so an extra element can
            // be skipped. With insertion point 3, logExtensible is 1 and the limit becomes 2.
            int insertionPoint = info.insertionPoint();
            int logExtensible = insertionPoint == 0 ? 0 : 1;
            if (insertionPoint == 0) {
                insertionPoint = countFields;
            }

            // A SEQUENCE must be constructed; a primitive encoding is rejected before any element
            // is read.
            if(!ber.isConstructed()) {
                throw new DecoderException(ExceptionDescriptor._expec_constr_fnd_prim, null);
            }

                
            int i = 0;
                
            while(true) {
                // Subtracts the bytes consumed since the last check from the remaining length.
                // Example: length 10 with a 6-byte element read leaves 4, and the loop stops when
                // the remainder reaches 0 or below.
                if(definite) {
                    long npos = istream.count();
                    lenBytes -= (npos - pos);
                    if(lenBytes <= 0) break;
                    pos = npos;
                }
                ber.decodeTag(istream);
                short tag = ber.getTag();
                ber.decodeLength(istream);
                long length = ber.getLength();
                    
                // In indefinite mode tag 0 marks end-of-contents and must carry length 0; any
                // other length is a non-standard marker.
                if(!definite && tag == 0) {
                    /* now check for length==0 */
                    if(length != 0) {
                        throw new DecoderException(ExceptionDescriptor._non_std_eoc, null);
                    }
                    break;
                } else if(tag == 0 && length == 0) {
                    throw new DecoderException(ExceptionDescriptor._expect_tag, null);
                } else if (i >= countFields) {
                    if (!extensible || i != insertionPoint - logExtensible) {
                        throw new DecoderException(ExceptionDescriptor._unknown_field, null, 
                                                   BerCoder.formatTag(tag));
                    }
                    skipContents(ber, istream, sequence);
                    
                    // Skip additional decoding steps, go to next iteration.
                    continue;
                    
                } else {
                    
                    // Default the field index to the current position.
                    int fidx = i;
                    
                    // Get this field's tag decoder.
                    TagDecoder tagDecoder = tagDecoders.getTagDecoder(i);
                    
                    
                    // Check to see if we need to verify that the current
                    // field is actually encoded correctly for this item.
                    if (tagDecoder != null && tagDecoder.count() != 0) {
                        // Maps the tag to the index of the field it belongs to at or after the
                        // current position; a negative result means no known field matches.
                        fidx = tagDecoder.getFieldIndex(tag);
                        
                        // If the field index is negative, no known
                        // tag decoders match, and the current component
                        // is unknown.  Make sure that we are past
                        // any known extensions point.
                        if (fidx < 0) {
                            if (!extensible) {
                                throw new DecoderException(ExceptionDescriptor._unknown_field, null,
                                                           BerCoder.formatTag(tag));
                            }
                            // if we are before the insertion point, 
                            // be very sure that all the fields we missed were optional.
                            if (i < insertionPoint) {
                                // Every field passed over up to the insertion point must be
                                // optional or defaulted, and i is left at insertionPoint -
                                // logExtensible, so later elements are matched from there.
                                for (; i < insertionPoint - logExtensible; i++) {
                                    FieldInfo fInfo = fields.getFieldInfo(i);
                                    if (!fInfo.isOptional() && !fInfo.hasDefault()) {
                                        throw new DecoderException(ExceptionDescriptor._unknown_field, null,
                                                                   BerCoder.formatTag(tag));
                                    }
                                }
                            }
                            
                            // otherwise we must not be after the insertion point
                            else if (i > insertionPoint) {
                                throw new DecoderException(ExceptionDescriptor._unknown_field, null,
                                                           BerCoder.formatTag(tag));
                            }
                            
                            skipContents(ber, istream, sequence);
                            
                            // Skip additional decoding steps, go to next iteration.
                            continue;
                        }
                        
                        // Otherwise, we should treat this component normally.
                        else {
                            
                            // Set the current field index.
                            i = fidx;
                        }
                    }
                    
                    
                    // Get component information.
                    i++;
                    // fidx is either the matched index or, when the position has no tag decoder
                    // entries, the current position itself.
                    FieldInfo finfo = fields.getFieldInfo(fidx);
                                    
                    // A field marked removed that still appears in the data is an error, and the
                    // field name is added to the context trace.
                    if (finfo.isRemoved()) {
                        DecoderException e = new DecoderException(ExceptionDescriptor._ber_field_removed, null);
                        e.appendToContextTrace("field '" + finfo.getFieldName() + "'");
                        throw e;
                    }
                    TypeInfo fieldType = finfo.getTypeInfo();
                    
                    // Set the field value.
                    final int fieldId = finfo.getFieldId();
                    int fInt = fieldId;
                    // A fresh component is created for the field ID, decoded from the stream and
                    // stored back under the same ID.
                    component = sequence.createInstance(fInt);
                    
                    // Trace the name of the field being decoded.
                    if (ber.tracingEnabled()) {
                        ber.trace(new BerTraceField(finfo.getFieldName()));
                    }
                    
                    component = ber.decodeValue(component, fieldType, 
                                                istream, finfo, -1, true);
                    sequence.setComponent(component, fInt);
                }
            }
                
            // Insure extension rules for COLLECTION are valid.
            if (extensible && i > 0 && i < countFields) {
                boolean group = fields.getFieldInfo(i - 1).isGroup();
                FieldInfo finfo = fields.getFieldInfo(i);
                if (finfo.isGrouped() && finfo.isGroup(group)) {
                    do {
                        if (!finfo.isOptional() && !finfo.hasDefault()) {
                            String detail = "field '" + finfo.getFieldName() + "'";
                            throw new DecoderException(ExceptionDescriptor._ber_mandatory_field_in_group, detail);
                        }
                        if (++i < countFields) {
                            finfo = fields.getFieldInfo(i);
                        }
                    }
                    while(i < countFields && finfo.isGroup(group));
                }
            }
                
            // Make sure that remaining fields are valid.
            for (; i < countFields; i++) {
                FieldInfo f = fields.getFieldInfo(i);
                if (!f.isOptional() && !f.hasDefault() && !f.isExtension()) {
                    throw new DecoderException(ExceptionDescriptor._field_omit,
                                               "field '" + f.getFieldName() + "'");
                }
            }
            
            if (useAltScope) {
                ber.closeScope(type);
            }
            
            return value;
        } catch (Exception e) {
            // Wraps every exception, including DecoderException, IOException and runtime errors,
            // as a DecoderException.
            throw DecoderException.wrapException(e);
        }
    } // decode
    
    static BerPrimitive createInstance() {
        return c_primitive;
    }
}
