// Stand-in for AndEngine GLES1 (not the real engine): counts frames, logs nothing.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	private int mFrames;

	public int getFrames() {
		return this.mFrames;
	}

	@Override
	public void onUpdate(final float secondsElapsed) {
		this.mFrames++;
	}

	@Override
	public void reset() {
		this.mFrames = 0;
	}
}
