/*
 * Callback with no arguments and no result, used as a completion hook.
 */
package com.evdeno.core;

/**
 * Called once when a card flight ends.
 */
public interface FinishCallback {
	void call();
}
