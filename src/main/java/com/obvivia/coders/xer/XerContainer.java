/*
 * Codes a SEQUENCE OF as its elements in order, each on its own indented line. The coder writes an
 * element under its element name, unless the element's primitive reports the XMLValueList form, in
 * which case the primitive writes it bare. For a sorted container under the canonical coder,
 * output goes through a SetOfEncodings writer, each element's end is marked, and the writer is
 * flushed after the loop. Decoding reads tags until the container's end tag, creating and adding
 * one element per item.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * SEQUENCE OF: the elements in order, each wrapped in the element named by the component type,
 * or without a wrapper for the types of the XMLValueList form (BOOLEAN, ENUMERATED, CHOICE).
 */
class XerContainer extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerContainer();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        AbstractContainer container = (AbstractContainer) data;
        int n = container.getSize();
        // An empty container writes nothing, not even a newline, so the enclosing element stays
        // empty; the isEmptyElement check in decode is the counterpart.
        if (n == 0)
            return;
        try
        {
            TypeInfo elementType = ((ContainerInfo) typeInfo).getElementType();
            SetOfEncodings sorted = null;
            // The canonical coder writes the elements of a SET OF in the order of their encodings.
            if (isSorted() && coder.isCanonical())
            {
                // Only element 0 decides whether a wrapper name is passed to the sorting writer;
                // it is null when that element's form is XMLValueList.
                AbstractData first = container.getElement(0);
                sorted = new SetOfEncodings(dest, n,
                    coder.primitive(first).isXMLValueList() ? null : elementName(coder, first, elementType));
                // From here on every write, newlines included, goes to the sorting writer instead
                // of the caller's writer.
                dest = sorted;
            }
            coder.indent();
            for (int i = 0; i < n; i++)
            {
                AbstractData element = container.getElement(i);
                XerPrimitive prim = coder.primitive(element);
                coder.newline(dest);
                if (prim.isXMLValueList())
                    prim.encode(coder, element, elementType, dest);
                else
                    coder.encodeValue(element, elementType, dest, null, i, elementName(coder, element, elementType));
                if (sorted != null)
                    sorted.markElement();
            }
            coder.undent();
            // With the sorting writer, flush sends the collected output on and no closing newline
            // is written here; otherwise a final newline puts the end tag on its own line.
            if (sorted != null)
                sorted.flush();
            else
                coder.newline(dest);
        }
        catch (MetadataException e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        AbstractContainer container = (AbstractContainer) data;
        if (coder.isEmptyElement())
            return data;
        try
        {
            TypeInfo elementType = ((ContainerInfo) typeInfo).getElementType();
            // This one instance decides the element name and form for the whole list and also
            // serves as the first element. Later items get new instances (i > 0), so each added
            // element is a separate object.
            AbstractData element = container.createInstance();
            XerPrimitive prim = coder.primitive(element);
            String tag = prim.isXMLValueList() ? null : elementName(coder, element, elementType);
            for (int i = 0; ; i++)
            {
                String name = coder.decodeTag(source);
                // The end tag is pushed back so the caller can read it to close the container
                // element.
                if (coder.isEndTag())
                {
                    coder.pushBack();
                    break;
                }
                if (i > 0)
                    element = container.createInstance();
                // A bare element's tag, such as <true/>, is the value itself, so it is pushed back
                // for the primitive to read again. A wrapped element must carry the expected name,
                // or it fails with an invalid start tag error.
                if (tag == null)
                {
                    coder.pushBack();
                    element = prim.decode(coder, element, elementType, source);
                }
                else if (name.equals(tag))
                    element = coder.decodeValue(element, elementType, source, null, i, tag, true);
                else
                    throw new DecoderException(ExceptionDescriptor._xml_invalid_start_tag, null, name);
                container.addElement(element);
            }
        }
        catch (MetadataException e)
        {
            throw DecoderException.wrapException(e);
        }
        return data;
    }

    /**
     * A plain SEQUENCE OF keeps input order; a subclass returns true to get the canonical SET OF
     * path in encode.
     */
    boolean isSorted()
    {
        return false;
    }
}
