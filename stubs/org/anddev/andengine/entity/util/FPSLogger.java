// Stand-in for AndEngine GLES1 (not the real engine): an update handler that does nothing.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Does nothing here, unlike AndEngine, whose FPSLogger logs the frame rate.
 */
public class FPSLogger implements IUpdateHandler {
	@Override
	public void onUpdate(final float secondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
