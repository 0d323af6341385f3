/*
 * Encodes bytes written to it as Base64 on the wrapped stream. Input is copied into an 81920-byte
 * buffer, and each full 3-byte group becomes four alphabet characters at once. One or two leftover
 * bytes move to the buffer's start and wait for the next write. Only close writes a final partial
 * group with '=' padding, so flush does not emit those bytes. With lineBreaks on, column counts
 * characters on the current line, and a CRLF is placed after every 64.
 */
package belnenia.pki.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream {
	/**
	 * Upper bound on bytes handled per pass of encodeB64; longer writes loop in chunks of at most
	 * this size.
	 */
	private static final int BSIZE = 81920;
    /**
     * Index 64 is '=', which lets Base64InputStream map the padding character to 64 when it builds
     * its table from this array.
     */
    static final byte[] ALPHABET = {
        (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E',
        (byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J',
        (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O',
        (byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
        (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y',
        (byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd',
        (byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i',
        (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n',
        (byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's',
        (byte) 't', (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x',
        (byte) 'y', (byte) 'z', (byte) '0', (byte) '1', (byte) '2',
        (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7',
        (byte) '8', (byte) '9', (byte) '+', (byte) '/', (byte) '='
    };
    private static final byte[] CRLF = {(byte) '\r', (byte) '\n'};

	private boolean lineBreaks = false;
	/**
	 * Characters written on the current output line; ranges 0..64 when lineBreaks is on and is
	 * unused otherwise.
	 */
	private int column = 0;
	
	private byte singleByte[] = new byte[1];
	private byte buf[] = new byte[BSIZE];
	/**
	 * offset is the count of pending bytes (0 to 2) at the start of buf between calls; bsize is
	 * the number of valid bytes during a pass.
	 */
	private int bsize = -1, offset = 0;
	
	public Base64OutputStream(OutputStream out) {
		super(out);
		lineBreaks = false;
		column = 0;
	}
	
	public Base64OutputStream(OutputStream out, boolean lineBreaks) {
		super(out);
		this.lineBreaks = lineBreaks;
		column = 0;
	}

    public synchronized void write(int b) throws IOException {
        singleByte[0] = (byte) b;
        encodeB64(singleByte, 0, 1);
    }

    public synchronized void write(byte b[], int start, int len) throws IOException {
        encodeB64(b, start, len);
    }
	
	/**
	 * Pending leftover bytes are not encoded here; they reach the output only in close.
	 */
	public void flush() throws IOException {
		out.flush();
	}
	
	public void close() throws IOException {
		try {
		// A line that is already full gets its CRLF before the last padded group, matching the
		// 64-character rule.
		if( lineBreaks && column == 64 && offset > 0 ) {
			out.write( CRLF );
		}
		// Missing bytes were zeroed when they were moved to the front of buf, so twoB64 and
		// threeB64 pad with zero bits. For example, the single byte 0x41 gives Q, Q, '=', '='.
		switch( offset ) {
		case 1:
			out.write( ALPHABET[ oneB64( buf, 0 ) ] );
			out.write( ALPHABET[ twoB64( buf, 0 ) ] );
			out.write( (byte)'=' );
			out.write( (byte)'=' );
			break;
		case 2:
			out.write( ALPHABET[ oneB64( buf, 0 ) ] );
			out.write( ALPHABET[ twoB64( buf, 0 ) ] );
			out.write( ALPHABET[ threeB64( buf, 0 ) ] );
			out.write( (byte)'=' );
			break;
		}
		offset = 0;
		} finally {
			super.close();
		}
	}
	
    private final int oneB64(byte b[], int offset) {
        return (b[offset] & 0xfc) >> 2;
    }

    private final int twoB64(byte b[], int offset) {
        return ((b[offset] & 0x03) << 4) | ((b[offset + 1] & 0xf0) >>> 4);
    }

    private final int threeB64(byte b[], int offset) {
        return ((b[offset + 1] & 0x0f) << 2) | ((b[offset + 2] & 0xc0) >>> 6);
    }

    private static final int fourB64(byte b[], int offset) {
        return (b[offset + 2] & 0x3f);
    }
	
    private void encodeB64(byte b[], int start, int len) throws IOException {

		int firstByte, secondByte, thirdByte, fourthByte;

		// 1. write the remainder from the previous call
		// 2. decompose b[] of length len to triplets and write them
		// 3. write the remainder to buf[]	
		while( len > 0 ) {
			
			// The copy is limited to the space left after the pending bytes, so bsize + offset
			// never exceeds BSIZE.
			bsize = Math.min( BSIZE - offset, len);
			System.arraycopy(b, start, buf, offset, bsize);
			len -= bsize; start += bsize;
			
			// Pending bytes sit at buf[0..offset), so the valid range becomes offset + the new
			// bytes, and encoding restarts at index 0.
			bsize += offset; offset = 0;
			while( offset + 3 <= bsize ) {
				
				firstByte = oneB64( buf, offset );
                secondByte = twoB64( buf, offset );
                thirdByte = threeB64( buf, offset );
                fourthByte = fourB64( buf, offset );
				
				// When a 4-character group would cross column 64, the CRLF goes inside it. At
				// column 62, for example, two characters, CRLF and two more are written, leaving
				// column 2.
				if( lineBreaks ) {
					
					// break the line once 64 characters have been written
					switch(column) {
					case 61:
						out.write( ALPHABET[ firstByte ] );
						out.write( ALPHABET[ secondByte ] );
						out.write( ALPHABET[ thirdByte ] );
						out.write( CRLF );
						out.write( ALPHABET[ fourthByte ] );
						column = 1;
						break;
					case 62:
						out.write( ALPHABET[ firstByte ] );
						out.write( ALPHABET[ secondByte ] );
						out.write( CRLF );
						out.write( ALPHABET[ thirdByte ] );
						out.write( ALPHABET[ fourthByte ] );
						column = 2;
						break;
					case 63:
						out.write( ALPHABET[ firstByte ] );
						out.write( CRLF );
						out.write( ALPHABET[ secondByte ] );
						out.write( ALPHABET[ thirdByte ] );
						out.write( ALPHABET[ fourthByte ] );
						column = 3;
						break;
					case 64:
						out.write( CRLF );
						out.write( ALPHABET[ firstByte ] );
						out.write( ALPHABET[ secondByte ] );
						out.write( ALPHABET[ thirdByte ] );
						out.write( ALPHABET[ fourthByte ] );
						column = 4;
						break;
					default:
						out.write( ALPHABET[ firstByte ] );
						out.write( ALPHABET[ secondByte ] );
						out.write( ALPHABET[ thirdByte ] );
						out.write( ALPHABET[ fourthByte ] );
						column += 4;
						break;
					}	
				} else {
					out.write( ALPHABET[ firstByte ] );
					out.write( ALPHABET[ secondByte ] );
					out.write( ALPHABET[ thirdByte ] );
					out.write( ALPHABET[ fourthByte ] );
				}
				offset += 3;
			}
			
			// Moves the 0-2 unencoded bytes to the front and zero-fills the rest of the first
			// three slots, which close relies on for padding.
			for( int i = 0; i < 3; i++ ) {
				buf[i] = i < bsize - offset ? buf[offset + i] : 0;
			}
			// offset now counts the pending bytes rather than a position, ready for the next pass
			// or call.
			offset = bsize - offset;
			
		}

	}
	
}
