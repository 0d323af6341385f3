/*
 * Encodes SET values of relay-safe types with BER, and keeps any unrecognised elements met while
 * decoding so they can be written out again. Decoding is inherited from BerSet, which calls
 * skipContents for each unknown element; the override here stores that element's raw bytes and a
 * relay ID on the value through RelaySafe. In definite-length mode fields are encoded last to
 * first and stored unknown extensions are written before them. In indefinite-length mode fields go
 * first to last and the stored extensions follow them. Each encoded field adds its byte count to
 * the returned total.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.RelaySafe;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/*
 * BerRelaySafeSet: the BER set, used for relay safe types
 */

public class BerRelaySafeSet extends BerSet {

    /**
     * Shared instance returned by createInstance; it holds no per-value state, so one object
     * serves every SET of this kind.
     */
    public static BerRelaySafeSet c_primitive = new BerRelaySafeSet();
    
    /**
     * Returns the number of bytes written for the SET contents: the byte counts from each
     * component's encodeValue plus those of the stored unknown extensions.
     */
    public long encode(BerCoder ber, AbstractData value, 
                       TypeInfo type, OutputStream ostream) 
        throws EncoderException, IOException {
        
        // Assigned rather than added to at the first encodeUnknownExtensions call, because nothing
        // has been written before it.
        long len = 0;
        AbstractCollection collection = (AbstractCollection) value;
        CollectionInfo info = (CollectionInfo) type;
        Fields fields = info.getFields();
        int i;
        
        try {
            // The count includes removed, absent optional and absent extension fields, which the
            // loop skips without writing anything.
            int countFields = fields.count();
            
            // If the COLLECTION is extensible, check its extensions.
            if (info.isExtensible()) {
                // Runs before any byte is written, so whatever it checks is seen before encoding
                // starts.
                checkExtensions(collection, fields);
            }

            if(ber.usingDefiniteLength()) {
                // Handle any unknown extensions first for definite length
                len = encodeUnknownExtensions(ber, value, ostream);
            }

            for (i = 0; i < countFields; i++) {
                FieldInfo finfo;
                if (!ber.usingDefiniteLength()) {
                    // Example with three fields: indefinite mode visits indexes 0, 1, 2, while the
                    // definite branch below visits 2, 1, 0 (countFields - i - 1).
                    finfo = fields.getFieldInfo(i);
                }
                else {
                    // When definite length encoding is used, the order of
                    // elements must be reversed. Encode parts in reverse order.
                    finfo = fields.getFieldInfo(countFields - i - 1);
                }
                
                int fInt = finfo.getFieldId();
                
                AbstractData f;
                
                // Removed fields are never written, whether or not the value holds a component for
                // them.
                if (finfo.isRemoved()) {
                    continue;
                }
                
                // Skip absent optional components.
                if (finfo.isOptional() && !collection.componentIsPresent(fInt)) {
                    continue;
                }
                
                // Extension fields are skipped when absent even if they are not marked optional.
                if (finfo.isExtension() && !collection.componentIsPresent(fInt)) {
                    continue;
                }
                
                // Trace the name of the field being encoded.
                if (!ber.usingDefiniteLength()) {
                    if (ber.tracingEnabled()) {
                        ber.trace(new BerTraceField(finfo.getFieldName()));
                    }
                }
                
                // Encode this component.
                f = collection.getComponent(fInt);
                // The field's own FieldInfo and TypeInfo drive the component's encoding, and its
                // byte count is added to the running total.
                len += ber.encodeValue(f, finfo.getTypeInfo(), ostream, finfo, -1);
                
                // Trace the name of the field that was encoded.
                if (ber.usingDefiniteLength()) {
                    if (ber.tracingEnabled()) {
                        ber.trace(new BerTraceField(finfo.getFieldName()));
                    }
                }


            }
            if (!ber.usingDefiniteLength()) {
                // Handle any unknown extensions last for indefinite length
                len += encodeUnknownExtensions(ber, value, ostream);
            }
            return len;
            
        } catch (MetadataException me) {
            // Metadata lookup failures are rethrown as EncoderException; IOException from the
            // stream passes through unchanged.
            throw EncoderException.wrapException(me);
        }
    } // encode

    /**
     * Reads the whole unknown element as raw bytes and stores it on the value instead of
     * discarding it, then records the coder's string form as the relay ID. The value must
     * implement RelaySafe, or the cast fails.
     */
    protected void skipContents(BerCoder ber, DecoderInputStream stream, AbstractCollection value) 
        throws DecoderException, IOException{
        byte[] rawData = ber.decodeUnknownExtension(stream);
        ((RelaySafe) value).addUnknownExtension(rawData);
        ((RelaySafe) value).setRelayID(ber.toString());
    }

    /**
     * True as soon as the value holds one or more stored unknown extensions.
     */
    protected boolean checkUnknownExtensions(AbstractCollection value) {
        return (((RelaySafe) value).numberOfUnknownExtensions() != 0);
    }
    
    /**
     * Always returns the shared c_primitive rather than a new object.
     */
    static BerPrimitive createInstance() {
        return c_primitive;
    }
}
