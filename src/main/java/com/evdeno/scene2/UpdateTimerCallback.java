package com.evdeno.scene2;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * 频繁逻辑更新的定时器回调。
 */
final class UpdateTimerCallback implements ITimerCallback
{
	private SceneController controller;
	UpdateTimerCallback(SceneController controller)
	{
		this.controller = controller;
	}
	@Override
	final public void onTimePassed(TimerHandler pTimerHandler) 
	{
		// Each tick reaches onUpdate only after start() has set started to true.
		if(controller.started)
		{
			controller.onUpdate();
		}
	}
}
