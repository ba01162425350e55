// Stand-in for AndEngine GLES1 (not the real engine): the largest size with the given width/height ratio.
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float ratio) {
		this.mRatio = ratio;
	}

	public float getRatio() {
		return this.mRatio;
	}

	/** Returns {width, height}: as big as fits into the given size while keeping the ratio. */
	public int[] measure(final int availableWidth, final int availableHeight) {
		if (availableWidth <= 0 || availableHeight <= 0) {
			return new int[] { Math.max(availableWidth, 0), Math.max(availableHeight, 0) };
		}
		if ((float) availableWidth / availableHeight < this.mRatio) {
			return new int[] { availableWidth, Math.round(availableWidth / this.mRatio) };
		}
		return new int[] { Math.round(availableHeight * this.mRatio), availableHeight };
	}

	@Override
	public void onMeasure(final RenderSurfaceView view, final int widthMeasureSpec, final int heightMeasureSpec) {
		final int[] size = measure(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		view.setMeasuredDimensionProxy(size[0], size[1]);
	}
}
