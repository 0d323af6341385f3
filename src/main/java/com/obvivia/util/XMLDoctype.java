/*
 * Holds a root element name, a DTD identifier and a kind flag, and toString renders them as one
 * DOCTYPE declaration line.
 */
package com.obvivia.util;

/** 
 * Helper class used to write a <!DOCTYPE .. > line to XML files.
 */
public class XMLDoctype {

    public static final int cPUBLIC = 0;
    public static final int cSYSTEM = 1;

    private String mElementName;
    private String mDtd;
    private int mKind;

    public XMLDoctype(String elementName, String dtd, int kind) {
        mElementName = elementName;
        mDtd = dtd;
        mKind = kind;
    }

    public String getDTD() {
        return mDtd;
    }

    public String getElementName() {
        return mElementName;
    }

    public int getKind() {
        return mKind;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<!DOCTYPE ");
        buf.append(mElementName);
        buf.append(" ");
        // Any kind other than cPUBLIC renders as SYSTEM, not only cSYSTEM; for example, a kind of
        // 5 still yields SYSTEM.
        buf.append(mKind == cPUBLIC ? "PUBLIC" : "SYSTEM");
        buf.append(" \"");
        buf.append(mDtd);
        buf.append("\">");
        return buf.toString();
    }
}
