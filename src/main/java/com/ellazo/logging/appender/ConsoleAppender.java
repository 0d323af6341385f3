/*
 * Appender that formats each message with a pattern-driven formatter and prints it to standard
 * output. innerInit must run before any write, since it creates both the formatter and the writer.
 * The pattern comes from MessageFormat with a built-in default, and autoflush defaults to true.
 */
package com.ellazo.logging.appender;

import com.ellazo.logging.Appender;
import com.ellazo.trace.LogFormatter;

import java.io.PrintWriter;
import java.util.Map;

/**
 * 
 * 샘플  
 * [ConsoleAppender]
 *  	type = console
 *  	autoflush = true
 *  	MessageFormat =[%p][%d{HH:mm:ss}][%t] %m %n
 */
public final class ConsoleAppender extends Appender
{

    private boolean autoFlush;
    private LogFormatter layout;
    private PrintWriter writer;

    public ConsoleAppender()
    {
        autoFlush = false;
        layout = null;
        writer = null;
        autoFlush = true;
        layout = null;
        writer = null;
    }

    @Override
    protected final void innerInit(Map map)
    {

        try
        {
            if(map.get("autoflush") != null)
                autoFlush = (new Boolean((String)map.get("autoflush"))).booleanValue();
            String s = (String)map.get("MessageFormat");
            layout = new LogFormatter(s != null ? s : "[%p][%d{HH:mm:ss}][%t] %m %n");
            writer = new PrintWriter(System.out, autoFlush);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            throw new IllegalArgumentException(exception.getMessage());
        }
    }

    @Override
    protected final synchronized void innerWrite(int nLevel, String message)
    {
        // Synchronized so lines from concurrent threads do not interleave. The explicit flush
        // pushes each entry out even when autoflush is off.
        layout.writeTo(writer, null, nLevel, message);
        writer.flush();
    }

    @Override
    protected final void innerFlush()
    {
        writer.flush();
    }

    @Override
    protected final void innerClose()
    {
        writer.close();
    }
}
