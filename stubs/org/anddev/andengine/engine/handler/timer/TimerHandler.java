// Stand-in for AndEngine GLES1 (not the real engine): fires a callback after an interval, once or repeatedly.
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private float mSecondsElapsed;
	private boolean mTriggered;

	public TimerHandler(final float timerSeconds, final ITimerCallback callback) {
		this(timerSeconds, false, callback);
	}

	public TimerHandler(final float timerSeconds, final boolean autoReset, final ITimerCallback callback) {
		this.mTimerSeconds = timerSeconds;
		this.mAutoReset = autoReset;
		this.mCallback = callback;
	}

	@Override
	public void onUpdate(final float secondsElapsed) {
		if (this.mAutoReset) {
			this.mSecondsElapsed += secondsElapsed;
			if (this.mTimerSeconds <= 0) {
				this.mSecondsElapsed = 0;
				this.mCallback.onTimePassed(this);
				return;
			}
			while (this.mSecondsElapsed >= this.mTimerSeconds) {
				this.mSecondsElapsed -= this.mTimerSeconds;
				this.mCallback.onTimePassed(this);
			}
		} else if (!this.mTriggered) {
			this.mSecondsElapsed += secondsElapsed;
			if (this.mSecondsElapsed >= this.mTimerSeconds) {
				this.mTriggered = true;
				this.mCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		this.mTriggered = false;
		this.mSecondsElapsed = 0;
	}
}
