/*
 * Codes SEQUENCE OF and SET OF values held in an AbstractContainer, passing each element to
 * coder.encodeType or coder.decodeType with the element type from ContainerInfo. The size bounds
 * come from PerOctetString.sizeBounds, so the extension and bound rules match those of OCTET
 * STRING. The count is always followed by the elements, possibly in several fragments.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * SEQUENCE OF and SET OF (X.691 clause 20): an extension bit for an extensible size, the element
 * count (none for a fixed size below 64K, constrained when both bounds are below 64K, else
 * unconstrained and fragmented in blocks of 16K elements), then the elements.
 */
final class PerSequenceOf extends PerBoundedVector {

    static PerCoderPrimitive c_primitive = new PerSequenceOf();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            AbstractContainer list = (AbstractContainer) data;
            ContainerInfo info = (ContainerInfo) type;
            TypeInfo elementType = info.getElementType();
            int n = list.getSize();
            int bits = 0;
            boolean extensible = typeIsExtensible(info);
            // The value is marked extended when its element count falls outside the extension
            // root.
            boolean extended = extensible && !valueIsInExtensionRoot(n, info);
            if (extensible) {
                os.writeBit(extended);
                bits++;
            }
            long[] b = PerOctetString.sizeBounds(type, extended);
            // The count is checked before any element is written.
            if (b != null && (n < b[0] || (b[1] >= 0 && n > b[1]))) {
                throw new EncoderException(ExceptionDescriptor._sizeConstraint, null, "number of elements = " + n);
            }
            int index = 0;
            boolean more = false;
            int count = n;
            // When both bounds are below 64K, a single constrained count is written and the
            // elements follow without fragmentation.
            if (b != null && b[1] >= 0 && b[1] < PerCoder.c64K) {
                bits += coder.encodeLengthDeterminant(n, (int) b[0], (int) b[1], os);
            } else {
                bits += coder.encodeLengthDeterminant(n, os);
                // When the unconstrained determinant covers only part of the list, count drops to
                // that fragment's element count and more stays true.
                more = coder.moreFragments();
                count = more ? coder.fragmentLength() : n;
            }
            if (coder.tracingEnabled()) {
                // Only the first fragment's count is traced, and the varying flag is false only
                // for a fixed size.
                coder.trace(new PerTraceContainer(count, more ? 1 : 0, extensible, extended, b == null || b[0] != b[1]));
            }
            while (true) {
                // index runs across fragments, so each element is told its position in the whole
                // list, not within its fragment.
                for (int i = 0; i < count; i++, index++) {
                    bits += coder.encodeType(list.getElement(index), elementType, null, index, os);
                }
                if (!more) {
                    return bits;
                }
                // Each later determinant is given the elements still left: with n elements and a
                // first fragment of k, the next one is told n - k.
                bits += coder.encodeLengthDeterminant(n - index, os);
                more = coder.moreFragments();
                count = more ? coder.fragmentLength() : n - index;
            }
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            AbstractContainer list = (AbstractContainer) data;
            ContainerInfo info = (ContainerInfo) type;
            TypeInfo elementType = info.getElementType();
            boolean extended = typeIsExtensible(info) && is.readBit();
            long[] b = PerOctetString.sizeBounds(type, extended);
            // Existing elements are dropped, so the decoded list holds only what the stream
            // carries.
            list.removeAllElements();
            int count;
            boolean more = false;
            if (b != null && b[1] >= 0 && b[1] < PerCoder.c64K) {
                count = coder.decodeLengthDeterminant(is, (int) b[0], (int) b[1]);
            } else {
                count = coder.decodeLengthDeterminant(is, -1);
                more = coder.moreFragments();
            }
            int index = 0;
            while (true) {
                for (int i = 0; i < count; i++, index++) {
                    // createInstance supplies a fresh element for decodeType to fill.
                    list.addElement(coder.decodeType(is, list.createInstance(), elementType, null, index));
                }
                if (!more) {
                    break;
                }
                count = coder.decodeLengthDeterminant(is, -1);
                more = coder.moreFragments();
            }
            // index now holds the total over all fragments, which is the number the SIZE bounds
            // constrain.
            if (b != null && (index < b[0] || (b[1] >= 0 && index > b[1]))) {
                throw new DecoderException(ExceptionDescriptor._sizeConstraint, null, "number of elements = " + index);
            }
            return data;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
