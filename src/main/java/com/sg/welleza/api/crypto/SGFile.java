package com.sg.welleza.api.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * 실제 File Access Interface
 * <code>com.sg.welleza.api.crypto.impl.PrivilegedFileSPI</code> 구현체를 로드할 수 있으면
 * 해당 구현체를 사용하고, 그렇지 않으면 <code>DefaultFileSPI2</code>를 사용합니다.
 */
public class SGFile {
	/**
	 * Chosen once when the class loads and shared by every instance.
	 */
	private static FileSPI spi = null;
	
	public static final String separator;

	private String path = null;

	static {
		try {
			// Any failure, including a missing class, no usable no-arg constructor or a type that
			// is not FileSPI, silently falls back to DefaultFileSPI2.
			Class spiClass = Class.forName("com.sg.welleza.api.crypto.impl.PrivilegedFileSPI");
			spi = (FileSPI) spiClass.newInstance();
		} catch (Exception e) {}

		if( spi == null ){
			spi = new DefaultFileSPI2();
		}

		// Fixed at class load from whichever SPI was chosen.
		separator = spi.getSeparator();
	}

	/**
	 * The path is not checked here. With DefaultFileSPI2, a null path fails on each operation with
	 * AccessControlException.
	 */
	public SGFile(String path){
		this.path = path;
	}

	/**
	 * 파일 InputStream을 획득합니다.
	 *
	 * @return
	 * @throws IOException
	 */
	public FileInputStream getInputStream() throws IOException {
		return spi.getInputStream(this.path);
	}

	/**
	 * 파일 OutputStream을 획득합니다.
	 *
	 * @return
	 * @throws IOException
	 */
	public FileOutputStream getOutputStream() throws IOException {
		return spi.getOutputStream(this.path);
	}

	/**
	 * 해당 파일 존재 여부를 확인합니다.
	 *
	 * @return
	 */
	public boolean exists(){
		return spi.exists(this.path);
	}

	/**
	 * 해당 디렉토리를 생성합니다.
	 *
	 * @return
	 */
	public boolean mkdir(){
		return spi.mkdir(this.path);
	}

	/**
	 * 해당 디렉토리를 생성합니다.
	 * 중간단계 디렉토리가 없는 경우, 한번에 생성합니다.
	 *
	 * @return
	 */
	public boolean mkdirs(){
		return spi.mkdirs(this.path);
	}

	/**
	 * 해당 파일을 삭제합니다.
	 *
	 * @return
	 */
	public boolean delete(){
		return spi.delete(this.path);
	}

	/**
	 * 해당 Path가 파일을 가리키는지 확인합니다.
	 *
	 * @return
	 */
	public boolean isFile(){
		return spi.isFile(this.path);
	}

	/**
	 * 해당 Path가 디렉토리를 가리키는지 확인합니다.
	 *
	 * @return
	 */
	public boolean isDirectory(){
		return spi.isDirectory(this.path);
	}

	/**
	 * 해당 파일의 길이를 반환합니다.
	 *
	 * @return
	 */
	public long length(){
		return spi.length(this.path);
	}

	/**
	 * 전달된 데이터를 전달된 위치의 파일에 write합니다.
	 * 
	 * @param data
	 * 				파일에 write할 데이터 byte array
	 * @param path
	 *				파일의 경로 
	 * @throws IOException
	 */
	public static void writeBytes(byte[] data, String path) throws IOException {
		FileOutputStream fos = null;
		FileChannel fc = null;

		// Bytes are copied one at a time and flushed each time the 1024-byte buffer fills. For
		// example, 2500 bytes produce writes of 1024, 1024 and then 452 after the loop. Empty data
		// still opens, and so truncates, the file.
		ByteBuffer buffer = ByteBuffer.allocateDirect(1024);
		try {
			fos = new SGFile(path).getOutputStream();
			fc = fos.getChannel();
			for(int i=0; i<data.length; i++){
				if( buffer.remaining() == 0 ){
					buffer.flip();
					fc.write(buffer);
					buffer.clear();
				}
				buffer.put(data[i]);
			}
			// Flushes the final partial block; without this, up to 1024 trailing bytes would be
			// lost.
			buffer.flip();
			fc.write(buffer);
		} catch (FileNotFoundException e) {
			throw new IOException(e.getMessage());
		} finally {
			if( fc != null ){
				try {
					fc.close();
				} catch (IOException e) {
					e.getStackTrace();
				}
			}
			
			if( fos != null ){
				try {
					fos.close();
				} catch (IOException e) {
					e.getStackTrace();
				}
			}
		}
	}

	/**
	 * 파일의 데이터를 직접버퍼를 이용하여 read합니다.
	 * 
	 * @param path
	 * 				파일의 경로 
	 * @param directBuffer
	 * 				데이터를 읽을 디렉트버퍼
	 * @throws IOException
	 */
	public static byte[] readBytes(String path, ByteBuffer directBuffer) throws IOException {
		// The buffer's capacity sets the chunk size, and its contents are overwritten.
		if( directBuffer == null ){
			throw new IllegalArgumentException("direct Buffer is null");
		}
		
		FileInputStream fis = null;
		FileChannel fc = null;
		
		try {
			fis = new SGFile(path).getInputStream();
			fc = fis.getChannel();
	
			// The array is sized from the channel size at open time. An empty file yields a
			// zero-length array.
			byte[] totData = new byte[(int) fc.size()];

			int readLen = 0;
			int index = 0;
			while(true){
				// Clear before each read and flip after, so get copies exactly readLen bytes. For
				// example, a 3000-byte file with a 1024-byte buffer fills offsets 0, 1024 and 2048
				// with 1024, 1024 and 952 bytes.
				directBuffer.clear();
				readLen = fc.read(directBuffer);
				// End of file returns -1. A read that returns 0 simply loops again.
				if( readLen < 0 ){
					break;
				}

				directBuffer.flip();
				directBuffer.get(totData, index, readLen);
				index += readLen;
			}

			return totData;
		} finally {
			if( fc != null ){
				try {
					fc.close();
				} catch (Exception e) {}
			}
			if( fis != null ){
				try {
					fis.close();
				} catch (Exception e) {}
			}
		}
	}

	/**
	 * 문자열 파일을 String 객체로 읽어들입니다.
	 *
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public static String readString(String path) throws IOException {
		// Decodes with the platform default charset.
		return new String(readBytes(path));
	}

	/**
	 * 파일을 byte Array로 읽어들입니다.
	 *
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public static byte[] readBytes(String path) throws IOException {
		FileInputStream fis = null;
		FileChannel fc = null;
		
		try {
			fis = new SGFile(path).getInputStream();
			fc = fis.getChannel();

			// The direct buffer is sized to the whole file and filled by one read call.
			ByteBuffer bb = ByteBuffer.allocateDirect((int) fc.size());
			byte[] totData = new byte[(int) fc.size()];
			
			fc.read(bb);
			bb.flip();
			bb.get(totData);

			return totData;
		} finally {
			if( fc != null ){
				try {
					fc.close();
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
			
			if( fis != null ){
				try {
					fis.close();
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
		}
	}

	/**
	 * Java SE File Access Impl.
	 *
	 */
	public static class DefaultFileSPI implements FileSPI {
		
		/**
		 * 설정한 경로에 해당하는 File 객체를 반환합니다.
		 *
		 * @return
		 */
		public File getFile(String path){
			return new File(path);
		}
		
		/**
		 * 설정된 경로에 해당하는 파일을 읽을 수 있는 <code>FileInputStream</code>을 반환합니다.
		 *
		 * @param path
		 * @return
		 * @throws IOException
		 */
		public FileInputStream getInputStream(String path) throws IOException {
			return new FileInputStream(path);
		}

		/**
		 * 설정된 경로에 해당하는 파일에 쓸 수 있는 <code>FileOutputStream</code>을 반환합니다.
		 *
		 * @param path
		 * @return
		 * @throws IOException
		 */
		public FileOutputStream getOutputStream(String path) throws IOException {
			return new FileOutputStream(path);
		}

		/**
		 * 해당 파일 & 경로가 존재하는지 확인합니다.
		 *
		 * @return
		 */
		public boolean exists(String path) {
			return this.getFile(path).exists();
		}

		/**
		 * 디렉토리를 새로 생성합니다.
		 *
		 * @return
		 */
		public boolean mkdir(String path) {
			return this.getFile(path).mkdir();
		}
		/**
		 * 디렉토리를 새로 생성합니다.
		 * 중단계 디렉토리가 없다면 함께 생성합니다.
		 *
		 * @return
		 */
		public boolean mkdirs(String path) {
			return this.getFile(path).mkdirs();
		}

		/**
		 * 해당 파일 & 경로를 삭제합니다.
		 *
		 * @return
		 */
		public boolean delete(String path) {
			return this.getFile(path).delete();
		}

		/**
		 * 해당 경로가 디렉토리를 가리키고 있는지 확인합니다.
		 *
		 * @return
		 */
		public boolean isDirectory(String path) {
			return this.getFile(path).isDirectory();
		}

		/**
		 * 해당 경로가 파일을 가리키고 있는지 확인합니다.
		 *
		 * @return
		 */
		public boolean isFile(String path) {
			return this.getFile(path).isFile();
		}

		/**
		 * 해당 파일의 길이를 반환합니다.
		 *
		 * @param path
		 * @return
		 */
		public long length(String path) {
			return this.getFile(path).length();
		}

		/**
		 * OS 별 파일구분자 획득.
		 * @return
		 */
		public String getSeparator(){
			getFile("/");
			return File.separator;
		}
	}

	/**
	 * 고전적방법의 PriviledgedAction을 이용한 방법
	 *
	 */
	static class DefaultFileSPI2 implements FileSPI {
		/**
		 * OS 별 구분자 
		 * @return
		 */
		public String getSeparator(){
			// Every DefaultFileSPI2 operation runs inside doPrivileged, so under a SecurityManager
			// the permission check stops at this class's protection domain instead of the
			// callers'.
			return (String) AccessController.doPrivileged(new PrivilegedAction() {
				public Object run() {
					return File.separator;
				}
			});
		}

		/**
		 * 설정된 경로에 해당하는 파일을 읽을 수 있는 <code>FileInputStream</code>을 반환합니다.
		 *
		 * @param path
		 * @return
		 * @throws IOException
		 */
		public FileInputStream getInputStream(final String path) throws IOException {
			// Null is rejected before the privileged block is entered.
			final String _path = checkNULL(path);

			try {
				return (FileInputStream) AccessController.doPrivileged(
						new PrivilegedExceptionAction() {
							public Object run() throws IOException {
								return new FileInputStream(_path);
							}
						}
					);
			} catch (PrivilegedActionException e) {
				// The action throws only IOException, so the unwrapped cause is one, and
				// FileNotFoundException reaches the caller unchanged.
				throw (IOException) e.getException();
			}
		}

		/**
		 * 설정된 경로에 해당하는 파일에 쓸 수 있는 <code>FileOutputStream</code>을 반환합니다.
		 *
		 * @param path
		 * @return
		 * @throws IOException
		 */
		public FileOutputStream getOutputStream(final String path) throws IOException {
			final String _path = checkNULL(path);

			try {
				return (FileOutputStream) AccessController.doPrivileged(
						new PrivilegedExceptionAction() {
							public Object run() throws IOException {
								return new FileOutputStream(_path);
							}
						}
					);
			} catch (PrivilegedActionException e) {
				// As for input, FileNotFoundException reaches the caller unchanged.
				throw (IOException) e.getException();
			}
		}

		/**
		 * 해당 파일 & 경로가 존재하는지 확인합니다.
		 *
		 * @return
		 */
		public boolean exists(String path) {
			final String _path = checkNULL(path);

			return ((Boolean) AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(_path).exists());
						}
					}
				)).booleanValue();
		}

		/**
		 * 디렉토리를 새로 생성합니다.
		 *
		 * @return
		 */
		public boolean mkdir(String path) {
			final String _path = checkNULL(path);

			return ((Boolean) AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(_path).mkdir());
						}
					}
				)).booleanValue();
		}
		/**
		 * 디렉토리를 새로 생성합니다.
		 * 중단계 디렉토리가 없다면 함께 생성합니다.
		 *
		 * @return
		 */
		public boolean mkdirs(String path) {
			final String _path = checkNULL(path);
			return ((Boolean) AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(_path).mkdirs());
						}
					}
				)).booleanValue();
		}

		/**
		 * 해당 파일 & 경로를 삭제합니다.
		 *
		 * @return
		 */
		public boolean delete(String path) {
			final String _path = checkNULL(path);
			return (
				(Boolean) AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(_path).delete());
						}
					}
				)
			).booleanValue();
		}

		/**
		 * 해당 경로가 디렉토리를 가리키고 있는지 확인합니다.
		 *
		 * @return
		 */
		public boolean isDirectory(String path) {
			final String _path = checkNULL(path);
			return ((Boolean) AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(_path).isDirectory());
						}
					}
				)).booleanValue();
		}

		/**
		 * 해당 경로가 파일을 가리키고 있는지 확인합니다.
		 *
		 * @return
		 */
		public boolean isFile(String path) {
			final String _path = checkNULL(path);

			return ((Boolean) AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(_path).isFile());
						}
					}
				)).booleanValue();
		}

		/**
		 * 해당 파일의 길이를 반환합니다.
		 *
		 * @param path
		 * @return
		 */
		public long length(String path) {
			final String _path = checkNULL(path);

			return ((Long) AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Long(new File(_path).length());
						}
					}
				)).longValue();
		}
		
		/**
		 * Rejects null with AccessControlException, a SecurityException, so callers that catch
		 * only IOException will not see it.
		 */
		String checkNULL(String path){
			if( path == null ){
				throw new AccessControlException("File path is null.");
			}
			
			return path;
		}
	}
}
