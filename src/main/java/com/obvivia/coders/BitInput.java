package com.obvivia.coders;

import com.obvivia.coders.per.InputBitStream;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>Stream capable of decoding bits.</p>
 *
 * <p>The {@link #readBit()} and {@link #readBits(int)} methods add the ability
 * to read one bit and multiple bits to the methods provided by the
 * {@link InputStream} combined class.</p>
 *
 * <p>The {@link #availableBits()} method determines how many bits are available
 * for reading.</p>
 *
 * <p>NOTE: Every method may cause an IOException.</p>
 */
public class BitInput extends InputBitStream {
	protected BitInput() {
	}

	/**
	 * Creates a new {@link BitInput} that provides the ability to read bits
	 * from the given input stream.
	 * @param in The input stream with the binary PER data to be read.
	 * @param bits Number of bits available for decoding.
	 */
	public BitInput(InputStream in, int bits) throws IOException {
		open(in, bits);
		mBitsAvailable = bits;
	}

	/**
	 * Creates a new {@link BitInput} that provides the ability to read bits
	 * from the given array. The {@link BitInput} object does not
	 * make a copy of the supplied {@code in} array. This {@code in} array must not
	 * be changed while the {@link BitInput} object is reading binary data.
	 * @param in The array that contains the binary PER data to be read.
	 * @param bits Number of bits available for decoding.
	 */
	public BitInput(byte[] in, int bits) throws IOException {
		this(new ByteArrayInputStream(in), bits);
	}

	/**
	 * Reset the {@link BitInput} object so it can be used again without creating
	 * a new instance of the object.
	 */
	public void open(InputStream in, int bits) throws IOException {
		super.open(in);
		mBitsAvailable = bits;
		// Mark support is read from the wrapped stream on every open. Any old mark is discarded,
		// so reset() cannot return into a previous stream.
		mMarkSupported =  this.in.markSupported();
		mMarked = false;
	}

	/**
	 * Read a bit form the stream.
	 * @return True if the bit read is 1 or false otherwise.
	 * @throws IOException
	 */
	public boolean readBit() throws IOException {
		// The bit budget is charged before reading, so a request beyond the budget throws
		// EOFException without reading anything.
		ensureAvailableBits(1);
		return super.readBit();
	}

	/**
	 * Read multiple bits from the stream.
	 * @param n Number of bits to read.
	 * @return The bits read as an integer.
	 * @throws IOException
	 */
	public int readBits(int n) throws IOException {
		ensureAvailableBits(n);
		return super.readBits(n);
	}

	/**
	 * Read multiple bits from the stream.
	 * @param buf The buffer where to read.
	 * @param bitCount Number of bits to read.
	 * @return The total number of read bits.
	 * @throws IOException
	 */
	public int readBits(byte[] buf, int bitCount) throws IOException {
		return readBits(buf, 0, bitCount);
	}

	/**
	 * Read multiple bits from the stream.
	 * @param buf The buffer where to read.
	 * @param bitOffset Offset to start writing. This method will not
	 * overwrite the first {@code #bitOffset} bits in the buffer.
	 * @param bitCount Number of bits to read.
	 * @return The number of bits read after the first partially filled byte.
	 * @throws IOException
	 */
	public int readBits(byte[] buf, int bitOffset, int bitCount) throws IOException {
		// The whole count is charged once here. The reads below go straight to the superclass so
		// they are not charged again.
		ensureAvailableBits(bitCount);
		int totalBits = bitCount;
		int byteOffset = bitOffset;
		if (bitOffset > 0) {
			// The bitOffset is not a multiple of 8
			// so read bits to fill in the current byte.
			byte byteVal;
			// Bits are stored most significant first. For bitOffset 11 this gives byteOffset 1,
			// bitsfilled 3 and bitsFree 5.
			byteOffset = bitOffset >> 3;
			int bitsfilled = bitOffset & 7;
			if (bitsfilled > 0) {
				int bitsFree = 8 - bitsfilled;
				if (bitsFree > totalBits) { // We shall read just a
					// few bits from the stream.
					int newbits = totalBits;
					// The mask keeps the top bitsfilled bits and the low bits below the new ones.
					// With bitsfilled 3, bitsFree 5 and 2 new bits the mask is 11100111, and the
					// new bits go into positions 3 and 4 from the top.
					byteVal = (byte)(((255 >> bitsfilled) ^
							255 << bitsFree - newbits) & buf[byteOffset]);
					int value = super.readBits(totalBits);
					buf[byteOffset] = (byte)(byteVal | (value << bitsFree - newbits));
					// Setting bitsFree to the count makes totalBits drop to 0 below, so nothing
					// more is read.
					bitsFree = totalBits;
				} else { // We shall read at least bitsFree bits from the stream.
					// This keeps the top bitsfilled bits and fills all remaining low bits of the
					// byte.
					buf[byteOffset] = (byte)((buf[byteOffset] & 255 << bitsFree) |
							super.readBits(bitsFree));
				}
				totalBits -= bitsFree; // Reduce bit count by the previously
				// requested read.
				++byteOffset; // We have filled the current byte.
			}
		}
		if (totalBits > 0) {
			int mod = totalBits & 7;
			int bytes = totalBits >> 3;
			if (bytes > 0) { // Read whole bytes.
				super.read(buf, byteOffset, bytes);
			}
			if (mod > 0) { // Read the last few bits that fill in exactly one byte.
				int octetOffset = byteOffset + bytes;
				// The last mod bits fill the top of the final byte, and its low 8 - mod bits are
				// kept. For mod 3 the low 5 bits survive.
				int value = 255 >> mod & buf[octetOffset];
				buf[octetOffset] = (byte)(value | (super.readBits(mod) << 8 - mod));
			}
		}
		// This is the count left after the partial first byte, not bitCount.
		return totalBits;
	}

	/**
	 * Skip a given number of bits during decoding.
	 * @return The number of skipped bits.
	 * @throws IOException
	 */
	public int skipBits(int bitCount) throws IOException {
		ensureAvailableBits(bitCount);
		// Whole bytes are skipped first, then the remaining bits are read and discarded.
		int mod = bitCount & 7;
		int bytesMod = bitCount >> 3;
		if (bytesMod > 0) {
			super.skip(bytesMod);
		}
		if (mod > 0) {
			super.readBits(mod);
		}
		return bitCount;
	}

	/**
	 * See {@link FilterInputStream#read()}.
	 */
	public int read() throws IOException {
		ensureAvailableBits(8);
		return super.read();
	}

	/**
	 * See {@link FilterInputStream#read(byte[], int, int)}
	 */
	public int read(byte[] b, int off, int len) throws IOException {
		// len << 3 wraps negative for len of 2^28 or more, and ensureAvailableBits then throws the
		// overflow IOException.
		ensureAvailableBits(len << 3);
		return super.read(b, off, len);
	}

	/**
	 * See {@link FilterInputStream#skip(long)}
	 */
	public long skip(long n) throws IOException {
		// (int)(n << 3) may wrap; a negative result is rejected by ensureAvailableBits.
		ensureAvailableBits((int)(n << 3));
		return super.skip(n);
	}

	/**
	 * See {@link FilterInputStream#available()}
	 */
	public int available() throws IOException {
		return in.available();
	}

	/**
	 * Get the number of available bits for decoding.
	 * @return If the total number of bits is unknown return value is -1.
	 * Otherwise return the number of bits available for decoding.
	 * @throws IOException
	 */
	public int availableBits() throws IOException {
		int bits;
		// A budget of 0, including one used up by earlier reads, is reported as 0 bits.
		if (mBitsAvailable == 0) {
			bits = 0;
		} else {
			int avail = in.available();
			// Counts the bits left from mBitPosition in the current byte plus the whole available
			// bytes, capped by the budget. For mBitPosition 3 and 2 available bytes: 5 + 16 = 21.
			bits = 8 - mBitPosition +
				(avail < 0 ? 0 : avail) * 8;
			if (bits > mBitsAvailable) {
				bits = mBitsAvailable;
			}
		}
		return bits;
	}

	/**
	 * Align the stream to octets and skip the alignment bits if any.
	 * @return The number of alignment bits read.
	 * @throws IOException
	 */
	public int align() throws IOException {
		// The bits up to the next octet boundary are charged before they are skipped.
		ensureAvailableBits(8 - mBitPosition);
		return skipPaddingBits();
	}

	/**
	 * See {@link InputStream#markSupported()}.
	 */
	public boolean markSupported() {
		return mMarkSupported;
	}

	/**
	 * See {@link InputStream#mark(int)}.
	 */
	public void mark(int n) {
		// When marks are unsupported this does nothing, and a later reset() throws.
		if (markSupported()) {
			mMarked = true;
			// The bit-level state and the budget are saved with the stream mark, so reset()
			// restores the exact bit position and budget.
			mMarkAccumulator = mAccumulator;
			mMarkBitPosition = mBitPosition;
			mMarkBitsAvailable = mBitsAvailable;
			in.mark(n);
		}
	}

	/**
	 * See {@link InputStream#reset()}.
	 */
	public void reset() throws IOException {
		if (!mMarked) {
			throw new IOException("reset is not available");
		}
		in.reset();
		// A mark serves one reset only; a second reset() without a new mark throws.
		mMarked = false;
		mAccumulator = mMarkAccumulator;
		mBitPosition = mMarkBitPosition;
		mBitsAvailable = mMarkBitsAvailable;
	}

	/**
	 * See {@link FilterInputStream#close()}.
	 */
	public void close() throws IOException {
		super.close();
		mMarked = false;
		mMarkSupported = false;
		// A budget of -1 makes every later request fail in ensureAvailableBits, even a request for
		// 0 bits.
		mBitsAvailable = -1;
	}

	/**
	 * Used internally by the object.
	 * @param length The bit count needed.
	 * @throws IOException
	 */
	protected void ensureAvailableBits(int length) throws IOException {
		// A negative length signals an overflowed bit count. The budget is reduced only on
		// success; with 10 bits left, a request for 12 throws "need 2 extra bit(s)" and leaves the
		// budget at 10.
		if (length < 0) {
			throw new IOException("apparent overflow");
		} else if (mBitsAvailable < length) {
			throw new EOFException("need " +
					(length - mBitsAvailable) + " extra bit(s)");
		}
		mBitsAvailable -= length;
	}

    /**
     * Get positions of the content bits used by the decoder.
     * @return holder of the positions 
     */
    public BitField getPositions() {
        return m_ContentBits;
    }

	/**
	 * Determines how many bits are available for reading.
	 */
	protected int mBitsAvailable = 0;
	// Mark support.
	protected boolean mMarkSupported = false;
	protected boolean mMarked = false;
	protected int mMarkAccumulator = 0;
	protected int mMarkBitPosition = 0;
	protected int mMarkBitsAvailable = 0;
}
