package com.evdeno.Poker.TenPointHalf.MainGame;

/**
 * Plain mutable holder; fields start as false and 0 until assigned.
 */
public class TouchState {
	public boolean enabled;
	public int count;
	public int value;
}
