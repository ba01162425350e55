// Stand-in for AndEngine GLES1 (not the real engine): something updated once per engine tick.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float secondsElapsed);

	void reset();
}
