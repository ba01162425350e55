package com.evdeno.Billing;

import com.evdeno.core.SceneLayers;
import com.evdeno.scene.EngineFactory;
import com.evdeno.core.resources.TextureRegionMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder.TextureAtlasSourcePackingException;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Billing screen activity. It loads the billing textures, builds the BillingScene, and keeps that
 * scene's purchase observer registered with ResponseHandler while the activity is started.
 */
public class ActivityBilling2 extends BaseGameActivity {
	/** Texture regions of the billing screen, by key */
	private TextureRegionMap textureRegions;
	/** This holds a engine helper object */
	private EngineFactory engineHelper;
	/** This holds a scene helper object */
	private BillingScene sceneHelper;
	/** Used to load texture */
	private BuildableBitmapTextureAtlas textureAtlas;

	@Override
	public Engine onLoadEngine() {
		engineHelper = new EngineFactory(this);
		return engineHelper.createEngine(false);
	}

	@Override
	public void onLoadResources() {
		// AndEngine calls onLoadResources before onLoadScene, so textureRegions is filled before
		// the BillingScene that reads it is built.
		this.textureRegions = this.buildTextureRegions();
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// The scene gets one layer for each entry of SceneLayers.layers().
		final Scene scene = new Scene(SceneLayers.layers().length);
		this.sceneHelper = new BillingScene(this, scene, this.textureRegions);
		// onStart skips registration while sceneHelper is still null, so the first registration
		// has to happen here.
		ResponseHandler.setObserver(this.sceneHelper.purchaseObserver);
		// Binding keeps moves and ups routed to the touch area that received the down event.
		scene.setTouchAreaBindingEnabled(true);
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Builds the billing texture atlas, loads it and returns its texture
	 * regions by key.
	 */

	private TextureRegionMap buildTextureRegions() {
		final TextureRegionMap textureRegion = new TextureRegionMap();
		// Asset paths below are relative to this base, e.g. "Billing/Background.jpg" is read from
		// gfx/Billing/Background.jpg.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// All five images must pack into this 512x1024 atlas.
		this.textureAtlas = new BuildableBitmapTextureAtlas(512, 1024,TextureOptions.DEFAULT);
		addTextureRegion(this.textureAtlas, textureRegion,TextureKey.Background.name(), "Billing/Background.jpg");
		addTextureRegion(this.textureAtlas, textureRegion,TextureKey.BuyPlus.name(), "Billing/BuyPlus.png");
		addTextureRegion(this.textureAtlas, textureRegion,TextureKey.BuyChips.name(), "Billing/BuyChips.png");
		addTextureRegion(this.textureAtlas, textureRegion, TextureKey.Return.name(), "Return.png");
		addTextureRegion(this.textureAtlas, textureRegion, TextureKey.Checked.name(), "Billing/Checked.jpg");

		try {
			// Packs with 0 spacing between regions. A packing exception is only logged, and
			// loading and returning still go ahead.
			this.textureAtlas.build(new BlackPawnTextureBuilder(0));
		} catch (TextureAtlasSourcePackingException e) {
			Debug.e(e);
		}

		// Relies on mEngine, which is set from onLoadEngine before resources are loaded.
		this.mEngine.getTextureManager().loadTextures(this.textureAtlas);
		return textureRegion;
	}
	/**
	 * Add TextureRegion into parent.put(key, texture region); TextureAtlas.add
	 * must happen before TextureAtlas.build
	 * 
	 * @param atlas
	 *            , Parent TextureAtlas
	 * @param parent
	 *            , TextureRegion will add to this parent
	 * @param key
	 *            , key of TextureRegion
	 * @param url
	 *            , asset path of TextureRegion
	 */
	private void addTextureRegion(final BuildableBitmapTextureAtlas atlas,
			final TextureRegionMap parent, final String key,
			final String url) {
		parent.put(key, BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, this, url));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dereferences sceneHelper without a null check, so onLoadScene must have run.
		this.sceneHelper.purchaseDatabase.close();
		this.sceneHelper.billing.unbind();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (this.sceneHelper != null) {
			ResponseHandler.setObserver(this.sceneHelper.purchaseObserver);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The observer is detached while stopped, and onStart attaches it again.
		ResponseHandler.clearObserver();
	}
	
}
