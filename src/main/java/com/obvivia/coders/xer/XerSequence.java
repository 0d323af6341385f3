/*
 * Encodes and decodes SEQUENCE-like values from the type's field metadata. Encoding walks the
 * fields in definition order and writes each present component on its own line through
 * encodeValue, then any unknown extensions. Decoding reads child start tags until the end tag and
 * matches each name to a field. It checks for repetition and order, decodes the component, and
 * finally rejects any mandatory field that never arrived. isOrdered, decodeUnknownExtension and
 * encodeUnknownExtensions are hooks that XerSet and the relay-safe subclasses override.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * SEQUENCE (also EXTERNAL, EMBEDDED PDV, CHARACTER STRING, INSTANCE OF): one element per present
 * component, named by its identifier, in definition order. The canonical coder leaves out
 * components equal to their DEFAULT value.
 */
class XerSequence extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerSequence();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        AbstractCollection coll = (AbstractCollection) data;
        // This records whether anything was written, so the closing newline is emitted only for
        // non-empty content.
        boolean any = false;
        // Component newlines are written at the deeper level. undent comes before the final
        // newline, so that newline uses the outer level.
        coder.indent();
        try
        {
            Fields fields = ((CollectionInfo) typeInfo).getFields();
            for (int i = 0; i < fields.count(); i++)
            {
                FieldInfo fi = fields.getFieldInfo(i);
                int id = fi.getFieldId();
                // A removed field is never encoded, even if its component is present.
                if (fi.isRemoved())
                    continue;
                if (!coll.componentIsPresent(id))
                {
                    // A component may be absent only if it is optional, has a default or is an
                    // extension; otherwise _field_omit names the field.
                    if (fi.isOptional() || fi.hasDefault() || fi.isExtension())
                        continue;
                    throw new EncoderException(ExceptionDescriptor._field_omit, null, fi.getFieldName());
                }
                // In canonical mode, a component equal to its DEFAULT is dropped; for example, a
                // field DEFAULT 0 that holds 0 writes nothing.
                if (coder.isCanonical() && fi.hasDefault() && fi.getDefaultValue().abstractEqualTo(coll.getComponent(id)))
                    continue;
                if (coder.tracingEnabled())
                    coder.trace(new XerTraceField(fi.getFieldName()));
                coder.newline(dest);
                coder.encodeValue(coll.getComponent(id), fi.getTypeInfo(), dest, fi, -1, fi.getFieldName());
                any = true;
            }
        }
        catch (MetadataException e)
        {
            // A MetadataException from the field lookups is rethrown as an EncoderException.
            throw EncoderException.wrapException(e);
        }
        // Relay-safe subclasses append their kept extension elements after the known components;
        // the base version writes nothing and returns false.
        any |= encodeUnknownExtensions(coder, coll, dest);
        coder.undent();
        if (any)
            coder.newline(dest);
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        AbstractCollection coll = (AbstractCollection) data;
        CollectionInfo info = (CollectionInfo) typeInfo;
        try
        {
            if (typeInfo.isScope())
                coder.openScope(typeInfo);
            Fields fields = info.getFields();
            int count = fields.count();
            // seen marks the field indexes already decoded, for the repeat check and the final
            // missing-field check. next is one past the last matched index.
            boolean[] seen = new boolean[count];
            int next = 0;

            // An empty element such as <S/> has no children, so only the missing-field check runs.
            while (!coder.isEmptyElement())
            {
                String name = coder.decodeTag(source);
                // The end tag is pushed back so the caller can read it.
                if (coder.isEndTag())
                {
                    coder.pushBack();
                    break;
                }
                int i = 0;
                // This is a linear search by identifier; i == count means no field has this name.
                while (i < count && !fields.getFieldInfo(i).getFieldName().equals(name))
                    i++;
                // The name of a removed field is handled as an unknown element.
                if (i == count || fields.getFieldInfo(i).isRemoved())
                {
                    // A non-extensible type rejects an unknown element. An extensible type hands
                    // it to the hook, which by default skips it.
                    if (!info.isExtensible())
                        throw new DecoderException(ExceptionDescriptor._xml_unknown_field, null, name);
                    decodeUnknownExtension(coder, coll, source);
                    continue;
                }
                if (seen[i])
                    throw new DecoderException(ExceptionDescriptor._field_repeat, null, name);
                // Take fields a, b, c: after c is read, next is 3, so a later a (i = 0) fails with
                // _xml_wrong_order in a SEQUENCE but is accepted in a SET.
                if (i < next && isOrdered())
                    throw new DecoderException(ExceptionDescriptor._xml_wrong_order, null, name);
                seen[i] = true;
                next = i + 1;

                FieldInfo fi = fields.getFieldInfo(i);
                int id = fi.getFieldId();
                if (coder.tracingEnabled())
                    coder.trace(new XerTraceField(name));
                // createInstance gives a fresh component value, which decodeValue fills and
                // setComponent stores under the field id.
                coll.setComponent(coder.decodeValue(coll.createInstance(id), fi.getTypeInfo(), source, fi, -1, name, true), id);
            }

            for (int i = 0; i < count; i++)
            {
                FieldInfo fi = fields.getFieldInfo(i);
                // A field is mandatory unless it is optional, has a default, is an extension or is
                // removed.
                if (!seen[i] && !fi.isOptional() && !fi.hasDefault() && !fi.isExtension() && !fi.isRemoved())
                    throw new DecoderException(ExceptionDescriptor._field_omit, null, fi.getFieldName());
            }
            if (typeInfo.isScope())
                coder.closeScope(typeInfo);
        }
        catch (MetadataException e)
        {
            throw DecoderException.wrapException(e);
        }
        return data;
    }

    // SEQUENCE components must come in definition order; SET components in any order.
    boolean isOrdered()
    {
        return true;
    }

    // Called with the start tag of an element that names no component of an extensible type.
    void decodeUnknownExtension(XerCoder coder, AbstractCollection coll, XerReader source)
        throws DecoderException, IOException
    {
        // This discards the unknown element so that decoding resumes at the next sibling.
        coder.skipContents(source, true);
    }

    // Writes the unknown extensions a relay-safe value keeps; true if any was written.
    boolean encodeUnknownExtensions(XerCoder coder, AbstractCollection coll, XerWriter dest)
        throws IOException
    {
        return false;
    }
}
