/*
 * Reads the storage's file as buffered bytes and releases the storage's read lock when the stream
 * is closed.
 */
package com.obvivia.storage;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

class OSSByteReader extends BufferedInputStream {

	private final OSSByteStorage storage;
	protected boolean mOpened;

	public OSSByteReader(OSSByteStorage storage) throws IOException {
		super(new FileInputStream(storage.mFile));
		this.storage = storage;
		mOpened = false;
		mOpened = true;
	}

	public void close() throws IOException {
		// The mOpened flag makes a repeated close, including the one from finalize, do nothing, so
		// readUnlock runs only once.
		if (mOpened) {
			try {
				super.close();
			} finally {
				mOpened = false;
				storage.readUnlock();
			}
		}
	}

	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}
}
