package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.XNamespace;
import com.obvivia.util.HexTool;
import com.obvivia.util.UTF8Writer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Output of the E-XER encoder: writes the XML document in UTF-8. A start tag stays open until
 * content, a child or its end tag follows, so that attributes can still be added; an element
 * that gets no content is closed as an empty-element tag. Newlines requested with addNewline()
 * are written, with indentation, before the next markup unless the coder is compact.
 */
public class EXerWriter {

    /** characters(String, int) and characters(byte[], int, int, int): hexadecimal digits */
    static final int cHEX = 2;
    /** characters(byte[], int, int, int): Base64 */
    static final int cBASE64 = 4;
    /** characters(String, int): text that needs no escaping, written as it is */
    static final int cNO_ESCAPE = 0x10000;

    private static final char[] cBASE64_DIGITS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    protected OutputStream mOut;
    protected EXerCoder mCoder;
    protected long mBytesWritten;

    private boolean mStartTagOpen;
    private boolean mInAttribute;
    private char mQuote = '"';
    private boolean mNewline;
    private int mDepth;
    private boolean mRootWritten;
    private String mProlog;
    private String mPendingPI;
    private XNamespace[] mNamespaces;
    /** namespaces declared for QName values: {uri, prefix, depth} */
    private Vector mDeclared = new Vector();
    private int mPrefixCount;
    /** nonzero: markup and control characters in text are escaped */
    private int mReplacementFilter = 1;
    private boolean mUTF8Conversion = true;

    public EXerWriter(OutputStream out, EXerCoder coder) {
        mOut = out;
        mCoder = coder;
    }

    /**
     * Starts a new document on the stream.
     */
    public void open(OutputStream out) {
        mOut = out;
        mBytesWritten = 0;
        mStartTagOpen = mInAttribute = mNewline = mRootWritten = false;
        mDepth = mPrefixCount = 0;
        mProlog = mPendingPI = null;
        mNamespaces = null;
        mDeclared.removeAllElements();
        mReplacementFilter = 1;
        mUTF8Conversion = true;
    }

    public void setXMLProlog(String prolog) {
        mProlog = prolog;
    }

    /**
     * Namespaces declared on the root element.
     */
    public void initNamespaceTable(XNamespace[] namespaces) {
        mNamespaces = namespaces;
    }

    public void startDocument() throws IOException {
        if (mProlog != null)
            putRaw(mProlog);
    }

    public void endDocument() throws IOException {
        closeStartTag();
        mOut.flush();
    }

    public void addNewline() {
        if (!mCoder.isCompact())
            mNewline = true;
    }

    /**
     * Whitespace between elements may be added: the coder is not compact and the element has no
     * EMBED-VALUES, whose text goes between the child elements.
     */
    public boolean whitespacesNotSignificant() {
        return !mCoder.isCompact() && !useEmbedValues();
    }

    public long getBytesWritten() {
        return mBytesWritten;
    }

    public int getReplacementFilter() {
        return mReplacementFilter;
    }

    public void setReplacementFilter(int filter) {
        mReplacementFilter = filter;
    }

    /**
     * With conversion off, each character is written as one byte. Returns the previous setting.
     */
    public boolean setUTF8Conversion(boolean on) {
        boolean old = mUTF8Conversion;
        mUTF8Conversion = on;
        return old;
    }

    public void startElement(String name, XNamespace ns) throws IOException {
        closeStartTag();
        newline(mDepth);
        put('<');
        putName(name, ns);
        putRootNamespaces();
        mStartTagOpen = true;
        mDepth++;
    }

    /** The root element, whichever method writes it, declares the namespaces. */
    private void putRootNamespaces() throws IOException {
        if (!mRootWritten) {
            mRootWritten = true;
            if (mNamespaces != null)
                for (int i = 0; i < mNamespaces.length; i++)
                    if (mNamespaces[i] != null)
                        putNamespace(mNamespaces[i].getPrefix(), mNamespaces[i].getURI());
        }
    }

    public void endElement(String name, XNamespace ns) throws IOException, EncoderException {
        if (useEmbedValues())
            mCoder.popEmbedValues();
        for (int i = mDeclared.size() - 1; i >= 0; i--)
            if (((Object[]) mDeclared.elementAt(i))[2].equals(new Integer(mDepth)))
                mDeclared.removeElementAt(i);
        mDepth--;
        if (mStartTagOpen && mPendingPI == null) {
            putRaw("/>");
            mStartTagOpen = false;
            mNewline = false;
        } else {
            closeStartTag();
            newline(mDepth);
            putRaw("</");
            putName(name, ns);
            put('>');
        }
        afterChild();
    }

    public void emptyElement(String name, XNamespace ns) throws IOException, EncoderException {
        closeStartTag();
        newline(mDepth);
        put('<');
        putName(name, ns);
        putRootNamespaces();
        putRaw("/>");
        afterChild();
    }

    /**
     * Writes a pending start tag to its end.
     */
    public void checkStartTag() throws IOException {
        closeStartTag();
    }

    public void startAttribute(String name, XNamespace ns) throws IOException {
        put(' ');
        putName(name, ns);
        put('=');
        mQuote = '"';
        put(mQuote);
        mInAttribute = true;
    }

    /**
     * Starts an attribute of an attribute wildcard, named in the namespace uri (or none), with
     * the quote it came with.
     */
    public void startAttribute(String name, String uri, char quote) throws IOException {
        String prefix = (uri == null) ? null : declare(uri);
        put(' ');
        if (prefix != null && prefix.length() > 0) {
            putRaw(prefix);
            put(':');
        }
        putRaw(name);
        put('=');
        mQuote = quote;
        put(quote);
        mInAttribute = true;
    }

    public void endAttribute(String name, XNamespace ns) throws IOException {
        put(mQuote);
        mInAttribute = false;
    }

    /**
     * Declares the namespace uri of a QName value on the current start tag unless it is in
     * scope already.
     */
    public void declareNamespace(String uri) throws IOException {
        if (uri != null)
            declare(uri);
    }

    public void writeQName(String uri, String name) throws IOException, EncoderException {
        String prefix = (uri == null) ? null : declare(uri);
        characters((prefix != null && prefix.length() > 0) ? prefix + ":" + name : name);
    }

    public void writeQName(XNamespace ns, String name) throws IOException, EncoderException {
        String prefix = (ns == null) ? null : ns.getPrefix();
        characters((prefix != null && prefix.length() > 0) ? prefix + ":" + name : name);
    }

    public void writeQNameContent(String uri, String name) throws IOException, EncoderException {
        writeQName(uri, name);
    }

    public void piOrComment(String text) throws IOException {
        closeStartTag();
        newline(mDepth);
        putRaw(text);
    }

    /**
     * Writes the text right after the start tag now open, before the value.
     */
    public void pushPiOrCommentBeforeValue(String text) throws IOException {
        if (mStartTagOpen)
            mPendingPI = text;
        else
            putRaw(text);
    }

    /**
     * Starts the EMBED-VALUES of the current element; the first value is written at once, the
     * others after each child element.
     */
    public void pushEmbedValues(AbstractContainer values) throws EncoderException {
        mCoder.getEmbedValues().push(values, mDepth);
        mCoder.checkEmbedValues(this);
    }

    public boolean useEmbedValues() {
        return mCoder.getEmbedValues().levelHasEmbedValues(mDepth);
    }

    public void characters(char ch) throws IOException {
        characters(String.valueOf(ch), 0);
    }

    public void characters(String text) throws IOException {
        characters(text, 0);
    }

    /**
     * Writes text; with cNO_ESCAPE it is written as it is.
     */
    public void characters(String text, int format) throws IOException {
        startText();
        boolean raw = (format & cNO_ESCAPE) != 0 || mReplacementFilter == 0;
        for (int i = 0, n = text.length(); i < n; ) {
            int ch = text.codePointAt(i);
            i += Character.charCount(ch);
            if (raw)
                put(ch);
            else
                escape(ch);
        }
    }

    /**
     * Writes octets as hexadecimal digits (cHEX) or Base64 (cBASE64).
     */
    public void characters(byte[] data, int offset, int length, int format) throws IOException {
        startText();
        if ((format & cBASE64) != 0) {
            int end = offset + length;
            for (int i = offset; i < end; i += 3) {
                int b = (data[i] & 0xFF) << 16;
                if (i + 1 < end)
                    b |= (data[i + 1] & 0xFF) << 8;
                if (i + 2 < end)
                    b |= data[i + 2] & 0xFF;
                put(cBASE64_DIGITS[(b >> 18) & 0x3F]);
                put(cBASE64_DIGITS[(b >> 12) & 0x3F]);
                put(i + 1 < end ? cBASE64_DIGITS[(b >> 6) & 0x3F] : '=');
                put(i + 2 < end ? cBASE64_DIGITS[b & 0x3F] : '=');
            }
        } else {
            for (int i = offset; i < offset + length; i++) {
                put(HexTool.hexDigit((data[i] >> 4) & 0x0F));
                put(HexTool.hexDigit(data[i] & 0x0F));
            }
        }
    }

    private void startText() throws IOException {
        if (!mInAttribute) {
            closeStartTag();
            newline(mDepth);
        }
    }

    /**
     * Markup characters become references; control characters become the empty elements of
     * X.680 (e.g. &lt;bel/&gt;) in content and references in attribute values.
     */
    private void escape(int ch) throws IOException {
        switch (ch) {
            case '&':
                putRaw("&amp;");
                return;
            case '<':
                putRaw("&lt;");
                return;
            case '>':
                putRaw("&gt;");
                return;
            case '"':
                putRaw(mInAttribute && mQuote == '"' ? "&quot;" : "\"");
                return;
            case '\'':
                putRaw(mInAttribute && mQuote == '\'' ? "&apos;" : "'");
                return;
            case '\r':
                putRaw("&#xD;");
                return;
            case '\t':
            case '\n':
                if (mInAttribute)
                    putRaw(ch == '\t' ? "&#x9;" : "&#xA;");
                else
                    put(ch);
                return;
            default:
                if (ch < 0x20 && !mInAttribute && ETokenizer.ctlEscapes[ch] != null) {
                    put('<');
                    putRaw(ETokenizer.ctlEscapes[ch]);
                    putRaw("/>");
                } else if (ch < 0x20) {
                    putRaw("&#x" + Integer.toHexString(ch).toUpperCase() + ";");
                } else {
                    put(ch);
                }
        }
    }

    private void afterChild() throws EncoderException {
        if (useEmbedValues())
            mCoder.checkEmbedValues(this);
    }

    private void closeStartTag() throws IOException {
        if (mStartTagOpen) {
            put('>');
            mStartTagOpen = false;
            if (mPendingPI != null) {
                putRaw(mPendingPI);
                mPendingPI = null;
            }
        }
    }

    private void newline(int depth) throws IOException {
        if (mNewline) {
            mNewline = false;
            put('\n');
            for (int i = depth * mCoder.getIndentWidth(); i > 0; i--)
                put(' ');
        }
    }

    /**
     * Returns the prefix of a namespace URI in scope, declaring a new one on the open start tag
     * if there is none.
     */
    private String declare(String uri) throws IOException {
        if (mNamespaces != null)
            for (int i = 0; i < mNamespaces.length; i++)
                if (mNamespaces[i] != null && uri.equals(mNamespaces[i].getURI()))
                    return mNamespaces[i].getPrefix();
        for (int i = mDeclared.size() - 1; i >= 0; i--) {
            Object[] d = (Object[]) mDeclared.elementAt(i);
            if (uri.equals(d[0]))
                return (String) d[1];
        }
        String prefix = "ns" + (++mPrefixCount);
        putNamespace(prefix, uri);
        mDeclared.addElement(new Object[] { uri, prefix, new Integer(mDepth) });
        return prefix;
    }

    private void putNamespace(String prefix, String uri) throws IOException {
        putRaw(" xmlns");
        if (prefix != null && prefix.length() > 0) {
            put(':');
            putRaw(prefix);
        }
        putRaw("=\"");
        putRaw(uri);
        put('"');
    }

    private void putName(String name, XNamespace ns) throws IOException {
        String prefix = (ns == null) ? null : ns.getPrefix();
        if (prefix != null && prefix.length() > 0) {
            putRaw(prefix);
            put(':');
        }
        putRaw(name);
    }

    private void putRaw(String text) throws IOException {
        for (int i = 0, n = text.length(); i < n; ) {
            int ch = text.codePointAt(i);
            i += Character.charCount(ch);
            put(ch);
        }
    }

    private void put(int ch) throws IOException {
        if (mUTF8Conversion) {
            mBytesWritten += UTF8Writer.writeChar(ch, mOut);
        } else {
            mOut.write(ch);
            mBytesWritten++;
        }
    }
}
