/*
 * Logger that drops messages below a numeric threshold and sends the rest, as text, to a console
 * appender and then to an appender array. The threshold is looked up once from the repository by
 * full name, so reconfiguring later leaves it unchanged. The array is fetched from the repository
 * on every write, because the logger's own array stays null.
 */
package com.ellazo.logging;

import java.io.Serializable;

public final class Logger extends AbstractLogger implements Serializable
{
	private String name;
	private String shortName;
	private LoggerRepository repository;
	private Appender appender;
	private Appender[] appenders;
	private int level;
	
	public Logger(LoggerRepository repository, String name, Appender[] al)
	{
		this.name = null;
		this.shortName = null;
		this.repository = null;
		this.appender = null;
		this.appenders = null;
		this.repository = repository;
		appenders = null;
		this.name = name;
		// The short name keeps what follows the last dot and then the last slash; e.g. "a.b/C"
		// becomes "b/C" and then "C". With no slash, index -1 makes substring(0) leave the name
		// unchanged.
		int index = name.lastIndexOf(".");
		if(index < 0)
			shortName = name;
		else
			shortName = name.substring(index + 1);
		index = shortName.lastIndexOf("/");
		shortName = shortName.substring(index + 1);
		level = repository.getLevel(name);
	}
	
	public final void setAppender(Appender appender)
	{
		this.appender = appender;
	}
	
	private void logMessage(int level, Object message, Throwable e)
	{
		String stringBuffer = "";
		stringBuffer = stringBuffer + String.valueOf(message);
		emit(level, new StringBuffer(stringBuffer));
	}
	
	private void emit(int level, StringBuffer sbuf)
	{
		Appender[] aAppender;
		if(appenders == null)
			aAppender = repository.getAppenders();
		else
			aAppender = appenders;
		if(appender != null)
			appender.write(level, sbuf.toString());
		if(aAppender != null)
		{
			for(int i = 0; i < aAppender.length; i++)
				aAppender[i].write(level, sbuf.toString());
		}
	}
	
	private boolean isEnabled(int nLevel)
	{
		// Example: threshold 3 passes info (3) but blocks debug (2), and threshold 7 blocks both.
		return nLevel >= level;
	}

	@Override
	public final void debug(Object message)
	{
		if(isEnabled(2))
			logMessage(2, message, null);
	}

	@Override
	public final void info(Object message)
	{
		if(isEnabled(3))
			logMessage(3, message, null);
	}

	@Override
	public final boolean isDebugEnabled() {
		return isEnabled(2);
	}
}
