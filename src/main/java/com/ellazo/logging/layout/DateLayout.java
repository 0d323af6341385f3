/*
 * Segment that ignores its input and renders the current time with the given SimpleDateFormat
 * pattern, using Korean locale symbols.
 */
package com.ellazo.logging.layout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateLayout
    implements MessageSegment
{

    private SimpleDateFormat dateFormat;

    DateLayout(String s)
    {
        dateFormat = null;
        dateFormat = new SimpleDateFormat(s, Locale.KOREA);
    }

    @Override
    public final String format(String s)
    {
        return dateFormat.format(new Date());
    }
}
