/*
 * Holds static tests on code points: the char overloads widen to int and share the int checks, and
 * isNameChar builds on isNameStart.
 */
package com.obvivia.coders.exer;

/**
 * Character classes of XML 1.0 (fifth edition) used by the E-XER tokenizer: whitespace and the
 * characters of names without the colon (NCName), which the tokenizer treats separately.
 */
public final class EXerChars {

    private EXerChars() {
    }

    public static boolean isWhitespace(char ch) {
        return isWhitespace((int) ch);
    }

    public static boolean isWhitespace(int ch) {
        // Only space, tab, line feed and carriage return count as whitespace.
        return ch == 0x20 || ch == 0x09 || ch == 0x0A || ch == 0x0D;
    }

    public static boolean isNameStart(char ch) {
        return isNameStart((int) ch);
    }

    public static boolean isNameStart(int ch) {
        // Below 0x80 only ASCII letters and the underscore start a name; the colon is not accepted
        // here.
        if (ch < 0x80)
            return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || ch == '_';
        // The range 0x10000 to 0xEFFFF can only match through the int overload, since a char never
        // exceeds 0xFFFF.
        return (ch >= 0xC0 && ch <= 0xD6) || (ch >= 0xD8 && ch <= 0xF6)
                || (ch >= 0xF8 && ch <= 0x2FF) || (ch >= 0x370 && ch <= 0x37D)
                || (ch >= 0x37F && ch <= 0x1FFF) || (ch >= 0x200C && ch <= 0x200D)
                || (ch >= 0x2070 && ch <= 0x218F) || (ch >= 0x2C00 && ch <= 0x2FEF)
                || (ch >= 0x3001 && ch <= 0xD7FF) || (ch >= 0xF900 && ch <= 0xFDCF)
                || (ch >= 0xFDF0 && ch <= 0xFFFD) || (ch >= 0x10000 && ch <= 0xEFFFF);
    }

    public static boolean isNameChar(char ch) {
        return isNameChar((int) ch);
    }

    public static boolean isNameChar(int ch) {
        // Adds digits, the hyphen, the full stop, 0xB7 and two further ranges to the name-start
        // set.
        return isNameStart(ch) || (ch >= '0' && ch <= '9') || ch == '-' || ch == '.'
                || ch == 0xB7 || (ch >= 0x300 && ch <= 0x36F) || (ch >= 0x203F && ch <= 0x2040);
    }
}
