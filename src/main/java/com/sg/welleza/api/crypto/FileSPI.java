/*
 * File operations by path string that SGFile calls: they return streams, booleans for existence,
 * type and success, and a file's length, and getSeparator gives the separator used to build paths.
 */
package com.sg.welleza.api.crypto;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File access SGFile goes through.
 */
public interface FileSPI {

	FileInputStream getInputStream(String path) throws IOException;

	FileOutputStream getOutputStream(String path) throws IOException;

	boolean exists(String path);

	boolean mkdir(String path);

	boolean mkdirs(String path);

	boolean delete(String path);

	boolean isDirectory(String path);

	boolean isFile(String path);

	long length(String path);

	String getSeparator();
}
