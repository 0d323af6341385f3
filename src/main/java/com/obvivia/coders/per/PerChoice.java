/*
 * Encodes and decodes CHOICE values, taking the root path or the extension path depending on
 * whether the chosen field is an extension. rootOrder gives the position sent for a root
 * alternative. It is recomputed on every encode and decode, so both sides must see the same field
 * metadata. Extension alternatives travel wrapped through fragmented streams. What happens when a
 * flag or extension index names no field is left to two separate methods that a subclass can
 * override.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.util.ArrayList;

/**
 * CHOICE (X.691 clause 23): an extension bit when extensible; for a root alternative its index
 * among the root alternatives in canonical tag order, as a constrained whole number, then its
 * value; for an extension addition its index as a normally small number, then its value as an
 * open type.
 */
class PerChoice extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerChoice();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Field indices of the root alternatives, in canonical order of their tags. The chosen flag
     * of a choice is its field index plus one.
     */
    static int[] rootOrder(Fields fields) throws MetadataException {
        // Each key packs the low 16 bits of the first tag above the field index, which sits in the
        // low 16 bits. Sorting the keys therefore sorts by tag and then by field position, and
        // masking recovers the index.
        ArrayList keys = new ArrayList();
        for (int i = 0; i < fields.count(); i++) {
            FieldInfo fi = fields.getFieldInfo(i);
            if (!fi.isExtension()) {
                Tags tags = fi.getTypeInfo().getTags();
                // An untagged alternative gets 0x10000, above any masked tag, so it sorts after
                // all tagged ones. For example, root fields tagged 5 and 2 plus one untagged
                // field, at indices 0, 1 and 2, give the order 1, 0, 2.
                long tag = (tags != null && tags.count() > 0) ? (tags.getTag(0) & 0xffff) : 0x10000;
                keys.add(new Long((tag << 16) | i));
            }
        }
        java.util.Collections.sort(keys);
        int[] order = new int[keys.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = (int) (((Long) keys.get(i)).longValue() & 0xffff);
        }
        return order;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            Choice choice = (Choice) data;
            Fields fields = ((com.obvivia.metadata.CollectionInfo) type).getFields();
            int flag = choice.getChosenFlag();
            boolean extensible = type.isExtensible();
            int bits = 0;
            // A flag outside 1 to count names no known field. An extensible type marks it as an
            // extension and hands it to encodeUnknownExtension, which throws in this class.
            if (flag < 1 || flag > fields.count()) {
                if (extensible) {
                    os.writeBit(true);
                    return 1 + encodeUnknownExtension(coder, choice, fields, os);
                }
                throw new EncoderException(ExceptionDescriptor._bad_choice, null, flag);
            }
            FieldInfo fi = fields.getFieldInfo(flag - 1);
            if (extensible) {
                os.writeBit(fi.isExtension());
                bits++;
            }
            if (fi.isExtension()) {
                int index = 0;
                // The extension index counts only the extension fields before the chosen one. For
                // fields root, ext, root, ext and flag 4, it is 1.
                for (int i = 0; i < flag - 1; i++) {
                    if (fields.getFieldInfo(i).isExtension()) {
                        index++;
                    }
                }
                bits += coder.encodeNormallySmallNumber(index, os);
                // The value is written into a FragmentedOutputStream over os and finished by
                // completeWrappedEncoding. Only that call's bit count is added; the encodeType
                // result on the wrapper is not counted.
                FragmentedOutputStream ros = new FragmentedOutputStream(coder, os);
                coder.encodeType(choice.getChosenValue(), fi.getTypeInfo(), fi, -1, ros);
                return bits + coder.completeWrappedEncoding(ros, fi.getTypeInfo(), fi, -1);
            }
            int[] order = rootOrder(fields);
            int index = 0;
            // The loop ends because the chosen field is a root field here, and every root field
            // appears in the order array.
            while (order[index] != flag - 1) {
                index++;
            }
            // The root position is sent in the range from 0 to the number of root alternatives
            // minus one.
            bits += coder.encodeConstrainedWholeNumber(index, 0, order.length - 1, os);
            return bits + coder.encodeType(choice.getChosenValue(), fi.getTypeInfo(), fi, -1, os);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            Choice choice = (Choice) data;
            Fields fields = ((com.obvivia.metadata.CollectionInfo) type).getFields();
            // The extension bit is read only for an extensible type, mirroring encode.
            if (type.isExtensible() && is.readBit()) {
                int index = (int) coder.decodeNormallySmallNumber(is);
                // k counts extension fields as they pass, so the first match is the extension at
                // the decoded index.
                for (int i = 0, k = 0; i < fields.count(); i++) {
                    FieldInfo fi = fields.getFieldInfo(i);
                    if (fi.isExtension() && k++ == index) {
                        FragmentedInputStream ris = new FragmentedInputStream(coder, is);
                        AbstractData value = coder.decodeType(ris, choice.createInstance(i + 1), fi.getTypeInfo(), fi, -1);
                        // completeWrappedEncoding runs before the value and flag are stored,
                        // closing the wrapper as on encode.
                        coder.completeWrappedEncoding(ris, fi.getTypeInfo(), fi, -1);
                        choice.setChosenValue(value);
                        choice.setChosenFlag(i + 1);
                        return choice;
                    }
                }
                // No extension field sits at that index, so the hook receives the index and the
                // choice is returned as the hook leaves it.
                decodeUnknownExtension(coder, is, choice, fields, index);
                return choice;
            }
            int[] order = rootOrder(fields);
            int index = (int) coder.decodeConstrainedWholeNumber(is, 0, order.length - 1);
            // The decoded number can exceed the last root position when the alternative count is
            // not a power of two, for example 3 in the 2-bit field for three alternatives. Such a
            // number is rejected here.
            if (index >= order.length) {
                throw new DecoderException(ExceptionDescriptor._bad_choice, null, index);
            }
            FieldInfo fi = fields.getFieldInfo(order[index]);
            AbstractData value = coder.decodeType(is, choice.createInstance(order[index] + 1), fi.getTypeInfo(), fi, -1);
            choice.setChosenValue(value);
            choice.setChosenFlag(order[index] + 1);
            return choice;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }

    /** A choice with no known alternative chosen cannot be encoded. */
    int encodeUnknownExtension(PerCoder coder, Choice choice, Fields fields, OutputBitStream os) throws Exception {
        throw new EncoderException(ExceptionDescriptor._bad_choice, null, choice.getChosenFlag());
    }

    /** An unknown extension alternative is skipped; the flag past the last field marks it. */
    void decodeUnknownExtension(PerCoder coder, InputBitStream is, Choice choice, Fields fields, int index) throws Exception {
        // The unknown alternative's octets are read and discarded so that decoding continues after
        // it.
        PerByteArray.skipByteArray(is, coder, true);
        choice.setChosenValue(null);
        choice.setChosenFlag(fields.count() + 1);
    }
}
