/*
 * Callback pair: success with a payload object, or an error.
 */
package com.telrenex.certrelay.android.global;

public interface CertCommEventHandler
{
	public void onResponse(int nType, String strSubCode, String strData, Object obj);
	public void onError(int nType, String strSubCode, String strData);
}
