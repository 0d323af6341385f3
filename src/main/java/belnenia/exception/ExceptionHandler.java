/*
 * Hands a CRLException to the Android or the JDK unwrapping class, choosing by the runtime type
 * that JeTS reports.
 */
package belnenia.exception;

import java.security.cert.CRLException;

import belnenia.crypto.provider.JeTS;

public class ExceptionHandler {
    public static Exception getCause(CRLException e){
        if(JeTS.getType() == JeTS.ANDROID_TYPE){
            return ExceptionHandlerAndroid.getCause(e);
        }else{
            return ExceptionHandlerJDK.getCause(e);
        }
    }
}
