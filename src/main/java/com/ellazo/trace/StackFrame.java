/*
 * Parses one line of printed stack trace into class, method, file and line number. equals and
 * hashCode compare all four, and toString rebuilds the frame text from them.
 */
package com.ellazo.trace;

import java.io.Serializable;

/**
 * <code>StackFrame</code> 클래스는 스택 프레임의 구성 정보를 저장한 클래스이
 * 다.
 * 
 */
public final class StackFrame implements Serializable {
	private String className;

	private String methodName;

	private String fileName;

	private int    lineNumber;

	/**
	 * 스택 트레이스 출력의 한 줄을 바탕으로 한 스택 프레임 구성 정보를 생성한다.
	 * 
	 */
	public StackFrame(String desc) {

		// Expects a line like "\tat a.b.C.m(C.java:88)". That gives className "a.b.C", methodName "m",
		// fileName "C.java" and lineNumber 88.
		int s = desc.indexOf(" ");
		int a = desc.lastIndexOf("(");
		int e = desc.lastIndexOf(".", a);
		int k = desc.lastIndexOf(")");

		// If there is no '.' before the last '(', no field is set, leaving the strings null and
		// lineNumber 0.
		if (e >= 0) {
			className  = desc.substring(s + 1, e);
			methodName = desc.substring(e + 1, a);
			String sub = desc.substring(a + 1, k);
			a = sub.lastIndexOf(":");
			//sub=File.java:88 또는 sub=File.java
			if (a > 0) {
				fileName   = sub.substring(0, a);
				// parseInt throws NumberFormatException if the text after the last colon isn't an
				// integer.
				lineNumber = Integer.parseInt(sub.substring(a + 1));
			}
			else {
				fileName   = sub;
				lineNumber = 0;
			}
		}
	}

	public final String getFileName() {
		return fileName;
	}

	public final int getLineNumber() {
		return lineNumber;
	}

	public final String getClassName() {
		return className;
	}

	public final String getMethodName() {
		return methodName;
	}

	public final String toString() {
		boolean native_method = (lineNumber == -2);

		return new StringBuilder()
			.append(className).append(".").append(methodName)
			.append((native_method) ? "(Native Method)" : (fileName != null && lineNumber > 0) ? 
						"(" + fileName + ":" + lineNumber + ")" : (fileName != null) ? "(" + fileName + ")" : "(Unknown Source)")
			.toString();
	}

	public final boolean equals(Object o) {
		boolean result = true;

		if (o == this) {
			result = true;
		}
		else if (!(o instanceof StackFrame)) {
			result = false;
		}
		else {
			StackFrame sf = (StackFrame)o;

			// className and lineNumber are compared directly, while methodName and fileName go
			// through the null-tolerant objectsEqual.
			if (!(sf.className.equals(className) &&
				sf.lineNumber == lineNumber &&
				objectsEqual(methodName, sf.methodName) &&
				objectsEqual(fileName, sf.fileName))) {

				result = false;
			}
		}

		return result;
	}

	private static boolean objectsEqual(Object o1, Object o2) {
		return (o1 == o2) || (o1 != null && o1.equals(o2));
	}

	public final int hashCode() {
		int ret = 31 * className.hashCode() + methodName.hashCode();
		ret = 31 * ret + ((fileName == null) ? 0 : fileName.hashCode());
		ret = 31 * ret + lineNumber;

		return ret;
	}
}
