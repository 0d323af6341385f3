/*
 * Captures a throwable's printed stack trace in memory and returns it as one string.
 */
package belnenia.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtils {
	/** 예외의 스택 트레이스를 문자열로 반환한다. */
	public static String getStackTrace(Throwable e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw, true));
		return sw.toString();
	}
}
