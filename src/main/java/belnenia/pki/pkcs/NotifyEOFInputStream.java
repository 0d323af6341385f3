/*
 * Passes reads through to the wrapped stream and marks the end the first time either read method
 * gets -1. At that point it calls notifyEOF on every registered listener, in the order they were
 * added.
 */
package belnenia.pki.pkcs;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

class NotifyEOFInputStream extends FilterInputStream {
	private boolean eofReached = false;
	private Vector listeners = new Vector();

	public NotifyEOFInputStream(InputStream in) {
		super(in);
	}

	public void addEOFListener(EOFListener lis) {
		listeners.addElement(lis);
	}

	public int read() throws IOException {
		int b = -1;
		// After the end has been reached, reads return -1 without touching the wrapped stream, so
		// listeners are notified at most once.
		if ( !eofReached ) {
			b = in.read();
			if ( b==-1 ) {
				eofReached = true;
				notifyEndOfFile();
			}
		}
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int result = -1;
		if ( !eofReached ) {
			result = in.read(b,off,len);
			if ( result == -1 ) {
				eofReached = true;
				notifyEndOfFile();
			}
		}
		return result;
	}

	private void notifyEndOfFile() throws IOException {
		Enumeration elements = listeners.elements();
		while ( elements.hasMoreElements() ) {
			EOFListener lis = (EOFListener) elements.nextElement();
			// An IOException thrown here stops the remaining listeners and propagates out of the
			// read call.
			lis.notifyEOF();
		}
	}
}
