/*
 * Buffers the XER encodings of a set's elements in memory and, on flush, writes them to a target
 * writer in order of their content. Each markElement call closes one element. mStartTagOffset
 * holds the element boundaries, while mEncodingOffset and mEncodingLength hold the span that is
 * compared. With a delimiter, that span runs from after the first flushed start tag to the last
 * end tag. The elements are sorted by a shell sort over their indices using cmpEncodings. It
 * compares unsigned octets from the buffer and, for elements with storage entries, streams those
 * entries' bytes in at their positions through ByteIterator.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.StorageException;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class SetOfEncodings
    extends XerWriter
{
  protected byte[] mEncodings;
  protected XerWriter mTarget;
  protected ByteArrayOutputStream mBuf;
  protected int[] mStartTagOffset;
  protected int[] mEncodingOffset;
  protected int[] mEncodingLength;
  protected int mLastEndTagOffset;
  protected String mDelimiter;
  protected int mSize;
  protected Vector mStorage;
  protected int[] mStorageCount;
  private ByteIterator[] mIterators;
  private int mIterator = 0;
  /**
   * Refers to bytes held in a ByteStorage: mOffset bytes are skipped, mLen bytes are copied, and
   * mPos is a position in the element buffer. mDelete says whether delete may free the storage.
   */
  public final static class StorageEntry
  {
    private ByteStorage mRef;
    private int mOffset;
    private long mLen;
    private int mPos;
    private boolean mDelete;
    StorageEntry(ByteStorage ref, int offset, long len, int pos, boolean del)
    {
      mRef = ref;
      mOffset = offset;
      mLen = len;
      mPos = pos;
      mDelete = del;
    }
    public ByteStorage getRef()
    {
      return mRef;
    }
    public int getOffset()
    {
      return mOffset;
    }
    public long getLength()
    {
      return mLen;
    }
    public int getPos()
    {
      return mPos;
    }
    public void setPos(int pos)
    {
      mPos = pos;
    }
    public boolean needDelete()
    {
      return mDelete;
    }
    public void flush(OutputStream stream)
        throws IOException
    {
      // A negative length means the whole storage size.
      if(getLength() < 0)
      {
        mLen = mRef.getSize();
      }
      InputStream in = null;
      try
      {
        in = mRef.getReader();
        // Skips the leading offset byte by byte and throws EOFException if the storage is shorter.
        if(mOffset > 0)
          for(int i = 0; i < mOffset; ++i)
          {
            if(in.read() == -1)
              throw new EOFException();
          }
        for(int i = 0; i < mLen; ++i)
          stream.write(in.read());
      }
      catch(StorageException se)
      {
        throw new java.io.IOException(se.toString());
      }
      finally
      {
        if(in != null)
          in.close();
      }
    }
    public void delete()
    {
      if(mDelete && mRef != null)
      {
        try
        {
          mRef.deallocate();
        }
        finally
        {
          // Cleared even if deallocation throws, so a second call does nothing.
          mRef = null;
        }
      }
    }
  }
  public SetOfEncodings(XerWriter target, int size, String delimiter)
  {
    // All output goes into an in-memory buffer, and mBuf is that same sink. size is the greatest
    // element count; the offset arrays have one extra slot for the end of the last element.
    super(new ByteArrayOutputStream());
    mBuf = (ByteArrayOutputStream) this.mSink;
    mStartTagOffset = new int[size + 1];
    mEncodingOffset = new int[size + 1];
    mEncodingLength = new int[size];
    mLastEndTagOffset = 0;
    mTarget = target;
    mDelimiter = delimiter;
    mSize = 0;
  }
  public void markElement()
  {
    // Finishes the length of the element just written. With a delimiter and no start tag flushed
    // yet, its offset is still zero and the length stays zero.
    if(mEncodingOffset[mSize] != 0 || mDelimiter == null)
    {
      mEncodingLength[mSize] = mLastEndTagOffset -
          mEncodingOffset[mSize];
    }
    // The current end of output becomes the boundary after element mSize-1 and the start of the
    // next; mStartTagOffset[0] stays 0. Example: elements of 10 and 7 bytes give boundaries 0, 10,
    // 17.
    mStartTagOffset[++mSize] = mBuf.size() + mBufPos;
    if (mDelimiter == null)
    {
        mEncodingOffset[mSize] = mStartTagOffset[mSize];
    }
    if(mStorage != null)
    {
      if(mStorageCount == null)
      {
        // Allocated on first use. mStorageCount[i] is the number of storage entries present when
        // element i began, so the entries of element i lie between counts i and i+1.
        mStorageCount = new int[mStartTagOffset.length];
      }
      mStorageCount[mSize] = mStorage.size();
    }
  }
  public void flushStartTag()
      throws IOException
  {
    super.flushStartTag();
    // The first start tag flushed in a delimited element marks where its compared content begins.
    if(mDelimiter != null && mEncodingOffset[mSize] == 0)
      mEncodingOffset[mSize] = mBuf.size() + mBufPos;
  }
  public void endTag(String name)
      throws IOException
  {
    // Recorded before the end tag is written, so the compared span stops before it.
    mLastEndTagOffset = mBuf.size() + mBufPos;
    super.endTag(name);
  }
  public void flush()
      throws IOException
  {
    // super.flush() runs first so that the snapshot is taken after the inherited writer has
    // flushed. Elements are then written in sorted index order, each with its full bytes from
    // boundary to boundary.
    super.flush();
    mEncodings = mBuf.toByteArray();
    int[] ind = new int[mSize];
    for(int i = 0; i < mSize; ++i)
      ind[i] = i;
    sortEncodings(ind);
    for(int i = 0; i < mSize; ++i)
      flush(ind[i]);
  }
  public void flush(int index)
      throws IOException
  {
    int start = mStartTagOffset[index];
    int end = mStartTagOffset[index + 1];
    if (!hasByteStorage(index)) {
      mTarget.write(mEncodings, start, end - start);
    } else {
      mTarget.write(mEncodings, start, end - start);
    }
  }
  void sortEncodings(int[] ind)
      throws IOException
  {
    // Shell sort with Fibonacci gaps: the first loop steps h and k up until h exceeds size, and
    // each round steps them back down. For size 5 this ends with h 13 and k 8, giving gaps 3 then
    // 1. k reaching 0 ends the sort, and sizes 0 or 1 return at once.
    int size = ind.length;
    int h,k = 1;
    for(h = 2; h <= size; h += k) k += h;
    for(;;)
    {
      h -= k; k -= h;
      if(k == 0)
        return;
      for(int i = k; i < size; ++i)
      {
        int index = ind[i];
        int j = i;
        while(j >= k && cmpEncodings(ind[j - k], index) > 0)
        {
          ind[j] = ind[j - k];
          j -= k;
        }
        if(i != j)
          ind[j] = index;
      }
    }
  }
  /**
   * This class provides iterator for accessing encoding data with arbitrary order.
   * The method <code>next()</code> returns next octet from the iteration sequence.
   */
  class ByteIterator
  {
    private StorageEntry entry;
    private InputStream reader;
    private int curOctet, lastOctet;
    private int curEntry, lastEntry;
    private int bytesToRead, bound;
    private final SetOfEncodings owner = SetOfEncodings.this;
    /**
     * Moves to the element's next storage entry and takes its position as the bound for buffer
     * bytes. Past the last entry, the bound becomes the element's end.
     */
    protected void nextEntry()
    {
      if(curEntry < lastEntry)
      {
        entry = (StorageEntry) owner.mStorage.elementAt(curEntry);
        bound = entry.getPos();
        curEntry++;
      }
      else
      {
        entry = null;
        bound = lastOctet;
      }
    }
    void begin(int index)
    {
      curOctet = owner.mEncodingOffset[index];
      lastOctet = curOctet + owner.mEncodingLength[index];
      if(owner.hasByteStorage(index))
      {
        curEntry = owner.mStorageCount[index];
        lastEntry = owner.mStorageCount[index + 1];
        nextEntry();
      }
      else
      {
        bound = lastOctet;
        entry = null;
      }
    }
    int next()
        throws IOException
    {
      // Returns buffer octets up to bound, then all bytes of the current entry's storage, then
      // moves on. It returns -1 at the end, so an encoding that is a prefix of another compares
      // lower. A storage that ends before its size throws EOFException.
      for(; ;)
        if(reader != null)
        {
          if(bytesToRead <= 0)
          {
            try
            {
              reader.close();
              nextEntry();
            }
            finally
            {
              reader = null;
            }
            continue;
          }
          bytesToRead--;
          int ch = reader.read();
          if (ch == -1)
            throw new EOFException();
          return ch;
        }
        else if(curOctet < bound)
          return ((int)owner.mEncodings[curOctet++]) & 0xFF;
        else if(entry != null)
        {
          ByteStorage byteStorage = entry.getRef();
          bytesToRead = (int) byteStorage.getSize();
          reader = byteStorage.getReader();
        }
        else
          return -1;
    }
    void terminate()
        throws IOException
    {
      if(reader != null)
        try
        {
          reader.close();
        }
        finally
        {
          reader = null;
        }
    }
  }
  /**
   * True only when storage entries were added between marks i and i + 1. It is false whenever no
   * storage was ever used.
   */
  boolean hasByteStorage(int i)
  {
    return mStorageCount != null && mStorageCount[i + 1] - mStorageCount[i] > 0;
  }
  /* compares the encodings of two elements octet by octet */
  int cmpEncodings(int i1, int i2)
      throws IOException
  {
    int ret, n;
    // If either side holds storage, the comparison streams through two iterators, which are closed
    // in finally with their errors ignored.
    if(hasByteStorage(i1) || hasByteStorage(i2))
    {
      int v1, v2;
      ByteIterator in1 = null, in2 = null;
      try
      {
        in1 = byteIterator(i1);
        in2 = byteIterator(i2);
        for(; ;)
        {
          v1 = in1.next();
          v2 = in2.next();
          ret = 0;
          if(v1 != v2)
          {
            ret = v1 < v2 ? -1 : 1;
            break;
          }
          ret = 0;
          if(v1 == -1)
            break;
        }
      }
      finally
      {
        if(in1 != null)
          try
          {
            in1.terminate();
          }
          catch (Exception e)
          {}
        if(in2 != null)
          try
          {
            in2.terminate();
          }
          catch (Exception e)
          {}
      }
    }
    else
    {
      // When both encodings are in the buffer, only the shorter length is compared, and if all
      // those octets match, the shorter encoding sorts first. Example: 61 62 against 61 62 63
      // gives -1.
      n = mEncodingLength[i1];
      int l2 = mEncodingLength[i2];
      if(n < l2)
        ret = -1;
      else if(n > l2)
      {
        n = l2;
        ret = 1;
      }
      else
        ret = 0;
      int off1 = mEncodingOffset[i1];
      int off2 = mEncodingOffset[i2];
      for(int i = 0; i < n; i++)
      {
        int v1 = mEncodings[off1++] & 0xFF;
        int v2 = mEncodings[off2++] & 0xFF;
        if(v1 != v2)
        {
          return v1 < v2 ? -1 : 1;
        }
      }
    }
    return ret;
  }
  ByteIterator byteIterator(int i)
  {
    // Two iterators are cached and handed out in turn, so cmpEncodings can hold both at once; a
    // third call reuses the first.
    if(mIterators == null)
      mIterators = new ByteIterator[2];
    if(mIterators[mIterator] == null)
      mIterators[mIterator] = new ByteIterator();
    ByteIterator iter = mIterators[mIterator];
    iter.begin(i);
    mIterator = (mIterator + 1) & 0x01;
    return iter;
  }
}
