/*
 * Empty type whose only shown use is as the parameter type of the Stats constructor.
 */
package com.evdeno.Poker;

public final class Placeholder {
}
