package com.evdeno.util;

/**
 * 把异常打印到标准错误输出。
 */
public final class Errors
{
	/**
	 * Prints only the exception's toString, not its stack trace.
	 */
	public static void print(Exception e) 
	{
		System.err.println(e);
	}
}
