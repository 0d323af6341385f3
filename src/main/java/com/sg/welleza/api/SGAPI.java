/*
 * Registers the ZenveTia and KICA security providers when a lookup by name finds them missing, and
 * returns fixed version and update-date strings.
 */
package com.sg.welleza.api;

import com.ellazo.security.KICAProvider;

import java.security.Security;

import zenvetia.core.provider.ZenveTia;

public class SGAPI {
	static String version = "1.6.0";
	static String updateDate = "2016-07-25";
	/**
	 * Repeated calls skip any provider that the name lookup already finds.
	 */
	public static void init() {
		// Add ZenveTia Provider
		if (Security.getProvider("ZenveTia_advance") == null) {
			ZenveTia.addProvider();
		}
		// Add KICA Provider
		if (Security.getProvider(KICAProvider.PROVIDER_NAME) == null) {
			KICAProvider.addProvider();
		}
	}
	public static String getVersion() {
		return version;
	}
	public static String getUpdateDate() {
		return updateDate;
	}

}
