/*
 * Formats a stack frame's class name, either in full or, when abbreviating, only the part after
 * the last dot. For example, "com.a.Foo" gives "Foo", and a name without a dot is returned whole.
 */
package com.ellazo.logging.layout;

import com.ellazo.trace.StackFrame;

public final class ClassNameLayout
    implements LoggingEventFormatter
{

    private boolean abbreviate;

    public ClassNameLayout(boolean flag)
    {
        abbreviate = true;
        abbreviate = flag;
    }

    @Override
    public final String format(StackFrame stackFrame)
    {
        String s;
        if(abbreviate)
        {
            String className = stackFrame.getClassName();
            s = className.substring(className.lastIndexOf(".") + 1);
        }
        else
        {
            s = stackFrame.getClassName();
        }
        return s;
    }
}
