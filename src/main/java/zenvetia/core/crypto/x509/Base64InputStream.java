/*
 * Decodes Base64 text from an underlying stream, optionally between a header and a footer marker.
 * The constructor skips input up to the header. read(byte[]) then turns each group of four Base64
 * characters into up to three bytes, stopping at padding, at the footer's first character or at
 * end of input.
 */
package zenvetia.core.crypto.x509;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends FilterInputStream {
	private byte[] headerBytes = null;
	private byte[] footerBytes = null;

	public Base64InputStream(InputStream in, String headerString, String footerString) {

		super(in);
		if (headerString != null)
		{
			try
			{
				headerBytes=headerString.getBytes();
				// Discards bytes until the header's first character, then reads and drops
				// header-length more bytes. The footer is recorded only when a header is given, so
				// without one footer detection stays off. Errors are printed, not thrown.
				while ((in.available()>0) && (in.read() != headerBytes[0]))
					;
				byte[] skipped=new byte[headerBytes.length];
				in.read(skipped);
				footerBytes=footerString.getBytes();
			}
			catch (Exception e)
			{
				System.out.println(e.toString());
			}
		}
	}

	public int available()
	throws IOException {

		// Estimates decoded bytes as four fifths of the raw bytes available; for example, 100
		// gives 80.
		return (in.available() << 2) / (5);
	}

	public int read(byte[] b)
	throws IOException {

		int count = 0;
		int c;
		byte[] raw = new byte[4];

		while (count < b.length) {

			int index = 0;
			while (index < 4) {
				c = in.read();
				// End of input between groups returns the count, or -1 if nothing was decoded;
				// mid-group it is an error.
				if (c == -1) {
					if (index > 0)
						throw new IOException("Unexpected end of data encountered");
					else
						return (count == 0) ? -1 : count;
				}
				// Any byte equal to the footer's first character ends decoding. Footer-length
				// bytes after it are skipped, and the bytes decoded so far are returned.
				if((footerBytes!=null) && (c == footerBytes[0]))
				{
					in.skip(footerBytes.length);
					return count;
				}

				// Only characters from '+' to 'z' are kept, so line breaks between groups are
				// ignored.
				if (c >= 43 && c <= 122) {
					raw[index++] = (byte)c;
				}
			}

			// Padding sets how many bytes the group yields: 'xx==' gives 1 and 'xxx=' gives 2. A
			// short group ends the read.
			int n = (raw[2] == '=') ? 1 : (raw[3] == '=') ? 2 : 3;
			System.arraycopy(fromBase64(raw), 0, b, count, n);
			count += n;
			if (n < 3)
				return count;
		}

		return count;
	}

	private static final byte[] fromBase64(byte[] b) {

		byte[] data = new byte[3];
		int[] bytes = new int[4];

		// Maps the Base64 alphabet to six-bit values: lowercase by k-71, uppercase by k-65 and
		// digits by k+4. A '=' maps to an out-of-range value but only affects output bytes the
		// caller discards.
		for (int i = 0; i < 4; ++i) {
			int k = b[i];
			if(k > 96) {
				bytes[i] = k - 71;
			} else if (k > 64) {
				bytes[i] = k - 65;
			} else if (k > 47) {
				bytes[i] = k + 4;
			} else if (k == 43) {
				bytes[i] = 62;
			} else if (k == 47) {
				bytes[i] = 63;
			}
		}

		// For example, "TWFu" maps to 19, 22, 5, 46 and packs into 77, 97, 110, the bytes of
		// "Man".
		data[0] = (byte)((bytes[0] & 0xFF) << 2 | (bytes[1] & 0xFF) >> 4);
		data[1] = (byte)((bytes[1] & 0xFF) << 4 | (bytes[2] & 0xFF) >> 2);
		data[2] = (byte)((bytes[2] & 0xFF) << 6 | bytes[3] & 0xFF);

		return data;
	}
}
