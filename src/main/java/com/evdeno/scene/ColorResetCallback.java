/*
 * One-shot timer callback: when its TimerHandler fires, it unregisters that handler from the
 * owning EntityTimer's scene and resets the entity's tint to white (1, 1, 1).
 */
package com.evdeno.scene;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;

final class ColorResetCallback implements ITimerCallback {
	
	ColorResetCallback(final EntityTimer owner, final Entity entity) {
		this.owner = owner;
		this.entity = entity;
	}
	
	@Override
	public final void onTimePassed(final TimerHandler t) {
		// The spent handler is removed so the scene no longer holds it after it has fired.
		this.owner.scene.unregisterUpdateHandler(t);
		this.entity.setColor(1, 1, 1);
	}
	
	private Entity entity;
	
	private EntityTimer owner;
}
