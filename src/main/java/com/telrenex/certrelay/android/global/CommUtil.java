/*
 * Reports whether external storage is mounted and, if it is, its absolute path.
 */
package com.telrenex.certrelay.android.global;

import android.os.Environment;

public class CommUtil 
{
	public static String getSDCardPath()
	{
		String ext = Environment.getExternalStorageState(); 
		
		if (ext.equals(Environment.MEDIA_MOUNTED))
		{ 
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		} 
		
		// Returns the literal "unmounted" rather than null, so callers must compare against that
		// string.
		return "unmounted";
	}
	
	public static boolean isSDCardLoaded()
	{
		String ext = Environment.getExternalStorageState(); 
		
		if (ext.equals(Environment.MEDIA_MOUNTED))
		{ 
			return true;
		} 
		
		return false;
	}
}
