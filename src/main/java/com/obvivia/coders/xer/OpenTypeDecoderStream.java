/*
 * Reads through another XerReader while keeping every byte it passes on, so that getSavedBytes can
 * return the raw input consumed since construction or the last reset. If the wrapped reader's mIn
 * supports mark/reset, the bytes are recovered by rewinding that stream and reading mCount bytes
 * again. Otherwise each byte is copied into mBuf as it goes by.
 */
package com.obvivia.coders.xer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
* This class wraps <code>XerReader</code> and keeps a copy of bytes
* read in the internal buffer, or uses mark/reset of the underlying
* stream when it is supported.
*/
public class OpenTypeDecoderStream
    extends XerReader
{
  protected XerReader mStream;
  protected ByteArrayOutputStream mBuf;
  boolean markNotSupported;
  int mCount;
  public OpenTypeDecoderStream(XerReader s)
  {
    // Has no stream of its own; every read goes through mStream.
    super((InputStream) null);
    mStream = s;
    // Falls back to copying when the wrapped reader has no mIn or its mIn lacks mark support. A
    // mark limit of Integer.MAX_VALUE keeps the mark valid however far reading goes.
    markNotSupported = mStream.mIn == null || !mStream.mIn.markSupported();
    if(markNotSupported)
      mBuf = new ByteArrayOutputStream();
    else
      mStream.mIn.mark(Integer.MAX_VALUE);
    mCount = 0;
  }
  public int read()
      throws
      IOException
  {
    int b = mStream.read();
    if(b < 0)
      return b;
    if(markNotSupported)
      mBuf.write(b);
    mCount++;
    return b;
  }
  public int read(byte[] buf, int off, int len)
      throws
      IOException
  {
    int n = mStream.read(buf, off, len);
    if(n < 0)
      return n;
    if(markNotSupported)
      mBuf.write(buf, off, n);
    mCount += n;
    return n;
  }
  public long skip(long n)
      throws
      IOException
  {
    if(markNotSupported)
    {
      // Skipped bytes are read into a temporary array so that they are still saved; n is cast to
      // int, so it must fit.
      byte[] buf = new byte[(int) n];
      n = mStream.read(buf);
      if(n < 0)
        n = 0;
      mBuf.write(buf, 0, (int) n);
    }
    else
    {
      n = mStream.skip(n);
      mCount += n;
    }
    return n;
  }
  public byte[] getSavedBytes()
      throws
      IOException
  {
    byte[] buf = null;
    if(markNotSupported)
    {
      buf = mBuf.toByteArray();
    }
    else
    {
      buf = new byte[mCount];
      // Rewinds to the mark and reads the counted bytes back through mStream.
      mStream.mIn.reset();
      mStream.read(buf);
    }
    return buf;
  }
  public void reset()
  {
    if(markNotSupported)
      mBuf.reset();
    else
    {
      mStream.mIn.mark(Integer.MAX_VALUE);
      mCount = 0;
    }
  }
  public void setMark()
  {
  }
  public java.io.InputStream getStream()
  {
    return mStream;
  }
}
