package com.sg.welleza.api.util;

/**
 * Makes an instance of a class found by name, through its constructor taking an algorithm name.
 * Null when the class or the constructor is not to be had.
 */
public class ClassUtil {

	public static Object getInstance(String className, String algorithm) {
		try {
			return Class.forName(className).getConstructor(String.class).newInstance(algorithm);
		} catch (Exception e) {
			return null;
		}
	}
}
