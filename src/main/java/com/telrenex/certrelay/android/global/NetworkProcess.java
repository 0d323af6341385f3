package com.telrenex.certrelay.android.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkProcess
{
	public NetworkProcess()
	{
	}

	/**
	 * Returns 1 for connected Wi-Fi, 0 for connected mobile and -1 for neither. Wi-Fi wins when
	 * both are up.
	 */
	public int availableNetwork(Context context)
	{
		int nNetworkType = -1;
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// May be null when the device lacks this network type, which the checks below treat as
		// unavailable.
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean isWiFiAvailable = wifi != null && wifi.isAvailable();
		boolean isWiFiConnect = wifi != null && wifi.isConnected();
		
		// devices without a radio (e.g. Wi-Fi only tablets) report no mobile network
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isMobileAvail = mobile != null && mobile.isAvailable();
		boolean isMobileConnect = mobile != null && mobile.isConnected();
		
		if( isWiFiAvailable && isWiFiConnect )
			nNetworkType = 1;
		else if( isMobileAvail && isMobileConnect )
			nNetworkType = 0;
		
		return nNetworkType;
	}

	/*
	 * isWiFiAvailable = 무선연결 사용가능여부 
	 * isWiFiConnect   = 무선망 연결여부
	 * isMobileAvail   = 이동통신 사용가능여부
	 * isMobileConnect = 이동통신 망 연결여부
	 */
}
