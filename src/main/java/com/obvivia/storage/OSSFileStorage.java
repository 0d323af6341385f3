/*
 * Keeps the contents of a storage object in one file on disk and guards it with a non-blocking
 * reader/writer lock held in mReadLocks and mWriteLock. The file is either a fresh temporary file
 * from OSSStorageManager.generateName or a file the caller names. Subclasses supply computeSize
 * and do their own reading and writing between readLock/readUnlock or writeLock/writeUnlock pairs.
 * copy, clone and Java serialization each copy the bytes into a new temporary file, and that copy
 * deletes its file on deallocate, while a file the caller named is left on disk.
 */
package com.obvivia.storage;

import com.obvivia.asn1.Storage;
import com.obvivia.asn1.StorageException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public abstract class OSSFileStorage 
    implements Storage, Cloneable
{
    /**
     * Chunk size, in bytes, for copyOctets; reset uses its own buffer of at most 1024 bytes.
     */
    private static final int    BUFFER_SIZE = 512;

    /**
     * Backing file; it is null after deallocate, and also while copy or deserialization has not
     * yet finished filling its temporary file.
     */
    protected transient File    mFile               = null;
    /**
     * Size as reported by getSize; its unit is up to the subclass (OSSObjectStorage counts
     * objects), so it need not equal the file length.
     */
    protected long              mSize               = -1;
    /**
     * Lock state allows one writer, or any number of readers, but not both; copy and readObject
     * reset these fields instead of sharing them.
     */
    protected transient boolean mWriteLock          = false;
    protected transient int     mReadLocks          = 0;
    /**
     * Only a file this class created is deleted on deallocate; the File constructor clears this
     * flag.
     */
    protected transient boolean mDeleteOnDeallocate = true;

    /**
     * Starts on a new empty temporary file with size zero; an IOException is rethrown as
     * StorageException.
     */
    protected OSSFileStorage() {
        super();

        try {
            mFile = OSSStorageManager.generateName();
            mSize = 0L;
        }
        catch (IOException ex) {
            throw new StorageException("Failed to create temporary file: " + ex);
        }
    }

    protected OSSFileStorage(
        File file) throws StorageException
    {
        super();

        // An existing directory or special file is rejected, while a path that does not exist yet
        // is accepted.
        if (file.exists() == true && file.isFile() == false) {
            throw new StorageException(file.getName() + " is not a 'normal' file");
        }
        mFile = file;

        mDeleteOnDeallocate = false;

        // computeSize runs inside the base constructor, so a subclass implementation runs before
        // the subclass's own field initializers.
        mSize = computeSize();
    }

    /**
     * The locks never wait: a conflicting request throws StorageException at once, so callers see
     * contention as an error, not as blocking.
     */
    protected synchronized void readLock()
        throws StorageException
    {
        if (mWriteLock == true) {
            throw new StorageException("Read access is denied (write is in progress)");
        }
        mReadLocks++;
    }

    protected synchronized void readUnlock()
    {
        // Extra unlocks are ignored, so the count never goes below zero.
        if (mReadLocks > 0) {
            mReadLocks--;
        }
    }

    protected synchronized void writeLock()
        throws StorageException
    {
        if (mWriteLock == true) {
            throw new StorageException("Write access is denied (another write is in progress)");
        }
        // Any open reader blocks writing, and readers handed out by subclasses keep their lock
        // until they are closed.
        if (mReadLocks > 0) {
            throw new StorageException("Write access is denied (read is in progress)");
        }
        mWriteLock = true;
    }

    protected synchronized void writeUnlock()
    {
        mWriteLock = false;
    }

    /**
     * When the object is garbage collected the file is released, which deletes it for temporary
     * storage.
     */
    protected void finalize()
        throws Throwable
    {
        super.finalize();
        deallocate();
    }

    protected abstract long computeSize()
        throws StorageException;

    public long getSize()
    {
        return mSize;
    }

    /**
     * Empties the file under the write lock, so it fails while any reader or writer is open; with
     * zeroOut the old bytes are first overwritten in place.
     */
    public void reset(
        boolean zeroOut) throws StorageException
    {
        if (mFile.exists() == true) {
            writeLock();
            try {
                if (zeroOut == true) {
                    RandomAccessFile raf = null;
                    try {
                        raf = new RandomAccessFile(mFile, "rw");

                        long length = raf.length();

                        if (zeroOut == true) {
                            // Worked example: a 2500-byte file gets a 1024-byte buffer and writes
                            // 1024, 1024, then 452 zero bytes; a 300-byte file gets a 300-byte
                            // buffer and one write.
                            int size = (length > 1024L) ? 1024 : (int) length;
                            byte [] buffer = new byte[size];

                            // The file is overwritten with zeroes.
                            while (length > 0L) {
                                if (length < size) {
                                    size = (int) length;
                                }
                                raf.write(buffer, 0, size);
                                length -= size;
                            }
                        }
                    }
                    finally {
                        if (raf != null) {
                            raf.close();
                        }
                    }
                }

                // Opening a FileOutputStream without append truncates the file to zero length.
                new FileOutputStream(mFile).close();
                mSize  = 0L;
            }
            catch (IOException ex) {
                throw new StorageException("Cannot reset '" + mFile.getName() + "':" + ex.toString());
            }
            finally {
                writeUnlock();
            }
        }
        else {
            // With no file on disk only the recorded size is cleared, and no lock is taken.
            mSize = 0L;
        }
    }

    /**
     * Deletes the file only if this object owns it; either way mFile becomes null.
     */
    public void deallocate()
        throws StorageException
    {
        if (mDeleteOnDeallocate == true) {
            if (mFile != null && mFile.exists() == true) {
                mFile.delete();
            }
        }
        mFile = null;
    }

    public Storage copy()
        throws StorageException
    {
        OSSFileStorage copy = null;

        try {
            // Object.clone copies field by field, so the fields below are reset to keep the copy
            // from sharing the file or the lock state.
            copy = (OSSFileStorage) super.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new StorageException("Copy failed: " + ex);
        }
        copy.mFile      = null;
        copy.mReadLocks = 0;
        copy.mWriteLock = false;
        copy.mDeleteOnDeallocate = true;

        File tmp = null;
        try {
            tmp = OSSStorageManager.generateName();
        }
        catch (IOException ex) {
            throw new StorageException("Failed to create temporary file: " + ex);
        }

        // readLock throws at once if a writer is open on the source.
        readLock();
        FileInputStream fin = null;
        FileOutputStream fout = null;
        try {
            try {
                fin  = new FileInputStream(mFile);
            }
            catch (IOException ex) {
                throw new StorageException("Failed to get read access to the source: " + ex.toString());
            }
            try {
                fout = new FileOutputStream(tmp);
            }
            catch (IOException ex) {
                throw new StorageException("Failed to get write access to the destination: " + ex.toString());
            }

            mFile.length();
            try {
                copyOctets(fin, fout);
            }
            catch (IOException ex) {
                throw new StorageException("Copy failed: " + ex.toString());
            }
            // copy.mFile is set only after every byte has been copied; the finally block treats
            // null here as failure and deletes the temporary file.
            copy.mFile = tmp;
        }
        finally {
            readUnlock();
            if (fin != null) {
                try {
                    fin.close();
                }
                catch (Exception ex) {
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                }
                catch (Exception ex) {
                    // A failed close of the destination can leave the copy incomplete, so the
                    // temporary file is dropped and the failure reported.
                    if (copy.mFile != null) {
                        copy.mFile = null;
                    }
                    tmp.delete();
                    throw new StorageException("Copy failed: " + ex.toString());
                }
            }

            if (copy.mFile == null) {
                tmp.delete();
            }
        }
        return copy;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // Cloning goes through copy, so the clone gets its own copy of the file rather than
        // sharing it.
        return copy();
    }

    public String toString()
    {
        return (mFile == null) ? "" : mFile.toString();
    }

    public boolean canRead()
    {
        boolean value = false;

        // Reports false while a write is in progress, even if the file itself is readable.
        value = (mWriteLock == true) ? false : mFile.canRead();
        return value;
    }

    public boolean canWrite()
    {
        boolean value = false;

        // Writable only when no reader or writer holds the lock and the file system allows
        // writing.
        value = (mReadLocks == 0 && mWriteLock == false) ? mFile.canWrite() : false;
        return value;
    }

    /**
     * Rebuilds the storage from what writeObject wrote: the size, a length that is read and
     * discarded, then the raw bytes, copied into a new temporary file until read returns -1.
     */
    private void readObject(
        ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        File tmp = null;
        try {
            tmp = OSSStorageManager.generateName();
        }
        catch (IOException ex) {
            throw new StorageException("Failed to create temporary file: " + ex);
        }
        FileOutputStream fout = null;

        try {
            mFile           = null;
            mWriteLock      = false;
            mReadLocks      = 0;
            mDeleteOnDeallocate = true;

            mSize = in.readLong();
            in.readLong();

            // The fields were just reset, so this lock cannot conflict.
            writeLock();
            fout = new FileOutputStream(tmp);

            copyOctets(in, fout);
            mFile = tmp;
        }
        finally {
            writeUnlock();
            if (fout != null) {
                try {
                    fout.close();
                }
                catch (Exception ex) {
                    if (mFile != null) {
                        mFile = null;
                    }
                    tmp.delete();
                    throw new StorageException("Deserialiation failed: " + ex.toString());
                }
            }

            // mFile is still null if copying or closing failed, and then the half-written
            // temporary file is removed.
            if (mFile == null) {
                tmp.delete();
            }
        }
    }

    /**
     * Writes mSize, the current file length and then the file bytes, all under a read lock, so it
     * throws StorageException if a writer is open.
     */
    private void writeObject(
        ObjectOutputStream out)
        throws IOException
    {
        readLock();
        try {
            out.writeLong(mSize);
            long length = mFile.length();
            out.writeLong(length);

            FileInputStream fin = null;

            try {
                fin = new FileInputStream(mFile);
                copyOctets(fin, out);
            }
            finally {
                if (fin != null) {
                    fin.close();
                }
            }
        }
        finally {
            readUnlock();
        }
    }

    /**
     * Copies until read returns -1 and leaves both streams open; the caller closes them.
     */
    protected void copyOctets(
        InputStream in,
        OutputStream out) throws IOException 
    {
        byte [] buffer = new byte[BUFFER_SIZE];

        int cnt = 0;

        while ((cnt = in.read(buffer)) != -1) {
            out.write(buffer, 0, cnt);
        }
    }
}
