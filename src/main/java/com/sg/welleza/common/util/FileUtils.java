package com.sg.welleza.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;

/**
 * 파일관여 유틸리티입니다.
 */
public class FileUtils {

	/**
	*  파일명, 문자셋 인코딩을 지정하여 해당 문자열의 content를 반환합니다.
	* @param path 파일명
	* @param encoding 문자셋 인코딩 ( ex. UTF-8 )
	* @return 문자열
	* @throws IOException
	*/
	public static String readFile( String path, String encoding ) throws IOException {
		String content = null;
		File f = new File(path);
		// A missing path or a directory returns null instead of throwing.
		if ( f.exists() && !f.isDirectory() ) {
			// File length in bytes serves only as the initial capacity hint.
			StringWriter writer = new StringWriter(
				(int)f.length()
			);
			Reader reader = null;
			try {
				reader = new InputStreamReader(
					new FileInputStream(f),
					encoding
				);
				char[] buff = new char[1024];
				while ( true ) {
					int r = reader.read(buff);
					if ( 0 >= r ) break;
					writer.write(buff, 0, r);
				}
				writer.flush();
				content = writer.toString();
			}
			finally {
				if ( null != reader )
					reader.close();
			}
		}

		return content;
	}

	/**
	*  파일명을 지정하여 해당 문자열의 byte[]를 반환합니다.
	* @param path 파일명
	* @return 문자열의 byte[]
	* @throws IOException
	*/
	public static byte[] readFile(String path) throws IOException {
		InputStream is = null;
		try {
			is = new FileInputStream( path );
			// This method opens the stream and closes it in finally. The InputStream overload
			// never closes its argument.
			return readFile( is );
		}
		finally {
			if ( null != is )
				is.close();
		}
	}

	/**
	*  입력 스트림을 끝까지 읽어 byte[]로 반환합니다.
	* @param is 입력 스트림
	* @return 읽은 byte[]
	* @throws IOException
	*/
	public static byte[] readFile(InputStream is)
 		throws IOException
	{
		// Reads until -1 and holds the whole content in memory. The caller owns the stream and
		// closes it.
		ByteArrayOutputStream baos = new ByteArrayOutputStream( 10240 );
		byte[] buff = new byte[10240];
		while ( true ) {
			int l = is.read(buff);
			if ( l == -1 ) break;
			baos.write(buff, 0, l);
		}
		return baos.toByteArray();
	}

	public static String readStringFromFileName(String inFileName) throws
		FileNotFoundException, java.io.IOException{

		BufferedReader stdin = null;
		String oneLineString = null;
		try {
			stdin = new BufferedReader(new FileReader(inFileName));

			String line ;
			StringBuffer outStringbuf = new StringBuffer();

			// readLine strips line terminators and lines are appended with nothing between them,
			// so a multi-line file comes back as one line. FileReader decodes with the platform
			// default charset.
			while ((line=stdin.readLine()) != null) {
				outStringbuf.append(line);
			}

			oneLineString = outStringbuf.toString();
		}
		catch (FileNotFoundException fae) {
			// Rethrown with a fixed message. The caught exception is not attached as the cause.
			throw new FileNotFoundException("Designated file do not exist.");
		}
		catch (IOException ioe) {
			throw new IOException("While read a file, input/output error occurred.");
		}
		finally {
			if (stdin != null) {
				stdin.close();
			}
		}
		return oneLineString;
	}


	/**
	* Writes the string to a file
	* ex) writeFile("test.", "c:\test\a\b\d\t.text", false)
	*
	* @param content String to write
	* @param fileName full file path + filename + extension
	* @param isAddToend true if want to add at the end of existing line, false - for overwriting existing line.
	*/
	public static void writeFile(String content, String fileName, boolean isAddToend) throws IOException {

		BufferedWriter bw = null;
		try {
			// No charset is given, so the platform default encoding applies. isAddToend true
			// appends; false truncates any existing file.
			bw = new BufferedWriter( new OutputStreamWriter( new FileOutputStream(fileName, isAddToend) ) );
			bw.write(content);
			bw.flush();

		} catch (IOException e) {
			throw e;
		} finally {
			if(bw != null) {
				try {
					// The text was flushed above. An IOException from close is printed to stderr
					// and not rethrown.
					bw.close();
				} catch (IOException ex) {
					System.err.println("FileUtils writeFile() FileWriter close IOException. " + ex.toString());
				}
			}
		}
	}


	/* 바이트 배열의 바이터들을 주어진 파일 경로로 출력하여 준다 */
	public static void writeBytesToFile( byte[] outBytes, String outPath )
		throws IOException {
		FileOutputStream outStream = null ;
		try {
			// Creates the file, or truncates it if it exists.
			outStream = new FileOutputStream ( outPath ) ;
			outStream.write( outBytes ) ;
			outStream.close() ;
		}
		catch ( IOException ioe ) {
			throw new IOException() ;
		}
		finally {
			if ( outStream != null )
				outStream.close() ;
		}
	}

}
