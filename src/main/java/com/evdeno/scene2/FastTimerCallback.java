package com.evdeno.scene2;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * 间隔较小的定时器回调，目前不做任何事。
 */
final class FastTimerCallback implements ITimerCallback
{
	private SceneController controller;
	/**
	 * Bound to the 0.1 second repeating handler made in the SceneController constructor.
	 */
	FastTimerCallback(SceneController controller)
	{
		this.controller = controller;
	}

	@Override
	final public void onTimePassed(TimerHandler pTimerHandler) 
	{
	}
}
