// Stand-in for AndEngine GLES1 (not the real engine): the visible rectangle of the scene.
package org.anddev.andengine.engine.camera;

public class Camera {
	private final float mMinX;
	private final float mMinY;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float x, final float y, final float width, final float height) {
		this.mMinX = x;
		this.mMinY = y;
		this.mWidth = width;
		this.mHeight = height;
	}

	public float getMinX() {
		return this.mMinX;
	}

	public float getMinY() {
		return this.mMinY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
