/*
 * Buffered UTF-8 text output to the storage's file that tracks the storage's size in characters
 * and releases the write lock when closed.
 */
package com.obvivia.storage;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

class OSSCharWriter extends BufferedWriter {
	private final OSSCharStorage storage;
	protected boolean mOpened;

	public OSSCharWriter(OSSCharStorage storage, boolean append) throws IOException {
		super(new OutputStreamWriter(new FileOutputStream(storage.mFile.getCanonicalPath(), append), "UTF8"));
		this.storage = storage;
		mOpened = false;
		// Opening without append truncates the file, so the tracked character count is reset to
		// zero.
		if (append == false) {
			storage.mSize = 0;
		}
		mOpened = true;
	}

	public void write(char[] cbuf, int offset, int length) throws IOException {
		long cs = storage.mSize;
		super.write(cbuf, offset, length);
		// mSize grows by the number of chars, not the encoded bytes, which matches how
		// OSSCharStorage.computeSize counts characters.
		storage.mSize = cs + length;
	}

	public void write(String str, int offset, int length) throws IOException {
		long cs = storage.mSize;
		super.write(str, offset, length);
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
