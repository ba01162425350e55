// Stand-in for AndEngine GLES1 (not the real engine): an entity with a size that can be a touch area.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements ITouchArea {
	protected float mWidth;
	protected float mHeight;
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;
	private boolean mIgnoreTouchArea;

	/** The scale centre starts in the middle of the shape. */
	public Shape(final float x, final float y, final float width, final float height) {
		super(x, y);
		this.mWidth = width;
		this.mHeight = height;
		setScaleCenter(width * 0.5f, height * 0.5f);
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float width, final float height) {
		this.mWidth = width;
		this.mHeight = height;
	}

	public float getWidthScaled() {
		return this.mWidth * getScaleX();
	}

	public float getHeightScaled() {
		return this.mHeight * getScaleY();
	}

	/**
	 * Only stored, as this stub draws nothing; AndEngine applies these as the OpenGL blend
	 * functions when it draws.
	 */
	public void setBlendFunction(final int sourceBlendFunction, final int destinationBlendFunction) {
		this.mSourceBlendFunction = sourceBlendFunction;
		this.mDestinationBlendFunction = destinationBlendFunction;
	}

	public boolean isIgnoreTouchArea() {
		return this.mIgnoreTouchArea;
	}

	public void setIsIgnoreTouchArea(final boolean ignoreTouchArea) {
		this.mIgnoreTouchArea = ignoreTouchArea;
	}

	/** True when the scene point falls on the shape as drawn (position, size and scale about the scale centre). */
	@Override
	public boolean contains(final float sceneX, final float sceneY) {
		final float[] local = convertSceneToLocalCoordinates(sceneX, sceneY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** The middle of the shape as drawn, in scene coordinates; a good place to tap. */
	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX,
			final float touchAreaLocalY) {
		return false;
	}
}
