/*
 * Maps a pattern conversion character to the segment object that renders it. The accompanying
 * string is passed to the raw, literal and date segments.
 */
package com.ellazo.logging.layout;

public final class LayoutFactory
{

    public LayoutFactory()
    {
    }

    public final FormatSegment createLiteral(String s)
    {
        return createLayout('s', s);
    }

    public static FormatSegment createLayout(char c, String s)
    {
        FormatSegment segment = null;
        switch(c)
        {
        // Unrecognised characters fall through here and return null; for example, 'x' yields null.
        default:
            break;

        case 'A':
            segment = new RawLayout(s);
            break;

        case 's':
            segment = new LiteralLayout(s);
            break;

        case 't':
            segment = new ThreadNameLayout();
            break;

        case 'F':
            segment = new FileNameLayout();
            break;

        case 'L':
            segment = new LineNumberLayout();
            break;

        case 'M':
            segment = new MethodNameLayout();
            break;

        case 'd':
            segment = new DateLayout(s);
            break;

        case 'c':
            segment = new ClassNameLayout(true);
            break;

        case 'C':
            segment = new ClassNameLayout(false);
            break;

        // 'n' emits CRLF whatever the platform. 'c' and 'C' differ only in abbreviating the class
        // name, and 'P' and 'p' differ only in full versus one-letter level names.
        case 'n':
            segment = new LiteralLayout("\r\n");
            break;

        case 'm':
            segment = new MessageLayout();
            break;

        case 'P':
            segment = new LevelLayout(true);
            break;

        case 'p':
            segment = new LevelLayout(false);
            break;
        }
        return segment;
    }
}
