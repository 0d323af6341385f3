/*
 * Returns the NamingException that caused a CRLException when there is one, and otherwise returns
 * the CRLException itself.
 */
package belnenia.exception;

import java.security.cert.CRLException;

import javax.naming.NamingException;

public class ExceptionHandlerJDK {
    public static Exception getCause(CRLException e){
        Exception ret = e;
        //JDK 환경의 예외처리를 위함
        if(e.getCause() instanceof NamingException){
            ret = (NamingException)e.getCause();
        }
        return ret;
    }
}
