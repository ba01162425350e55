package com.evdeno.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SkippingInputStream extends FilterInputStream
{
	public SkippingInputStream(InputStream in)
	{
		super(in);
	}

	@Override
	public final long skip(long n) throws IOException  
	{
		long remaining = n;
		long nr;

		// Zero or negative counts skip nothing.
		if (n <= 0) 
		{
			return 0;
		}

		while (remaining > 0) 
		{
			// in.skip may skip fewer bytes than asked, so this loops until done.
			nr = in.skip(remaining);
			if (nr == 0) 
			{
				// 底层流无法跳过时，读一个字节判断是否已到结尾
				if (read() < 0) 
				{
					break;
				} 
				else 
				{
					nr = 1;
				}
			}
			remaining -= nr;
		}

		return n - remaining;
	}

}
