/*
 * Constants only; the private constructor keeps the class from being instantiated.
 */
package com.evdeno.common;

/**
 * @class Application wide settings.
 */
public final class AppConfig {
	/** Tag of the project's log lines. */
	public static final String LOG_TAG = "TenPointHalf";

	private AppConfig() {
	}
}
