/*
 * Two error codes, each bound to a message that getErrorCodeString returns, for a signer-info
 * lookup that finds no entries or fewer than the index.
 */
package belnenia.exception;

/**
 * ScorePkiException 의 오류 코드.
 */
public enum ErrorCodes {
	SIGNER_INFO_EMPTY("서명자 정보가 없습니다."),
	SIGNER_INFO_SMALLER_THAN_INDEX("서명자 정보의 개수가 지정한 인덱스보다 작습니다.");

	private final String errorCodeString;

	ErrorCodes(String errorCodeString) {
		this.errorCodeString = errorCodeString;
	}

	public String getErrorCodeString() {
		return errorCodeString;
	}
}
