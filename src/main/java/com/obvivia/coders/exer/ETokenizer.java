package com.obvivia.coders.exer;

import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.XNamespace;

import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * The class ETokenizer reads the characters from the input stream,
 * translates escape sequences into Unicode characters and
 * groups them into tokens. The tokens are: XML declarations,
 * processing instructions, comments, start, end and empty element tags,
 * characters and other markup.
 * This low-level tokenizer does not understand the meaning of the XML tokens,
 * it just reads the characters, translates results
 * into XML names or strings and returns a token type to indicate
 * what kind of value it has just read.
 * The meaning of the value is determined by the higher-level XER reader.
 */
public class ETokenizer {
    public static final int EOF = -1;
    public static final int XML_DECLARATION = 1;
    public static final int PI = 2;
    public static final int COMMENT = 3;
    public static final int START_ELEMENT = 4;
    public static final int END_ELEMENT = 8;
    public static final int EMPTY_ELEMENT = 9;
    public static final int CHAR = 6;
    public static final int CHARS = 7;
    public static final int OTHER_MARKUP = 10;

    private static final int cWHITESPACE = 7;
    private static final int cCHARACTERS = 6;
    private static final int cMARKUP = 5;
    private static final int cSTART_TAG = 9;
    private static final int cSTART_TAG_E_NAME = 10;
    private static final int cSTART_TAG_E_NAME_READ = 11;
    private static final int cSTART_TAG_A_NAME = 12;
    private static final int cSTART_TAG_A_NAME_READ = 13;
    private static final int cSTART_TAG_A_EQUAL_READ = 14;
    private static final int cSTART_TAG_A_READ_VALUE = 15;
    private static final int cEMPTY_TAG = 16;
    private static final int cEMPTY_TAG_E_NAME = 17;
    private static final int cEMPTY_TAG_E_NAME_READ = 18;
    private static final int cEMPTY_TAG_A_NAME = 19;
    private static final int cEMPTY_TAG_A_NAME_READ = 20;
    private static final int cEMPTY_TAG_A_EQUAL_READ = 21;
    private static final int cEMPTY_TAG_A_READ_VALUE = 22;
    private static final int cEND_TAG = 23;
    private static final int cEND_TAG_E_NAME = 24;
    private static final int cEND_TAG_E_NAME_READ = 25;
    private static final int cATTRIBUTE_CHARACTERS = 26;
    private static final int cCHAR_ESCAPE = 8;
    private static final int cCDATA = 4;
    private static final int cCOMMENT = 1;
    private static final int cXML_DECL = 3;
    private static final int cPI = 2;
    private static final int cUSE_UNION_CHARACTERS = 27;

    private static final int TAB = '\u0009';
    private static final int LF = '\n';
    private static final int CR = '\r';
    private static final int SPACE = '\u0020';


    /**
     * If this bit is set the whitespace characters are reported,
     * otherwise, they are ignored.
     */
    static final public int cREPORT_WHITESPACE = 0x0001;

    /**
     * If this bit is set the comments are reported as COMMENT tokens,
     * otherwise, they are ignored.
     */
    static final public int cREPORT_COMMENT = 0x0002;

    /**
     * If this bit is set the processing instructions
     * are reported as PI tokens,
     * otherwise, they are ignored.
     */
    static final public int cREPORT_PI = 0x0004;

    /**
     * If this bit is set, unknown markup is reported as OTHER_MARKUP tokens,
     * otherwise, it is ignored.
     */
    static final public int cREPORT_MARKUP = 0x0008;

    /**
     * If this bit is set the character tokens are consolidated into CHARS blocks,
     * otherwise, they are reported individually.
     */
    static final public int cCONSOLIDATE_CHARS = 0x0010;

    /**
     * If this bit is set the coder skips the content of the element,
     * so the start tag is not checked for empty content.
     */
    static final public int cSKIP_CONTENTS = 0x0100;

    /**
     * If this bit is set every whitespace character is replaced
     * by a space character.
     */
    static final public int cREPLACE_WHITESPACE = 0x0020;

    /**
     * If this bit is set every series of whitespace characters
     * is converted to a single space character which is added
     * before the next non-whitespace character.
     */
    static final public int cCOLLAPSE_WHITESPACE = 0x0040;

    /**
     * If this bit is set the parser is in the WS-separated list mode:
     * every whitespace character terminates the current CHARS token.
     */
    static final public int cWS_SEPARATED_LIST = 0x0080;

    protected static final int cDEFAULT_INCREMENT = 128;
    protected static final int cDEFAULT_BUFFER_SIZE = 2048;


    char[] mAttrData;
    int mAttrStart;
    int mAttrPos;
    int mAttrEnd;
    char[] mUnionData;
    int mUnionStart;
    int mUnionPos;
    int mUnionEnd;
    protected int mUnionSavedState;


    protected int mLine = -1;
    protected int mColumn = -1;

    protected boolean mPushback = false;
    protected boolean mPushbackedEmpty = false;
    protected boolean mPushedbackWScontent = false;
    protected int mToken = -1;
    protected boolean mEmpty = false;
    protected boolean mWhitespaceContent = false;

    protected boolean mEmptyTag = false;

    protected boolean mTerminatedByWhitespace = false;

    protected Chars mTStringValue = new Chars();
    protected int mTCharValue = -1;
    protected Tag mTTag = new Tag();

    protected int mNestingLevel = 0;

    Namespaces mNSTable = new Namespaces();

    boolean mDecodingFromAttributeValue = false;
    private long mTokenCount = 0;

    private int mUngetc = -1;

    /**
     * If the last returned token is a CHAR and it
     * was derived from an escape sequence, this attribute is true.
     * It is used by the reader to enforce some restrictions
     * on using escape sequences.
     */
    protected boolean mLastWasEscaped = false;

    protected boolean mWasWhitespace = false;
    protected boolean mAddSpaceBeforeChar = false;

    /**
     * This attribute is true while an attribute value is read;
     * whitespace characters of the value are then saved as spaces.
     */
    protected boolean mReadingAttrvalue = false;

    /**
     * Defines the maximum length of escape or entity reference
     * to reject ill-formed sequences of characters like '&aa..aa;'.
     */
    private int mMaxEscape = 11;
    protected int mState;
    protected int mSavedState;
    protected int mBufPos;
    protected char[] mBuffer = new char[cDEFAULT_BUFFER_SIZE];


    protected int mBufferedInputPos;
    protected char[] mBufferedInputBuffer = new char[cDEFAULT_BUFFER_SIZE];



    /**
     * Array of length 32 listing entity names of ASCII
     * control characters 0x00 to 0x1F.
     * Every entry which is null means that there is no entity name
     * for this character, so the only way to express it is to use hexadecimal
     * escape (e.g. <code>\#xD</code>).
     */
    static final String[] ctlEscapes = {
        "nul", "soh", "stx", "etx", "eot", "enq", "ack", "bel", "bs", null, null, "vt",
        "ff", null, "so", "si", "dle", "dc1", "dc2", "dc3", "dc4", "nak", "syn", "etb",
        "can", "em", "sub", "esc", "is4", "is3", "is2", "is1"
    };




    public static class Namespaces {
	private static final int cINITIAL_SIZE = 8;
        private static final int cINCREMENT = 8;

        XNamespace mDefault = null;
        int mNumDefaultNS = 0;


        Hashtable mKnownNamespaces = new Hashtable();


        String[] mPrefix = new String[cINITIAL_SIZE];
        XNamespace[] mNS = new XNamespace[cINITIAL_SIZE];

        int mTop = 0;

        public boolean isEmpty() {
            return (mTop == 0);
        }


        public Enumeration enumerateNamespaces() {
            return new Enumeration() {
                private int mPos = 0;
                private int mT = mTop;
                private boolean mFlip = true;

                {
                    advance();
                }

                public boolean hasMoreElements() {
                    return (mPos < mT);
                }


                public Object nextElement() {
                    Object res;

                    if (!hasMoreElements()) {
                        throw new NoSuchElementException();
                    }

                    if (mFlip) {
                        res = mPrefix[mPos];
                    } else {
                        res = mNS[mPos++];
                        advance();
                    }
                    mFlip = !mFlip;
                    return res;
                }

                private void advance() {
                    for (;mPos < mT; mPos++) {
                        if (mNS[mPos] != null) {
                            String prefix = mPrefix[mPos];
                            if (prefix == null) {
                                if (mNS[mPos] == mDefault) {
                                    break;
                                }
                            } else if (getNamespace(prefix) == mNS[mPos]) {
                                break;
                            }
                        }
                    }
                }
            };
        }


        public void useNamespaces(XNamespace[] known) {
            mKnownNamespaces.clear();
            mKnownNamespaces.put("", XNamespace.cNo_namespace);
            for (int i = 0; known != null && i < known.length; ++i) {
                mKnownNamespaces.put(known[i].getURI(), known[i]);
            }
        }

        public void reset() {
            int i;
            for (i = mTop - 1; i >= 0; --i) {
                mPrefix[i] = null;
                mNS[i] = null;
            }
            mTop = 0;
            mDefault = null;
            mNumDefaultNS = 0;
        }

        public void map(String prefix, String ns) throws IOException {
            XNamespace xns = (XNamespace) mKnownNamespaces.get(ns);
            if (xns == null) {
                xns = new XNamespace(ns, prefix);
                mKnownNamespaces.put(ns, xns);
            }

            if (findPrefix(prefix)) {
                if (prefix == null) {
                    throw new IOException("Default namespace defined twice");
                } else {
                    throw new IOException("Namespace prefix defined twice: " + prefix);
                }
            }

            if (xns != getNamespace(prefix)) {
                addEntry(prefix, xns);
            }

            if (prefix == null) {
                mDefault = xns;
                if (mDefault == XNamespace.cNo_namespace) {
                    mDefault = null;
                }
                ++mNumDefaultNS;
            }
        }


        public boolean findPrefix(String prefix) {
            int i;
            for (i = mTop - 1; i >= 0; --i) {
                if (mNS[i] == null) {
                    break;
                }
                if (prefix == null) {
                    if (mPrefix[i] == null) {
                        return true;
                    }
                } else if (prefix.equals(mPrefix[i])) {
                    return true;
                }
            }
            return false;
        }

        public XNamespace getNamespace(String prefix) {
            if (prefix == null) {
                return mDefault;
            } else if (prefix.equals("xml")) {
                return XNamespace.cXML;
            }
            int i;
            for (i = mTop - 1; i >= 0; --i) {
                if (mNS[i] != null) {
                    if (prefix.equals(mPrefix[i])) {
                        return mNS[i];
                    }
                }
            }
            return null;
        }

        public String getPrefix(XNamespace ns) {
            if (ns == null) {
                return null;
            }
            String uri = ns.getURI();
            for (int i = mTop - 1; i >= 0; --i) {
                if (mNS[i] != null) {
                    if (uri.equals(mNS[i].getURI())) {
                        return mPrefix[i];
                    }
                }
            }
            return null;
        }

        public void beginScope(String name) {
            addEntry(name, null);
        }

        public String endScope() {
            String result = null;
            if (mTop != 0) {
                result = mPrefix[--mTop];
                while (mTop > 0) {
                    if (mPrefix[mTop] == null) {
                        mDefault = null;
                        --mNumDefaultNS;
                    }
                    mPrefix[mTop] = null;
                    mNS[mTop] = null;

                    if (mNS[mTop - 1] == null) {
                        break;
                    }
                    --mTop;
                }

                if (mDefault == null && mNumDefaultNS > 0) {
                    int i;
                    for (i = mTop - 1; i >= 0; --i) {
                        if (mPrefix[i] == null) {
                            mDefault = mNS[i];
                            if (mDefault == XNamespace.cNo_namespace) {
                                mDefault = null;
                            }
                            break;
                        }
                    }
                }
            }

            return result;
        }



        public void clearNamespaceInScope() {
            int i = mTop - 1;
            while (i >= 0 && mNS[i] != null) {
                --mTop;
                --i;
            }
        }


        protected void addEntry(String prefix, XNamespace ns) {
            if (mTop == mNS.length) {
                String[] newPrefix = new String[mTop + cINCREMENT];
                XNamespace[] newNS = new XNamespace[mTop + cINCREMENT];
                System.arraycopy(mPrefix, 0, newPrefix, 0, mTop);
                System.arraycopy(mNS, 0, newNS, 0, mTop);
                mPrefix = newPrefix;
                mNS = newNS;
            }
            mPrefix[mTop] = prefix;
            mNS[mTop++] = ns;
        }
    }


    public static class Tag {

	private static final int cINITIAL_SIZE = 8;
        private static final int cINCREMENT = 8;

        int mKind;


        Chars mName = new Chars();
        int mColon = -1;

        int mNumAttributes;
        Chars[] mAttrInfo = new Chars[2 * cINITIAL_SIZE];
        XNamespace[] mAttrNS = new XNamespace[cINITIAL_SIZE];
        char[] mAttrQuotes = new char[cINITIAL_SIZE];
        XNamespace mNamespace;


        public void setName(char[] name, int start, int length, int colon) {
            mName.setValue(name, start, length);
            if (colon > start) {
                mColon = colon - start;
            } else {
                mColon = -1;
            }
        }

        public void setLocalName(char[] name, int start, int length) {
            mName.setValue(name, start, length);
        }

        public void setKind(int kind) {
            mKind = kind;
        }

        public int getKind() {
            return mKind;
        }

        public void setNamespace(XNamespace ns) {
            mNamespace = ns;
        }

        public String getPrefix() {
            return (mColon == -1)? null : mName.substring(0, mColon);
        }

        public String getLocalName() {
            return (mColon == -1)? mName.toString() : mName.substring(mColon + 1);
        }

        public String getName() {
            return mName.toString();
        }

        public XNamespace getNamespace() {
            return mNamespace;
        }

        public void clearAttributes() {
            mNumAttributes = 0;
        }

        public void addAttribute(char[] name, int start, int analyzedLength, int colon,
                                 int valStart, int valLength, XNamespace ns, int quote) throws IOException {
            boolean usePrefix = (colon != -1 && ns != UNRESOLVED_NS);

            int aInd;
            if (mNumAttributes == mAttrNS.length) {
                aInd = 2 * (mAttrNS.length + cINCREMENT);
                Chars[] newAttrInfo = new Chars[aInd];
                aInd /= 2;
                XNamespace[] newAttrNS = new XNamespace[aInd];
                char[] newAttrQuotes = new char[aInd];
                System.arraycopy(mAttrInfo, 0, newAttrInfo, 0, 2 * mNumAttributes);
                System.arraycopy(mAttrNS, 0, newAttrNS, 0, mNumAttributes);
                System.arraycopy(mAttrQuotes, 0, newAttrQuotes, 0, mNumAttributes);
                mAttrInfo = newAttrInfo;
                mAttrNS = newAttrNS;
                mAttrQuotes = newAttrQuotes;
            }

            aInd = 2 * mNumAttributes;

            if (mAttrInfo[aInd] == null) {
                mAttrInfo[aInd] = new Chars();
            }

            int aiNameStart = usePrefix? colon + 1 : start;
            int aiNameLength = usePrefix? ((analyzedLength - (colon - start + 1))) : analyzedLength;
            mAttrInfo[aInd].setValue(name, aiNameStart, aiNameLength);

            if (getAttributeIndex(ns, mAttrInfo[aInd].toString()) != -1) {
                throw new IOException("The name of attribute is repeated: " + mAttrInfo[aInd].toString());
            }
            ++aInd;

            if (mAttrInfo[aInd] == null) {
                mAttrInfo[aInd] = new Chars();
            }
            mAttrInfo[aInd].setValue(name, valStart, valLength);

            mAttrNS[mNumAttributes] = ns;
            mAttrQuotes[mNumAttributes] = (char) quote;
            ++mNumAttributes;
        }

        public int numberOfAttributes() {
            return mNumAttributes;
        }

        public String getAttributeName(int i) {
            if (i >= mNumAttributes) {
                throw new ArrayIndexOutOfBoundsException();
            }
            return mAttrInfo[2 * i].toString();
        }

        public Chars getAttributeNameChars(int i) {
            if (i >= mNumAttributes) {
                throw new ArrayIndexOutOfBoundsException();
            }
            return mAttrInfo[2 * i];
        }

        public String getAttributeValue(int i) {
            if (i >= mNumAttributes) {
                throw new ArrayIndexOutOfBoundsException();
            }
            return mAttrInfo[2 * i + 1].toString();
        }

        public Chars getAttributeValueChars(int i) {
            if (i >= mNumAttributes) {
                throw new ArrayIndexOutOfBoundsException();
            }
            return mAttrInfo[2 * i + 1];
        }



        public XNamespace getAttributeNamespace(int i) {
            if (i >= mNumAttributes) {
                throw new ArrayIndexOutOfBoundsException();
            }
            return mAttrNS[i];
        }

        public void setAttributeNamespace(int i, XNamespace ns) {
            if (i >= mNumAttributes) {
                throw new ArrayIndexOutOfBoundsException();
            }
            mAttrNS[i] = ns;
        }

        public char getAttributeQuote(int i) {
            if (i >= mNumAttributes) {
                throw new ArrayIndexOutOfBoundsException();
            }
            return mAttrQuotes[i];
        }


        public int getAttributeIndex(XNamespace ns, String localName) {
            for (int i = 0; i < mNumAttributes; ++i) {
                if (ns == mAttrNS[i]) {
                    if (localName.equals(mAttrInfo[2 * i].toString())) {
                        return i;
                    }
                }
            }
            return -1;
        }

        public String toString() {
            String result = "";
            switch (mKind) {
                case START_ELEMENT:
                    result = "<" + getName() + ">";
                    break;
                case END_ELEMENT:
                    result = "</" + getName() + ">";
                    break;
                case EMPTY_ELEMENT:
                    result = "<" + getName() + "/>";
                    break;
                default:
                    break;
            }
            return result;
        }
    }


    public static class Chars {
        protected char[] mData;
        protected int mStart;
        protected int mLength;


        public void setValue(char[] name, int start, int length) {
            mData = name;
            mStart = start;
            mLength = length;
        }

        public String toString() {
            return new String(mData, mStart, mLength);
        }

        public String substring(int start, int end) {
            return new String(mData, mStart + start, end - start);
        }

        public String substring(int start) {
            return new String(mData, mStart + start, mLength - start);
        }

        public char[] getData() {
            return mData;
        }

        public int getStart() {
            return mStart;
        }

        public int getLength() {
            return mLength;
        }

        public void setStart(int start) {
            mStart = start;
        }

        public void setLength(int length) {
            mLength = length;
        }
    }


    static public final String cXML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";

    protected static XNamespace UNRESOLVED_NS = new XNamespace(null, null);

    public void setKnownNamespaces(XNamespace[] known) {
        mNSTable.useNamespaces(known);
    }


    public ETokenizer() {
        resetState();
    }



    void resetState() {
        mLine = 1;
        mColumn = 0;
        mState = cCHARACTERS;
        mToken = -1;

        mBufPos = 0;
        mBufferedInputPos = 0;

        mPushback = false;
        mPushbackedEmpty = false;

        mUngetc = -1;
        mNSTable.reset();
        mDecodingFromAttributeValue = false;
        mReadingAttrvalue = false;

        mTokenCount = 0;
    }

    public void pushbackToken() throws IOException {
        if (mPushback) {
            throw new IOException("token pushback buffer overflow.");
        }
        if (mState == cATTRIBUTE_CHARACTERS) {
            if (mToken == CHAR) {
                --mAttrPos;
            } else if (mToken == CHARS) {
                mAttrPos = mAttrStart;
            }
        } else if (mState == cUSE_UNION_CHARACTERS) {
            if (mToken == CHAR) {
                --mUnionPos;
            } else if (mToken == CHARS) {
                mUnionPos = mUnionStart;
            }
        } else {
            mPushback = true;
            mPushbackedEmpty = mEmpty;
            mPushedbackWScontent = mWhitespaceContent;

            mEmpty = false;
            mWhitespaceContent = false;
        }
    }

    protected boolean tryToReadEmbedValue() {
        return (!mPushback || (mToken != START_ELEMENT &&
                mToken != EMPTY_ELEMENT &&
                mToken != END_ELEMENT));
    }

    public int nextToken(EXerReader src, int options) throws DecoderException, IOException {
        int ch;
        boolean lastWasCR = false;

        int savedState = -1;
        int savedBufPos = -1;
        int valStart = -1;
        int names = -1;
        int nameStart = -1;
        int prefPart = -1;
        int quote = -1;

        int num = 0;
        int tokenBufPos = 0;

        int pseudoState = 0;
        int pseudoStart = 0;
        int pseudoEnd = 0;
        mWasWhitespace = false;

        if (!mPushback
                || mState == cUSE_UNION_CHARACTERS
                || mState == cATTRIBUTE_CHARACTERS) {
            //the token pushback is turned off
            if (mState != cATTRIBUTE_CHARACTERS) {
                mEmpty = false;
                mWhitespaceContent = false;
            }
            ch = getChar(src);
        } else {
            mPushback = false;
            mEmpty = mPushbackedEmpty;
            mWhitespaceContent = mPushedbackWScontent;
            if (mToken != CHAR || !consolidateChars(options)) {
                return mToken;
            } else {
                //the pushback has been activated by the escape sequence
                if (mLastWasEscaped) {
                    saveChar(mTCharValue, options);
                    ch = getChar(src); //we've seen all escape characters, now we can continue
                } else {
                    ch = mTCharValue;
                }
            }
        }

        ++mTokenCount;
        mLastWasEscaped = false;
        mTerminatedByWhitespace = false;

        if (mEmptyTag) {
            if (mState != cATTRIBUTE_CHARACTERS && mState != cUSE_UNION_CHARACTERS) {
                //This is the first entry here after an empty tag.
                //Now that we have read the next token the tag
                //is not important anymore, clear its namespaces!
                mEmptyTag = false;
                mNSTable.clearNamespaceInScope();
            }
        }

        charLoop:
        while (ch != -1) {
            if (mState != cATTRIBUTE_CHARACTERS && mState != cUSE_UNION_CHARACTERS) {
                if (ch == CR) {
                    lastWasCR = true;
                    ch = LF;
                } else {
                    if (lastWasCR) {
                        lastWasCR = false;
                        if (ch == LF) {
                            //skip the line feed!
                            ch = getChar(src);
                            continue charLoop;
                        }
                    }

                    if (ch < 32 && ch != TAB && ch != LF) {
                        readerError("Invalid XML character: \\u" + ch);
                    }
                }

                if (ch == LF) {
                    ++mLine;
                    mColumn = 0;
                } else {
                    ++mColumn;
                }

                if (ch == '&' && mState != cCOMMENT && mState != cPI && mState != cCDATA && mState != cCHAR_ESCAPE) {
                    savedState = mState;
                    savedBufPos = mBufPos;
                    mState = cCHAR_ESCAPE;
                    ch = getChar(src);
                    continue charLoop;
                }
            }

            switch (mState) {
                case cCOMMENT:
                    if (!ignoreComment(options)) {
                        saveChar(ch);
                    }
                    if (ch == '>') {
                        if (num == 2) {
                            //comment block end
                            int length = mBufPos - tokenBufPos;
                            mState = cCHARACTERS;
                            mBufPos = tokenBufPos;
                            if (!ignoreComment(options)) {
                                mTStringValue.setValue(mBuffer, mBufPos, length);
                                mToken = COMMENT;
                                return mToken;
                            }
                        } else if (num > 2) {
                            readerError("ending of comment '--->' is not allowed.");
                        }
                    } else if (num == 2) {
                        readerError("'--' within comment is not allowed.");
                    }
                    if (ch == '-') {
                        ++num;
                    } else {
                        num = 0;
                    }
                    break;

                case cPI:
                    if (pseudoStart == 0) {
                        pseudoStart = mColumn;
                    }

                    if (!ignorePI(options) || mBufPos < 6) {
                        saveChar(ch);
                    }

                    if (pseudoEnd == 0 && EXerChars.isWhitespace(ch)) {
                        pseudoEnd = mColumn;
                    }

                    if (mBufPos == 6 &&
                            EXerChars.isWhitespace(ch) &&
                            mBuffer[mBufPos - 4] == 'x' && mBuffer[mBufPos - 3] == 'm' && mBuffer[mBufPos - 2] == 'l') {
                        if (pseudoEnd - pseudoStart == 3) {
                            pseudoState = 1;
                            mState = cXML_DECL;
                        } else {
                            pseudoState = -1;
                        }
                        pseudoStart = 0;
                        pseudoEnd = 0;
                    }

                    if (ch == '>' && num > 0) {
                        int length = mBufPos - tokenBufPos;
                        mBufPos = tokenBufPos;
                        mState = cCHARACTERS;
                        pseudoStart = 0;
                        pseudoEnd = 0;
                        if (!ignorePI(options) || pseudoState == -1) {
                            mTStringValue.setValue(mBuffer, tokenBufPos, length);
                            mToken = PI;
                            return mToken;
                        }
                    }

                    if (ch == '?') {
                        ++num;
                    } else {
                        num = 0;
                    }
                    break;

                case cXML_DECL:
                    saveChar(ch);
                    if (!EXerChars.isWhitespace(ch) && ch != '?' &&
                        (pseudoStart == -1 ||
                                (pseudoStart == 0 &&
                                        EXerChars.isWhitespace(mBuffer[mBufPos - 2])))) {
                        pseudoStart = mBufPos - 1;
                    }

                    if ((EXerChars.isWhitespace(ch) || ch == '=' || ch == '?') &&
                            (pseudoStart > 0 && pseudoEnd == 0)) {
                        pseudoEnd = mBufPos - 2;
                    }

                    if (!EXerChars.isWhitespace(ch) &&
                            pseudoStart > 0 && pseudoEnd > 0 &&
                            ch != '=' && ch != '?') {
                        readerError("Error in XML Declaration: unexpected character");
                    }

                    if (pseudoState == 1 && ch == '=') {
                        if ((pseudoEnd - pseudoStart + 1 == 7) &&
                                (mBuffer[pseudoEnd - 6] == 'v') &&
                                (mBuffer[pseudoEnd - 5] == 'e') &&
                                (mBuffer[pseudoEnd - 4] == 'r') &&
                                (mBuffer[pseudoEnd - 3] == 's') &&
                                (mBuffer[pseudoEnd - 2] == 'i') &&
                                (mBuffer[pseudoEnd - 1] == 'o') &&
                                (mBuffer[pseudoEnd] == 'n')) {
                            pseudoStart = -1;
                            pseudoEnd = 0;
                            pseudoState = 2;
                        } else if (pseudoEnd > 0) {
                            readerError("Error in XML Declaration: 'version' is absent");
                        }
                    }


                    if (pseudoState == 2) {
                        if ((EXerChars.isWhitespace(ch) || ch == '?') &&
                                (pseudoEnd - pseudoStart + 1 == 5) &&
                                (mBuffer[pseudoEnd - 4] == '\'' || mBuffer[pseudoEnd - 4] == '"') &&
                                (mBuffer[pseudoEnd - 3] == '1') &&
                                (mBuffer[pseudoEnd - 2] == '.') &&
                                (mBuffer[pseudoEnd - 1] == '0') &&
                                (mBuffer[pseudoEnd] == mBuffer[pseudoEnd - 4])) {
                            pseudoStart = 0;
                            pseudoEnd = 0;
                            pseudoState = 3;
                        } else if (pseudoEnd > 0) {
                            readerError("Error in XML Declaration: incorrect version value");
                        }
                    }
                    if (pseudoState == 3 && ch == '=') {
                        if ((pseudoEnd - pseudoStart + 1 == 8) &&
                                (mBuffer[pseudoEnd - 7] == 'e') &&
                                (mBuffer[pseudoEnd - 6] == 'n') &&
                                (mBuffer[pseudoEnd - 5] == 'c') &&
                                (mBuffer[pseudoEnd - 4] == 'o') &&
                                (mBuffer[pseudoEnd - 3] == 'd') &&
                                (mBuffer[pseudoEnd - 2] == 'i') &&
                                (mBuffer[pseudoEnd - 1] == 'n') &&
                                (mBuffer[pseudoEnd] == 'g')) {
                            pseudoStart = -1;
                            pseudoEnd = 0;
                            pseudoState = 4;
                        }
                    }


                    if (pseudoState == 4) {
                        if ((EXerChars.isWhitespace(ch) || ch == '?') &&
                                (mBuffer[pseudoStart] == '\'' || mBuffer[pseudoStart] == '"') &&
                                (mBuffer[pseudoEnd] == mBuffer[pseudoStart])) {
                            pseudoStart = 0;
                            pseudoEnd = 0;
                            pseudoState = 5;
                        } else if (pseudoEnd > 0) {
                            readerError("Error in XML Declaration: incorrect encoding value");
                        }
                    }

                    if (pseudoState == 3 || pseudoState == 5) {
                        if (ch == '=') {
                            if ((pseudoEnd - pseudoStart + 1 == 10) &&
                                    (mBuffer[pseudoEnd - 9] == 's') &&
                                    (mBuffer[pseudoEnd - 8] == 't') &&
                                    (mBuffer[pseudoEnd - 7] == 'a') &&
                                    (mBuffer[pseudoEnd - 6] == 'n') &&
                                    (mBuffer[pseudoEnd - 5] == 'd') &&
                                    (mBuffer[pseudoEnd - 4] == 'a') &&
                                    (mBuffer[pseudoEnd - 3] == 'l') &&
                                    (mBuffer[pseudoEnd - 2] == 'o') &&
                                    (mBuffer[pseudoEnd - 1] == 'n') &&
                                    (mBuffer[pseudoEnd] == 'e')) {
                                pseudoStart = -1;
                                pseudoEnd = 0;
                                pseudoState = 6;
                            } else if (pseudoEnd > 0) {
                                readerError("Error in XML Declaration: expected 'encoding' or 'standalone'");
                            }
                        }
                    }


                    if (pseudoState == 6) {
                        if ((EXerChars.isWhitespace(ch) || ch == '?') &&
                                ((pseudoEnd - pseudoStart + 1 == 5) &&
                                (mBuffer[pseudoEnd - 4] == '\'' || mBuffer[pseudoEnd - 4] == '"') &&
                                (mBuffer[pseudoEnd - 3] == 'y') &&
                                (mBuffer[pseudoEnd - 2] == 'e') &&
                                (mBuffer[pseudoEnd - 1] == 's') &&
                                (mBuffer[pseudoEnd] == mBuffer[pseudoEnd - 4])
                                ||
                                (pseudoEnd - pseudoStart + 1 == 4) &&
                                (mBuffer[pseudoEnd - 3] == '\'' || mBuffer[pseudoEnd - 3] == '"') &&
                                (mBuffer[pseudoEnd - 2] == 'n') &&
                                (mBuffer[pseudoEnd - 1] == 'o') &&
                                (mBuffer[pseudoEnd] == mBuffer[pseudoEnd - 3])
                                )) {
                            pseudoStart = -2;
                            pseudoEnd = 0;
                            pseudoState = 7;
                        } else if (pseudoEnd > 0) {
                            readerError("Error in XML Declaration: incorrect standalone value");
                        }
                    }

                    if (ch == '>' && num > 0) {
                        switch (pseudoState) {
                            case 1:
                                readerError("Error in XML Declaration: 'version' is absent or wrong version value");
                                break;
                            case 4:
                                readerError("Error in XML Declaration: incorrect encoding value");
                                break;
                            case 6:
                                readerError("Error in XML Declaration: incorrect standalone value");
                                break;
                            default:
                        }
                        num = mBufPos - tokenBufPos;
                        mBufPos = tokenBufPos;
                        mState = cCHARACTERS;
                        mTStringValue.setValue(mBuffer, tokenBufPos, num);
                        mToken = XML_DECLARATION;
                        return mToken;
                    }

                    if (ch == '?') {
                        ++num;
                    } else {
                        num = 0;
                    }
                    break;

                case cCDATA:
                    saveChar(ch);
                    if (ch == '>' && num > 1) {
                        num = mBufPos - 3;
                        mTStringValue.setValue(mBuffer, 0, num);
                        mBufPos = 0;
                        mState = cCHARACTERS;
                        mToken = CHARS;
                        return mToken;
                    }

                    if (ch == ']') {
                        ++num;
                    } else {
                        num = 0;
                    }
                    break;

                case cMARKUP:
                    switch (mBufPos - tokenBufPos) {
                        case 8:
//saving [CDATA
                            if (ch != '[' || mBuffer[mBufPos - 7] != '!' || mBuffer[mBufPos - 6] != '[' ||
                                    mBuffer[mBufPos - 5] != 'C' || mBuffer[mBufPos - 4] != 'D' ||
                                    mBuffer[mBufPos - 3] != 'A' || mBuffer[mBufPos - 2] != 'T' ||
                                    mBuffer[mBufPos - 1] != 'A') {
                                saveChar(ch);
                            } else {
                                mState = cCDATA;
                                mBufPos = 0;
                                num = 0;
                            }
                            break;
                        case 9:
//<!DOCTYPE
                            if (EXerChars.isWhitespace(ch) && mBuffer[mBufPos - 8] == '!' &&
                                    mBuffer[mBufPos - 7] == 'D' && mBuffer[mBufPos - 6] == 'O' &&
                                    mBuffer[mBufPos - 5] == 'C' && mBuffer[mBufPos - 4] == 'T' &&
                                    mBuffer[mBufPos - 3] == 'Y' && mBuffer[mBufPos - 2] == 'P' &&
                                    mBuffer[mBufPos - 1] == 'E') {
                                readerError("DTDs are not supported at this time.");
                            } else {
                                saveChar(ch);
                            }
                            break;
                        case 3:
//save !--
                            if (ch != '-' || mBuffer[mBufPos - 2] != '!' || mBuffer[mBufPos - 1] != '-') {
                                saveChar(ch);
                            } else {
                                mState = cCOMMENT;
                                if (ignoreComment(options)) {
                                    mBufPos = tokenBufPos;
                                } else {
                                    saveChar(ch);
                                }
                                num = 0;
                            }
                            break;
                        case 0:
                            saveChar('<');
                            //fall through: ch is the first character after '<'
                        case 1:
                            if (EXerChars.isNameStart((char) ch)) {
                                mState = cSTART_TAG_E_NAME;
                                mBufPos = 0;
                                nameStart = mBufPos;
                                prefPart = -1;
                                saveChar(ch);
                            } else if (ch == '/') {
                                mState = cEND_TAG_E_NAME;
                                mBufPos = 0;
                                nameStart = mBufPos;
                                prefPart = -1;
                            } else if (ch == '?') {
                                mState = cPI;
                                saveChar(ch);
                                num = 0;
                            } else if (ch == 33) {
                                saveChar(ch);
                            } else {
                                readerError("Invalid character '" + (char) ch + "'");
                            }
                            break;
                        default:
                            //markup must not contain '<' character!
                            if (ch == '>') {
                                mState = cCHARACTERS;
                                if (ignoreUnknownMarkup(options)) {
                                    mBufPos = tokenBufPos;
                                    break;
                                }
                                saveChar(ch);
                                mTStringValue.setValue(mBuffer, 0, mBufPos);
                                mBufPos = 0;
                                mToken = OTHER_MARKUP;
                                return mToken;
                            } else if (ch == '<') {
                                readerError("unexpected '<' in the markup.");
                            }
                            if (mBufPos < 10 || !ignoreUnknownMarkup(options)) {
                                saveChar(ch);
                            }
                    }
                    break;

                case cSTART_TAG_E_NAME:
                    if (EXerChars.isWhitespace(ch)) {
                        mTTag.setName(mBuffer, nameStart, mBufPos, prefPart);
                        mTTag.clearAttributes();
                        mState = cSTART_TAG_E_NAME_READ;
                    } else if (ch == '/') {
                        mTTag.setName(mBuffer, nameStart, mBufPos, prefPart);
                        mTTag.clearAttributes();
                        mState = cEMPTY_TAG;
                    } else if (ch == '>') {
                        mTTag.setName(mBuffer, nameStart, mBufPos, prefPart);
                        mTTag.clearAttributes();
                        completeTag(cSTART_TAG);
                        if (!coderSkipsContents(options)) {
                            checkIsEmpty(src);
                        }
                        mBufPos = 0;
                        mState = cCHARACTERS;
                        mToken = START_ELEMENT;
                        ++mNestingLevel;
                        return mToken;
                    } else if (ch == ':' && prefPart == -1) {
                        prefPart = mBufPos;
                        saveChar(ch);
                    } else if (EXerChars.isNameChar(ch)) {
                        saveChar(ch);
                    } else {
                        readerError("Unexpected character '" + (char) ch + "' in XML name.");
                    }
                    break;

                case cSTART_TAG_E_NAME_READ:
                    if (EXerChars.isWhitespace(ch)) {
                        //skip whitespace.
                    } else if (ch == '>') {
                        completeTag(cSTART_TAG);
                        if (!coderSkipsContents(options)) {
                            checkIsEmpty(src);
                        }
                        mBufPos = 0;
                        mState = cCHARACTERS;
                        mToken = START_ELEMENT;
                        ++mNestingLevel;
                        return mToken;
                    } else if (ch == '/') {
                        mState = cEMPTY_TAG;
                    } else if (EXerChars.isNameStart(ch)) {
                        nameStart = mBufPos;
                        prefPart = -1;
                        saveChar(ch);
                        mState = cSTART_TAG_A_NAME;
                    } else {
                        readerError("Unexpected character '" + (char) ch + "'. Expecting >, / or attribute name.");
                    }
                    break;

                case cSTART_TAG_A_NAME:
                    if (EXerChars.isWhitespace(ch)) {
                        names = mBufPos - nameStart;
                        mState = cSTART_TAG_A_NAME_READ;
                    } else if (ch == '=') {
                        names = mBufPos - nameStart;
                        mState = cSTART_TAG_A_EQUAL_READ;
                    } else if (ch == ':' && prefPart == -1) {
                        prefPart = mBufPos;
                        saveChar(ch);
                    } else if (EXerChars.isNameChar(ch)) {
                        saveChar(ch);
                    } else {
                        readerError("Unexpected character '" + (char) ch + "' in XML name.");
                    }
                    break;

                case cSTART_TAG_A_NAME_READ:
                    if (ch == '=') {
                        mState = cSTART_TAG_A_EQUAL_READ;
                    } else if (EXerChars.isWhitespace(ch)) {
                        //ignore whitespace
                    } else {
                        readerError("'=' expected.");
                    }
                    break;

                case cSTART_TAG_A_EQUAL_READ:
                    if (ch == '\'' || ch == '"') {
                        mState = cSTART_TAG_A_READ_VALUE;
                        mReadingAttrvalue = true;
                        quote = ch;
                        valStart = mBufPos;
                    } else if (EXerChars.isWhitespace(ch)) {
                        //ignore whitespace
                    } else {
                        readerError("' or \" is expected.");
                    }
                    break;

                case cSTART_TAG_A_READ_VALUE:
                    if (ch == quote) {
                        addAttribute(nameStart, names, prefPart, valStart, mBufPos - valStart, quote);
                        mState = cSTART_TAG_E_NAME_READ;
                        mReadingAttrvalue = false;
                        mWasWhitespace = false;
                    } else if (ch == '<') {
                        //escaped '<' is allowed in the XML attribute
                        readerError("Unexpected character '" + (char) ch + "' in attribute value.");
                    } else {
                        saveChar(ch);
                    }
                    break;

                case cEND_TAG_E_NAME:
                    if (EXerChars.isWhitespace(ch)) {
                        mTTag.setName(mBuffer, nameStart, mBufPos, prefPart);
                        mTTag.clearAttributes();
                        mState = cEND_TAG_E_NAME_READ;
                    } else if (ch == '>') {
                        mTTag.setName(mBuffer, nameStart, mBufPos, prefPart);
                        mTTag.clearAttributes();
                        completeTag(cEND_TAG);
                        mBufPos = 0;
                        mState = cCHARACTERS;
                        --mNestingLevel;
                        mToken = END_ELEMENT;
                        return mToken;
                    } else if (ch == ':' && prefPart == -1) {
                        prefPart = mBufPos;
                        saveChar(ch);
                    } else if (EXerChars.isNameChar(ch)) {
                        saveChar(ch);
                    } else {
                        readerError("Unexpected character '" + (char) ch + "' in XML name.");
                    }
                    break;

                case cEND_TAG_E_NAME_READ:
                    if (EXerChars.isWhitespace(ch)) {
                        //ignore whitespace
                    } else if (ch == '>') {
                        completeTag(cEND_TAG);
                        mBufPos = 0;
                        mState = cCHARACTERS;
                        --mNestingLevel;
                        mToken = END_ELEMENT;
                        return mToken;
                    } else {
                        readerError("'>' expected.");
                    }
                    break;

                case cEMPTY_TAG:
                    if (ch == '>') {
                        completeTag(cEMPTY_TAG);
                        mBufPos = 0;
                        mState = cCHARACTERS;
                        mToken = EMPTY_ELEMENT;
                        mEmptyTag = true;
                        mEmpty = true;
                        return mToken;
                    } else {
                        readerError("'>' expected.");
                    }
                    break;

                case cCHARACTERS:
                case cWHITESPACE: {
                    if (EXerChars.isWhitespace(ch)) {
                        if (wsSeparatedList(options)) {
                            num = mBufPos - tokenBufPos;
                            mBufPos = 0;
                            if (num > 0) {
                                mToken = CHARS;
                                mTStringValue.setValue(mBuffer, tokenBufPos, num);
                                mTerminatedByWhitespace = true;
                                return mToken;
                            }
                            break;
                        }
                        if (ignoreWhitespace(options)) {
                            break;
                        }
                        if (replaceWhitespace(options)) {
                            ch = SPACE;
                        } else if (collapseWhitespace(options)) {
                            mAddSpaceBeforeChar = true;
                            break;
                        }
                    }

                    if (ch == '<') {
                        if (consolidateChars(options)) {
                            tokenBufPos = mBufPos;
                            boolean terminate = true;

                            if (ignoreComment(options) ||
                                    ignorePI(options) ||
                                    ignoreUnknownMarkup(options)) {
                                //look ahead: only a tag or markup other than a comment
                                //terminates the consolidated characters
                                src.savePos();
                                int next = getChar(src);
                                if (next == '!') {
                                    terminate = getChar(src) != '-';
                                } else {
                                    terminate = EXerChars.isNameStart((char) next) || next == '/';
                                }
                                src.restorePos();
                            }

                            if (terminate && mBufPos > 0) {
                                mBufPos = 0;
                                ungetChar(ch);
                                mToken = CHARS;
                                mTStringValue.setValue(mBuffer, 0, tokenBufPos);
                                return mToken;
                            }
                        }
                        mState = cMARKUP;
                        saveChar(ch, options);
                        break;
                    } else if (consolidateChars(options)) {
                        saveChar(ch, options);
                        break;
                    }
                    mTCharValue = ch;
                    mToken = CHAR;
                    return mToken;
                }

                case cATTRIBUTE_CHARACTERS:
                    if (EXerChars.isWhitespace(ch)) {
                        if (wsSeparatedList(options)) {
                            num = mBufferedInputPos;
                            mBufferedInputPos = 0;
                            if (num > 0) {
                                mToken = CHARS;
                                mTStringValue.setValue(mBufferedInputBuffer, 0, num);
                                mTerminatedByWhitespace = true;
                                return mToken;
                            }
                            break;
                        }

                        if (ignoreWhitespace(options)) {
                            break;
                        }

                        if (replaceWhitespace(options)) {
                            ch = SPACE;
                        } else if (collapseWhitespace(options)) {
                            mAddSpaceBeforeChar = true;
                            break;
                        }
                    }

                    if (consolidateChars(options)) {
                        saveAttributeChar(ch, options);
                        break;
                    }
                    mTCharValue = ch;
                    mToken = CHAR;
                    return mToken;

                case cUSE_UNION_CHARACTERS:
                    if (EXerChars.isWhitespace(ch)) {
                        if (wsSeparatedList(options)) {
                            num = mBufferedInputPos;
                            mBufferedInputPos = 0;
                            if (num > 0) {
                                mToken = CHARS;
                                mTStringValue.setValue(mBufferedInputBuffer, 0, num);
                                mTerminatedByWhitespace = true;
                                return mToken;
                            }
                            break;
                        }

                        if (ignoreWhitespace(options)) {
                            break;
                        }

                        if (replaceWhitespace(options)) {
                            ch = SPACE;
                        } else if (collapseWhitespace(options)) {
                            mAddSpaceBeforeChar = true;
                            break;
                        }
                    }

                    if (consolidateChars(options)) {
                        saveAttributeChar(ch, options);
                        break;
                    }
                    mTCharValue = ch;
                    mToken = CHAR;
                    return mToken;


                case cCHAR_ESCAPE:
                    if (ch == ';') {
                        int valLength = mBufPos - savedBufPos;

                        int charVal = -1;

                        if (valLength == 2 && mBuffer[mBufPos - 2] == 'l' && mBuffer[mBufPos - 1] == 't') {
                            charVal = '<';
                        } else if (valLength == 2 && mBuffer[mBufPos - 2] == 'g' && mBuffer[mBufPos - 1] == 't') {
                            charVal = '>';
                        } else if (valLength == 3 &&
                                mBuffer[mBufPos - 3] == 'a' && mBuffer[mBufPos - 2] == 'm' && mBuffer[mBufPos - 1] == 'p') {
                            charVal = '&';
                        } else if (valLength == 4 &&
                                mBuffer[mBufPos - 4] == 'a' && mBuffer[mBufPos - 3] == 'p' &&
                                mBuffer[mBufPos - 2] == 'o' && mBuffer[mBufPos - 1] == 's') {
                            charVal = '\'';
                        } else if (valLength == 4 &&
                                mBuffer[mBufPos - 4] == 'q' && mBuffer[mBufPos - 3] == 'u' &&
                                mBuffer[mBufPos - 2] == 'o' && mBuffer[mBufPos - 1] == 't') {
                            charVal = '"';
                        } else if (valLength > 0 &&
                                mBuffer[savedBufPos] == '#') {
                            int rad = 10;
                            int numStart = savedBufPos + 1;
                            if (--valLength > 0 && mBuffer[savedBufPos + 1] == 'x') {
                                rad = 16;
                                ++numStart;
                                --valLength;
                            }
                            if (valLength > 0) {
                                try {
                                    charVal = Integer.parseInt(new String(mBuffer, numStart, valLength), rad);
                                } catch (NumberFormatException e) {
                                    readerError("Ill-formed character reference");
                                }
                            } else {
                                readerError("Ill-formed character reference");
                            }
                        } else {
                            readerError("Ill-formed character reference");
                        }

                        switch (charVal) {
                            case CR:
                            case LF:
                            case TAB:
                                break;
                            default:
                                if (charVal < 0x20) {
                                    readerError("Illegal character in XML document");
                                }
                        }
                        mBufPos = savedBufPos;
                        mState = savedState;
                        if (savedState == cCHARACTERS) {
                            if (EXerChars.isWhitespace(charVal)) {
                                if (wsSeparatedList(options)) {
                                    valLength = mBufPos - tokenBufPos;
                                    mBufPos = tokenBufPos;
                                    if (valLength > 0) {
                                        mToken = CHARS;
                                        mTStringValue.setValue(mBuffer, tokenBufPos, valLength);
                                        mTerminatedByWhitespace = true;
                                        return mToken;
                                    }
                                    break;
                                }
                                if (ignoreWhitespace(options)) {
                                    break;
                                }
                                if (replaceWhitespace(options)) {
                                    charVal = SPACE;
                                } else if (collapseWhitespace(options)) {
                                    mAddSpaceBeforeChar = true;
                                    break;
                                }
                            }

                            if (!consolidateChars(options)) {
                                //pushback one character for further processing by the reader
                                mTCharValue = charVal;
                                mToken = CHAR;
                                mLastWasEscaped = true;
                                return mToken;
                            }
                        }

                        mReadingAttrvalue = false;
                        saveChar(charVal);
                        mReadingAttrvalue = (mState == cSTART_TAG_A_READ_VALUE);
                    } else {
                        if (mMaxEscape > 0 && mBufPos - savedBufPos > mMaxEscape) {
                            readerError("escape or entity reference is too long.");
                        } else {
                            saveChar(ch);
                        }
                    }
                    break;

                default:
                    break;
            }

            ch = getChar(src);
        }

        if (ch == -1) {
            if (mNSTable.isEmpty() && mState == cCHARACTERS) {
                if (mBufPos > 0) {
                    mToken = CHARS;
                    mTStringValue.setValue(mBuffer, 0, mBufPos);
                    mBufPos = 0;
                } else {
                    mToken = EOF;
                }
            } else if (mState == cATTRIBUTE_CHARACTERS) {
                if (mBufferedInputPos > 0) {
                    mToken = CHARS;
                    mTStringValue.setValue(mBufferedInputBuffer, 0, mBufferedInputPos);
                    mTerminatedByWhitespace = true;
                    mBufferedInputPos = 0;
                } else {
                    mToken = EOF;
                }
            } else if (mState == cUSE_UNION_CHARACTERS) {
                if (mBufferedInputPos > 0) {
                    mToken = CHARS;
                    mTStringValue.setValue(mBufferedInputBuffer, 0, mBufferedInputPos);
                    mTerminatedByWhitespace = true;
                    mBufferedInputPos = 0;
                } else {
                    mToken = EOF;
                }
            } else {
                throw new EOFException();
            }
        }

        return mToken;
    }

    int getNestingLevel() {
        return mNestingLevel;
    }

    public int getTokenKind() {
        return mToken;
    }

    public int getCharToken() {
        return (mToken == CHAR)? mTCharValue : -1;
    }

    public String getStringToken() {
        return (mToken != CHAR && mToken != START_ELEMENT &&
                mToken != END_ELEMENT && mToken != EMPTY_ELEMENT)?
                mTStringValue.toString() : null;
    }

    public Tag getTagToken() {
        return (mToken == START_ELEMENT ||
                mToken == END_ELEMENT ||
                mToken == EMPTY_ELEMENT)? mTTag : null;
    }

    String formatToken() {
        String result;
        switch (mToken) {
            case CHAR:
                result = "" + (char) mTCharValue;
                break;

            case CHARS:
            case COMMENT:
            case PI:
            case XML_DECLARATION:
            case OTHER_MARKUP:
                result = mTStringValue.toString();
                break;

            case START_ELEMENT:
            case END_ELEMENT:
            case EMPTY_ELEMENT:
                result = mTTag.toString();
                break;

            default:
                result = "\"Unknown token\"";
        }

        return result;
    }


    public XNamespace getNamespace(String prefix) {
        return mNSTable.getNamespace(prefix);
    }

    public String getPrefix(XNamespace ns) {
        return mNSTable.getPrefix(ns);
    }


    public Enumeration getNamespaces() {
        return mNSTable.enumerateNamespaces();
    }

    protected void checkIsEmpty(EXerReader src) throws DecoderException, IOException {
        src.savePos();
        int state = cCHARACTERS;
        int i = 0;

        int ch = 0;
        while (ch != -1) {
            ch = getChar(src);
            switch (state) {
                case cCOMMENT:
                    if (ch == '>') {
                        if (i >= 2) {
                            i = 0;
                            state = cCHARACTERS;
                        }
                    } else if (ch == '-') {
                        ++i;
                    } else {
                        i = 0;
                    }
                    break;

                case cPI:
                    if (ch == '>') {
                        if (i == 1) {
                            i = 0;
                            state = cCHARACTERS;
                        }
                    } else if (ch == '?') {
                        ++i;
                        break;
                    } else {
                        i = 0;
                    }
                    break;

                case cMARKUP:
//maybe comment
                    if (ch == '!') {
                        ch = getChar(src);
                        if (ch == '-') {
                            state = cCOMMENT;
                        } else {
                            ch = -1;
                        }
                    } else if (ch == '?') {
                        state = cPI;
                    } else {
                        if (ch == '/') {
                            mEmpty = true;
                        }
                        ch = -1;
                    }
                    break;

                case cCHARACTERS:
                    if (EXerChars.isWhitespace(ch)) {
                        mWhitespaceContent = true;
                    } else if (ch == '<') {
                        state = cMARKUP;
                    } else {
                        ch = -1;
                    }
                    break;

                default:
                    break;
            }
        }
        if (!mEmpty) {
            mWhitespaceContent = false;
        }

        src.restorePos();
    }

    protected void completeTag(int type) throws IOException {
        String prefix = mTTag.getPrefix();
        XNamespace ns = mNSTable.getNamespace(prefix);
        if (prefix != null && ns == null) {
            readerError("Namespace '" + prefix + "' is undefined.");
        }
        mTTag.setNamespace(ns);
	resolveAttributeNames();
	switch (type) {
	case cSTART_TAG:
            mNSTable.beginScope(mTTag.getName());
            mTTag.setKind(START_ELEMENT);
            break;

        case cEND_TAG:
      	    String scope = mNSTable.endScope();
	    if (!mTTag.getName().equals(scope)) {
	      readerError("Expecting end tag for '" + scope + "'.");
	    }
	    mTTag.setKind(END_ELEMENT);
            break;

        case cEMPTY_TAG:
            mTTag.setKind(EMPTY_ELEMENT);
            break;

	default:
	    throw new IllegalArgumentException("Unexpected kind: " + type);
	}
    }

    void resolveAttributeNames() throws IOException {
	int i;
        int numAttributes = mTTag.numberOfAttributes();
        for (i = 0; i < numAttributes; ++i) {
            if (mTTag.getAttributeNamespace(i) == UNRESOLVED_NS) {
                String name = mTTag.getAttributeName(i);
                int index = name.indexOf(':');
                String prefix = name.substring(0, index);

                XNamespace ns = mNSTable.getNamespace(prefix);
                if (ns == null) {
                    readerError("Namespace '" + prefix + "' is undefined.");
                }
                mTTag.setAttributeNamespace(i, ns);

                //removing prefix for further use
                Chars chars = mTTag.getAttributeNameChars(i);
                int start = chars.getStart() + index + 1;
                int lng = chars.getLength() - index - 1;
                chars.setStart(start);
                chars.setLength(lng);

                int j = mTTag.getAttributeIndex(ns, mTTag.getAttributeName(i));
                if (j != -1 && j < i) {
                    readerError("The name of attribute is repeated: " + name);
                }
            }
        }
    }

    protected void addAttribute(int names, int length, int colon, int valStart, int valLength, int quote) throws IOException {
        String prefix = null;
        boolean usePrefix = (colon != -1);

        if (
                (usePrefix == false && length == 5 ||
                        usePrefix == true && colon - names == 5) &&
                        mBuffer[names] == 'x' &&
                        mBuffer[names + 1] == 'm' &&
                        mBuffer[names + 2] == 'l' &&
                        mBuffer[names + 3] == 'n' &&
                        mBuffer[names + 4] == 's') {
//namespace declaration
            if (usePrefix) {
                prefix = new String(mBuffer, colon + 1, length - (colon - names + 1));
            }
            String ns = new String(mBuffer, valStart, valLength);
            boolean warn = "xml".equals(prefix);
            boolean nswarn = "http://www.w3.org/XML/1998/namespace".equals(ns);
            if ((warn && !nswarn) || (nswarn && !warn)) {
                readerError("The prefix 'xml' cannot be bound to any namespace other than "
                        + "XML namespace;  no other prefix may be bound to this namespace ");
            }

            if (mWasWhitespace) {
                readerError("Wrong URI value encountered: " + ns);
            }

            try {
                mNSTable.map(prefix, ns);
            } catch (IOException e) {
                readerError(e.getMessage());
            }
            mBufPos = names;
        } else {
            XNamespace ns = (usePrefix)? UNRESOLVED_NS : null;

            try {
                mTTag.addAttribute(mBuffer, names, length, colon, valStart, valLength, ns, quote);
            } catch (IOException e) {
                readerError(e.getMessage());
            }
        }
    }

    protected void saveChar(int ch) throws IOException {
        if (ch < 0 || ch > 65535) {
            readerError("character does not fit the UCS-2 range: " + ch);
        }
        if (mBufPos == mBuffer.length) {
            char[] newBuffer = new char[mBuffer.length + cDEFAULT_INCREMENT];
            System.arraycopy(mBuffer, 0, newBuffer, 0, mBuffer.length);
            mBuffer = newBuffer;
        }
        if (mReadingAttrvalue && EXerChars.isWhitespace(ch)) {
            //the implementation must follow the XML specifications in the
            //process of white space normalization even if no DTD is present.
            mWasWhitespace = true;
            ch = SPACE;
        }
        mBuffer[mBufPos++] = (char) ch;
    }

    protected void saveChar(int ch, int option) throws IOException {
        if (ch < 0 || ch > 65535) {
            readerError("character does not fit the UCS-2 range: " + ch);
        }
        if (mBufPos + 1 >= mBuffer.length) {
            char[] newBuffer = new char[mBuffer.length + cDEFAULT_INCREMENT];
            System.arraycopy(mBuffer, 0, newBuffer, 0, mBuffer.length);
            mBuffer = newBuffer;
        }

        if (collapseWhitespace(option)) {
            if (mAddSpaceBeforeChar && mBufPos != 0) {
                mBuffer[mBufPos++] = SPACE;
            }
            mAddSpaceBeforeChar = false;
        }

        if (mReadingAttrvalue && EXerChars.isWhitespace(ch)) {
            //the implementation must follow the XML specifications in the
            //process of white space normalization even if no DTD is present.
            ch = SPACE;
        }
        mBuffer[mBufPos++] = (char) ch;
    }

    protected void saveAttributeChar(int ch, int option) throws IOException {
        if (ch < 0 || ch > 65535) {
            readerError("character does not fit the UCS-2 range: " + ch);
        }
        if (mBufferedInputPos + 1 >= mBufferedInputBuffer.length) {
            char[] newBuffer = new char[mBufferedInputBuffer.length + cDEFAULT_INCREMENT];
            System.arraycopy(mBufferedInputBuffer, 0, newBuffer, 0, mBufferedInputBuffer.length);
            mBufferedInputBuffer = newBuffer;
        }

        if (mAddSpaceBeforeChar && mBufferedInputPos != 0) {
            mBufferedInputBuffer[mBufferedInputPos++] = SPACE;
        }
        mAddSpaceBeforeChar = false;
        mBufferedInputBuffer[mBufferedInputPos++] = (char) ch;
    }

    protected int getChar(EXerReader src) throws IOException, DecoderException {
        int ch;
        if (mState == cATTRIBUTE_CHARACTERS) {
            ch = (mAttrPos == mAttrEnd) ? -1 : mAttrData[mAttrPos++];
        } else if (mState == cUSE_UNION_CHARACTERS) {
            ch = (mUnionPos == mUnionEnd) ? -1 : mUnionData[mUnionPos++];
        } else {
            if (mUngetc != -1) {
                ch = mUngetc;
                mUngetc = -1;
            } else {
                ch = src.getChar();
            }
        }
        return ch;
    }

    void ungetChar(int ch) throws IOException {
        if (mUngetc != -1) {
            throw new IOException("Pushback buffer overflow.");
        }
        mUngetc = ch;
    }


    protected void readerError(String message) throws IOException {
        if (mColumn == 0) {
            message += " (near the end of line " + (mLine - 1) + ")";
        } else {
            message += " (near position " + mColumn + ", line " + mLine + ")";
        }
        throw new IOException(message);
    }

    boolean isDecodingFromAttributeValue() {
        return mDecodingFromAttributeValue;
    }

    boolean isEndTag() {
        return mToken == END_ELEMENT;
    }

    public boolean isEmpty() {
        return mEmpty;
    }

    public boolean isWhitespaceContent() {
        return mWhitespaceContent;
    }

    boolean isTerminatedByWhitespace() {
        return mTerminatedByWhitespace;
    }

    static final boolean ignoreWhitespace(int options) {
        return (options & cREPORT_WHITESPACE) == 0;
    }

    static final boolean replaceWhitespace(int options) {
        return (options & cREPLACE_WHITESPACE) != 0;
    }

    static final boolean collapseWhitespace(int options) {
        return (options & cCOLLAPSE_WHITESPACE) != 0;
    }

    static final boolean consolidateChars(int options) {
        return (options & cCONSOLIDATE_CHARS) != 0;
    }

    static final boolean ignoreComment(int options) {
        return (options & cREPORT_COMMENT) == 0;
    }

    static final boolean ignorePI(int options) {
        return (options & cREPORT_PI) == 0;
    }

    static final boolean ignoreUnknownMarkup(int options) {
        return (options & cREPORT_MARKUP) == 0;
    }


    static final boolean wsSeparatedList(int options) {
        return (options & cWS_SEPARATED_LIST) != 0;
    }

    static final boolean coderSkipsContents(int options) {
        return (options & cSKIP_CONTENTS) != 0;
    }



    static int specialCharValue(Tag tag, boolean checkNamespace) {
        if (checkNamespace && !tag.getNamespace().getURI().equals(XNamespace.cASN1.getURI())) {
            return -1;
        }

        String name = tag.getLocalName();

        for (int i = 0; i < ctlEscapes.length; ++i) {
            if (ctlEscapes[i] != null && name.equals(ctlEscapes[i])) {
                return i;
            }
        }
        return -1;
    }

    void selectAttribute(int i) {
        mSavedState = mState;
        mState = cATTRIBUTE_CHARACTERS;
        Chars chars = mTTag.getAttributeValueChars(i);
        mAttrData = chars.getData();
        mAttrStart = chars.getStart();
        mAttrEnd = mAttrStart + chars.getLength();
        mAttrPos = mAttrStart;
        mDecodingFromAttributeValue = true;
    }

    void doneAttribute() {
        mDecodingFromAttributeValue = false;
        mState = mSavedState;
    }

    void startDecodeUnionValue(EXerReader src, int options) throws DecoderException, IOException {
        if (!mEmpty || mState == cATTRIBUTE_CHARACTERS) {
            if (nextToken(src, options) == CHARS) {
                mUnionData = mTStringValue.getData();
                mUnionStart = mTStringValue.getStart();
                mUnionEnd = mUnionStart + mTStringValue.getLength();
                mUnionPos = mUnionStart;
            } else {
                //not a text: the token is pushed back and the next call will return it
                pushbackToken();

                mUnionStart = 0;
                mUnionPos = 0;
                mUnionEnd = 0;
            }
        } else {
            mUnionStart = 0;
            mUnionPos = 0;
            mUnionEnd = 0;
        }

        mUnionSavedState = mState;
        mState = cUSE_UNION_CHARACTERS;
    }

    void rewindUnionValue() {
        mUnionPos = mUnionStart;
    }

    void endDecodeUnionValue() {
        mState = mUnionSavedState;
    }

    boolean isUnionValueTerminatedByWhitespace() {
        if (mState != cUSE_UNION_CHARACTERS) {
            return true;
        }
        int i = mUnionPos;
        while (i < mUnionEnd && EXerChars.isWhitespace(mUnionData[i])) {
            ++i;
        }
        return i == mUnionEnd;
    }


    long getTokenCount() {
        return mTokenCount;
    }
}
