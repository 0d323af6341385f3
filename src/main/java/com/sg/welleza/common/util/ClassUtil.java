/*
 * Loads a class by its fully qualified name and creates it through its no-argument constructor,
 * printing any exception and returning null.
 */
package com.sg.welleza.common.util;

public class ClassUtil
{
	public static Object getClass(String className)
	{
		Object tempObject = null;
		try { 
			// 해당 클래스를 찾아 인스턴스를 생성한다
			Class tempClass = Class.forName(className);
			tempObject = tempClass.newInstance();
		} 
		catch (Exception e) { 
			System.out.println(e);
			return null;
		} 
		
		return tempObject;
	}
}
