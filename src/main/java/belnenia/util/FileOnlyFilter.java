/*
 * Accepts only regular files, rejecting directories and missing paths.
 */
package belnenia.util;

import java.io.File;
import java.io.FileFilter;

public class FileOnlyFilter implements FileFilter
{
	public boolean accept(File file)
	{
		return file.isFile();
	}
}
