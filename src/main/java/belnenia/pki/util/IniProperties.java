/*
 * Keeps an ini-style configuration as a table whose keys are section names and whose values are
 * nested Properties holding that section's key/value pairs. load reads UTF-8 text line by line,
 * joins backslash-continued lines, opens a new nested table for each [section] header and decodes
 * escapes in keys and values through loadConvert. store walks the same two levels and writes a
 * [section] line followed by key=value lines, escaping section names, keys and values through
 * saveConvert so they stay within printable ASCII. Lookups go through getProperty(section, key),
 * which can fall back to the "global" section of an optional defaults instance; list and
 * propertyNames merge the defaults' sections under this instance's own.
 */
package belnenia.pki.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * <h2>ini 형식의 properties 파일을 읽는다.</h2>
 * 
 */
public class IniProperties extends java.util.Properties {

	private static final long serialVersionUID = 4112538624019874840L;

	/**
	 * Any of these ends a key during load; whitespace counts too, so "key value" splits at the
	 * space just as "key=value" does.
	 */
	private static final String keyValueSeparators = "=: \t\r\n\f";

	private static final String strictKeyValueSeparators = "=:";

	/**
	 * Printable characters that saveConvert prefixes with a backslash, so load reads them back as
	 * part of a key or value rather than as separators or comment markers.
	 */
	private static final String specialSaveChars = "=: \t\r\n\f#!";

	/**
	 * Skipped at the start of a line, around the key/value separator and at the start of each
	 * continuation line.
	 */
	private static final String whiteSpaceChars = " \t\r\n\f";

	private static final char hexDigit[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Hides the inherited Properties field of the same name; within this class only
	 * getProperty(section, key) and enumerate read it, and it may be null.
	 */
	protected IniProperties defaults;

	/**
	 * Default 값이 없는 properties를 생성한다.
	 * 
	 */
	public IniProperties() {
		this(null);
	}

	/**
	 * Default 값이 있는 properties를 생성한다.
	 * 
	 */
	public IniProperties(IniProperties defaults) {
		this.defaults = defaults;
	}

	/**
	 * Creates the section table on first use; the final put returns the value previously mapped to
	 * key1, which is the same section object when it already existed and null when it was just
	 * created.
	 */
	public synchronized Object setProperty(String key1, String key2, String value) {
		Properties properties = (Properties) get(key1);

		if (properties == null) properties = new Properties();

		properties.put(key2, value);
		return put(key1, properties);
	}

	/**
	 * InputStream 에서 properties 를 읽어들인다.
	 * 
	 */
	public synchronized void load(InputStream inputstream) throws IOException {
		BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(
				inputstream, "utf-8"));

		String sectionName = null;
		do {
			String line;
			// Ends the loop at end of stream; the reader is never closed here, so the caller keeps
			// ownership of the stream.
			if ((line = bufferedreader.readLine()) == null) break;

			if (line.length() > 0) {
				int index2 = line.length();

				int index1 = 0;
				while (index1 < index2) {
					if (whiteSpaceChars.indexOf(line.charAt(index1)) == -1) break;
					index1++;
				}

				if (index1 == index2) continue;

				// Read before continuation lines are joined; joining only appends text, so this
				// character still describes the joined line when the section test below uses it.
				char firstChar = line.charAt(index1);

				if (firstChar == '#' || firstChar == '!') continue;

				// A line ending in an odd number of backslashes continues: its last backslash is
				// dropped and the next line is appended without its leading whitespace, so "a=1,\"
				// followed by "   2" becomes "a=1,2". At end of stream an empty string is
				// appended, which stops the loop.
				while (continueLine(line)) {
					String nextLine = bufferedreader.readLine();

					if (nextLine == null) nextLine = "";
					String line_raw = line.substring(0, line.length() - 1);

					int index5 = 0;
					while (index5 < nextLine.length()) {
						if (whiteSpaceChars.indexOf(nextLine.charAt(index5)) == -1) break;
						index5++;
					}
					String next_raw = nextLine.substring(index5, nextLine.length());

					line = new String(line_raw + next_raw);

					index2 = line.length();
				}

				// section면 파싱한다.
				if (firstChar == '[') {
					// Uses the last ']' on the line; a header with no ']' at all is skipped and
					// the current section stays in effect.
					int endSection = line.lastIndexOf(']');
					if (endSection != -1) {
						sectionName = new String(line.substring(++index1, endSection));
						// 빈칸을 제거한다.
						String tempName = new String();
						// 앞쪽 빈칸을 건너뛴다.
						int start;
						// Leading spaces and tabs are skipped and the name is cut at the first
						// space after them, so "[ my sect ]" gives "my" and "[global]" stays
						// "global".
						for (start = 0; start < sectionName.length(); start++) {
							char ch = sectionName.charAt(start);
							if (ch == ' ' || ch == '\t') {
							} else {
								break;
							}
						}
						if (start == 0) {
							int endBar = sectionName.indexOf(' ');
							if (endBar != -1) {
								sectionName = sectionName.substring(0, endBar);
							}
						} else {
							int endBar = sectionName.indexOf(' ', start + 1);
							if (endBar != -1 && endBar != start) {
								sectionName = sectionName.substring(start, endBar);
							} else {
								sectionName = sectionName.substring(start);
							}
						}
						if (contains(sectionName)) {
							throw new IOException("[" + sectionName + "]이 이미 존재합니다");
						} else {
							// A new header maps its name to an empty table that the key lines
							// after it fill.
							put(sectionName, new Properties());
						}
					}
					continue;
				}

				// Scans the key up to the first unescaped separator; a backslash skips the
				// character after it, so "a\=b=c" gives the raw key "a\=b", which loadConvert
				// turns into "a=b", and the value "c".
				int index6 = index1;
				while (index6 < index2) {
					char ch = line.charAt(index6);
					if (ch == '\\')
						index6++;
					else if (keyValueSeparators.indexOf(ch) != -1) break;
					index6++;
				}

				int index4 = index6;
				while (index4 < index2) {
					if (whiteSpaceChars.indexOf(line.charAt(index4)) == -1) break;
					index4++;
				}

				// After the whitespace that follows the key, at most one '=' or ':' is consumed
				// and then the whitespace after it, so "name = value" and "name value" both give
				// value "value", while "a = = b" gives "= b".
				if (index4 < index2)
					if (strictKeyValueSeparators.indexOf(line.charAt(index4)) != -1) index4++;

				do {
					if (index4 >= index2) break;
					if (whiteSpaceChars.indexOf(line.charAt(index4)) == -1) break;
					index4++;
				} while (true);

				String s3 = line.substring(index1, index6);
				// A line with no separator leaves index6 equal to index2 and gets an empty value;
				// trailing whitespace of a value is kept.
				String s4 = index6 < index2 ? line.substring(index4, index2) : "";

				s3 = loadConvert(s3);
				s4 = loadConvert(s4);

				// Pairs go into the nested table registered by the most recent section header.
				Properties properties = (Properties) get(sectionName);
				if (properties == null) {
					properties = new Properties();
				}
				properties.setProperty(s3, s4);
			}
		} while (true);
	}

	/**
	 * NOTICE: Check if line ends in an odd number of backslashes. The
	 * first unescaped backslash at the end of any line indicates that the last
	 * character on that line is a continuation of the next line. In order to
	 * determine if the end of the line as escaped or not, index2 is
	 * incremented for each preceding slash so we can tell whether the last
	 * slash was escaped or not.
	 */
	private boolean continueLine(String line) {
		boolean continueFlag = true;

		// Counts consecutive backslashes from the end: "x\" has one and continues, "x\\" has two
		// and does not, and an empty line counts zero.
		int index1 = line.length() - 1;
		int index2 = 0;
		for (; index1 >= 0 && line.charAt(index1--) == '\\'; index2++)
			;

		if (index2 % 2 != 1) continueFlag = false;

		return continueFlag;
	}

	private String loadConvert(String str) {
		int i = str.length();
		StringBuffer buffer = new StringBuffer(i);
		for (int j = 0; j < i;) {
			char c = str.charAt(j++);
			if (c == '\\') {
				c = str.charAt(j++);
				if (c == 'u') {
					int k = 0;
					for (int m = 0; m < 4; m++) {
						char hex = str.charAt(j++);
						switch (hex) {
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9':
							k = (k << 4) + hex - '0';
							break;
						case 'A':
						case 'B':
						case 'C':
						case 'D':
						case 'E':
						case 'F':
							k = (k << 4) + 10 + hex - 'A';
							break;
						case 'a':
						case 'b':
						case 'c':
						case 'd':
						case 'e':
						case 'f':
							k = (k << 4) + 10 + hex - 'a';
							break;
						default:
							// A non-hex character among the four digits aborts the whole load with
							// this unchecked exception.
							throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
						}
					}
					buffer.append((char) k);
				} else {
					if (c == 't')
						c = '\t';
					else if (c == 'r')
						c = '\r';
					else if (c == 'n')
						c = '\n';
					else if (c == 'f')
						c = '\f';
					buffer.append(c);
				}
			} else
				buffer.append(c);
		}
		return (buffer.toString());
	}

	private String saveConvert(String str, boolean escapeSpace) {
		int i = str.length();
		StringBuffer buffer = new StringBuffer(i * 2);
		for (int j = 0; j < i; j++) {
			int k = str.charAt(j);
			switch (k) {
			case '\\':
				buffer.append('\\');
				buffer.append('\\');
				break;
			case '\t':
				buffer.append('\\');
				buffer.append('t');
				break;
			case '\n':
				buffer.append('\\');
				buffer.append('n');
				break;
			case '\r':
				buffer.append('\\');
				buffer.append('r');
				break;
			case '\f':
				buffer.append('\\');
				buffer.append('f');
				break;
			case ' ':
				// With escapeSpace set (keys and section names) every space is escaped; otherwise
				// only a leading one is, so a value's leading space survives the whitespace skip
				// in load.
				if ((j == 0) || (escapeSpace))
					buffer.append('\\');
				buffer.append(' ');
				break;
			default:
				if ((k < 0x20) || (k > 0x7E)) {
					buffer.append('\\');
					buffer.append('u');
					buffer.append(toHex((k >> 12) & 0xF));
					buffer.append(toHex((k >> 8) & 0xF));
					buffer.append(toHex((k >> 4) & 0xF));
					buffer.append(toHex(k & 0xF));
				} else {
					if (specialSaveChars.indexOf(k) != -1)
						buffer.append('\\');
					buffer.append((char) k);
				}
			}
		}
		return (buffer.toString());
	}

	/**
	 * OutputStream 에 properties 를 기록한다. 기록을 완료한 후에는
	 * OutputStream 을 close 해주어야 한다.
	 * 
	 */
	public void store(OutputStream out, String header) throws IOException {
		// Written as ISO-8859-1; since saveConvert keeps section names, keys and values in
		// printable ASCII, those parts read back through load's UTF-8 reader.
		BufferedWriter awriter = new BufferedWriter(new OutputStreamWriter(out, "8859_1"));

		if (header != null) writeln(awriter, "#" + header);

		// The header and timestamp are written as '#' lines, which load skips as comments.
		writeln(awriter, "#" + new Date().toString());

		// Sections and keys come out in hash table order, not in the order they were loaded.
		synchronized (this) {
			for (Enumeration e = keys(); e.hasMoreElements();) {
				String sectionName = (String) e.nextElement();

				Properties properties = (Properties) get(sectionName);

				writeln(awriter, "[" + saveConvert(sectionName, true) + "]");

				for (Enumeration e1 = properties.keys(); e1.hasMoreElements();) {
					String key = (String) e1.nextElement();
					String value = (String) properties.get(key);
					writeln(awriter, saveConvert(key, true) + "="
							+ saveConvert(value, false));
				}
			}
		}

		// Only flushed here, so closing out stays the caller's job.
		awriter.flush();
	}

	private static void writeln(BufferedWriter bufferedwriter, String s)
			throws IOException {
		bufferedwriter.write(s);
		bufferedwriter.newLine();
	}

	/**
	 * Section 에서 key 에 해당하는 property 를 찾는다. properties 파일에서는 global <br>
	 * section 에서만 default properties 를 읽도록 한다. <br>
	 * 이는 ini 파일의 형식을 따르기 위함이다.
	 * 
	 */
	public String getProperty(String section, String key) {
		// A missing section gives null without consulting defaults; inside an existing section, a
		// missing or non-String value falls back to defaults.getProperty(key), which reads the
		// defaults' "global" section rather than a section of the same name.
		String s1 = null;
		Properties properties = (Properties) super.get(section);
		if (properties == null) {
			s1 = null;
		} else {
			Object oval = properties.get(key);
			s1 = ((oval instanceof String) ? (String) oval : null);
			if ((s1 == null) && (defaults != null)) s1 = defaults.getProperty(key);
		}
		return (s1);
	}

	public String getProperty(String s) {
		// Single-key lookups read the "global" section, which is also how defaults are consulted.
		return getProperty("global", s);
	}

	public String getProperty(String section, String s, String s2) {
		String s3 = getProperty(s);
		return (s3 != null) ? s3 : s2;
	}

	/**
	 * Returns section names, including those that come only from defaults.
	 */
	public Enumeration propertyNames() {
		Hashtable hashtable = new Hashtable();
		enumerate(hashtable);
		return hashtable.keys();
	}

	public void list(PrintStream printstream) {
		printstream.println("-- listing properties --");
		Hashtable hashtable = new Hashtable();
		enumerate(hashtable);

		for (Enumeration e = hashtable.keys(); e.hasMoreElements();) {
			String sectionName = (String) e.nextElement();

			Properties properties = (Properties) hashtable.get(sectionName);

			printstream.println("[" + sectionName + "]");

			for (Enumeration e1 = properties.keys(); e1.hasMoreElements();) {
				String key = (String) e1.nextElement();
				String value = (String) properties.get(key);
				// Long values are shortened to 40 characters in all: a 50-character value prints
				// as its first 37 characters followed by "...".
				if (value.length() > 40) value = value.substring(0, 37) + "...";
				printstream.println(key + "=" + value);
			}
		}
	}

	/**
	 * Same listing as the PrintStream version, including defaults and the 40-character cut,
	 * written to a PrintWriter.
	 */
	public void list(PrintWriter printwriter) {
		printwriter.println("-- listing properties --");
		Hashtable hashtable = new Hashtable();
		enumerate(hashtable);

		for (Enumeration e = hashtable.keys(); e.hasMoreElements();) {
			String sectionName = (String) e.nextElement();

			Properties properties = (Properties) hashtable.get(sectionName);

			printwriter.println("[" + sectionName + "]");

			for (Enumeration e1 = properties.keys(); e1.hasMoreElements();) {
				String key = (String) e1.nextElement();
				String value = (String) properties.get(key);
				if (value.length() > 40) value = value.substring(0, 37) + "...";
				printwriter.println(key + "=" + value);
			}
		}
	}

	/**
	 * properties 를 enumeration 한다.
	 * 
	 */
	private synchronized void enumerate(Hashtable hashtable) {
		// Defaults are copied first so this instance's entries overwrite them; a section present
		// in both shows only this instance's table, not a merge of the two.
		if (defaults != null) defaults.enumerate(hashtable);

		// only treat section entries
		for (Enumeration e = keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			hashtable.put(key, get(key));
		}
	}

	/**
	 * Masks to the low four bits, so any int maps to one of the 16 digits.
	 */
	private static char toHex(int i) {
		return (hexDigit[i & 0xF]);
	}
}
