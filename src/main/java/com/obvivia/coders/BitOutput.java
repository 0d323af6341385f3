package com.obvivia.coders;

import com.obvivia.coders.per.OutputBitStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>Stream capable of encoding bits.</p>
 *
 * <p>The {@link #writeBits(byte[], int, int)} methods add
 * the ability to write multiple bits from a buffer to the methods provided by
 * the base class.</p>
 *
 * <p>After the bits are written they can be aligned to octets using the
 * {@link #align()} method.</p>
 *
 * <p>NOTE: Every method may cause an IOException.</p>
 */
public class BitOutput extends OutputBitStream {
	protected BitOutput() {
	}

	/**
	 * Creates a new {@link BitOutput} that provides the ability
	 * to write bits to the given output stream.
	 * @param out The output stream where to write binary PER data values.
	 */
	public BitOutput(OutputStream out) throws IOException {
		open(out);
	}

	/**
	 * Reset the {@link BitOutput} object so it can be used again
	 * without creating a new instance of the object.
	 * @throws IOException
	 */
	public void open(OutputStream out, int bits) throws IOException {
		// The bits argument is not used; only the stream is passed on.
		super.open(out);
	}

	/**
	 * Write multiple bits from the supplied buffer.
	 * @param buf Buffer from where to read bits.
	 * @param bitCount Number of bits to read from the supplied buffer.
	 * @throws IOException
	 */
	public void writeBits(byte[] buf, int bitCount) throws IOException {
		writeBits(buf, 0, bitCount);
	}

	/**
	 * Write multiple bits from the supplied buffer.
	 * @param buf Buffer from where to read bits.
	 * @param bitOffset Offset from where to start the read operation.
	 * This method will not read the first {@code #bitOffset} bits from
	 * the buffer.
	 * @param bitCount Number of bits to read from the supplied buffer
	 * starting from {@code #bitOffset}. The method will read exactly the
	 * requested amount and will not check for bounds.
	 * @throws IOException
	 */
	public void writeBits(byte[] buf, int bitOffset, int bitCount) throws IOException {
		int totalBits = bitCount;
		int byteOffset = bitOffset;
		if (bitOffset > 0) {
			// The bitOffset is not a multiple of 8
			// so read bits to fill in the current byte.
			byteOffset = bitOffset >> 3;
			// Bits are taken most significant first, as in BitInput. For bitOffset 11 the source
			// is byte 1, starting at its fourth bit from the top.
			int bitsfilled = bitOffset & 7;
			if (bitsfilled > 0) {
				int bitsFree = 8 - bitsfilled;
				if (bitsFree > totalBits) { // We shall read just a few bits from the buffer.
					int newbits = totalBits;
					// The shift moves the requested bits to the least significant end. With
					// bitsFree 5 and 2 bits the shift is 3.
					super.writeBits((buf[byteOffset] >> (bitsFree - newbits)), totalBits);
					bitsFree = totalBits;
				} else { // We shall read at least bitsFree bits from the buffer.
					super.writeBits(buf[byteOffset], bitsFree);
				}
				totalBits -= bitsFree; // Reduce bit count by the previously requested read.
				byteOffset++;          // We have consumed the current byte.
			}
		}
		if (totalBits > 0) {
			int mod = totalBits & 7;
			int bytes = totalBits >> 3;
			if (bytes > 0) { // Write whole bytes.
				super.write(buf, byteOffset, bytes);
			}
			if (mod > 0) { // Write the last few bits of the final byte.
				// The last mod bits sit at the top of the final byte, so they are shifted down by
				// 8 - mod.
				super.writeBits(buf[byteOffset + bytes] >> (8 - mod), mod);
			}
		}
	}

	/**
	 * Align the stream to octets by writing padding bits if any.
	 * @return The number of padding bits written.
	 * @throws IOException
	 */
	public int align() throws IOException {
		return writePaddingBits();
	}

    /**
     * Return a count of how many bits have been written to the stream.
     */
    public int bitsWritten() {
        return super.bitsWritten();
    }

}
