/*
 * Encodes a SET by first collecting the components that must appear, kept sorted by tag, and then
 * encoding each one through the coder in that order. A component is left out when its field is
 * removed, when it is OPTIONAL or an extension and absent, or when needSkipField finds it equal to
 * its DEFAULT. Metadata errors are rethrown as encoder errors, and the result is the sum of the
 * lengths encodeValue returns.
 */
package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.BerSet;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * CER/DER SET: the components are written in the canonical order of their tags (X.690 8.6:
 * universal, application, context-specific, private, each by number) and a component equal to
 * its DEFAULT value is not encoded.
 */
public class CerSet extends BerSet {
    public static CerSet c_primitive = new CerSet();

    protected CerSet() {
        super();
    }

    public long encode(BerCoder coder, AbstractData data, com.obvivia.metadata.TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        AbstractCollection collection = (AbstractCollection) data;
        long len = 0;
        try {
            Fields fields = ((CollectionInfo) typeInfo).getFields();
            List present = new ArrayList();
            List tags = new ArrayList();
            for (int i = 0; i < fields.count(); i++) {
                FieldInfo f = fields.getFieldInfo(i);
                int id = f.getFieldId();
                if (f.isRemoved() || ((f.isOptional() || f.isExtension()) && !collection.componentIsPresent(id))
                        || needSkipField(collection, f)) {
                    continue;
                }
                int tag = coder.getDataTag(collection.getComponent(id), f.getTypeInfo()) & 0xFFFF;
                int k = tags.size();
                // This is an insertion sort that steps back past every earlier tag greater than
                // this one, so equal tags keep field order. With tags [1, 3] and a new tag 2, k
                // goes from 2 to 1 and the list becomes [1, 2, 3].
                while (k > 0 && ((Integer) tags.get(k - 1)).intValue() > tag) {
                    k--;
                }
                // Both lists are inserted at the same index, so present stays parallel to tags.
                tags.add(k, new Integer(tag));
                present.add(k, f);
            }
            int n = present.size();
            boolean definite = ((CerCoder) coder).usingDefiniteLength();
            for (int i = 0; i < n; i++) {
                // With definite lengths the sorted components are handed to the coder last first;
                // otherwise they go first to last.
                FieldInfo f = (FieldInfo) present.get(definite ? n - 1 - i : i);
                if (!definite && coder.tracingEnabled()) {
                    trace(coder, f.getFieldName());
                }
                len += coder.encodeValue(collection.getComponent(f.getFieldId()), f.getTypeInfo(), out, f, -1);
                // In definite mode the trace line follows the component; otherwise it precedes it.
                if (definite && coder.tracingEnabled()) {
                    trace(coder, f.getFieldName());
                }
            }
        } catch (MetadataException e) {
            throw EncoderException.wrapException(e);
        }
        return len;
    }

    protected boolean needSkipField(AbstractCollection collection, FieldInfo fieldInfo) {
        return fieldIsEqualToDefaultValue(collection, fieldInfo);
    }
}
