// Stand-in for AndEngine GLES1 (not the real engine): called when a TimerHandler's interval has passed.
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler timerHandler);
}
