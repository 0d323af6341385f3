/*
 * Accepts directories except those named KISA or RootCA; files and paths that do not exist are
 * always rejected.
 */
package belnenia.util;

import java.io.File;
import java.io.FileFilter;

public class DirFilterWithName implements FileFilter 
{
	private static final String[] ignoreDirs = {"KISA", "RootCA"};

	public boolean accept(File file)
	{
		boolean accept = false;
		
		if(file.isDirectory())
		{
			accept = true;
			for(String dirName : ignoreDirs)
			{
				// Compares only the last name element, ignoring case, so "rootca" is rejected too.
				if(file.getName().equalsIgnoreCase(dirName))
				{
					accept = false;
					break;
				}
			}
		}

		return accept;
	}
}
