/*
 * Small assertion helpers for checks outside a test framework. Each one throws an AssertionError
 * naming the expected and actual values on mismatch. Overloads cover int, Object, String, byte
 * array and null.
 */
package belnenia.util;

public class TestUtil
{
	/**
	 * Exact primitive match; int arguments select this overload instead of being boxed for the
	 * Object one.
	 */
	public static void assertEquals(int expected, int actual)
	{
		if(expected != actual)
			throw new AssertionError("Assertion Fail. expected : " + expected + ", actual : " + actual);
	}

	/**
	 * Compares with equals (two nulls are equal); String arguments pick the overload below.
	 */
	public static void assertEquals(Object expected, Object actual)
	{
		if(expected == null ? actual != null : !expected.equals(actual))
			throw new AssertionError("Assertion Fail. expected : " + expected + ", actual : " + actual);
	}

	public static void assertEquals(String expected, String actual)
	{
		if(!expected.equals(actual))
			throw new AssertionError("Assertion Fail. expected : " + expected + ", actual : " + actual);
	}

	public static void assertEquals(byte[] expected, byte[] actual)
	{
		// A null array goes to the Object overload, so two nulls pass and a single null fails.
		if(expected == null || actual == null) { assertEquals((Object)expected, (Object)actual); return; }
		// Lengths are checked first, so the loop below never indexes past the end of expected.
		if(expected.length != actual.length)
			throw new AssertionError("Assertion Fail(length). expected length: " +
					expected.length + ", actual length : " + actual.length);

		for(int i = 0; i < actual.length; i++)
		{
			// Stops at the first differing index; for example, {1,2,3} against {1,5,3} fails at
			// index 1.
			if(expected[i] != actual[i])
			{
				throw new AssertionError("Assertion Fail. expected[" + i + "] : " + expected[i] +
							", actual[" + i + "] : " + actual[i]);
			}
		}

	}

	public static void assertNull(Object actual)
	{
		if(null != actual)
			throw new AssertionError("Assertion Fail. expected : " + null + ", actual : " + actual);
	}
}
