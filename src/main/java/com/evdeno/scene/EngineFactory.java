package com.evdeno.scene;

import android.view.Display;

import com.evdeno.core.ScreenConfig;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public final class EngineFactory {
	private BaseGameActivity activity;
	private Camera camera;
	
	
    public EngineFactory(final BaseGameActivity activity) {
        this.activity = activity;
    }
	
    /**
     * Creates and returns the engine with the specified coordinates and ratio
     * width.
     * 
     * @param useDisplayWidth
     *              If true, then the ratio width will be the same as the physical device width.
     * @return
     *              Returns the engine.
     */
    public final Engine createEngine(boolean useDisplayWidth) {
    	final ScreenOrientation orientation;
    	final int globalWidth, globalHeight;
    	int ratioWidth, ratioHeight;
    	final float ratio;

    	// Apply the orientation to the screen configuration
    	orientation = ScreenOrientation.PORTRAIT;
    	// Must run before screenWidth and screenHeight are read below, because both the ratio and
    	// the camera use them.
    	ScreenConfig.applyOrientation(orientation);

    	// Determine ratio dimensions and ratio
    	globalWidth = ScreenConfig.screenWidth;
    	globalHeight = ScreenConfig.screenHeight;
    	Display d = activity.getWindowManager().getDefaultDisplay();
    	ratioWidth = d.getWidth();
    	ratioHeight = d.getHeight();
    	// A 320x240 display in either orientation gets a 320x480 ratio unless useDisplayWidth is
    	// set. Otherwise true keeps the physical display size and false takes the ScreenConfig
    	// size.
    	if(!useDisplayWidth && ((ratioWidth == 320 && ratioHeight == 240) || (ratioHeight == 320 && ratioWidth == 240))) {
    		// 320x240 screens use a 320x480 ratio
    		if (orientation == ScreenOrientation.PORTRAIT) {
    			ratioWidth = 320;
    			ratioHeight = 480;
    		} else {
    			ratioWidth = 480;
    			ratioHeight = 320;
    		}
    	}
    	else {
    		if (!useDisplayWidth) {
        		ratioWidth = globalWidth;
        		ratioHeight = globalHeight;
    		}
    	}
    	// Example: 480x800 gives 0.6. RatioResolutionPolicy keeps this ratio on the surface, while
    	// the camera always spans the ScreenConfig size.
    	ratio = (float)ratioWidth / ratioHeight;

    	// Create the new camera
    	camera = new Camera(0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight);
    	EngineOptions eo = new EngineOptions(true, orientation,
    			new RatioResolutionPolicy(ratio), camera).setNeedsMusic(true).setNeedsSound(true);

    	return new Engine(eo);
	}
}
