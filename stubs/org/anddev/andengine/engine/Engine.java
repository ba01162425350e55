// Stand-in for AndEngine GLES1 (not the real engine): runs update handlers and the scene on the main looper, routes touches.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	public static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	/**
	 * Ticks run on the main looper about every 16 ms in this stub, unlike AndEngine, which runs
	 * its updates on its own update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			tick();
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	public Engine(final EngineOptions engineOptions) {
		this.mEngineOptions = engineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene scene) {
		this.mScene = scene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		if (!this.mEngineOptions.needsSound()) {
			throw new IllegalStateException("Sound is not enabled in the EngineOptions (setNeedsSound(true)).");
		}
		return this.mSoundManager;
	}

	public void registerUpdateHandler(final IUpdateHandler updateHandler) {
		this.mUpdateHandlers.add(updateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler updateHandler) {
		this.mUpdateHandlers.remove(updateHandler);
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, TICK_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	private void tick() {
		if (!this.mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickMillis) / 1000f;
		this.mLastTickMillis = now;
		onUpdate(secondsElapsed);
		if (this.mRunning) {
			this.mHandler.postDelayed(this.mTick, TICK_MILLIS);
		}
	}

	/** One engine step: the engine's update handlers, then the scene. */
	public void onUpdate(final float secondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(secondsElapsed);
			}
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
		}
	}

	/** Converts view coordinates to camera coordinates and hands the touch to the scene. */
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		if (this.mScene == null) {
			return false;
		}
		final Camera camera = getCamera();
		final float scaleX = view.getWidth() > 0 ? camera.getWidth() / view.getWidth() : 1;
		final float scaleY = view.getHeight() > 0 ? camera.getHeight() / view.getHeight() : 1;
		final float x = camera.getMinX() + motionEvent.getX() * scaleX;
		final float y = camera.getMinY() + motionEvent.getY() * scaleY;
		return this.mScene.onSceneTouchEvent(new TouchEvent(x, y, motionEvent.getActionMasked()));
	}
}
