package belnenia.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {
	/** null 이거나 닫는 중 오류가 나도 조용히 넘어간다. */
	public static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}
}
