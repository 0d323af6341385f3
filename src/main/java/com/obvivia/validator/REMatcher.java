/*
 * Compiles a PATTERN regular expression into a java.util.regex Pattern after rewriting its #
 * repetition forms, then tests whole strings against it.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractString;

import java.util.regex.Pattern;

/**
 * Matches strings against the regular expression of a PATTERN constraint. The ASN.1 repetition
 * forms #n and #(n,m) are turned into {n} and {n,m}; the rest is Java syntax.
 */
class REMatcher
{
    private final Pattern mPattern;

    REMatcher(Object regexpDump)
    {
        String re = (String)regexpDump;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < re.length(); i++)
        {
            char c = re.charAt(i);
            // An escaped character is copied with its backslash, so \# stays a literal and is not
            // read as a repetition.
            if (c == '\\' && i + 1 < re.length())
                sb.append(c).append(re.charAt(++i));
            else if (c == '#' && i + 1 < re.length() && re.charAt(i + 1) == '(')
            {
                // #(2,5) becomes {2,5}; the text up to the first ')' is copied unchanged.
                int end = re.indexOf(')', i);
                sb.append('{').append(re.substring(i + 2, end)).append('}');
                i = end;
            }
            else if (c == '#')
            {
                // #3 becomes {3}: the digits after # are gathered, and i is left on the last one
                // so the loop increment moves past them.
                int j = i + 1;
                while (j < re.length() && Character.isDigit(re.charAt(j)))
                    j++;
                sb.append('{').append(re.substring(i + 1, j)).append('}');
                i = j - 1;
            }
            else
                sb.append(c);
        }
        mPattern = Pattern.compile(sb.toString());
    }

    boolean matches(AbstractString s)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.getSize(); i++)
            sb.appendCodePoint(s.getChar(i));
        // matches() requires the whole string to match, not just a substring.
        return mPattern.matcher(sb).matches();
    }
}
