package com.evdeno.scene2;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * 间隔较大的定时器回调，目前不做任何事。
 */
final class SlowTimerCallback implements ITimerCallback
{
	private SceneController controller;
	/**
	 * Bound to the one second repeating handler made in the SceneController constructor.
	 */
	SlowTimerCallback(SceneController controller)
	{
		this.controller = controller;
	}

	@Override
	final public void onTimePassed(TimerHandler pTimerHandler) 
	{
	}
}
