/*
 * Process-wide registry that turns a LoggerConfig into appender instances and resolves the numeric
 * level for a logger name. Under the instance lock, configure merges category levels, replaces the
 * default level and rebuilds the appender array. getLogger builds a new Logger on each call; that
 * logger reads its level once and fetches the current array on every write. A console entry is
 * kept apart as a single appender handed to each new logger.
 */
package com.ellazo.logging;

import com.ellazo.logging.appender.ConsoleAppender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoggerRepository
{
    private static LoggerRepository instance;
    private HashMap appendersById;
    private Appender consoleAppender;
    private Appender appenders[];
    private HashMap properties;
    private String rootLevel;

    protected LoggerRepository()
    {
        appendersById = new HashMap();
        consoleAppender = null;
        appenders = null;
        properties = new HashMap();
        rootLevel = "all";
    }

    public static synchronized LoggerRepository getInstance()
    {
    	if(instance == null)
    		instance = new LoggerRepository();
        return instance;
    }

    public final Appender[] getAppenders()
    {
        Appender result[];
        synchronized(this)
        {
            result = appenders;
        }
        return result;
    }

    public final void configure(LoggerConfig loggerConfig)
        throws IOException
    {
        synchronized(this)
        {
            if(loggerConfig == null)
                throw new IOException("configure is null");
            if(loggerConfig.properties != null)
                properties.putAll(loggerConfig.properties);
            rootLevel = loggerConfig.rootLevel == null ? rootLevel : loggerConfig.rootLevel;
            ArrayList arraylist = new ArrayList();
            // Category levels accumulate across calls, but the appender array is replaced
            // outright. Each value must be a map with string keys, and a null appenderConfigs
            // fails here.
            arraylist.addAll(loggerConfig.appenderConfigs.values());
            appenders = createAppenders(arraylist);
        }
    }

    public final AbstractLogger getLogger(Class clazz)
    {
        String className = clazz.getName();
        Logger logger = new Logger(this, className, null);
        // The console appender is read when the logger is built. Loggers made before a console
        // entry is configured keep null and never print to the console.
        logger.setAppender(consoleAppender);
        return logger;
    }

    private String getProperty(String key)
    {
        return (String)properties.get(key);
    }

    public final int getLevel(String name)
    {
        String level = getProperty(name);
        // walk up the dotted name until a configured level is found
        for(int i = String.valueOf(name).lastIndexOf("."); level == null && i >= 0; i = String.valueOf(name).lastIndexOf("."))
        {
            name = name.substring(0, i);
            level = getProperty(name);
        }

        if(level == null)
            level = rootLevel;
        // Example: with only "com.a" set to "debug", the name "com.a.B" resolves to 2. Matching
        // ignores case, and an unknown string yields 3, the same as info.
        return "all".equalsIgnoreCase(level) ? 0 : "trace".equalsIgnoreCase(level) ? 1 : "debug".equalsIgnoreCase(level) ? 2 : "info".equalsIgnoreCase(level) ? 3 : "warn".equalsIgnoreCase(level) ? 4 : "error".equalsIgnoreCase(level) ? 5 : "fatal".equalsIgnoreCase(level) ? 6 : "off".equalsIgnoreCase(level) ? 7 : 3;
    }

    private Appender[] createAppenders(List list)
        throws IOException
    {
        if(list == null)
            throw new IOException("cannot find logger entry in the configuration!");
        ArrayList arraylist = new ArrayList();
        for(int i = 0; i < list.size(); i++)
        {
            // A console entry replaces consoleAppender and stays out of the array. Other entries
            // are instantiated by class name and registered by id, where a repeated id overwrites
            // the earlier one. They are added to the array unless their type is audit, so audit
            // appenders are held only in appendersById.
            HashMap hashmap = (HashMap)list.get(i);
            String id = (String)hashmap.get("id");
            String type = (String)hashmap.get("type");
            if(type != null && type.equalsIgnoreCase("console"))
            {
                consoleAppender = new ConsoleAppender();
                consoleAppender.initLogger(hashmap);
            }
            else
            {
                Appender appender = createAppender(hashmap);
                if(id != null)
                    appendersById.put(id, appender);
                if(type == null || !type.equalsIgnoreCase("audit"))
                    arraylist.add(appender);
            }
        }

        Appender result[] = new Appender[arraylist.size()];
        arraylist.toArray(result);
        return result;
    }

    private static Appender createAppender(Map map)
    {
        // The named class needs an accessible no-argument constructor and must be an Appender. Any
        // failure in loading, construction or initLogger is printed and rethrown as
        // IllegalArgumentException carrying the original message.
        String className = (String)map.get("classname");
        if(className == null)
            throw new IllegalArgumentException((new StringBuilder()).append("cannot file logger classname in '").append((String)map.get("id")).append("'").toString());
        try
        {
            Appender appender = (Appender)Class.forName(className).newInstance();
            appender.initLogger(map);
            return appender;
        }
        catch(Throwable throwable)
        {
        	throwable.printStackTrace();
        	throw new IllegalArgumentException(throwable.getMessage());
        }
    }

}
