package com.ellazo.logging.layout;

public final class LayoutFactory
{

    public LayoutFactory()
    {
    }

    public final FormatSegment createLiteral(String s)
    {
        // Literals reuse the 's' code.
        return createLayout('s', s);
    }

    /**
     * Maps a pattern letter to a segment. An unknown letter returns null, so callers must handle
     * null.
     */
    public static FormatSegment createLayout(char c, String s)
    {
        FormatSegment segment = null;
        switch(c)
        {
        default:
            break;

        case 65: // 'A'
            segment = new RawLayout(s);
            break;

        case 115: // 's'
            segment = new LiteralLayout(s);
            break;

        case 116: // 't'
            segment = new ThreadNameLayout();
            break;

        case 70: // 'F'
            segment = new FileNameLayout();
            break;

        case 76: // 'L'
            segment = new LineNumberLayout();
            break;

        case 77: // 'M'
            segment = new MethodNameLayout();
            break;

        case 100: // 'd'
            segment = new DateLayout(s);
            break;

        // Lower case 'c' gives the short class name, 'C' the full one. Likewise 'p' gives a
        // one-letter level, 'P' the full word.
        case 99: // 'c'
            segment = new ClassNameLayout(true);
            break;

        case 67: // 'C'
            segment = new ClassNameLayout(false);
            break;

        // Always CRLF, whatever the platform's line separator.
        case 110: // 'n'
            segment = new LiteralLayout("\r\n");
            break;

        case 109: // 'm'
            segment = new MessageLayout();
            break;

        case 80: // 'P'
            segment = new LevelLayout(true);
            break;

        case 112: // 'p'
            segment = new LevelLayout(false);
            break;
        }
        return segment;
    }
}
