// Stand-in for AndEngine GLES1 (not the real engine): position, colour, scale, z-index, children and update handlers.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class Entity {
	private static final Comparator<Entity> Z_INDEX_ORDER = new Comparator<Entity>() {
		@Override
		public int compare(final Entity a, final Entity b) {
			return Integer.compare(a.mZIndex, b.mZIndex);
		}
	};

	protected float mX;
	protected float mY;
	private boolean mVisible = true;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private int mZIndex;
	private float mScaleX = 1;
	private float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float x, final float y) {
		this.mX = x;
		this.mY = y;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float x, final float y) {
		this.mX = x;
		this.mY = y;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean visible) {
		this.mVisible = visible;
	}

	public float getRed() {
		return this.mRed;
	}

	public void setColor(final float red, final float green, final float blue) {
		this.mRed = red;
		this.mGreen = green;
		this.mBlue = blue;
	}

	public void setZIndex(final int zIndex) {
		this.mZIndex = zIndex;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float scale) {
		setScale(scale, scale);
	}

	public void setScale(final float scaleX, final float scaleY) {
		this.mScaleX = scaleX;
		this.mScaleY = scaleY;
	}

	public void setScaleCenter(final float scaleCenterX, final float scaleCenterY) {
		this.mScaleCenterX = scaleCenterX;
		this.mScaleCenterY = scaleCenterY;
	}

	public void attachChild(final Entity child) {
		if (child.mParent != null) {
			throw new IllegalStateException("Entity already has a parent: " + child);
		}
		child.mParent = this;
		this.mChildren.add(child);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChild(final int index) {
		return this.mChildren.get(index);
	}

	public Entity getLastChild() {
		return this.mChildren.isEmpty() ? null : this.mChildren.get(this.mChildren.size() - 1);
	}

	/** Stable sort of the children by z-index, lowest first. */
	public void sortChildren() {
		Collections.sort(this.mChildren, Z_INDEX_ORDER);
	}

	public void registerUpdateHandler(final IUpdateHandler updateHandler) {
		this.mUpdateHandlers.add(updateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler updateHandler) {
		return this.mUpdateHandlers.remove(updateHandler);
	}

	/** The entity's update handlers, then its own update, then its children, depth first. */
	public void onUpdate(final float secondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(secondsElapsed);
			}
		}
		onManagedUpdate(secondsElapsed);
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(secondsElapsed);
		}
	}

	protected void onManagedUpdate(final float secondsElapsed) {
	}

	/** Scene point to this entity's own coordinates (undoes the parents' and own position and scale). */
	public float[] convertSceneToLocalCoordinates(final float sceneX, final float sceneY) {
		final float[] p = this.mParent == null ? new float[] { sceneX, sceneY }
				: this.mParent.convertSceneToLocalCoordinates(sceneX, sceneY);
		p[0] = (p[0] - this.mX - this.mScaleCenterX) / this.mScaleX + this.mScaleCenterX;
		p[1] = (p[1] - this.mY - this.mScaleCenterY) / this.mScaleY + this.mScaleCenterY;
		return p;
	}

	/** A point in this entity's own coordinates to scene coordinates. */
	public float[] convertLocalToSceneCoordinates(final float localX, final float localY) {
		final float x = this.mX + this.mScaleCenterX + (localX - this.mScaleCenterX) * this.mScaleX;
		final float y = this.mY + this.mScaleCenterY + (localY - this.mScaleCenterY) * this.mScaleY;
		return this.mParent == null ? new float[] { x, y } : this.mParent.convertLocalToSceneCoordinates(x, y);
	}
}
