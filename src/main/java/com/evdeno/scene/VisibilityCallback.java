/*
 * Timer callback used by EntityTimer.hideAfter: when its TimerHandler fires, it sets the entity's
 * visibility to the flag given at construction.
 */
package com.evdeno.scene;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;

final class VisibilityCallback implements ITimerCallback {
	
	VisibilityCallback(final EntityTimer owner, final Entity entity,
			final boolean visible) {
		this.entity = entity;
		this.visible = visible;
	}
	
	@Override
	public final void onTimePassed(TimerHandler pTimerHandler) {
		this.entity.setVisible(this.visible);
	}
	
	private Entity entity;
	
	private boolean visible;
}
