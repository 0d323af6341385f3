/*
 * Decodes a BER SET into an existing collection value, where elements may arrive in any order.
 * Each element's tag is mapped to a field index through the type's single tag decoder. A BitSet
 * marks the fields already decoded so that repeats are rejected. Unmatched tags are skipped
 * through skipContents when the type is extensible; BerRelaySafeSet overrides skipContents to keep
 * them. Only after all elements are read does verifyFieldsPresence check which mandatory root and
 * extension fields are missing, because in a SET a field may arrive at any point.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/*
 * the ber set
 *
 */

public class BerSet extends BerCollection {

    public static BerSet c_primitive = new BerSet();

    public AbstractData decode(BerCoder ber, AbstractData value, TypeInfo type,
                               DecoderInputStream istream)    
        throws DecoderException, IOException {

        try {
            long lenBytes = ber.getLength();
            boolean definite = (lenBytes >= 0);

            SetInfo info = (SetInfo) type;
            Fields fields = info.getFields();

            int countFields = fields.count();
            // One bit per field index, set when that field is decoded; it serves both the
            // duplicate check and the final presence check.
            BitSet fset = new BitSet(countFields);

            boolean useAltScope = type.isScope();
            if (useAltScope) {
                ber.openScope(type);
            }

            TagDecoder tagDecoder = info.getTagDecoder();

            int fidx = 0;
            // Records that an unknown element was skipped; verifyFieldsPresence uses it to check
            // earlier extensions even when no known extension was present.
            boolean hasUnknowns = false;
            boolean extensible = info.isExtensible();
            AbstractCollection set = (AbstractCollection)value;
            AbstractData component;
            long pos = istream.count();

            if(!ber.isConstructed()) {
                throw new DecoderException(ExceptionDescriptor._expec_constr_fnd_prim, null);
            }

            while(true) {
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
                    
                if(!definite && tag == 0) {
                    /* now check for length==0 */
                    if(length != 0) {
                        throw new DecoderException(ExceptionDescriptor._non_std_eoc, null);
                    }
                    break;
                } else if(tag == 0 && length == 0) {
                    throw new DecoderException(ExceptionDescriptor._expect_tag, null);
                } else {
                    // With no fields every element is unknown (fidx -1); otherwise the tag decoder
                    // gives the field index, or a negative value for no match.
                    if (countFields <= 0 || (tagDecoder != null && tagDecoder.count() != 0)) {
                        if (countFields == 0) {
                            fidx = -1;
                        }
                        else {
                            fidx = tagDecoder.getFieldIndex(tag);    
                        }
                    } 
                    // Unknown component: skip it if the SET is extensible.
                    if(fidx < 0) {
                        if (!extensible) {
                            throw new DecoderException(ExceptionDescriptor._unknown_field, null);
                        }
                        hasUnknowns = true;
                        // The element is consumed by skipContents so the loop continues at the
                        // next tag.
                        skipContents(ber, istream, set);
                    } else {
                        FieldInfo finfo = fields.getFieldInfo(fidx);
                        if (finfo.isRemoved()) {
                            throw new DecoderException(ExceptionDescriptor._ber_field_removed, 
                                                       "field '" + finfo.getFieldName() + "'");
                        }

                        // A field index already marked in fset means the same field appeared
                        // twice.
                        if (fset.get(fidx)) { // Verify duplicates
                            throw new DecoderException(ExceptionDescriptor._field_repeat, 
                                                       "field '" + finfo.getFieldName() + "'");
                        }
                        fset.set(fidx); // Mark as processed
                        TypeInfo fieldType = finfo.getTypeInfo();
        
                        final int fieldId = finfo.getFieldId();
                        int fInt = fieldId;
                        component = set.createInstance(fInt);
                                        
                        // Trace the name of the field being decoded.
                        if (ber.tracingEnabled()) {
                            ber.trace(new BerTraceField(finfo.getFieldName()));
                        }
    
                        component = ber.decodeValue(component, fieldType, 
                                                    istream, finfo, -1, true);
                        // The component is decoded into a fresh instance and stored under the
                        // field ID, so its position in the data does not matter.
                        set.setComponent(component, fInt);
                    }
                }
            }

            // Runs after every element is consumed, since a mandatory field may appear last.
            verifyFieldsPresence(fields, fset, hasUnknowns);
            if (useAltScope) {
                ber.closeScope(type);
            }
            
            return value;
        } catch(Exception e) {
            throw DecoderException.wrapException(e);
        }
    } // decode

    /**
     * Walks the fields in order. A missing mandatory root field throws at once. For extension
     * fields, firstExtension keeps the earliest missing mandatory index, and this is only enforced
     * when a later extension is present or unknowns were seen. Example: mandatory E1 missing and
     * E2 present gives a mandatory-field error for E1. If both are absent and there are no
     * unknowns, nothing is thrown.
     */
    protected void verifyFieldsPresence(Fields fields, BitSet fset, 
                                        boolean hasUnknowns) 
        throws MetadataException, DecoderException {
        // Iterate over each field.
        int countFields = fields.count();
        int i = 0;
        int firstExtension = countFields;
        while (i < countFields) {
            FieldInfo f = fields.getFieldInfo(i);
        
            if (f.isExtension()) {
                boolean processed;
                boolean violation = false;
                
                // A group counts as processed if any member was decoded. violation notes the first
                // missing mandatory member and sets firstExtension to it, so the error raised
                // below uses the group code.
                if (f.isGrouped()) {
                    processed = false;
                    
                    boolean group = f.isGroup();
                    do {
                        if (fset.get(i)) {
                            processed = true;
                        }
                        else if (!violation) {
                            if (!f.isOptional() && !f.hasDefault()) {
                                violation = true;
                                firstExtension = i;
                            }
                        }
                        // Steps to the next field only while indexes remain; the loop ends when a
                        // field fails isGroup(group) for the flag taken from the group's first
                        // member.
                        if (++i < countFields) {
                            f = fields.getFieldInfo(i);
                        }
                    }
                    while (i < countFields && f.isGroup(group));
                }
                else {
                    processed = fset.get(i);
                    if (!processed && !f.isOptional() 
                        && !f.hasDefault() && i < firstExtension) {
                        firstExtension = i;
                    }
                    i++;
                }
                
                // check unknowns
                if (!processed && !hasUnknowns) {
                    continue;
                }
                
                if (i > firstExtension) {
                    // Rechecks every field from the earliest pending index up to the current one,
                    // then resets firstExtension to countFields so the same range is not checked
                    // again.
                    for(;firstExtension < i;firstExtension++) {
                        f = fields.getFieldInfo(firstExtension);
                        if (!fset.get(firstExtension) 
                            && !f.isOptional() && !f.hasDefault()) {
                            String detail = "field '" + f.getFieldName() + "'";
                            if (violation) {
                                throw new DecoderException(ExceptionDescriptor._ber_mandatory_field_in_group, 
                                                           detail);
                            }
                            else {
                                throw new DecoderException(ExceptionDescriptor._mandatory_field, 
                                                           detail);
                            }
                        }
                    }
                    firstExtension = countFields;
                }
            }
            else if (!fset.get(i) 
                     && !f.isOptional() && !f.hasDefault()) {
                throw new DecoderException(ExceptionDescriptor._field_omit,
                                           "field '" + f.getFieldName() + "'");
            }
            else {
                i++;
            }
        }
    }

    static BerPrimitive createInstance() {
        return c_primitive;
    }
}
