package com.ellazo.security.crypto.mode;

import com.ellazo.security.crypto.engine.BlockCipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * <p>
 * 	운용 방식을 적용하지 않고 블록 암호를 그대로 사용하는 클래스
 * </p>
 * 
 *
 */
final class ModeNone extends Mode {
	
	/**
	 * 생성자.
	 * @param cipher - 참조할 암호화 알고리즘.
	 */
	ModeNone( BlockCipher cipher ) {
		super ( cipher );		
	}	

	/**
	 * 출력 길이를 반환하는 함수.
	 * @param length - 입력 데이터 길이.
	 * @return - 출력 데이터 길이.
	 */
	final int coreGetOutputSize( int length ) {
		// Without padding or IV, output length equals input length.
		return length;
	}
	
	/**
	 * 암호화 과정을 위한 초기화 함수.
	 * @param isEncrypt - 암호화 과정인지의 여부.
	 * @param key - 암호화 키.
	 * @param paramSpec - 알고리즘 매개변수 (사용하지 않음).
	 * @param sr - 난수 생성기 (사용하지 않음).
	 * @throws InvalidKeyException - Key가 불일치할 경우.
	 * @throws InvalidAlgorithmParameterException - 알고리즘 매개변수를 잘못입력 했을 경우.
	 */
	final void coreInit(boolean isEncrypt, Key key, AlgorithmParameterSpec paramSpec,
            SecureRandom sr) throws InvalidKeyException, 
            InvalidAlgorithmParameterException {
		
		// paramSpec and sr are ignored because this mode keeps no IV or other state.
		cipher.init( isEncrypt, key );
	}
	
	/**
	 * 데이터 갱신 함수.
	 * @param in - 입력 데이터.
	 * @param inOffset - 입력 데이터 시작 첨자.
	 * @param len - 입력 데이터 길이.
	 * @param out - 출력 데이터.
	 * @param outOffset - 출력 데이터 시작 첨자.
	 * @return - 출력 데이터 길이.
	 */
	final int coreUpdate( byte[] in, int inOffset, int len, 
            byte[] out, int outOffset ) {
				
		// The input is copied first so the cipher reads from its own buffer even when in and out
		// overlap.
		byte[] block = new byte[ len ];
		System.arraycopy( in, inOffset, block, 0, len );
		cipher.processBlock( block, 0, out, outOffset );
		
		return len;
	}
	
	/**
	 * 데이터 종료 함수.
	 * @param in - 입력 데이터.
	 * @param inOffset - 입력 데이터 시작 첨자.
	 * @param len - 입력 데이터 길이.
	 * @param out - 출력 데이터.
	 * @param outOffset - 출력 데이터 시작 첨자.
	 * @return - 출력 데이터 길이.
	 */
	final int coreFinal( byte[] in, int inOffset, int len, 
            byte[] out, int outOffset ) {
		int result = coreUpdate( in, inOffset, len, out, outOffset );
		// Reset runs after the final block so the mode can be reused; it holds no state here.
		corereset( );
		return result;
	}

	/**
	 * 리셋 함수.
	 */
	final void corereset( ) {		
	}
	
	/**
	 * 초기화 벡터를 반환하는 함수
	 * @return - 초기화 벡터 (항상 null).
	 */
	final byte[] coreGetIV( ) {
		return null;
	}
    
	final AlgorithmParameterSpec coreGetParamSpec() {
		// No parameters exist for this mode, so callers must accept null.
		return null;
	}
	
	/**
	 * 패딩이 필요하지 않음을 반환하는 함수.
	 */
	public final boolean needsPadding( ) {
		return false;
	}

}
