package com.sg.welleza.common.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM helpers for the configuration files. A null parent gives null (or an empty list).
 */
public class XmlUtils {

	public static List getChildElements(Element parent, String name) {
		List list = new ArrayList();
		if (parent == null)
			return list;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(((Element) n).getTagName()))
				list.add(n);
		}
		return list;
	}

	public static Element getFirstChildElement(Element parent, String name) {
		List list = getChildElements(parent, name);
		return list.isEmpty() ? null : (Element) list.get(0);
	}

	/** The element's text, trimmed. */
	public static String getNodeValue(Element e) {
		return e == null ? null : e.getTextContent().trim();
	}

	public static String getChildElementValue(Element parent, String name) {
		return getNodeValue(getFirstChildElement(parent, name));
	}
}
