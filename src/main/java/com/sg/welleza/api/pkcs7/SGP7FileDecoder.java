/*
 * Decrypts a file laid out the way SGP7FileEncoder writes it. It first reads a 4-byte length, then
 * that many bytes of PKCS#7 data from the start of the source, and hands those bytes to the
 * DataParser as detached data. It then streams the bytes from offset empty.length onward through
 * parser.update and parser.doFinal into the destination file. readFully and decode share the
 * readBuffer and writeBuffer inherited from FileCommon, so readFully leaves readBuffer cleared
 * when it returns. The work runs inside AccessController.doPrivileged, and any failure is printed
 * and reported as -1 rather than thrown.
 */
package com.sg.welleza.api.pkcs7;

import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGCertificateSet;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.common.util.ByteUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class SGP7FileDecoder extends FileCommon {

	/**
	 * Set once by the constructor; decode calls setDetachedData on it before any update, and
	 * doFinal after the last update.
	 */
	private DataParser  parser			= null;
	
	public SGP7FileDecoder(DataParser parser) {
		this.parser 	= parser;
	}

	/**
	 * Fills data by reading the channel in chunks of at most readBuffer's capacity; decode passes
	 * offset 0, so remainingLength starts at length. A read shorter than the buffer's limit is
	 * treated as failure rather than retried. Example: with capacity 8192 and length 10000, one
	 * full 8192-byte read is followed by a second with the limit narrowed to 1808. Returns the sum
	 * of what readValue reports copying.
	 */
	private int readFully(FileChannel fileChannel, byte[] data, int offset, int length) throws IOException {

		int remainingLength = length - offset;
		int readCount = 0;
		int dataOffset = 0;

		while (remainingLength > 0) {

			// clear resets the limit to capacity, so each pass starts from a full-size window
			// before any narrowing.
			readBuffer.clear();

			if (readBuffer.capacity() > remainingLength) {
				readBuffer.limit(remainingLength);
			}

			readCount = fileChannel.read(readBuffer);

			if (readCount < readBuffer.limit()) {
				System.out.println("readCount = " + readCount);
				System.out.println("readBuffer.limit() = " + readBuffer.limit());
				throw new IOException("Fail to read the full buffer!");
			}

			remainingLength -= readCount;
			dataOffset += readValue(readBuffer, data, dataOffset, readCount);
		}

		// Leaves readBuffer cleared so decode's streaming loop then reads full-capacity chunks
		// instead of keeping the last narrowed limit.
		readBuffer.clear();

		return dataOffset;
	}
	
	/**
	 * Returns the destination channel's size after writing, or -1 on failure; the declared
	 * exceptions do not come out of the action, because run catches every Exception.
	 */
	public long decode(final String sourcePath, final String destPath) throws IOException, SGException {

		return (Long)AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {

				FileChannel fileChannel = null;
				RandomAccessFile toFile = null;
				FileChannel decFileChannel = null;

				try {

					toFile = new RandomAccessFile(destPath, "rw");
					decFileChannel = toFile.getChannel();

					fileChannel = new RandomAccessFile(sourcePath, "r").getChannel();

					int readCount = 0;

					// read size of PKCS#7 data
					readBuffer.limit(4);

					// Reads the 4-byte length prefix; fewer bytes means the file is too short to
					// hold it.
					readCount = fileChannel.read(readBuffer);

					if (readCount < readBuffer.limit()) {
						throw new IOException("Failed to read the size field!");
					}

					byte[] bytes32 = new byte[4];
					readValue(readBuffer, bytes32);

					// read PKCS#7 data
					int pkcs7Size = ByteUtils.bytesToInt(bytes32);

					// Rejects negative lengths and lengths running past the end of the file. With
					// a 1000-byte file and position 4, at most 996 is accepted.
					// ByteUtils.bytesToInt pairs with the intToBytes call the encoder uses to
					// write this field.
					if (pkcs7Size < 0 || pkcs7Size > fileChannel.size() - fileChannel.position()) {
						throw new IOException("Invalid size field!");
					}

					byte[] pkcs7Data = new byte[pkcs7Size];

					readFully(fileChannel, pkcs7Data, 0, pkcs7Data.length);
					System.out.println("pkcs7Data.length = " + pkcs7Data.length);

					// Comes before any update, so the parser holds the PKCS#7 structure before the
					// encrypted bytes arrive.
					parser.setDetachedData(pkcs7Data);

					// read encryptedFile
					fileChannel.position(empty.length);

					// Encrypted content begins after the area of empty.length bytes that the
					// encoder reserves for the length field and PKCS#7 data, so the position jumps
					// there whatever pkcs7Size is. encData receives each chunk copied out of
					// readBuffer.
					byte[] encData = new byte[10000];
					byte[] decData = null;

					int decDataWriteSize = 0;
					int readSize = 0;

					while ((readCount = fileChannel.read(readBuffer)) > 0) {

						readSize += readCount;

						readValue(readBuffer, encData, 0, readCount);

						// Output length per chunk comes from decData, not readCount, so the
						// written total is summed from the decrypted arrays.
						decData = parser.update(encData, 0, readCount);
						decDataWriteSize += decData.length;

						copyValue(decData, writeBuffer);
						decFileChannel.write(writeBuffer);

						// Both buffers are cleared so the next read and copy start from position
						// zero.
						readBuffer.clear();
						writeBuffer.clear();
					}

					System.out.println("readSize = " + readSize);

					// doFinal returns whatever the parser still holds after the last chunk, and it
					// is written the same way.
					decData = parser.doFinal();
					decDataWriteSize += decData.length;

					copyValue(decData, writeBuffer);
					decFileChannel.write(writeBuffer);

					System.out.println("writeSize = " + decDataWriteSize);
					System.out.println("decrypted.length = " + toFile.length());
					return new Long(decFileChannel.size());

				} catch (Exception e) {
					e.printStackTrace();
					// Errors surface only through the stack trace and the -1 result.
					return new Long(-1);
				} finally {

					if (fileChannel != null) {
						try {
							fileChannel.close();
						} catch (IOException ioex) {
						}
					}

					if (decFileChannel != null) {
						try {
							decFileChannel.close();
						} catch (IOException ioex) {
						}
					}
				}
			}
		});	
	}
	
	/**
	 * Runs the decrypting half of a round trip. It loads the sign and key-management certificates
	 * and keys and deletes any old output. It then initialises a detached SGSignedAndEnvelopedData
	 * with the key-management pair and decodes p7.out into BerReader.exe.
	 */
	public static void main (String args[]) throws Exception {
		
		SGAPI.init();
		
		SGCertificateSet sgCertificateSet = new SGCertificateSet();
		sgCertificateSet.setSignCertificate(SGCertificateFactory.getInstance().generateCertificate(new File("myCert/signCert.der")));
		sgCertificateSet.setSignPrivateKey(SGKeyFactory.getInstance().generatePrivate(SGFile.readBytes("myCert/signPri.key"), "<key-password>"));
			
		sgCertificateSet.setKmCertificate(SGCertificateFactory.getInstance().generateCertificate(new File("myCert/kmCert.der")));
		sgCertificateSet.setKmPrivateKey(SGKeyFactory.getInstance().generatePrivate(SGFile.readBytes("myCert/kmPri.key"), "<key-password>"));
	
		new File("BerReader.exe").delete();
		
		SGSignedAndEnvelopedData signedAndEnvelopedData = new SGSignedAndEnvelopedData();
		signedAndEnvelopedData.init(SGSignedAndEnvelopedData.DETACHED, sgCertificateSet.getKmCertificate(), sgCertificateSet.getKmPrivateKey());
		
		long fileSize = new SGP7FileDecoder(signedAndEnvelopedData).decode("p7.out", "BerReader.exe");
		System.out.println("Decoded fileSize = " + fileSize);			
	}
}
