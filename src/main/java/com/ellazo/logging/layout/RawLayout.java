/*
 * Returns its input unchanged, and the constructor's argument is discarded.
 */
package com.ellazo.logging.layout;

final class RawLayout
    implements LoggerNameSegment
{

    RawLayout(String s)
    {
    }

    @Override
    public final String format(String s)
    {
        return s;
    }
}
