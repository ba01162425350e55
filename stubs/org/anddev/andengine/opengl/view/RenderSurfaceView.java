// Stand-in for AndEngine GLES1 (not the real engine): a plain View that hands touches to the Engine.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context context) {
		super(context);
	}

	public void setRenderer(final Engine engine) {
		this.mEngine = engine;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		if (this.mEngine == null || this.mEngine.getEngineOptions().getResolutionPolicy() == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		this.mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, widthMeasureSpec, heightMeasureSpec);
	}

	public void setMeasuredDimensionProxy(final int width, final int height) {
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (this.mEngine == null) {
			return super.onTouchEvent(event);
		}
		this.mEngine.onTouch(this, event);
		return true;
	}
}
