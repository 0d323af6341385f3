/*
 * Returns the LDAPException that caused a CRLException when there is one, and otherwise returns
 * the CRLException itself.
 */
package belnenia.exception;

import com.unboundid.ldap.sdk.LDAPException;

import java.security.cert.CRLException;

public class ExceptionHandlerAndroid {
    public static Exception getCause(CRLException e){
        Exception ret = e;
        //안드로이드 환경의 예외처리를 위함
        if(e.getCause() instanceof LDAPException){
            ret = (LDAPException)e.getCause();
        }
        return ret;
    }
}
