package com.obvivia.util;

/** 
 * Helper class used to write a <?xml:stylesheet .. ?> line to XML files.
 */
public class XMLStylesheet {

    private String mStylesheet;

    public XMLStylesheet(String stylesheet) {
        mStylesheet = stylesheet;
    }

    public String getStylesheet() {
        return mStylesheet;
    }

    /**
     * The href is appended as given, so it must not contain a double quote.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<?xml:stylesheet type=\"text/xsl\" href=\"");
        buf.append(mStylesheet);
        buf.append("\"?>");
        return buf.toString();
    }
}
