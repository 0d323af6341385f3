/*
 * Encrypts a source file with a DataGenerator and wraps it into a single output. It first writes
 * the reserved leading area of empty.length bytes, then streams the source through
 * generator.update and generator.doFinal and appends the results. Finally it seeks back to offset
 * 0 to write a 4-byte length followed by the generator's encoded PKCS#7 data, the layout
 * SGP7FileDecoder reads back. The work runs inside AccessController.doPrivileged and returns the
 * output size, or 0 when an exception is caught.
 */
package com.sg.welleza.api.pkcs7;

import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGCertificateSet;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.common.util.ByteUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;

public class SGP7FileEncoder extends FileCommon {
	
	/**
	 * main initialises the generator and adds a recipient and a signer before calling encode.
	 */
	private DataGenerator generator			= null;
	
	public SGP7FileEncoder(DataGenerator generator) {
		this.generator 	= generator;
	}
	
	public long encode(final String sourcePath, final String destPath) throws PrivilegedActionException {
		
		return ((Long)AccessController.doPrivileged(new PrivilegedAction() {
			
			// Kept as fields of the action so the finally block can close whichever streams and
			// channels were opened, whichever step failed.
			RandomAccessFile 	toFile 			= null;
			FileChannel  		destFileChannel = null; 
			
			FileInputStream  	fis		 		= null;
			FileChannel  		fisChannel		= null; 
			
			public Object run() {
			
				int readCount = 0;

				// Holds one chunk copied out of readBuffer before it goes to update.
				byte[] dataBuf = new byte[10000];
				byte[] encData = null; 
				
				long startTime = 0;
				
				try {
					
					int writeDataLength = 0;
					int readSize = 0;
					
					toFile = new RandomAccessFile(destPath, "rw");
					destFileChannel = toFile.getChannel();
					
					fis = new FileInputStream(sourcePath);
					fisChannel = fis.getChannel();
					
					// Writing the reserved area first puts the encrypted content at offset
					// empty.length, where the decoder starts reading it.
					destFileChannel.write(copyValue(empty, writeBuffer));

					startTime = System.currentTimeMillis();
					
					while ((readCount = fisChannel.read(readBuffer)) > 0) {
												
						readSize += readCount;
						
						readValue(readBuffer, dataBuf, 0, readCount);

						// Only readCount bytes of dataBuf are passed, so leftover bytes from a
						// longer earlier chunk are ignored.
						encData = generator.update(dataBuf, 0, readCount);
						destFileChannel.write(copyValue(encData, writeBuffer));

						writeDataLength += encData.length;
						readBuffer.clear();
					}
										
					// Collects the generator's remaining output after the last chunk.
					encData = generator.doFinal();
					destFileChannel.write(copyValue(encData, writeBuffer));
					
					writeDataLength += encData.length;
					
					System.out.println("time: " + (System.currentTimeMillis() - startTime) + " ms");
					
					System.out.println("readSize = " + readSize);
					System.out.println("writeSize = " + writeDataLength);
					
					// The encoded PKCS#7 data is fetched only after doFinal, once all content has
					// passed through the generator.
					byte[] pkcs7Data = generator.getEncoded();
					
					//
					// write the length of PKCS#7 data
					//
					
					byte[] bytes = new byte[4];
					
					System.out.println("pkcs7Data.length = " + pkcs7Data.length);
					
					ByteUtils.intToBytes(pkcs7Data.length, bytes);
					
					// Rewinds to write the length and the PKCS#7 data over the reserved area;
					// their combined size, 4 plus pkcs7Data.length, has to stay within
					// empty.length bytes because the encrypted content starts right after that
					// area.
					destFileChannel.position(0);
					destFileChannel.write(copyValue(bytes, writeBuffer));
					
					destFileChannel.write(copyValue(pkcs7Data, writeBuffer));
										
					// The returned size covers the leading area and all encrypted output.
					return new Long(destFileChannel.size());
					
				} catch (Exception ex) {
					ex.printStackTrace();
					// Failure is signalled by 0 here, unlike the decoder's -1.
					return new Long(0);
				} finally {

					if (fisChannel != null) {
						try {
							fisChannel.close();
						} catch (IOException ex) {
						}
					}

					if (destFileChannel != null) {
						try {
							destFileChannel.close();
						} catch (IOException ex) {
						}
					}

					if (fis != null) {
						try {
							fis.close();
						} catch (IOException ex) {
						}
					}

					if (toFile != null) {
						try {
							toFile.close();
						} catch (IOException ex) {
						}
					}

				}
			}
		}));
	}
	
	/**
	 * Builds a detached AES256/CBC/PKCS5 and SHA-256 signed-and-enveloped generator, with the
	 * key-management certificate as recipient and the certificate set as signer. It then encodes
	 * c:\BerReader.exe into p7.out.
	 */
	public static void main (String args[]) throws Exception {
		
		SGAPI.init();
		
		SGCertificateSet sgCertificateSet = new SGCertificateSet();
		sgCertificateSet.setSignCertificate(SGCertificateFactory.getInstance().generateCertificate(new File("myCert/signCert.der")));
		sgCertificateSet.setSignPrivateKey(SGKeyFactory.getInstance().generatePrivate(SGFile.readBytes("myCert/signPri.key"), "<key-password>"));
			
		sgCertificateSet.setKmCertificate(SGCertificateFactory.getInstance().generateCertificate(new File("myCert/kmCert.der")));
		sgCertificateSet.setKmPrivateKey(SGKeyFactory.getInstance().generatePrivate(SGFile.readBytes("myCert/kmPri.key"), "<key-password>"));
	
		SGSignedAndEnvelopedDataGenerator signedAndEnvelopedGenerator = new SGSignedAndEnvelopedDataGenerator("AES256/CBC/PKCS5", "SHA-256");
		signedAndEnvelopedGenerator.init(SGSignedAndEnvelopedDataGenerator.DETACHED);
		signedAndEnvelopedGenerator.addRecipient(sgCertificateSet.getKmCertificate());
		signedAndEnvelopedGenerator.addSignerCertificate(sgCertificateSet);
		
		new File("p7.out").delete();
		
		long fileSize = new SGP7FileEncoder(signedAndEnvelopedGenerator).encode("c:\\BerReader.exe", "p7.out");
		System.out.println("Encoded fileSize = " + fileSize);	
	}
}
