/*
 * Accepts only passwords of at least eight characters with an ASCII letter and a digit.
 */
package belnenia.pki.util;

import belnenia.pki.exception.CertPasswordFormatException;

public class SecurityUtil
{
    public static void checkPwd(String password)
    throws CertPasswordFormatException
    {
        if (!password.matches("(?=.*\\d)(?=.*[a-zA-Z]).{8,}"))
            throw new CertPasswordFormatException("비밀번호 형식 오류. 비밀번호는 8 자리 이상으로 문자와 숫자가 하나 이상 포함 되어야 합니다.");
    }
}
