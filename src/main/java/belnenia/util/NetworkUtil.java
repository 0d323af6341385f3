/*
 * Reads the whole response body of a URL into memory and returns it as a byte array. Chunks are
 * copied into a ByteArrayOutputStream, and both streams go to IOUtil.closeQuietly whether the read
 * succeeds or fails.
 */
package belnenia.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class NetworkUtil
{
	public static byte[] download(String urlString) throws IOException
	{
		URL url;
		InputStream is = null;
		ByteArrayOutputStream os = null;
		int readByte = -1;
		long readSum = 0;
		byte[] buffer = new byte[1024];

		try
		{
			 url = new URL(urlString);
			 os = new ByteArrayOutputStream();
			 is = url.openConnection().getInputStream();

			 while ((readByte = is.read(buffer)) != -1)
			 {
				 // Only the bytes just read are written, because the last chunk can be short: for
				 // example, a 2500-byte body arrives as 1024, 1024 and 452.
				 os.write(buffer, 0, readByte);
				 readSum += readByte;
			 }

			return os.toByteArray();
		}
		catch(UnknownHostException e)
		{
			// Each catch rethrows the same exception, so callers still see its specific type.
			throw e;
		}
		catch(ConnectException e)
		{
			throw e;
		}
		catch(MalformedURLException e) //(잘못된 URL은 에러발생)
		{
			throw e;
		}
		catch(IOException e)
		{
			throw e;
		}
		finally
		{
			IOUtil.closeQuietly(is);
			IOUtil.closeQuietly(os);
		}
	}
}
