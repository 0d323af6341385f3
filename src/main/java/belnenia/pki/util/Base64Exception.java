package belnenia.pki.util;

import java.io.IOException;

/**
* 이 클래스는 BASE64 디코딩과 인코딩 수행시 발생되는 예외를 나타냅니다.<br>
*/
public class Base64Exception extends IOException {
	
	public Base64Exception(String s) {
		super(s);
	}
	
}
