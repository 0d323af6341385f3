/*
 * Writes and reads SEQUENCE OF and SET OF values in E-XER, passing each component to the coder's
 * encodeValue and decodeValue. Under LIST the components are a space-separated run of text inside
 * the coder's list state. Otherwise each component is written under one element name and
 * namespace, or with no wrapper when isValueList says its markup stands alone. Decoding mirrors
 * this and stops at the first end tag, which it leaves for the caller.
 * declareNamespacesNeededForList serves callers writing a list of QName values.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Handles the processing for ASN1 SEQUENCE OF and SET OF types with the eXer encoding rules:
 * each component in an element named after the component type (or its NAME), components of
 * types written as markup of their own (BOOLEAN, ENUMERATED, CHOICE, NULL) without one, and
 * under LIST the components as text separated by spaces.
 */
final class EXerContainer extends EXerPrimitive {

    static EXerPrimitive c_primitive = new EXerContainer();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    protected void encode(EXerCoder coder, AbstractData data, TypeInfo typeInfo, EXerWriter out)
            throws EncoderException {
        try {
            AbstractContainer c = (AbstractContainer) data;
            TypeInfo ei = ((ContainerInfo) typeInfo).getElementType();
            XTags xi = coder.getXERInstructions(typeInfo);
            int n = c.getSize();
            if (xi != null && xi.isList()) {
                boolean inList = coder.isInList();
                // The list state stays on when this list was already inside one, so only the
                // outermost list ends it.
                coder.startList();
                for (int i = 0; i < n; i++) {
                    if (i > 0)
                        out.characters(' ');
                    // Items are joined by a single space, with nothing before the first.
                    coder.encodeValue(c.getElement(i), ei, out, null, i, null, null);
                }
                if (!inList)
                    coder.endList();
                return;
            }
            String name = null;
            XNamespace ns = null;
            for (int i = 0; i < n; i++) {
                AbstractData e = c.getElement(i);
                // The wrapper name is decided once, from the first component, and used for all of
                // them; for a value list it stays null.
                if (i == 0 && !isValueList(coder, e, ei)) {
                    name = coder.getElementName(ei, false, null);
                    ns = coder.getElementNamespace(ei);
                }
                // When whitespace is not significant, each component starts on a new line and one
                // more newline follows the last.
                if (out.whitespacesNotSignificant())
                    out.addNewline();
                coder.encodeValue(e, ei, out, null, i, name, ns);
            }
            if (n > 0 && out.whitespacesNotSignificant())
                out.addNewline();
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo typeInfo, EXerReader in)
            throws DecoderException, IOException {
        AbstractContainer c = (AbstractContainer) data;
        try {
            TypeInfo ei = ((ContainerInfo) typeInfo).getElementType();
            XTags xi = coder.getXERInstructions(typeInfo);
            // Empty content outside an attribute leaves the container as it was passed in.
            if (!coder.decodingAttribute() && coder.isEmptyContent())
                return c;
            if (xi != null && xi.isList()) {
                boolean inList = coder.isInList();
                coder.startList();
                for (int i = 0; ; i++) {
                    // Kind -1 or any token other than kind 7 ends the list; a kind 7 token is
                    // pushed back so that decodeValue reads it as the item.
                    int kind = coder.nextToken(in, ETokenizer.cCONSOLIDATE_CHARS | ETokenizer.cWS_SEPARATED_LIST);
                    if (kind == -1)
                        break;
                    coder.pushbackToken();
                    if (kind != 7)
                        break;
                    c.addElement(coder.decodeValue(c.createInstance(), ei, in, null, i, null, true));
                }
                if (!inList)
                    coder.endList();
                return c;
            }
            String name = null;
            XNamespace ns = null;
            // A fresh instance is created only to pick the primitive for the value-list test,
            // since the container may not hold any element yet.
            boolean valueList = isValueList(coder, c.createInstance(), ei);
            if (!valueList) {
                name = coder.getElementName(ei, false, null);
                ns = coder.getElementNamespace(ei);
            }
            for (int i = 0; ; i++) {
                ETokenizer.Tag tag = coder.decodeTag(in);
                // An end tag closes the container and is pushed back for the caller to read.
                if (coder.isEndTag()) {
                    coder.pushbackToken();
                    break;
                }
                AbstractData e = c.createInstance();
                if (valueList) {
                    // In a value list the tag just read is the component's own markup, so it is
                    // returned for decodeValue to read again.
                    coder.pushbackToken();
                    e = coder.decodeValue(e, ei, in, null, i, null, true);
                } else {
                    // Namespaces are compared by reference, so the tag must carry the same
                    // XNamespace object the coder returned.
                    if (!tag.getLocalName().equals(name) || tag.getNamespace() != ns)
                        throw new DecoderException(ExceptionDescriptor._xml_invalid_start_tag, null, tag.getName());
                    e = coder.decodeValue(e, ei, in, null, i, tag, true);
                }
                c.addElement(e);
            }
            return c;
        } catch (MetadataException e) {
            throw DecoderException.wrapException(e);
        }
    }

    /**
     * Components are written without an element of their own when their type has no NAME and
     * its value is markup of its own (a NULL, whose value is empty, keeps its element).
     */
    private static boolean isValueList(EXerCoder coder, AbstractData e, TypeInfo ei) {
        XTags exi = coder.getXERInstructions(ei);
        EXerPrimitive p = coder.primitive(e);
        // A NAME instruction on the component type forces an element, and so does a primitive
        // whose encoding is empty.
        return (exi == null || !exi.hasName()) && p.isXMLValueList() && !p.encodingIsEmpty();
    }

    /**
     * Declares the namespaces of the QName values of a list (components with USE-QNAME) on the
     * start tag now open.
     */
    static void declareNamespacesNeededForList(EXerCoder coder, AbstractContainer list, EXerWriter out)
            throws MetadataException, IOException {
        XTags exi = coder.getXERInstructions(((ContainerInfo) list.getTypeInfo()).getElementType());
        // Nothing is declared unless the component type has USE-QNAME.
        if (exi == null || !exi.isUseQname())
            return;
        for (int i = 0, n = list.getSize(); i < n; i++) {
            AbstractCollection qname = (AbstractCollection) list.getElement(i);
            // Each component is read as a collection whose component 0, when present, holds the
            // string declared as a namespace.
            if (qname.componentIsPresent(0))
                out.declareNamespace(((AbstractString) qname.getComponent(0)).stringValue());
        }
    }
}
