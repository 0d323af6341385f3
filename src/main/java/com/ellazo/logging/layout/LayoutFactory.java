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
        Object obj = null;
        switch(c)
        {
        default:
            break;

        case 65: // 'A'
            obj = new RawLayout(s);
            break;

        case 115: // 's'
            obj = new LiteralLayout(s);
            break;

        case 116: // 't'
            obj = new ThreadNameLayout();
            break;

        case 70: // 'F'
            obj = new FileNameLayout();
            break;

        case 76: // 'L'
            obj = new LineNumberLayout();
            break;

        case 77: // 'M'
            obj = new MethodNameLayout();
            break;

        case 100: // 'd'
            obj = new DateLayout(s);
            break;

        // Lower case 'c' gives the short class name, 'C' the full one. Likewise 'p' gives a
        // one-letter level, 'P' the full word.
        case 99: // 'c'
            obj = new ClassNameLayout(true);
            break;

        case 67: // 'C'
            obj = new ClassNameLayout(false);
            break;

        // Always CRLF, whatever the platform's line separator.
        case 110: // 'n'
            obj = new LiteralLayout("\r\n");
            break;

        case 109: // 'm'
            obj = new MessageLayout();
            break;

        case 80: // 'P'
            obj = new LevelLayout(true);
            break;

        case 112: // 'p'
            obj = new LevelLayout(false);
            break;
        }
        return ((FormatSegment) (obj));
    }
}
