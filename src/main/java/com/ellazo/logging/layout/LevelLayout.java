/*
 * Renders a numeric level as a name, either in full or as one letter, using the same numbering as
 * the repository's level lookup.
 */
package com.ellazo.logging.layout;

final class LevelLayout
    implements LevelFormatter
{

    private boolean fullNames;

    LevelLayout(boolean flag)
    {
        fullNames = true;
        fullNames = flag;
    }

    @Override
    public final String format(int i)
    {
        String s;
        switch(i)
        {
        // Levels outside 1 to 6, such as 0 (all) or 7 (off), fall back to INFO or I.
        default:
            s = fullNames ? "INFO" : "I";
            break;

        case 1:
            s = fullNames ? "TRACE" : "T";
            break;

        case 2:
            s = fullNames ? "DEBUG" : "D";
            break;

        case 3:
            s = fullNames ? "INFO" : "I";
            break;

        case 4:
            s = fullNames ? "WARN" : "W";
            break;

        case 5:
            s = fullNames ? "ERROR" : "E";
            break;

        case 6:
            s = fullNames ? "FATAL" : "F";
            break;
        }
        return s;
    }
}
