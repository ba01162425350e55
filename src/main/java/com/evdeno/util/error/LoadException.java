package com.evdeno.util.error;

/**
 * Checked exception, so callers must catch or declare it.
 */
public final class LoadException extends Exception
{
	public LoadException(){}
	public LoadException(String msg)
	{
		super(msg);
	}
}
