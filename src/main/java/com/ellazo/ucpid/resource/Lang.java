/*
 * Loads one resource bundle for the default locale through the UTF-8 wrapper when the class
 * initializes, and looks keys up in it without throwing.
 */
package com.ellazo.ucpid.resource;

import java.util.Locale;
import java.util.ResourceBundle;

public class Lang
{
	public static ResourceBundle lang =
		Utf8ResourceBundle.getBundle("com.ellazo.ucpid.resource.bundle", Locale.getDefault());
	
	public static String getString(String aKey)
	{
		// Returned for any lookup failure, including a missing key.
		String ret = "null_value";
		
		try
		{
			ret = Lang.lang.getString(aKey);
		} catch (Exception e) {}
		
		return ret;
	}
}
