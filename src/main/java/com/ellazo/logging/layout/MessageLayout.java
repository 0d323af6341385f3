/*
 * Segment that returns the message text it is given, unchanged.
 */
package com.ellazo.logging.layout;

final class MessageLayout
    implements MessageSegment
{

    public MessageLayout()
    {
    }

    @Override
    public final String format(String s)
    {
        return s;
    }
}
