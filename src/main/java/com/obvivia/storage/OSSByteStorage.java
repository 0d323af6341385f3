/*
 * File-backed byte storage: getReader and getWriter take the inherited read or write lock and
 * return an OSSByteReader or OSSByteWriter that releases that lock on close. load copies bytes
 * into the file through such a writer.
 */
package com.obvivia.storage;

import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.StorageException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSByteStorage 
	extends OSSFileStorage 
	implements ByteStorage {

	public OSSByteStorage() {
		super();
	}

	public OSSByteStorage(File file) {
		super(file);
	}

	protected long computeSize() {
		return mFile.length();
	}

	public int getKind() {
		return 0;
	}

	public InputStream getReader() throws StorageException {
		boolean success = false;

		readLock();

		try {
			InputStream result = null;

			try {
				result = createReader();
			} catch (IOException e) {
				throw new StorageException(e.toString());
			}

			// A null reader has no close to release the lock later, so the lock is released here;
			// success is still set, so the finally block does not release it a second time.
			if (result == null) {
				readUnlock();
			}

			success = true;

			return result;
		} finally {
			// Reached only when createReader threw, so the read lock taken above is released
			// before the StorageException propagates.
			if (!success) {
				readUnlock();
			}
		}
	}

	public OutputStream getWriter(boolean append) throws StorageException {
		boolean success = false;

		writeLock();

		try {
			OutputStream result = null;

			try {
				result = createWriter(append);
			} catch (IOException e) {
				throw new StorageException(e.toString());
			}

			if (result == null) {
				writeUnlock();
			}

			success = true;

			return result;
		} finally {
			if (!success) {
				writeUnlock();
			}
		}
	}

	public void load(InputStream s, long n, boolean append)	throws StorageException {
		OutputStream w = getWriter(append);

		try {
			// Copies exactly n bytes, one at a time. If s holds fewer than n bytes, a
			// StorageException is raised, and the writer is closed in either case, which releases
			// the write lock.
			for (long i = 0; i < n; i++) {
				int x;

				try {
					x = s.read();

					if (x == -1) {
						throw new StorageException("Load failed: unexpected EOF");
					}

					w.write(x);
				} catch (IOException e) {
					throw new StorageException(e.toString());
				}
			}
		} finally {
			try {
				w.close();
			} catch (IOException e) {
				throw new StorageException(e.toString());
			}
		}
	}

	protected InputStream createReader() throws IOException {
		return new OSSByteReader(this);
	}

	protected OutputStream createWriter(final boolean append) throws IOException {
		return new OSSByteWriter(this, append);
	}
}
