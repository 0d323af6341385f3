/*
 * Reads the storage's file as UTF-8 text through a buffer and releases the storage's read lock
 * when closed.
 */
package com.obvivia.storage;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

class OSSCharReader extends BufferedReader {
	private final OSSCharStorage storage;

	protected boolean mOpened;

	public OSSCharReader(OSSCharStorage storage) throws IOException {
		super(new InputStreamReader(new FileInputStream(storage.mFile), "UTF8"));
		this.storage = storage;
		mOpened = false;
		mOpened = true;
	}

	public void close() throws IOException {
		// The mOpened flag lets close run more than once, so an explicit close followed by
		// finalize still unlocks only once.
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
