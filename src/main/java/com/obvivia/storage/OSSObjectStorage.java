/*
 * Stores a sequence of Java-serialized objects in the backing file of OSSFileStorage and reports
 * its size as the number of objects, not bytes. getReader and getWriter take the storage's read or
 * write lock and return an ObjReader or ObjWriter that holds the lock until its close runs,
 * directly or from finalize. If creating the reader or writer fails, the lock is released at once.
 * The writer rewrites the file from the start, and the reader returns objects one at a time while
 * reading one object ahead.
 */
package com.obvivia.storage;

import com.obvivia.asn1.ObjectReader;
import com.obvivia.asn1.ObjectStorage;
import com.obvivia.asn1.ObjectWriter;
import com.obvivia.asn1.StorageException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class OSSObjectStorage 
    extends OSSFileStorage
    implements ObjectStorage
{
    public OSSObjectStorage()
    {
        super();
    }

    public OSSObjectStorage(
        File file)
    {
        super(file);
    }

    /**
     * Counts objects by reading the whole file through getReader, so a constructor given an
     * existing file deserializes every object once; an empty or missing file gives zero without
     * opening a stream.
     */
    protected long computeSize()
    {
        long   size = 0;
        ObjectReader reader = null;

        if (mFile.length() == 0) {
            return 0;
        }
        reader = getReader();
        try {
            while (reader.hasMoreObjects() == true) {
                reader.readObject();
                size++;
            }
        }
        finally {
            // Closing the reader releases the read lock taken by getReader.
            reader.close();
        }
        return size;
    }

    /**
     * Matches storage class code 2, which OSSStorageManager.allocate maps to this class.
     */
    public int getKind()
    {
        return 2;
    }

    public ObjectReader getReader()
        throws StorageException
    {
        // clear stays true unless a reader was created, so the lock is dropped when createReader
        // throws; on success the reader holds the lock.
        boolean clear = true;
        ObjectReader value = null;

        readLock();
        try {
            value = createReader();
            clear = (value == null);
        }
        catch (IOException ex) {
            throw new StorageException(ex.toString());
        }
        finally {
            if (clear == true) {
                readUnlock();
            }
        }
        return value;
    }

    public ObjectWriter getWriter(
        boolean append)
        throws StorageException
    {
        boolean clear = true;
        ObjectWriter value = null;

        writeLock();
        try {
            value = createWriter(append);
            // An append request makes createWriter throw, so the write lock is released here and
            // the caller gets a StorageException.
            clear = (value == null);
        }
        catch (IOException ex) {
            throw new StorageException(ex.toString());
        }
        finally {
            if (clear == true) {
                writeUnlock();
            }
        }
        return value;
    }

    protected ObjectReader createReader()
        throws IOException
    {
        class ObjReader
            implements ObjectReader
        {
            private final OSSObjectStorage owner;

            private ObjectInputStream mIn                  = null;
            /**
             * Look-ahead slot: hasMoreObjects reads one object into it, and readObject hands it
             * out and marks it empty.
             */
            private Object            mReadAheadBuffer     = null;
            private boolean           mReadAheadBufferEmpty = true;
            /**
             * Once set, no further reads from the stream are tried; the exception
             * ObjectInputStream throws at the end of the stream also ends up here.
             */
            private StorageException  mPendingException    = null;

            ObjReader(
                OSSObjectStorage rhs)
                throws IOException
            {
                owner       = rhs;
                FileInputStream in = new FileInputStream(rhs.mFile);
                try {
                    // The ObjectInputStream constructor reads the stream header, so if that fails
                    // the file stream is closed before the exception is rethrown.
                    mIn     = new ObjectInputStream(in);
                }
                catch (IOException ex) {
                    in.close();
                    throw ex;
                }
            }

            public boolean hasMoreObjects()
            {
                boolean value = false;

                if (mReadAheadBufferEmpty == true) {
                    if (mPendingException == null) {
                        try {
                            mReadAheadBuffer = mIn.readObject();
                            mReadAheadBufferEmpty = false;
                        }
                        catch (StorageException ex) {
                            mPendingException = ex;
                        }
                        catch (Exception ex) {
                            mPendingException = new StorageException("Read failed: " + ex.toString());
                        }
                    }
                }
                value = (mReadAheadBufferEmpty == false) ? true : false;
                return value;
            }

            public Object readObject()
                throws StorageException
            {
                Object value = null;
                try {
                    // The finally block marks the slot empty on every call, so the next
                    // hasMoreObjects reads a new object.
                    if (mPendingException != null || hasMoreObjects() == false) {
                        throw mPendingException;
                    }
                    value = mReadAheadBuffer;
                }
                finally {
                    mReadAheadBufferEmpty = true;
                }
                return value;
            }

            public void close()
                throws StorageException
            {
                mPendingException = null;
                mReadAheadBuffer  = null;
                mReadAheadBufferEmpty = false;

                // The owner's read lock is released in the finally block, so it is returned even
                // when closing the stream fails; a second close finds mIn null and does nothing.
                if (mIn != null) {
                    try {
                        mIn.close();
                    }
                    catch (IOException ex) {
                        throw new StorageException(ex.toString());
                    }
                    finally {
                        mIn = null;
                        owner.readUnlock();
                    }
                }
            }

            /**
             * An unclosed reader still releases its lock when garbage collected.
             */
            protected void finalize()
                throws Throwable
            {
                super.finalize();
                close();
            }
        }
        return new ObjReader(this);
    }

    protected ObjectWriter createWriter(
        boolean append)
        throws IOException
    {
        class ObjWriter
            implements ObjectWriter
        {
            private final OSSObjectStorage owner;

            private ObjectOutputStream mOut = null;

            ObjWriter(
                OSSObjectStorage rhs,
                boolean append)
                throws IOException
            {
                owner = rhs;
                mOut  = null;
                // The append check comes before the file is opened, so a refused append leaves the
                // existing contents intact.
                if (append == true) {
                    throw new IOException("Append is not available.");
                }
                // The file is truncated and mSize set to zero when the writer opens, before any
                // object is written.
                mOut = new ObjectOutputStream(new FileOutputStream(rhs.mFile));
                rhs.mSize = 0;
            }

            public void writeObject(
                Object obj)
                throws StorageException
            {
                try {
                    mOut.writeObject(obj);
                }
                catch (Exception ex) {
                    throw new StorageException("Write failed: " + ex.toString());
                }
                // The count rises only after a successful write, so mSize equals the number of
                // objects written through this writer.
                owner.mSize++;
            }

            public void close()
                throws StorageException
            {
                if (mOut != null) {
                    try {
                        mOut.close();
                    }
                    catch (IOException ex) {
                        throw new StorageException(ex.toString());
                    }
                    finally {
                        mOut = null;
                        // The write lock is released even if closing fails, so readers can open
                        // the file again.
                        owner.writeUnlock();
                    }
                }
            }

            protected void finalize()
                throws Throwable
            {
                super.finalize();
                close();
            }
        }
        return new ObjWriter(this, append);
    }
}
