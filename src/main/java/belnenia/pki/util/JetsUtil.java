/*
 * Static helpers for the PKI code: Base64 encoding and decoding through the Base64 stream classes,
 * PEM wrapping and unwrapping of DER bytes, hex and integer byte conversions, array resizing and
 * whole-stream reading. The PEM path runs toPem into encodeBase64 with line breaks between a
 * BEGIN/END pair from getPemHeader, and toDer reverses it by deleting those lines and calling
 * base64ToBytes. Encoding failures surface as JetsErrorException, while several decoding and PEM
 * helpers catch their checked exceptions and return null instead. The class holds no state, so its
 * methods can be called in any order.
 */
package belnenia.pki.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Vector;

import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkix.X509Certificate;

/**
 * <h2>Base64 지원 + PEM/DER 변환 + byte array 지원</h2>
 * 
 */

@SuppressWarnings(value = { "unchecked", "rawtypes" })
public class JetsUtil {

	/**
	 * encode a byte array to the Base64.
	 * 
	 */
	public static byte[] encodeBase64(byte data[], boolean lineBreaks) {
		// The buffer is read only after close, so the result holds everything the Base64 stream
		// wrote, including whatever it writes on close; an IOException is rethrown unchecked as
		// JetsErrorException.
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		Base64OutputStream base64output = new Base64OutputStream(bytearrayoutputstream, lineBreaks);
		try {
			base64output.write(data);
			base64output.close();
			return bytearrayoutputstream.toByteArray();
		} catch (IOException ioexception) {
			throw new JetsErrorException(ioexception);
		}
	}

	// Same as encodeBase64(data, false).
	public static byte[] encodeBase64(byte data[]) {
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		Base64OutputStream base64output = new Base64OutputStream(bytearrayoutputstream, false);
		try {
			base64output.write(data);
			base64output.close();
			return bytearrayoutputstream.toByteArray();
		} catch (IOException ioexception) {
			throw new JetsErrorException(ioexception);
		}
	}

	/**
	 * decode a Base64 byte array.
	 * 
	 */
	public static byte[] decodeBase64(byte data[]) throws Base64Exception {
		// Reads decoded bytes in 1024-byte chunks until read returns zero or end of stream, and
		// turns any IOException into a Base64Exception that carries only its message.
		Base64InputStream base64input = new Base64InputStream(new ByteArrayInputStream(
				data));
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		byte buffer[] = new byte[1024];
		try {
			for (int i; (i = base64input.read(buffer)) > 0;)
				bytearrayoutputstream.write(buffer, 0, i);
		} catch (IOException ioexception) {
			throw new Base64Exception(ioexception.getMessage());
		}
		return bytearrayoutputstream.toByteArray();
	}

	public static byte[] base64ToBytes(String s) {
		byte bytes[] = null;
		try {
			// The string becomes bytes in the platform default charset; a decoding failure yields
			// null rather than an exception.
			bytes = decodeBase64(s.getBytes());
		} catch (Base64Exception base64exception) {
		}
		return bytes;
	}

	public static int[] base64ToInts(String s) {
		int ints[];
		try {
			byte bytes[] = decodeBase64(s.getBytes());
			// Only whole groups of four bytes become ints: 10 decoded bytes give 2 ints and the
			// last 2 bytes are dropped.
			int i = bytes.length / 4;
			ints = new int[i];
			BlockUtil.bytesToIntsBE(bytes, 0, ints, 0, i);
		} catch (Base64Exception base64exception) {
			ints = null;
		}
		return ints;
	}

	public static String toBase64String(byte data[]) {
		return toBase64String(data, false);
	}

	public static String toBase64String(byte data[], boolean format) {
		data = encodeBase64(data);
		// With format set, base64Format quotes each line of the encoded text; otherwise the bytes
		// become a String in the platform default charset.
		return format ? base64Format(data) : new String(data);
	}

	/**
	 * if you unhave enough data in your stream then an EOFException will be
	 * thrown.
	 * 
	 */
	public static void fillArray(byte data[], java.io.InputStream inputstream)
			throws java.io.IOException {
		// Repeats read until the array is full, since one read may return fewer bytes than asked;
		// i is the fill position and j what is still missing. An empty array asks for zero bytes
		// once and returns.
		int i = 0;
		int j = data.length;
		do {
			int k = inputstream.read(data, i, j);
			if (k < 0)
				throw new java.io.EOFException();
			i += k;
			j -= k;
		} while (j > 0);
	}

	public static Vector getVector(Object array[]) {
		return new ArrayVector(array);
	}

	/**
	 * read an entire data stream, and return it as a byte array.
	 * 
	 */
	public static byte[] readStream(java.io.InputStream inputstream) throws IOException {
		// Reads in 10240-byte chunks until end of stream; the stream is left open.
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(10240);
		byte buffer[] = new byte[10240];
		do {
			int i = inputstream.read(buffer);
			if (i == -1)
				break;
			bytearrayoutputstream.write(buffer, 0, i);
		} while (true);
		return bytearrayoutputstream.toByteArray();
	}

	/**
	 * resize byte array.
	 * 
	 */
	public static byte[] resizeArray(byte data[], int i) {
		// Larger sizes pad with zeros and smaller ones truncate: resizing {1,2,3} to 5 gives
		// {1,2,3,0,0}, to 2 gives {1,2}.
		byte resized[] = new byte[i];
		System.arraycopy(data, 0, resized, 0, Math.min(i, data.length));
		return resized;
	}

	/**
	 * resize int array.
	 * 
	 */
	public static int[] resizeArray(int ints[], int i) {
		int resized[] = new int[i];
		System.arraycopy(ints, 0, resized, 0, Math.min(i, ints.length));
		return resized;
	}

	/**
	 * resize Object array.
	 * 
	 */
	public static Object[] resizeArray(Object array[], int i) {
		// The new array keeps the runtime component type of the old one, so a resized String[] is
		// still a String[] and its new slots are null.
		Object resized[] = (Object[]) Array.newInstance(((Class) (array.getClass()))
				.getComponentType(), i);
		System.arraycopy(array, 0, resized, 0, Math.min(i, array.length));
		return resized;
	}

	/**
	 * vector -> Object array.
	 * 
	 */
	public static Object[] toArray(Vector vector) {
		Object array[] = new Object[vector.size()];
		vector.copyInto(array);
		return array;
	}

	/**
	 * vector -> Object array.
	 * 
	 */
	public static Object[] toArray(Vector vector, Class componentType) {
		// copyInto throws ArrayStoreException if an element is not an instance of componentType.
		Object array[] = (Object[]) Array.newInstance(componentType, vector.size());
		vector.copyInto(array);
		return array;
	}

	/**
	 * byte array 변환
	 * 
	 */
	public static int toByte(char c, int i) {
		// Returns the digit's value in radix i, or -1 for a non-digit or a digit at or above the
		// radix: 'f' gives 15 in radix 16 and 'g' gives -1.
		int j;
		if (c >= '0' && c <= '9')
			j = c - 48;
		else if (c >= 'A' && c <= 'Z')
			j = (c - 65) + 10;
		else if (c >= 'a' && c <= 'z')
			j = (c - 97) + 10;
		else
			j = -1;
		if (j < 0 || j >= i)
			j = -1;
		return j;
	}

	/**
	 * byte array 변환
	 * 
	 */
	public static byte[] toByteArray(String s) {
		java.io.ByteArrayOutputStream bytearrayoutputstream = new java.io.ByteArrayOutputStream();
		int i = s.length();
		int j = -1;
		int k = -1;
		// Pairs hex digits into bytes and skips every other character: a non-digit where a high
		// digit is expected leaves j at -1, and one after it leaves k at -1 so the next digit is
		// tried as the low half. "a:b" gives 0xAB, and "0A1" gives 0x0A with the unpaired final
		// digit dropped.
		for (int l = 0; l < i; l++) {
			if (j == -1) {
				j = toByte(s.charAt(l), 16);
				k = -1;
			} else
				k = toByte(s.charAt(l), 16);
			if (j != -1 && k != -1) {
				int i1 = (j << 4) | k;
				bytearrayoutputstream.write(i1);
				j = -1;
			}
		}
		return bytearrayoutputstream.toByteArray();
	}

	/**
	 * bignumber array 변환
	 * 
	 */
	public static byte[] toByteArray(BigInteger biginteger) {
		boolean leadingZero = false;
		// Drops the sign byte BigInteger adds when the top bit is set: 255 encodes as {0x00, 0xFF}
		// and comes back as {0xFF}. Zero encodes as {0x00} and so becomes an empty array; negative
		// values keep all their bytes.
		byte bytes[] = biginteger.toByteArray();
		byte trimmed[] = new byte[bytes.length - 1];
		if (bytes[0] == 0) {
			leadingZero = true;
			BlockUtil.copy(bytes, 1, trimmed, 0, trimmed.length);
		}
		return !leadingZero ? bytes : trimmed;
	}

	/**
	 * byte array 변환
	 * 
	 */
	public static byte[] toBitArray(int i) {
		// ByteBuffer writes big-endian by default, so 1 gives {0, 0, 0, 1} and 258 gives {0, 0, 1,
		// 2}.
		ByteBuffer buffer = ByteBuffer.allocate(4);
		buffer.putInt(i);
		buffer.order(ByteOrder.BIG_ENDIAN);

		return buffer.array();
	}

	/**
	 * byte array 변환
	 * 
	 */
	public static int bitArrayToInteger(byte[] bytes) {
		ByteBuffer buffer = ByteBuffer.allocate(4);

		// Right-aligns the input in four bytes: shorter arrays get leading zeros and longer ones
		// keep only their last four bytes, so {1, 2} reads as 258 and a five-byte array ignores
		// its first byte.
		byte[] order = new byte[buffer.capacity()];
		for (int i = 0; i < buffer.capacity(); i++) {
			if (bytes.length + i < buffer.capacity()) {
				order[i] = 0;
			} else {
				order[i] = bytes[i + bytes.length - buffer.capacity()];
			}
		}

		ByteBuffer wrapped = ByteBuffer.wrap(order);
		wrapped.order(ByteOrder.BIG_ENDIAN);

		return wrapped.getInt();
	}

	/**
	 * PEM Format
	 * 
	 */
	public static String toPem(Certificate certificate) {
		String pem = null;
		try {
			// An encoding failure is swallowed and null is returned.
			pem = toPem(certificate.getEncoded(), "CERTIFICATE", false);
		} catch (CertificateEncodingException e) {
		}

		return pem;
	}

	/**
	 * PEM Format
	 * 
	 */
	public static String toPem(PrivateKey privateKey) {
		String type = privateKey.getAlgorithm();

		// The PEM label comes from the algorithm name, so an "RSA" key gets "RSA PRIVATE KEY".
		return toPem(privateKey.getEncoded(), type + " PRIVATE KEY", false);
	}

	/**
	 * PEM Format
	 * 
	 */
	public static String toPem(EncPrivateKeyInfo encPrivateKeyInfo) {
		return toPem(encPrivateKeyInfo.getEncoded(), "ENCRYPTED" + " PRIVATE KEY", false);
	}

	/**
	 * PEM Format
	 * 
	 */
	public static String toPem(byte[] der, String type, boolean endOfLine) {
		// The result is header, line separator, body, line separator, footer, line separator,
		// turned into a String with the platform default charset. With endOfLine false the DER
		// bytes are Base64-encoded with line breaks; with true they are written unchanged, so they
		// must already be printable text.
		ByteArrayOutputStream ba = new ByteArrayOutputStream(10240);
		try {
			String lineSeparator = System.getProperty("line.separator");

			if (type == null) {
				type = "PRIVACY-ENHANCED MESSAGE";
			}
			ba.write((getPemHeader(type, true) + lineSeparator).getBytes());
			if (endOfLine == false)
				ba.write(JetsUtil.encodeBase64(der, true));
			else
				ba.write(der);
			ba.write((lineSeparator + getPemHeader(type, false) + lineSeparator)
					.getBytes());
		} catch (IOException e) {
		}

		return new String(ba.toByteArray());
	}

	/**
	 * Der Format
	 * 
	 */
	public static byte[] toDer(String pem, String type) {
		// The BEGIN and END lines are removed with replaceFirst, which reads them as regular
		// expressions; the remaining Base64 text, line separators included, goes to base64ToBytes,
		// so a decoding failure returns null.
		String start = getPemHeader(type, true);
		String end = getPemHeader(type, false);

		return base64ToBytes(pem.replaceFirst(start, "").replaceFirst(end, ""));
	}

	/**
	 * DER X509 Certificate
	 * 
	 */
	public static byte[] toDerCert(String pem) {
		return toDer(pem, "CERTIFICATE");
	}

	/**
	 * DER RSA PrivateKey
	 * 
	 */
	public static byte[] toDerRSAPrivateKey(String pem) {
		return toDer(pem, "RSA PRIVATE KEY");
	}

	/**
	 * DER EncPrivateKeyInfo
	 * 
	 */
	public static byte[] toDerEncPrivateKey(String pem) {
		return toDer(pem, "ENCRYPTED PRIVATE KEY");
	}

	/**
	 * PEM header
	 * 
	 */
	public static String getPemHeader(String type, boolean begin) {
		// For "CERTIFICATE" this gives "-----BEGIN CERTIFICATE-----" or "-----END
		// CERTIFICATE-----".
		return "-----" + (begin ? "BEGIN" : "END") + " " + type + "-----";
	}

	public static String toString(byte b) {
		StringBuffer s = new StringBuffer(2);
		char c;

		// Each nibble maps to '0'-'9' or 'A'-'F'; masking the sign-extended int keeps only the
		// byte's bits, so (byte) 0xAB gives 10 and then 11, producing "AB".
		int temp = (b & 0xf0) >> 4;
		if (temp > 9)
			temp += 'A' - 10;
		else
			temp += '0';
		c = (char) temp;
		s.append(new Character(c));

		temp = b & 0x0f;
		if (temp > 9)
			temp += 'A' - 10;
		else
			temp += '0';
		c = (char) temp;
		s.append(new Character(c));

		return s.toString();
	}

	/**
	 * byte array 를 16진수 문자열로 변환한다.
	 * 
	 */
	public static String toString(byte[] data) {
		return toString(data, 0, data.length);
	}

	public static String toString(byte[] data, int start, int len) {
		// len is clamped to the end of the array, and digits are joined with no separator, so
		// {0x0A, 0x1B} gives "0A1B".
		if (data.length < start + len)
			len = data.length - start;
		StringBuffer buffer = new StringBuffer(len * 2);
		boolean first = true;
		for (int j = 0; j < len; j++) {
			if (first == true)
				first = false;
			else
				buffer.append("");
			buffer.append(toString(data[start + j]));
		}
		return buffer.toString();
	}

	public static String toString(int syndrome) {
		byte content[] = new byte[4];
		// Splits the int high byte first, so 258 gives "00000102".
		content[0] = (byte) (syndrome >> 24);
		content[1] = (byte) (syndrome >> 16);
		content[2] = (byte) (syndrome >> 8);
		content[3] = (byte) syndrome;

		return toString(content);
	}

	public static String toString(long syndrome) {
		// High and low 32 bits print as two 8-digit groups, so 1L gives "00000000:00000001".
		return toString((int) (syndrome >> 32)) + ":" + toString((int) syndrome);
	}

	public static X509Certificate[] toX509CertChain(Certificate[] certChain)
			throws CertificateException {
		X509Certificate[] x509Chain = null;
		// A null chain returns null; each element already of the pkix X509Certificate type is
		// reused, and any other is rebuilt from its encoding, which may throw
		// CertificateException.
		if (certChain == null) {
			return null;
		} else {
			x509Chain = new X509Certificate[certChain.length];
			for (int i = 0; i < certChain.length; i++) {
				if (certChain[i] instanceof X509Certificate) {
					x509Chain[i] = (X509Certificate) certChain[i];
				} else {
					x509Chain[i] = new X509Certificate(certChain[i].getEncoded());
				}
			}
		}

		return x509Chain;
	}

	/**
	 * Base64 문자열의 각 줄을 따옴표로 감싸 문자열 연결식 형태로 만든다.
	 */
	private static String base64Format(byte data[]) {
		String formatted = null;
		try {
			BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(
					new ByteArrayInputStream(data)));
			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
			PrintWriter printwriter = new PrintWriter(bytearrayoutputstream);
			// Holds each line back in prevLine until the next is read, so the final line can end
			// with ";" while earlier ones end with " +": lines AB and CD become "AB" + and "CD";.
			// An IOException is swallowed and null returned.
			for (String prevLine = null;;) {
				String line = bufferedreader.readLine();
				if (line == null) {
					printwriter.println((new StringBuilder()).append("\"").append(prevLine).append(
							"\";").toString());
					break;
				}
				if (prevLine != null)
					printwriter.println((new StringBuilder()).append("\"").append(prevLine)
							.append("\" +").toString());
				prevLine = line;
			}

			// The PrintWriter buffers its output, so it is flushed before the byte buffer is read.
			printwriter.flush();
			formatted = new String(bytearrayoutputstream.toByteArray());
		} catch (IOException ioexception) {
		}
		return formatted;
	}
}
