package belnenia.pki.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import belnenia.util.IOUtil;

public class FileUtil {
	/** 파일 전체를 읽어 반환한다. 읽을 수 없으면 null 을 반환한다. */
	public static byte[] getBytesFromFile(File file) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			return JetsUtil.readStream(fis);
		} catch (IOException e) {
			return null;
		} finally {
			IOUtil.closeQuietly(fis);
		}
	}

	public static byte[] getBytesFromFile(String path) {
		return getBytesFromFile(new File(path));
	}

	/** dir 디렉토리(없으면 만든다) 아래 name 파일에 data 를 쓴다. */
	public static void write(String dir, String name, byte[] data) throws IOException {
		File d = new File(dir);
		if (!d.isDirectory() && !d.mkdirs()) throw new IOException(dir + " 디렉토리를 만들 수 없습니다.");
		FileOutputStream fos = new FileOutputStream(new File(d, name));
		try {
			fos.write(data);
		} finally {
			IOUtil.closeQuietly(fos);
		}
	}
}
