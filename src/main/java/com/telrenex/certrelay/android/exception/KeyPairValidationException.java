/*
 * Checked exception that carries an integer code for password or key-pair validation failures.
 * Codes and matching description texts are public constants, and getCode returns the code given to
 * the constructor.
 */
package com.telrenex.certrelay.android.exception;

public class KeyPairValidationException extends Exception {
    public final static int ERROR_CERT_PASSWORD_FAIL_NUM = 1;
    public final static String ERROR_CERT_PASSWORD_FAIL_DESC = "인증서 암호가 틀립니다. 다시 확인하시기 바랍니다.";   
    public final static int ERROR_CERT_KEY_PAIR_VALIDATION_FAIL_NUM = 3;
    public final static String ERROR_CERT_KEY_PAIR_VALIDATION_FAIL_DESC = "인증서 키쌍 검증에 실패하였습니다";  
    public final static int NULL_KEY_PAIR_VALIDATION_FAIL_NUM = 5;
    public final static String NULL_KEY_PAIR_VALIDATION_FAIL_DESC = "키가 비어 있습니다.";  
	
    public final static int ERROR_PASSWORD_FAIL_NUM = 10; 
    public final static int ERROR_KEY_PAIR_VALIDATION_FAIL_NUM = 20;
    
	/**
	 * Stays 0 when the no-argument constructor is used, and 0 matches none of the constants.
	 */
	int code = 0;
	
	public KeyPairValidationException() {
	}

	public KeyPairValidationException(int code) {
		super();
		this.code = code;
	}

	/** @return the error code */ 
    public int getCode() { 
        return code; 
    }
	
}
