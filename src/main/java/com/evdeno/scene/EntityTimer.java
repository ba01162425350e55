/*
 * Schedules delayed entity changes by registering a non-repeating TimerHandler on the scene.
 * restoreColorAfter resets the tint after tintTime seconds, and hideAfter sets visibility to the
 * given flag after delay seconds.
 */
package com.evdeno.scene;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;

public final class EntityTimer {
	
	public EntityTimer(final Scene scene) {
		this.scene = scene;
	}
	
	public final void restoreColorAfter(final Entity entity,
			final float tintTime) {
		final TimerHandler t = new TimerHandler(tintTime, false,
				new ColorResetCallback(this, entity));
		this.scene.registerUpdateHandler(t);
	}
	
	public final void hideAfter(final Entity entity,
			final float delay, final boolean visible) {
		final TimerHandler t = new TimerHandler(delay, false,
				new VisibilityCallback(this, entity, visible));
		
		this.scene.registerUpdateHandler(t);
	}
	
	/**
	 * Package-visible so ColorResetCallback can unregister its handler from this scene.
	 */
	Scene scene;
}
