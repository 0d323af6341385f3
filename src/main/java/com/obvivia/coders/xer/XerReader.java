package com.obvivia.coders.xer;

import com.obvivia.coders.DecoderException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads XER input and hands it to the tokenizer one character at a time, decoding UTF-8. Bytes are
 * taken one by one through read(), so a subclass that overrides read() sees every byte consumed.
 */
public class XerReader extends InputStream
{
    protected InputStream mIn;

    public XerReader(InputStream in)
    {
        mIn = in;
    }

    public int read() throws IOException
    {
        return mIn.read();
    }

    /**
     * Returns the next character as a Unicode code point; the end of input is a decoding error.
     */
    public int getChar() throws DecoderException, IOException
    {
        int b = read();
        int more, c;

        if (b < 0)
            throw new DecoderException(ExceptionDescriptor._xml_enc_format, null, "unexpected end of input");
        if (b < 0x80)
            return b;
        else if ((b & 0xE0) == 0xC0)
        {
            more = 1;
            c = b & 0x1F;
        }
        else if ((b & 0xF0) == 0xE0)
        {
            more = 2;
            c = b & 0x0F;
        }
        else if ((b & 0xF8) == 0xF0)
        {
            more = 3;
            c = b & 0x07;
        }
        else
            throw new DecoderException(ExceptionDescriptor._bad_UTF8_char, null);

        while (more-- > 0)
        {
            b = read();
            if ((b & 0xC0) != 0x80)
                throw new DecoderException(ExceptionDescriptor._bad_UTF8_char, null);
            c = (c << 6) | (b & 0x3F);
        }
        return c;
    }

    /**
     * Marks the current position of the underlying stream, when it can be marked.
     */
    public void setMark() throws IOException
    {
        if (mIn.markSupported())
            mIn.mark(1024);
    }
}
