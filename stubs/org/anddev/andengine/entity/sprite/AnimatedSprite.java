// Stand-in for AndEngine GLES1 (not the real engine): shows one tile of a tiled region and can step through them.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends BaseSprite {
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private boolean mLoop;
	private float mFrameDurationSeconds;
	private float mSecondsInFrame;

	/** Takes the size of one tile. */
	public AnimatedSprite(final float x, final float y, final TiledTextureRegion tiledTextureRegion) {
		super(x, y, tiledTextureRegion.getTileWidth(), tiledTextureRegion.getTileHeight(), tiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) this.mTextureRegion;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int tileIndex) {
		this.mCurrentTileIndex = tileIndex;
	}

	/** Steps through tiles 0..n-1, one every frameDurationMillis; without loop it stops on the last tile. */
	public AnimatedSprite animate(final long frameDurationMillis, final boolean loop) {
		this.mFrameDurationSeconds = frameDurationMillis / 1000f;
		this.mLoop = loop;
		this.mSecondsInFrame = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimationRunning = true;
		return this;
	}

	@Override
	protected void onManagedUpdate(final float secondsElapsed) {
		if (!this.mAnimationRunning) {
			return;
		}
		if (this.mFrameDurationSeconds <= 0) {
			this.mCurrentTileIndex = getTextureRegion().getTileCount() - 1;
			this.mAnimationRunning = false;
			return;
		}
		this.mSecondsInFrame += secondsElapsed;
		while (this.mAnimationRunning && this.mSecondsInFrame >= this.mFrameDurationSeconds) {
			this.mSecondsInFrame -= this.mFrameDurationSeconds;
			if (this.mCurrentTileIndex + 1 < getTextureRegion().getTileCount()) {
				this.mCurrentTileIndex++;
			} else if (this.mLoop) {
				this.mCurrentTileIndex = 0;
			} else {
				this.mAnimationRunning = false;
			}
		}
	}
}
