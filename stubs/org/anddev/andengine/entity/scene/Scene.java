// Stand-in for AndEngine GLES1 (not the real engine): root entity with layers, touch areas and a scene touch listener.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	public interface ITouchArea {
		boolean contains(float sceneX, float sceneY);

		float[] convertSceneToLocalCoordinates(float sceneX, float sceneY);

		boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene scene, TouchEvent sceneTouchEvent);
	}

	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;

	/** Makes layerCount empty child entities (layers). */
	public Scene(final int layerCount) {
		for (int i = 0; i < layerCount; i++) {
			attachChild(new Entity());
		}
	}

	public void registerTouchArea(final ITouchArea touchArea) {
		this.mTouchAreas.add(touchArea);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener listener) {
		this.mOnSceneTouchListener = listener;
	}

	/** With binding on, the area that took an ACTION_DOWN also gets the moves and the ACTION_UP/CANCEL. */
	public void setTouchAreaBindingEnabled(final boolean enabled) {
		this.mTouchAreaBindingEnabled = enabled;
		this.mBoundTouchArea = null;
	}

	/**
	 * Touch areas from the last registered to the first (shapes set to ignore touches are skipped); each that
	 * contains the point gets it until one returns true. If none does, the scene touch listener gets it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent event) {
		final int action = event.getAction();
		final ITouchArea bound = this.mBoundTouchArea;
		if (bound != null && action != TouchEvent.ACTION_DOWN) {
			if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
				this.mBoundTouchArea = null;
			}
			if (touchArea(bound, event)) {
				return true;
			}
		}
		final List<ITouchArea> areas = new ArrayList<ITouchArea>(this.mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			final ITouchArea area = areas.get(i);
			if (area instanceof Shape && ((Shape) area).isIgnoreTouchArea()) {
				continue;
			}
			if (area.contains(event.getX(), event.getY())) {
				if (touchArea(area, event)) {
					if (this.mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
						this.mBoundTouchArea = area;
					}
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, event);
	}

	private static boolean touchArea(final ITouchArea area, final TouchEvent event) {
		final float[] local = area.convertSceneToLocalCoordinates(event.getX(), event.getY());
		return area.onAreaTouched(event, local[0], local[1]);
	}
}
