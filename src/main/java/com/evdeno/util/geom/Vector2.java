package com.evdeno.util.geom;

/**
 * Mutable 2D pair; the no-argument constructor leaves both at 0.
 */
public final class Vector2 
{
	public float x;
	public float y;
	
	public Vector2(){}
	public Vector2(float x,float y)
	{
		this.x = x;
		this.y = y;
	}
}
