/*
 * Splits XER text from an XerReader into tokens: start, end and empty-element tags, single
 * characters, and a data-end marker. nextToken runs a small state machine. The first tag, after an
 * optional XML declaration, must not be an end tag. After a tag comes either character data or
 * another tag, and character data must close with an end tag, which is delivered one call after
 * DATA_END. With escapes enabled, entity references and control-name empty tags turn into
 * characters.
 */
package com.obvivia.coders.xer;

import com.obvivia.coders.DecoderException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

public class Tokenizer
{
	public final static int START_TAG = 1;
	public final static int END_TAG = 2;
	public final static int EMPTY_ELEMENT_TAG = 4;
	public final static int CHAR = 8;
	public final static int DATA_END = 16;
	static final String cXML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/**
	 * The index is the character code that an empty tag such as <bel/> stands for. Entries 9, 10
	 * and 13 are null, so those codes have no tag form.
	 */
	static final String[] ctlEscapes = {
		"nul", "soh", "stx", "etx", "eot", "enq",
		"ack", "bel", "bs", null, null, "vt",
		"ff", null, "so", "si", "dle", "dc1",
		"dc2", "dc3", "dc4", "nak", "syn", "etb",
		"can", "em", "sub", "esc", "is4", "is3",
		"is2", "is1"
	};
	protected final static int INITIAL_STATE = 0;
	protected final static int TAG_WAS_READ = 1;
	protected final static int CHAR_DATA = 2;
	protected final static int CHAR_DATA_END = 3;
	protected boolean mIgnoreWhiteSpace = true;
	protected boolean mEscapesEnabled = false;
	protected int mState = INITIAL_STATE;
	protected int mTokenID = -1;
	protected int mCharValue = -1;
	protected String mName = null;
	protected boolean mWhiteSpaceInTag = false;
	protected StringBuffer mAccumulator = new StringBuffer();
	/**
	 * Set by pushBack, so that the next nextToken returns the current mTokenID again without
	 * reading input or changing state.
	 */
	protected boolean mUngetToken = false;
	Tokenizer() {}

	boolean isWhiteSpaceIgnored()
	{
		return mIgnoreWhiteSpace;
	}

	void setWhiteSpaceIgnored(boolean flag)
	{
		mIgnoreWhiteSpace = flag;
	}

	boolean isEscapeEnabled()
	{
		return mEscapesEnabled;
	}

	void setEscapeEnabled(boolean flag)
	{
		mEscapesEnabled = flag;
	}
	public void pushBack()
	{
		mUngetToken = true;
	}
	boolean isSpace(int ch)
	{
		// Only space, LF, CR and tab count as white space.
		return ch == ' ' || ch == 10 || ch == 13 || ch == '\t';
	}

	int nextToken(XerReader reader)
		throws DecoderException, IOException
	{
		int ret, ch, tokenID;
		if(mUngetToken)
		{
			mUngetToken = false;
			tokenID = mTokenID;
		}
		else
		{
			switch(mState)
			{
				case INITIAL_STATE:
					ch = reader.getChar();
					// While white space is ignored, it is skipped before every token, so literal
					// white space never becomes a CHAR token.
					boolean ignoreWhiteSpace = isWhiteSpaceIgnored();
					if(ignoreWhiteSpace)
						while(isSpace(ch))
							ch = reader.getChar();
					if(ch != '<')
					{
						throw new DecoderException(
							ExceptionDescriptor._xml_start_tag_expected, null);
					}
					ch = reader.getChar();
					// A '?' after the first '<' must begin the exact XML declaration, after which
					// the real first tag is read.
					if(ch == '?')
					{
						skipProlog(reader);
						ch = reader.getChar();
						if(ignoreWhiteSpace)
							while(isSpace(ch))
								ch = reader.getChar();
						if(ch != '<')
						{
							throw new DecoderException(
								ExceptionDescriptor._xml_start_tag_expected, null);
						}
						ch = reader.getChar();
					}
					parseTag(reader, ch);
					if(mTokenID == END_TAG)
					{
						throw new DecoderException(
							ExceptionDescriptor._xml_start_tag_or_empty_tag_expected, null, "got " + formatToken()
						);
					}
					mState = TAG_WAS_READ;
					tokenID = mTokenID;
					break;
				case TAG_WAS_READ:
					ch = reader.getChar();
					ignoreWhiteSpace = isWhiteSpaceIgnored();
					boolean enableEscapes = isEscapeEnabled();
					if(ignoreWhiteSpace)
						while(isSpace(ch))
							ch = reader.getChar();
					if(ch != '<')
					{
						mState = CHAR_DATA;
						// Text right after a tag starts a data run; with escapes on, a leading '&'
						// is decoded into the character it names.
						tokenID = enableEscapes && ch == '&' ?
							token(CHAR, parseEscapedChar(reader)) : token(CHAR, ch);
						break;
					}
					parseTag(reader);
					// With escapes on, any tag met here comes after a DATA_END token: DATA_END now
					// and the tag on the next call, since mTokenID keeps it. An empty tag such as
					// <bel/> with no inner white space instead yields its control character, here
					// 7.
					if(enableEscapes)
					{
						if(mTokenID == EMPTY_ELEMENT_TAG && !mWhiteSpaceInTag)
						{
							ret = specialCharValue(mName);
							if(ret != -1)
							{
								mState = CHAR_DATA;
								tokenID = token(CHAR, ret);
								break;
							}
						}
						mState = CHAR_DATA_END;
						tokenID = DATA_END;
					}
					else
					{
						// Without escapes, the tag is returned directly and the state stays
						// TAG_WAS_READ.
						tokenID = mTokenID;
					}
					break;
				case CHAR_DATA:
					ch = reader.getChar();
					ignoreWhiteSpace = isWhiteSpaceIgnored();
					enableEscapes = isEscapeEnabled();
					if(ignoreWhiteSpace)
						while(isSpace(ch))
							ch = reader.getChar();
					if(enableEscapes)
					{
						if(ch == '&')
						{
							tokenID = token(CHAR, parseEscapedChar(reader));
							break;
						}
						if(ch != '<')
						{
							tokenID = token(CHAR, ch);
							break;
						}
						parseTag(reader);
						if(mTokenID == EMPTY_ELEMENT_TAG && !mWhiteSpaceInTag)
						{
							ret = specialCharValue(mName);
							if(ret != -1)
							{
								tokenID = token(CHAR, ret);
								break;
							}
						}
					}
					else
					{
						if(ch != '<')
						{
							tokenID = token(CHAR, ch);
							break;
						}
						parseTag(reader);
					}
					// Only an end tag may close character data; any tag other than an escape form
					// raises an error.
					if(mTokenID != END_TAG)
					{
						throw new DecoderException(
							ExceptionDescriptor._xml_end_tag_expected, null, "got " + formatToken()
						);
					}
					// mTokenID still holds END_TAG, which the CHAR_DATA_END step returns next.
					mState = CHAR_DATA_END;
					tokenID = DATA_END;
					break;
				case CHAR_DATA_END:
					mState = TAG_WAS_READ;
					tokenID = mTokenID;
					break;
				default:
					tokenID = 0;
					break;
			}
		}
		return tokenID;
	}

	void parseTag(XerReader reader)
		throws DecoderException, IOException
	{
		parseTag(reader, reader.getChar());
	}

	void parseTag(XerReader reader, int ch)
		throws DecoderException, IOException
	{
		// Reads a tag after its '<', where ch is the tag's first character. A leading '/' makes an
		// end tag, and the name runs up to '/', '>' or white space.
		mAccumulator.setLength(0);
		int tokenID;
		if(ch == '/')
		{
			tokenID = END_TAG;
		}
		else
		{
			if(ch == '>')
				throw new DecoderException(ExceptionDescriptor._xml_bad_tag, null);
			tokenID = START_TAG;
			mAccumulator.append((char) ch);
		}
		ch = reader.getChar();
		while(ch != '/' && ch != '>' && !isSpace(ch))
		{
			mAccumulator.append((char) ch);
			ch = reader.getChar();
		}
		mName = mAccumulator.toString();
		// White space may end the name, but only '/' or '>' may follow it, so attributes are
		// rejected. mWhiteSpaceInTag keeps <bel /> from counting as an escape.
		if(isSpace(ch))
		{
			for(mWhiteSpaceInTag = true; isSpace(ch); ch = reader.getChar())
				;
		}
		else
		{
			mWhiteSpaceInTag = false;
		}
		if(ch == '/')
		{
			// A '/' before '>' is allowed only in a start tag, which makes it empty; </a/> throws.
			if(tokenID != START_TAG)
			{
				throw new DecoderException(ExceptionDescriptor._xml_bad_tag, null);
			}
			tokenID = EMPTY_ELEMENT_TAG;
			ch = reader.getChar();
		}
		if(ch != '>')
		{
			throw new DecoderException(ExceptionDescriptor._xml_bad_tag, null);
		}
		else
		{
			mTokenID = tokenID;
			return;
		}
	}

	void skipProlog(XerReader reader)
		throws DecoderException, IOException
	{
		// Called after "<?" was consumed, so matching starts at index 2 and runs through the
		// closing "?>".
		for(int i = 2; i < cXML_DECLARATION.length(); ++i)
			if(reader.getChar() != cXML_DECLARATION.charAt(i))
				throw new DecoderException(
					ExceptionDescriptor._xml_start_tag_expected, null, "got invalid XER preamble"
				);
	}

	protected int token(int tokenID, int charValue)
	{
		mTokenID = tokenID;
		mCharValue = charValue;
		mName = null;
		return mTokenID;
	}

	protected int token(int tokenID, String name)
	{
		mTokenID = tokenID;
		mCharValue = -1;
		mName = name;
		return mTokenID;
	}
	public int getTokenID()
	{
		return mTokenID;
	}
	public int getCharValue()
	{
		return mCharValue;
	}
	public String getName()
	{
		// For a CHAR token the name is the character as a one-letter string; it is null when there
		// is neither a name nor a character.
		return mName == null ?
			mCharValue != -1 ? String.valueOf((char) mCharValue) : null :
			mName;
	}

	int specialCharValue(String code)
	{
		// Returns the index whose entry equals code, or -1; for example "bs" gives 8.
		for(int i = 0; i < ctlEscapes.length; ++i)
			if(ctlEscapes[i] != null && code.equals(ctlEscapes[i]))
				return i;

		return -1;
	}

	/**
	 * Called after '&'. Accepts "amp", "lt", "gt" and decimal or "x" hex references, each ending
	 * in ';', e.g. "&#x41;" gives 65.
	 */
	int parseEscapedChar(XerReader reader)
		throws DecoderException, IOException
	{
		int v = 0;
		int ch = reader.getChar();
		switch(ch)
		{
			case 'a':
				// Named references read their letters and then one more character, which must be
				// ';'. An unknown name sets v to -1 to force the error below.
				if(reader.getChar() != 'm' || reader.getChar() != 'p')
				{
					v = -1;
					break;
				}
				ch = reader.getChar();
				v = '&';
				break;
			case 'l':
				if(reader.getChar() != 't')
				{
					v = -1;
					break;
				}
				ch = reader.getChar();
				v = '<';
				break;
			case 'g':
				if(reader.getChar() != 't')
				{
					v = -1;
					break;
				}
				ch = reader.getChar();
				v = '>';
				break;
			case '#':
				ch = reader.getChar();
				if (ch =='x')
				{
					// Hex digits in either case add four bits each; for "x41;" v goes 4, then 65.
					// The loop stops at the first non-digit, which must be ';'.
					for(;;)
					{
						ch = reader.getChar();
						if(ch >= '0' && ch <= '9')
						{
							v = (v << 4) + ch - '0';
						}
						else if(ch >= 'A' && ch <= 'F')
						{
							v = (v << 4) + ch + 10 - 'A';
						}
						else if(ch >= 'a' && ch <= 'f')
						{
							v = (v << 4) + ch + 10 - 'a';
						}
						else
						{
							break;
						}
						// A value that turns negative is reported as numeric overflow.
						if(v >= 0)
							continue;
						throw new DecoderException(
							ExceptionDescriptor._xml_inv_ch_seq, null, "numeric overflow"
						);
					}
				}
				else if(ch >= '0' && ch <= '9')
				{
					// Decimal digits accumulate the same way: "65;" gives 6, then 65.
					v = ch + 0 - '0';
					for(;;)
					{
						ch = reader.getChar();
						if(ch >= '0' && ch <= '9')
						{
							v = v * 10 + ch - '0';
						}
						else
						{
							break;
						}
						if(v >= 0)
							continue;
						throw new DecoderException(
							ExceptionDescriptor._xml_inv_ch_seq, null, "numeric overflow"
						);
					}
				}
				else
				{
					v = -1;
				}
				break;
			default:
				v = -1;
				break;
		}
		if(v == -1 || ch != ';')
		{
			throw new DecoderException(ExceptionDescriptor._xml_inv_ch_seq, null);
		}
		else
		{
			return v;
		}
	}

	String formatToken()
	{
		// Builds text for error messages; returns null for an unknown token ID.
		String s = null;
		switch(mTokenID)
		{
			case START_TAG:
				s = "start-tag <" + mName + ">";
				break;
			case END_TAG:
				s = "end-tag </" + mName + ">";
				break;
			case EMPTY_ELEMENT_TAG:
				s = "empty-element-tag <" + mName + "/>";
				break;
			case CHAR:
				s = "character-data '" + (char) mCharValue + "'";
				break;
			case DATA_END:
				s = "character-data-end";
				break;
			default:
				break;
		}
		return s;
	}
}
