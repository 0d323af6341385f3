/*
 * File-backed character storage that follows the same pattern as OSSByteStorage. Its readers and
 * writers are OSSCharReader and OSSCharWriter, which decode and encode the file as UTF-8 and
 * release the inherited lock on close.
 */
package com.obvivia.storage;

import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.StorageException;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class OSSCharStorage 
	extends OSSFileStorage
	implements CharStorage {

	public OSSCharStorage() {
		super();
	}

	public OSSCharStorage(File file) {
		super(file);
	}

	/**
	 * The file length counts bytes, not characters, so the size is found by reading every char up
	 * to end of file. For example, "éé" in UTF-8 is 4 bytes but counts as 2.
	 */
	protected long computeSize() {
		long n = 0;
		Reader r = getReader();

		try {
			try {
				while (r.read() != -1) {
					n++;
				}
			} catch (IOException e) {
				throw new StorageException("I/O error:" + e);
			}
		} finally {
			try {
				// Closing here releases the read lock taken by getReader. A failure to close is
				// ignored, so the count is still returned.
				r.close();
			} catch (IOException e) {
			}
		}

		return n;
	}

	public int getKind() {
		return 1;
	}

	public Reader getReader() throws StorageException {
		boolean success = false;

		readLock();

		try {
			Reader result = null;

			try {
				result = createReader();
			} catch (IOException e) {
				throw new StorageException(e.toString());
			}

			if (result == null) {
				readUnlock();
			}

			success = true;

			return result;
		} finally {
			if (!success) {
				readUnlock();
			}
		}
	}

	public Writer getWriter(boolean append) throws StorageException {
		boolean success = false;

		writeLock();

		try {
			Writer result = null;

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

	protected Reader createReader() throws IOException {
		return new OSSCharReader(this);
	}

	protected Writer createWriter(final boolean append) throws IOException {
		return new OSSCharWriter(this, append);
	}
}
