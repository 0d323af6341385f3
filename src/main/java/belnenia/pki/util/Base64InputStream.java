/*
 * Decodes Base64 text from the wrapped stream into raw bytes. Each pass of read gathers exactly
 * four alphabet symbols into sextets, skipping CR and LF (and any other invalid character when
 * ignoreInvalid is set). It then turns those symbols into one to three bytes, depending on the '='
 * padding. Decoded bytes that do not fit into the caller's buffer stay in sextets, and bufIndex
 * and decodedLen carry them into the next call. End of input at a group boundary ends the stream;
 * end of input inside a group throws Base64Exception.
 */
package belnenia.pki.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends FilterInputStream
{
    private static final int ERROR = -1;

    private static final int IGNORE = -2;

    private static final int NOTIFY = -3;

    private boolean ignoreInvalid = false;

    private boolean atEnd = false;

    protected int[] decodeTable;

    /**
     * Number of bytes the current four-symbol group yields (1, 2 or 3); it starts at 0, so the
     * first read goes straight to fetching input.
     */
    private int decodedLen;

    /**
     * How many bytes of the current group have already been handed out; decodeByte receives
     * bufIndex + 1 as its 1-based segment.
     */
    private int bufIndex;

    private byte singleByte[] = new byte[1];

    private byte sextets[] = new byte[4];

    private byte rawBytes[] = new byte[4];

	public Base64InputStream(InputStream in)
	{
		super(in);
		atEnd = false;
		ignoreInvalid = false;
		decodeTable = new int[256];
		buildDecodeTable(decodeTable);
	}

	public Base64InputStream(InputStream in, boolean ignoreInvalid)
	{
		super(in);
		atEnd = false;
		setIgnoreInvalid(ignoreInvalid);
		decodeTable = new int[256];
		buildDecodeTable(decodeTable);
	}

	/**
	 * Subclasses can override this; it is called when a NOTIFY entry appears at the start of a
	 * group.
	 */
	protected void notify(byte buf[]) throws IOException {}

	private void setIgnoreInvalid(boolean ignoreInvalid)
	{
		this.ignoreInvalid = ignoreInvalid;
	}

	public int read(byte b[], int off, int len) throws IOException, Base64Exception
	{

		if (atEnd) return -1;

		int bindex = 0;

		do
		{

			while( bufIndex < decodedLen  )
			{
				// Emits leftover bytes from the previous group first; returning as soon as len is
				// reached keeps the rest for the next call.
				b[bindex + off] = (byte)decodeByte( sextets, ++bufIndex );
				bindex++;
				if( bindex >= len ) return bindex;
			}

			bufIndex = 0;

			int sindex = 0;

			// After the loop, '=' (sextet 64) sets the length. Two '=' give 1 byte, one gives 2,
			// none give 3, and the unused bits must be zero. For example, QQ== gives Q=16, and
			// 16<<4 wraps to a zero byte, so it decodes to 0x41.
			while(sindex < 4)
			{
				int rByte = 0;

				// Asks only for the symbols still missing, but a chunk can hold skipped
				// characters, so the loop repeats until four are collected.
				rByte = in.read( rawBytes, 0, 4 - sindex );

				if(rByte != -1)
				{
					for( int i = 0; i < rByte; i++ )
					{
						int decodedByte = decodeTable[ rawBytes[i] & 0xFF ];

						if (decodedByte >= 0) {
							sextets[sindex++] = (byte)decodedByte;
							continue;
						}

						// IGNORE entries (CR, LF) are always skipped, ERROR entries only when
						// ignoreInvalid is set; otherwise an ERROR entry throws.
						if (decodedByte != -1 || ignoreInvalid)
						{
							// The built table never holds NOTIFY, so only a subclass that changes
							// decodeTable reaches this branch; break drops the rest of the chunk.
							if (decodedByte == -3) {
								if (sindex == 0)
									notify(rawBytes);
								else
									throw new Base64Exception("Base64에서 사용되지 않는 문자 '" +
															 (char)rawBytes[i] + "'가 발견되었습니다.");
								break;
							}
						}
						else
						{
							throw new Base64Exception("Base64에서 사용되지 않는 문자 '" +
														 (char)rawBytes[i] + "'가 발견되었습니다.");
						}
					}
				}
				else
				{
					// A partial group at end of input is rejected; a clean boundary returns what
					// was already copied, or -1 when nothing was.
					if (sindex != 0)
						throw new Base64Exception("길이가 유효하지 않습니다.");
					else
					{
						atEnd = true; return ( bindex  == 0 ? -1 : bindex ) ;
					}
				}
			}

			// 패딩 체크
			if(sextets[2] == 64)
				if (sextets[3] == 64)
					if ( (byte)(sextets[1] << 4) == 0)
						decodedLen = 1;
					else
						throw new Base64Exception("패딩오류. 패딩비트는  0 이어야 합니다.");
				else
					throw new Base64Exception("패딩이 유효하지 않습니다.");
			else
				if (sextets[3] == 64)
					if ((byte)(sextets[2] << 6) == 0)
						decodedLen = 2;
					else
						throw new Base64Exception("패딩오류. 패딩비트는  0 이어야 합니다.");
				else
					decodedLen = 3;

		} while( true );

	}

	public int read() throws IOException, Base64Exception
	{
		return read(singleByte, 0, 1) < 0 ? -1 : singleByte[0] & 0xFF;
	}

	private static final int decodeByte(byte sixBit[], int segment)
	{
		int decodedByte = 0;

		switch (segment) {
		case 3:
			decodedByte = ((sixBit[2] & 0x3)<<6) | (sixBit[3] & 0x3f);
			break;
		case 2:
			decodedByte = ((sixBit[1] & 0xf)<<4) | ((sixBit[2] & 0x3C)>>>2);
			break;
		case 1:
			decodedByte = ((sixBit[0] & 0x3f)<<2) | ((sixBit[1] & 0x30)>>>4);
			break;
		}
		
		return (decodedByte);
	}

	/**
	 * Every byte starts as ERROR, each alphabet symbol maps to its index (so '=' maps to 64), and
	 * CR and LF map to IGNORE.
	 */
	private static void buildDecodeTable( int[] decodeTable ) {

		for( int i = 0; i < decodeTable.length; i++ ) {
			decodeTable[i] = ERROR;
		}
		
		byte[] encodeTable = Base64OutputStream.ALPHABET;
		
		for( int i = 0; i < encodeTable.length; i++ ) {
			decodeTable[ encodeTable[i] ] = i;
		}
		
		decodeTable['\r'] = IGNORE;
		decodeTable['\n'] = IGNORE;
		
	}

}
