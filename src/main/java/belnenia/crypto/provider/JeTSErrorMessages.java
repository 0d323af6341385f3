/*
 * Korean user-facing error texts for failing to read, locate or verify the CaPubs trust-anchor
 * file, pointing to the TrustAnchor path setting and binary FTP transfer, and for a password
 * shorter than eight characters or lacking letters and digits.
 */
package belnenia.crypto.provider;

public class JeTSErrorMessages {
	public static final String CA_PUBS_FILE_NOT_FOUND = "CaPubs를 읽어 오는데 실패 하였습니다. 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요.";
	public static final String CA_PUBS_FILE_PATH_READ_FAIL = "CaPubs 파일 경로를 읽어 오는데 실패 하였습니다. 설정파일(belnenia3280.properties)의 TrustAnchor 경로가 제대로 설정되어 있는지 확인하세요. ";
	public static final String CA_PUBS_VERIFY_FAIL = "CaPubs 검증 실패 : 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요. CaPubs 검증 실패 : 또한 CaPubs파일은 Unix->Windows로 ftp전송시 binary로 설정하셔야 합니다.";
	public static final String PRIVATE_KEY_PASSWORD_FORMAT_WRONG = "비밀번호 형식 오류. 비밀번호는 8 자리 이상으로 문자와 숫자가 하나 이상 포함 되어야 합니다.";

}
