/*
 * Accepts a path only when it is a directory.
 */
package belnenia.util;

import java.io.File;
import java.io.FileFilter;

public class DirFilter implements FileFilter
{
	public boolean accept(File file)
	{
		return file.isDirectory();
	}
}
