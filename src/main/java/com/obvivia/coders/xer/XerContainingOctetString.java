/*
 * Chooses between two XML forms for a string that has a contained type. encode writes the plain
 * form when octets are present or no decoded value exists. Otherwise it either nests the decoded
 * value as its own element, or encodes it with the ENCODED BY coder into a copy and writes that
 * copy in plain form. decode peeks at the next token to tell a nested element from plain content.
 * The package-private hooks at the end name the plain primitive and the value and metadata
 * accessors, and the BIT STRING subclass overrides them.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractBinary;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ContainingOctetString;
import com.obvivia.asn1.OctetString;
import com.obvivia.coders.Coder;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainingOctetStringInfo;
import com.obvivia.metadata.EncodedBy;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * OCTET STRING (CONTAINING T): octets already held are written in hex. Otherwise the contained
 * value is written as the XER element of T, or, when the type names ENCODED BY rules, encoded
 * by those rules and written in hex. Decoding accepts both forms; octets with ENCODED BY rules
 * are decoded into the contained value when contained values are decoded (option 0x20).
 */
class XerContainingOctetString extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerContainingOctetString();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        AbstractData decoded = getDecoded(data);
        try
        {
            // Held octets take precedence over a decoded value, so a value holding both writes
            // only the octets.
            if (((AbstractBinary) data).byteArrayValue().length > 0 || decoded == null)
                plain().encode(coder, data, typeInfo, dest);
            else if (getEncodedBy(typeInfo) == null)
            {
                TypeInfo contained = containedType(typeInfo, decoded);
                // The nested element sits on its own indented line, and the trailing newline puts
                // the closing tag after it.
                coder.indent();
                coder.newline(dest);
                coder.encodeValue(decoded, contained, dest, null, -1, elementName(coder, decoded, contained));
                coder.undent();
                coder.newline(dest);
            }
            else
            {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                coder.getCoder(getEncodedBy(typeInfo)).encode(decoded, bytes, containedType(typeInfo, decoded));
                // setBytes is applied to a clone, so the encoded octets are set on the copy and
                // not on the value passed in.
                AbstractData copy = (AbstractData) data.clone();
                setBytes(copy, bytes.toByteArray());
                plain().encode(coder, copy, typeInfo, dest);
            }
        }
        catch (EncoderException e)
        {
            // Encoder errors pass through unchanged; any other exception, such as one from clone
            // or the ENCODED BY coder, is wrapped.
            throw e;
        }
        catch (Exception e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        try
        {
            // An empty element is given token 0 without reading, which leads straight to the plain
            // decoder. Tokens 1 and 4 are decoded as a nested element of the contained type.
            int token = coder.isEmptyElement() ? 0 : coder.nextToken(source);
            if (token == 1 || token == 4)
            {
                TypeInfo contained = containedTypeOf(typeInfo);
                setDecoded(data, coder.decodeValue(contained.createInstance(), contained, source, null, -1, coder.getName(), true));
                return data;
            }
            // Any other token is pushed back so the plain decoder reads it again as the string's
            // content.
            if (token != 0)
                coder.pushBack();
            data = plain().decode(coder, data, typeInfo, source);
            EncodedBy rules = getEncodedBy(typeInfo);
            // Octets are decoded into the contained value only when ENCODED BY rules exist and the
            // cENCDEC_CONTAINED_VALUE option is set; otherwise only the octets are kept.
            if (rules != null && coder.getOption(Coder.cENCDEC_CONTAINED_VALUE))
                setDecoded(data, coder.getCoder(rules).decode(
                    new ByteArrayInputStream(((AbstractBinary) data).byteArrayValue()), containedTypeOf(typeInfo)));
            return data;
        }
        catch (DecoderException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    private TypeInfo containedType(TypeInfo typeInfo, AbstractData decoded) throws MetadataException
    {
        TypeInfo contained = containedTypeOf(typeInfo);
        // Falls back to the decoded value's own type when the metadata names no contained type;
        // decode uses containedTypeOf directly, without this fallback.
        return (contained != null) ? contained : decoded.getTypeInfo();
    }

    XerPrimitive plain()
    {
        return XerOctetString.c_primitive;
    }

    AbstractData getDecoded(AbstractData data)
    {
        return ((ContainingOctetString) data).getDecodedValue();
    }

    void setDecoded(AbstractData data, AbstractData value)
    {
        ((ContainingOctetString) data).setDecodedValue(value);
    }

    void setBytes(AbstractData data, byte[] bytes)
    {
        ((OctetString) data).setValue(bytes);
    }

    TypeInfo containedTypeOf(TypeInfo typeInfo) throws MetadataException
    {
        return ((ContainingOctetStringInfo) typeInfo).getContainedType();
    }

    EncodedBy getEncodedBy(TypeInfo typeInfo)
    {
        return ((ContainingOctetStringInfo) typeInfo).getEncodedBy();
    }
}
