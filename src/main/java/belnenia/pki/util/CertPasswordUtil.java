package belnenia.pki.util;

import belnenia.pki.exception.CertPasswordFormatException;

/**
 * 인증서 비밀번호 형식 검사. 규칙은 SecurityUtil.checkPwd 의 것을 그대로 쓴다.
 */
public class CertPasswordUtil extends SecurityUtil
{
    public static void checkFormat(String password)
    throws CertPasswordFormatException
    {
        checkPwd(password);
    }
}
