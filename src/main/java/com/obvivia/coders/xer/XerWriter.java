package com.obvivia.coders.xer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes XER text as UTF-8 to a sink through a buffer. A start tag is written up to its name and
 * left open until content follows ("&gt;") or its end tag closes it as an empty element ("/&gt;").
 */
public class XerWriter extends OutputStream
{
    protected OutputStream mSink;
    protected byte[] mBuffer = new byte[1024];
    protected int mBufPos = 0;
    // true while the last start tag still lacks its closing '>'
    protected boolean mStartTagOpen = false;

    public XerWriter(OutputStream sink)
    {
        mSink = sink;
    }

    private void put(int b) throws IOException
    {
        if (mBufPos == mBuffer.length)
        {
            mSink.write(mBuffer, 0, mBufPos);
            mBufPos = 0;
        }
        mBuffer[mBufPos++] = (byte) b;
    }

    private void putAscii(String s) throws IOException
    {
        for (int i = 0; i < s.length(); i++)
            put(s.charAt(i));
    }

    public void flushStartTag() throws IOException
    {
        if (mStartTagOpen)
        {
            mStartTagOpen = false;
            put('>');
        }
    }

    // Calls flushStartTag only when a start tag is open, so an override sees only real closings.
    private void closeStartTag() throws IOException
    {
        if (mStartTagOpen)
            flushStartTag();
    }

    public void startTag(String name) throws IOException
    {
        closeStartTag();
        put('<');
        writeName(name);
        mStartTagOpen = true;
    }

    public void endTag(String name) throws IOException
    {
        if (mStartTagOpen)
        {
            mStartTagOpen = false;
            putAscii("/>");
        }
        else
        {
            putAscii("</");
            writeName(name);
            put('>');
        }
    }

    public void emptyElement(String name) throws IOException
    {
        startTag(name);
        endTag(name);
    }

    private void writeName(String name) throws IOException
    {
        for (int i = 0; i < name.length(); i++)
            putChar(name.charAt(i));
    }

    public void write(int b) throws IOException
    {
        closeStartTag();
        put(b);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        closeStartTag();
        for (int i = 0; i < len; i++)
            put(b[off + i]);
    }

    public void write(char c) throws IOException
    {
        writeChar(c);
    }

    public void write(String s) throws IOException
    {
        for (int i = 0; i < s.length(); i += Character.charCount(s.codePointAt(i)))
            writeChar(s.codePointAt(i));
    }

    /**
     * Writes a character given as a Unicode code point, in UTF-8.
     */
    public void writeChar(int c) throws IOException
    {
        closeStartTag();
        putChar(c);
    }

    private void putChar(int c) throws IOException
    {
        if (c < 0x80)
            put(c);
        else if (c < 0x800)
        {
            put(0xC0 | (c >> 6));
            put(0x80 | (c & 0x3F));
        }
        else if (c < 0x10000)
        {
            put(0xE0 | (c >> 12));
            put(0x80 | ((c >> 6) & 0x3F));
            put(0x80 | (c & 0x3F));
        }
        else
        {
            put(0xF0 | (c >> 18));
            put(0x80 | ((c >> 12) & 0x3F));
            put(0x80 | ((c >> 6) & 0x3F));
            put(0x80 | (c & 0x3F));
        }
    }

    public void flush() throws IOException
    {
        if (mBufPos > 0)
        {
            mSink.write(mBuffer, 0, mBufPos);
            mBufPos = 0;
        }
        mSink.flush();
    }

    public void close() throws IOException
    {
        flush();
    }
}
