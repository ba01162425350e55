/*
 * Shows a two-page how-to slideshow with a return button, in the language saved in the game
 * options. AndEngine calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that
 * order. That order makes the prefs loaded in onLoadEngine and the atlases built in
 * onLoadResources ready when the scene is built. Touches on the scene drive the slideshow, and the
 * return button closes the activity.
 */
package com.evdeno.Poker.TenPointHalf;

import com.evdeno.Poker.TenPointHalf.MainGame.GameOptionsPrefs;
import com.evdeno.core.SceneLayers;
import com.evdeno.core.resources.TextureRegionMap;
import com.evdeno.scene.EngineFactory;
import com.evdeno.scene2.ImageSlideshow;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class ActivityHowTo extends BaseGameActivity implements
		IOnSceneTouchListener {

	private GameOptionsPrefs game;
	private TextureRegionMap regions;
	private BitmapTextureAtlas secondaryAtlas;
	private EngineFactory engineHelper;
	private BuildableBitmapTextureAtlas atlas;
	private ImageSlideshow howToPager;

	/**
	 * Packs Return.png into the small buildable atlas and leaves the 512x1024 secondary atlas
	 * empty, for ImageSlideshow to fill with the slides. Both atlases are loaded through mEngine,
	 * which exists only after onLoadEngine.
	 */
	private TextureRegionMap createTextures() {
		TextureRegionMap ret = new TextureRegionMap();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.atlas = new BuildableBitmapTextureAtlas(256, 256,
				TextureOptions.DEFAULT);
		this.secondaryAtlas = new BitmapTextureAtlas(512, 1024,
				TextureOptions.DEFAULT);
		ret.put("Return", BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, "Return.png"));

		try {
			// A packing failure is only logged, so the method still loads the atlases and returns
			// the map.
			atlas.build(new BlackPawnTextureBuilder(0));
		} catch (ITextureBuilder.TextureAtlasSourcePackingException e) {
			Debug.e(e);
		}

		this.mEngine.getTextureManager().loadTextures(this.atlas,this.secondaryAtlas);
		return ret;
	}

	public Engine onLoadEngine() {
		this.game = new GameOptionsPrefs(this);
		this.game.load();
		this.engineHelper = new EngineFactory(this);
		// The how-to screen always asks for a non-full-screen engine, unlike the main menu, which
		// takes its flag from the saved options.
		boolean fullScreen = false;
		return this.engineHelper.createEngine(fullScreen);
	}

	public void onLoadResources() {
		this.regions = createTextures();
	}

	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		final Scene scene = new Scene(SceneLayers.layers().length);

		final String[] assetSlides;
		// Language.findValue turns the saved index back into a Language constant; any value other
		// than TW gets the English slides.
		if (Language.findValue(game.selectedIndex) == Language.TW) {
			assetSlides = new String[] { "HowTo/tw_HowTo1.jpg",
					"HowTo/tw_HowTo2.jpg" };
		} else {
			assetSlides = new String[] { "HowTo/en_HowTo1.jpg",
					"HowTo/en_HowTo2.jpg" };
		}
		howToPager = new ImageSlideshow(this, scene, secondaryAtlas,
				assetSlides, true, true, 0, true);

		// Back button on left
		BackButton returnButton = new BackButton(this, 0.0F, 0.0F,this.regions.getRegion("Return"));
		scene.getChild(SceneLayers.TOP).attachChild(returnButton);
		// Registering the button as a touch area, with binding enabled below, lets it keep
		// receiving the later events of a press that started on it.
		scene.registerTouchArea(returnButton);
		scene.setOnSceneTouchListener(this);
		scene.setTouchAreaBindingEnabled(true);
		return scene;
	}

	public void onLoadComplete() {
	}

	/**
	 * Each press advances one slide, and a press on the last slide closes the screen; returning
	 * false leaves the event unconsumed.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN)
			return false;
		if (howToPager.hasNext())
			howToPager.advance();
		else
			finish();
		return false;
	}
}
