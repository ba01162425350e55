// Stand-in for AndEngine GLES1 (not the real engine): decides the measured size of the render view.
package org.anddev.andengine.engine.options.resolutionpolicy;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public interface IResolutionPolicy {
	void onMeasure(RenderSurfaceView view, int widthMeasureSpec, int heightMeasureSpec);
}
