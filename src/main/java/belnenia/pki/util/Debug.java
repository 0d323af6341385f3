package belnenia.pki.util;

/**
 * 디버그 메시지 출력. 시스템 속성 "belnenia.debug" 가 "true" 일 때만 출력한다.
 */
public class Debug {
	private static final boolean on = Boolean.getBoolean("belnenia.debug");

	public static void debug(String msg) {
		if (on) System.out.println(msg);
	}

	public static void debug(String tag, String msg) {
		if (on) System.out.println("[" + tag + "] " + msg);
	}
}
