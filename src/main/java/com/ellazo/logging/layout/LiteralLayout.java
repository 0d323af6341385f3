/*
 * Segment that returns its fixed text and ignores the message it is given.
 */
package com.ellazo.logging.layout;

final class LiteralLayout
    implements MessageSegment
{

    private String literal;

    LiteralLayout(String s)
    {
        literal = null;
        literal = s;
    }

    @Override
    public final String format(String s)
    {
        return literal;
    }
}
