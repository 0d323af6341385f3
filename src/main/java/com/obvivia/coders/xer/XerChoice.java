/*
 * Codes a CHOICE as the element of its chosen alternative, using the field metadata of the type.
 * Encoding maps the 1-based chosen flag to a field and hands the value to the coder under that
 * field's name. Decoding reads a start tag, searches the fields by name and decodes a fresh
 * instance for the match. Two package-private hooks handle alternatives an extensible type does
 * not know: here decoding skips the element and encoding writes nothing.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * CHOICE: one element named by the identifier of the chosen alternative. The chosen flag is the
 * 1-based field index; an unknown alternative of an extensible type gets the flag one past the last field.
 */
class XerChoice extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerChoice();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        Choice choice = (Choice) data;
        int flag = choice.getChosenFlag();
        try
        {
            Fields fields = ((ChoiceInfo) typeInfo).getFields();
            // A flag past the last field may be an unknown alternative the hook can write; when
            // the hook returns false, the range check below rejects the flag.
            if (flag > fields.count() && encodeUnknownAlternative(choice, dest))
                return;
            // Flags outside 1..count, for example 0, fail with a bad-choice error quoting the
            // flag.
            if (flag < 1 || flag > fields.count())
                throw new EncoderException(ExceptionDescriptor._bad_choice, null, Integer.toString(flag));
            // Field indexes are 0-based, so flag 3 selects field index 2.
            FieldInfo fi = fields.getFieldInfo(flag - 1);
            if (coder.tracingEnabled())
                coder.trace(new XerTraceField(fi.getFieldName()));
            coder.encodeValue(choice.getChosenValue(), fi.getTypeInfo(), dest, fi, -1, fi.getFieldName());
        }
        catch (MetadataException e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        Choice choice = (Choice) data;
        ChoiceInfo info = (ChoiceInfo) typeInfo;
        String name = coder.decodeStartTag(source);
        try
        {
            Fields fields = info.getFields();
            int count = fields.count();
            for (int i = 0; i < count; i++)
            {
                FieldInfo fi = fields.getFieldInfo(i);
                // Removed fields are skipped so their names never match; the first remaining field
                // with the tag's name wins.
                if (!fi.isRemoved() && fi.getFieldName().equals(name))
                {
                    int id = i + 1;
                    if (coder.tracingEnabled())
                        coder.trace(new XerTraceField(name));
                    // The flag is set only after decodeValue returns, so if decoding throws,
                    // neither the value nor the flag is changed.
                    choice.setChosenValue(coder.decodeValue(choice.createInstance(id), fi.getTypeInfo(), source, fi, -1, name, true));
                    choice.setChosenFlag(id);
                    return choice;
                }
            }
            // An unmatched name is an error for a non-extensible type. An extensible type skips
            // the element and records flag count+1, for example 4 for three fields, with no chosen
            // value set here.
            if (!info.isExtensible())
                throw new DecoderException(ExceptionDescriptor._alternative_notfound, null, name);
            decodeUnknownAlternative(coder, choice, source);
            choice.setChosenFlag(count + 1);
            return choice;
        }
        catch (MetadataException e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    boolean isXMLValueList()
    {
        return true;
    }

    // Called with the start tag of an alternative an extensible type does not know.
    void decodeUnknownAlternative(XerCoder coder, Choice choice, XerReader source)
        throws DecoderException, IOException
    {
        coder.skipContents(source, true);
    }

    // Writes the unknown alternative a relay-safe value keeps; false if there is none.
    boolean encodeUnknownAlternative(Choice choice, XerWriter dest)
        throws IOException
    {
        // Returning false lets encode fall through to the bad-choice error for a flag past the
        // last field.
        return false;
    }
}
