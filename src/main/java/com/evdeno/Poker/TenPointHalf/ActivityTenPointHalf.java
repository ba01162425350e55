/*
 * Runs the main menu. On first launch it seeds the game options, a starting balance and a language
 * chosen from the device locale. It then builds a scene of menu buttons whose images and
 * background follow the saved language. Textures are packed in onLoadResources, and the sprites
 * are created with English images in onLoadScene. layoutScene swaps in the saved language's images
 * in onLoadComplete and again on every resume, so changes made in the options screen appear when
 * the player returns. PlayGameButton reaches back through the package-visible activity and
 * soundMap fields.
 */
package com.evdeno.Poker.TenPointHalf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.evdeno.Poker.TenPointHalf.MainGame.GameOptionsPrefs;
import com.evdeno.Poker.TenPointHalf.MainGame.UserPreferences;
import com.evdeno.core.SceneLayers;
import com.evdeno.core.resources.SoundMap;
import com.evdeno.core.resources.TextureRegionMap;
import com.evdeno.scene.EngineFactory;
import com.evdeno.scene.EntityUtils;

import java.io.IOException;
import java.util.Locale;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder.TextureAtlasSourcePackingException;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class ActivityTenPointHalf extends BaseGameActivity {

	private EngineFactory engineHelper;
	private BitmapTextureAtlas backgroundAtlas;

	private TextureRegionMap textureRegions;

	private Scene scene;
	private BuildableBitmapTextureAtlas buttonAtlas;
	private Sprite background;
	private Sprite playGameButton;
	private Sprite howToButton;
	private Sprite optionButton;
	private Sprite moreAppButton;
	private Sprite closeButton;
	private Sprite plusButton;
	/**
	 * Set to this in onLoadEngine; PlayGameButton uses it as the context that starts the game
	 * activity.
	 */
	Activity activity;
	/**
	 * Filled in onLoadResources with the click sound, stored under UiEvent.Click's name.
	 */
	SoundMap soundMap;
	/**
	 * Reloaded on each resume so the language and toggles match what the options screen saved.
	 */
	GameOptionsPrefs game;
	AnimatedSprite soundButton;
	private Sprite shopButton;

	/**
	 * Button images for both languages go into one 512x1024 buildable atlas, so layoutScene can
	 * swap regions without loading anything. The 512x512 background atlas starts empty and is
	 * filled by layoutScene.
	 */
	private TextureRegionMap createTextures() {
		TextureRegionMap ret = new TextureRegionMap();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.buttonAtlas = new BuildableBitmapTextureAtlas(512, 1024, TextureOptions.DEFAULT);

		this.backgroundAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
		addTexture(buttonAtlas, ret, BaseButton.tw_PlayGame.name(),"MainMenu/tw_play.png");
		addTexture(buttonAtlas, ret, BaseButton.tw_HowTo.name(),"MainMenu/tw_How to.png");
		addTexture(buttonAtlas, ret, BaseButton.tw_Option.name(),"MainMenu/tw_option.png");
		addTexture(buttonAtlas, ret, BaseButton.tw_MoreApp.name(),"MainMenu/tw_more app.png");

		addTexture(buttonAtlas, ret, BaseButton.en_PlayGame.name(),"MainMenu/en_play.png");
		addTexture(buttonAtlas, ret, BaseButton.en_HowTo.name(),"MainMenu/en_How to.png");
		addTexture(buttonAtlas, ret, BaseButton.en_Option.name(),"MainMenu/en_option.png");
		addTexture(buttonAtlas, ret, BaseButton.en_MoreApp.name(),"MainMenu/en_more app.png");
		addTexture(buttonAtlas, ret, BaseButton.Close.name(),"MainMenu/Close.png");

		// The sound button image is cut into two tiles side by side (2 columns, 1 row), one for
		// each state the menu shows.
		ret.put(AudioType.Sound.name(), BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonAtlas,
				this, "MainMenu/aSound.png", 2, 1));
		
		addTexture(buttonAtlas, ret, BaseButton.Shop.name(),"MainMenu/en_Shop.png");
		addTexture(buttonAtlas, ret, BaseButton.Plus.name(),"MainMenu/Plus.png");

		try {
			// Packs with zero spacing; on failure the exception is only logged and the map is
			// still returned.
			this.buttonAtlas.build(new BlackPawnTextureBuilder(0));
		} catch (TextureAtlasSourcePackingException e) {
			Debug.e(e);
		}

		this.mEngine.getTextureManager().loadTextures(buttonAtlas,backgroundAtlas);

		return ret;
	}

	/**
	 * A missing or unreadable asset is logged, and that name is left out of the map.
	 */
	private void loadSound(SoundMap map, String name, String assetPath) {
		try {
			map.put(name,SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this, assetPath));
		} catch (IOException e) {
			Debug.e("Error", e);
		}
	}

	public Engine onLoadEngine() {
		// The first-run flag lives in a preferences file named after this class and defaults to
		// false, so the setup block runs until the flag has been committed.
		SharedPreferences prefs = getSharedPreferences(getClass().getName(), MODE_PRIVATE);
		boolean isFirstInitial = prefs.getBoolean("IsFirstInitial", false);
		if (!isFirstInitial) {
			GameOptionsPrefs game = new GameOptionsPrefs(this);
			game.resetOptions();

			final UserPreferences user = new UserPreferences(this);
			// New players start with a balance of 500.
			user.savedMoney = 500;
			user.save();
			Configuration config = getResources().getConfiguration();
			// Any of these Chinese locales picks TW and every other locale picks EN. The stored
			// index is the Language constant minus one, the same offset ActivityOptions uses for
			// spinner positions.
			if (config.locale.equals(Locale.TRADITIONAL_CHINESE)
					|| config.locale.equals(Locale.SIMPLIFIED_CHINESE)
					|| config.locale.equals(Locale.TAIWAN)
					|| config.locale.equals(Locale.CHINA)
					|| config.locale.equals(Locale.CHINESE)) {
				game.selectedIndex = Language.TW - 1;
				game.save();
			} else {
				game.selectedIndex = Language.EN - 1;
				game.save();
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("IsFirstInitial", true);
			editor.commit();
		}
		this.activity = this;

		
		// The options are loaded again here because the local set above exists only on first run.
		this.game = new GameOptionsPrefs(this);
		this.game.load();
		// soundEnabled is the field ActivityOptions fills from its stretch-screen box, so that box
		// decides full screen here. The engine is made only once, which is why a change needs a
		// restart.
		boolean fullScreen = game.soundEnabled;
		this.engineHelper = new EngineFactory(this);

		return this.engineHelper.createEngine(fullScreen);
	}

	public void onLoadResources() {
		this.textureRegions = createTextures();
		SoundMap sounds = new SoundMap();
		SoundFactory.setAssetBasePath("mfx/");
		loadSound(sounds, UiEvent.Click.name(), "bet.mp3");

		this.soundMap = sounds;
	}

	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		Scene scene = new Scene(SceneLayers.layers().length);

		// Buttons start with English images and are stacked 105 pixels apart, at y 290, 395, 500
		// and 605; layoutScene later swaps in the images for the saved language.
		this.playGameButton = new PlayGameButton(this, -1.0F, 290.0F,
				this.textureRegions.getRegion(BaseButton.en_PlayGame.name()));
		EntityUtils.centerHorizontally(playGameButton);

		// Each button is attached to the scene's last layer and registered as a touch area;
		// without that registration its onAreaTouched is never called.
		scene.getLastChild().attachChild(this.playGameButton);
		scene.registerTouchArea(this.playGameButton);

		this.howToButton = new HowToSprite(this, -1.0F, 395.0F,
				this.textureRegions.getRegion(BaseButton.en_HowTo.name()));
		EntityUtils.centerHorizontally(howToButton);
		scene.getLastChild().attachChild(this.howToButton);
		scene.registerTouchArea(this.howToButton);

		this.optionButton = new OptionsSprite(this, -1.0F, 500.0F,
				this.textureRegions.getRegion(BaseButton.en_Option.name()));
		EntityUtils.centerHorizontally(optionButton);
		scene.getLastChild().attachChild(this.optionButton);
		scene.registerTouchArea(this.optionButton);
		
		this.moreAppButton = new MarketSprite(this, -1.0F, 605.0F,
				this.textureRegions.getRegion(BaseButton.en_MoreApp.name()));
		EntityUtils.centerHorizontally(moreAppButton);
		scene.getLastChild().attachChild(this.moreAppButton);
		scene.registerTouchArea(this.moreAppButton);
		
		this.closeButton = new CloseSprite(this, 4.0F, 4.0F,this.textureRegions.getRegion(BaseButton.Close.name()));
		scene.getLastChild().attachChild(this.closeButton);
		scene.registerTouchArea(this.closeButton);
		// Scaling about the top-left corner keeps the shrunken close button pinned at (4, 4).
		this.closeButton.setScaleCenter(0.0F, 0.0F);
		this.closeButton.setScale(0.7F);

		
		this.shopButton = new BillingSprite(this, 50.0F, 710.0F,this.textureRegions.getRegion(BaseButton.Shop.name()));
		scene.getLastChild().attachChild(this.shopButton);
		scene.registerTouchArea(this.shopButton);
		this.shopButton.setScaleCenter(0.0F, 0.0F);
		this.shopButton.setScale(0.9F);

		this.soundButton = new SoundToggleSprite(this, 390.0F, 718.0F,this.textureRegions.getTiledTextureRegion(AudioType.Sound.name()));
		scene.getLastChild().attachChild(this.soundButton);
		scene.registerTouchArea(this.soundButton);
		this.soundButton.setScaleCenter(0.0F, 0.0F);
		this.soundButton.setScale(0.7F);
		// Tile 0 is shown when musicEnabled is true and tile 1 otherwise.
		if (this.game.musicEnabled) {
			this.soundButton.setCurrentTileIndex(0);
		} else {
			this.soundButton.setCurrentTileIndex(1);
		}

		// The plus sprite is not a touch area, and it stays hidden until onResume finds the
		// tutorial has been shown.
		this.plusButton = new Sprite(430.0F, 0.0F,this.textureRegions.getRegion(BaseButton.Plus.name()));
		scene.getLastChild().attachChild(this.plusButton);
		this.plusButton.setVisible(false);

		this.scene = scene;
		this.scene.setTouchAreaBindingEnabled(true);
		return this.scene;
	}

	/**
	 * The size is set after the region because the swapped images can differ in size from the one
	 * the sprite was created with.
	 */
	private static void applyRegion(Sprite sprite,TextureRegion region) {
		sprite.setTextureRegion(region);
		sprite.setSize(region.getWidth(), region.getHeight());
	}

	private void addTexture(BuildableBitmapTextureAtlas atlas, TextureRegionMap ret,String key, String path) {
		ret.put(key, BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this,path));
	}

	/**
	 * Called from onLoadComplete and onResume; it uses scene and the button sprites, so it must
	 * not run before onLoadScene.
	 */
	private void layoutScene() {
		TextureRegion background_region;
		String background_resource;
		
		if (Language.findValue(game.selectedIndex) == Language.TW) {
			background_resource ="MainMenu/tw_Background1.jpg";
		} else {
			background_resource ="MainMenu/en_Background1.jpg";
		}
		// The background is placed at (0,0) in the emptied backgroundAtlas, and a resume reuses the
		// sprite.
		this.backgroundAtlas.clearTextureAtlasSources();
		background_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.backgroundAtlas, this, background_resource, 0, 0);

		if (this.background == null) {
			this.background = new Sprite(0.0F, 0.0F, background_region);
			this.scene.getChild(SceneLayers.BACKGROUND).attachChild(this.background);
		} else {
			applyRegion(this.background, background_region);
		}
		// fitToScreen runs on every layout, both for a new sprite and for one whose size
		// applyRegion has just reset.
		EntityUtils.fitToScreen(background);

		// Each swapped button is recentered, because the new image's width changes where the
		// centered x lies.
		if(Language.findValue(game.selectedIndex) == Language.TW){
			applyRegion(playGameButton, this.textureRegions.getRegion(BaseButton.tw_PlayGame.name()));
			EntityUtils.centerHorizontally(playGameButton);
			applyRegion(howToButton, this.textureRegions.getRegion(BaseButton.tw_HowTo.name()));
			EntityUtils.centerHorizontally(howToButton);
			applyRegion(optionButton, this.textureRegions.getRegion(BaseButton.tw_Option.name()));
			EntityUtils.centerHorizontally(optionButton);
			applyRegion(moreAppButton, this.textureRegions.getRegion(BaseButton.tw_MoreApp.name()));
			EntityUtils.centerHorizontally(moreAppButton);
		}else{
			applyRegion(playGameButton, this.textureRegions.getRegion(BaseButton.en_PlayGame.name()));
			EntityUtils.centerHorizontally(playGameButton);
			applyRegion(howToButton, this.textureRegions.getRegion(BaseButton.en_HowTo.name()));
			EntityUtils.centerHorizontally(howToButton);
			applyRegion(optionButton, this.textureRegions.getRegion(BaseButton.en_Option.name()));
			EntityUtils.centerHorizontally(optionButton);
			applyRegion(moreAppButton, this.textureRegions.getRegion(BaseButton.en_MoreApp.name()));
			EntityUtils.centerHorizontally(moreAppButton);
		}
		
	}

	public void onLoadComplete() {
		// Runs once the scene exists, giving the first layout in the saved language.
		layoutScene();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// playGameButton is null until onLoadScene has run, so a resume before the scene exists
		// does nothing here.
		if (this.playGameButton != null) {
			// Restores full colour to buttons darkened to 0.7 by a press, such as PlayGameButton
			// just before it starts the game.
			this.playGameButton.setColor(1.0F, 1.0F, 1.0F);
			this.howToButton.setColor(1.0F, 1.0F, 1.0F);
			this.optionButton.setColor(1.0F, 1.0F, 1.0F);
			this.moreAppButton.setColor(1.0F, 1.0F, 1.0F);
			this.shopButton.setColor(1.0F, 1.0F, 1.0F);
			// Reloading first lets layoutScene pick up a language changed in the options screen.
			this.game.load();
			layoutScene();
			com.evdeno.Poker.TenPointHalf.MainGame.UserPreferences user = new com.evdeno.Poker.TenPointHalf.MainGame.UserPreferences(
					this);
			user.load();
			// Once the tutorial flag is set, the plus sprite stays visible; nothing here hides it
			// again.
			if (user.tutorialShown) {
				this.plusButton.setVisible(true);
			}
		}
	}

	
}
