/*
 * Buffered byte output to the storage's file that keeps the storage's mSize in step with the bytes
 * written and releases the write lock when closed.
 */
package com.obvivia.storage;

import com.obvivia.asn1.StorageException;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class OSSByteWriter extends BufferedOutputStream {
	private final OSSByteStorage storage;
	protected boolean mOpened;

	public OSSByteWriter(OSSByteStorage storage, boolean append) throws IOException, StorageException {
		super(new FileOutputStream(storage.mFile.getCanonicalPath(), append));
		this.storage = storage;
		mOpened = false;
		// Without append the file is opened truncated, so the tracked size starts over at zero.
		if (append == false) {
			storage.mSize = 0;
		}
		mOpened = true;
	}

	public void write(byte[] b, int offset, int length) throws IOException {
		// The size is read before writing and updated only after super.write returns, so a failed
		// write leaves mSize unchanged.
		long cs = storage.mSize;
		super.write(b, offset, length);
		storage.mSize = cs + length;
	}

	public void write(int c) throws IOException {
		long cs = storage.mSize;
		super.write(c);
		storage.mSize = cs + 1;
	}

	public void close() throws IOException {
		if (mOpened) {
			try {
				super.close();
			} finally {
				mOpened = false;
				storage.writeUnlock();
			}
		}
	}

	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}
}
