/*
 * Runs the main table screen on AndEngine's BaseGameActivity, which calls onLoadEngine, then
 * onSetContentView, then onLoadResources and onLoadScene, so each step can use what earlier ones
 * stored in fields. onLoadEngine loads the option and user preferences and builds the engine with
 * the saved sound flag. onLoadResources packs the table images into one atlas, choosing button art
 * by the saved language, and fills name-keyed font and sound maps. onLoadScene hands those maps to
 * a new GameScene, and onPause copies the live balance into the user preferences and saves them.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evdeno.Poker.TenPointHalf.Language;
import com.evdeno.core.FontNames;
import com.evdeno.core.SceneLayers;
import com.evdeno.core.resources.FontMap;
import com.evdeno.core.resources.SoundMap;
import com.evdeno.core.resources.TextureRegionMap;
import com.evdeno.scene.EngineFactory;

import java.io.IOException;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder.TextureAtlasSourcePackingException;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class ActivityMainGame extends BaseGameActivity {
	/**
	 * One buildable atlas holds every table image; createTextures fills it, builds it and loads it
	 * into the engine.
	 */
	private BuildableBitmapTextureAtlas textureAtlas;
	/**
	 * Stays null until onLoadScene runs, which is why onPause checks it before saving.
	 */
	private GameScene gameScene;
	private TextureRegionMap textureRegions;
	private FontMap fonts;
	private SoundMap sounds;
	private EngineFactory engineLoader;
	/**
	 * Loaded in onLoadEngine; soundEnabled configures the engine and selectedIndex picks the
	 * button art language in createTextures.
	 */
	private GameOptionsPrefs settings;
	/**
	 * Loaded in onLoadEngine; its tutorialShown flag decides in onSetContentView whether the
	 * banner ad layout is built.
	 */
	private UserPreferences adSettings;

	// 創建圖像
	private TextureRegionMap createTextures() {
		// Regions are first added unplaced, then build packs them, the atlas is loaded into the
		// texture manager and the map is finished; regions have no atlas position until build
		// runs, so this order must hold.
		TextureRegionMap textureRegions = new TextureRegionMap();

		// The base path is a static setting, so it also applies to every later createFromAsset
		// call; the file names below are relative to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		textureAtlas = new BuildableBitmapTextureAtlas(1024, 1024,
				TextureOptions.DEFAULT);
		this.addTexture(textureAtlas, textureRegions,
				ScreenImage.Background.name(), "Table/Table2.jpg");
		this.addTexture(textureAtlas, textureRegions, ScreenImage.CardBox.name(),
				"Table/CardBox1.png");
		this.addTexture(textureAtlas, textureRegions, ScreenImage.Return.name(),
				"Return.png");

		// selectedIndex 0 maps to TW and gets the tw_ art; EN or any unknown index falls to the
		// else branch.
		if (Language.findValue(settings.selectedIndex) == Language.TW) {

			this.addTexture(textureAtlas, textureRegions,
					ButtonAction.Deal.name(), "Table/tw_deal.png");
			this.addTexture(textureAtlas, textureRegions,
					ButtonAction.Clear.name(), "Table/tw_clear.png");

			this.addTexture(textureAtlas, textureRegions, ButtonAction.Hit.name(),
					"Table/tw_hit.png");
			this.addTexture(textureAtlas, textureRegions,
					ButtonAction.Stand.name(), "Table/tw_stand.png");
			this.addTexture(textureAtlas, textureRegions,
					ButtonAction.LastBet.name(), "Table/tw_last bet.png");
		}

		else {
			this.addTexture(textureAtlas, textureRegions,
					ButtonAction.Deal.name(), "Table/deal.png");
			this.addTexture(textureAtlas, textureRegions,
					ButtonAction.Clear.name(), "Table/clear.png");

			this.addTexture(textureAtlas, textureRegions, ButtonAction.Hit.name(),
					"Table/hit.png");
			this.addTexture(textureAtlas, textureRegions,
					ButtonAction.Stand.name(), "Table/stand.png");
			this.addTexture(textureAtlas, textureRegions,
					ButtonAction.LastBet.name(), "Table/last bet.png");

		}

		// Chip images are keyed by ChipValue names, which ChipDisplay looks up to texture its chip
		// sprites.
		this.addTexture(textureAtlas, textureRegions, ChipValue.a5.name(),
				"Table/Chip/5.png");
		this.addTexture(textureAtlas, textureRegions, ChipValue.a10.name(),
				"Table/Chip/10.png");
		this.addTexture(textureAtlas, textureRegions, ChipValue.a25.name(),
				"Table/Chip/25.png");
		this.addTexture(textureAtlas, textureRegions, ChipValue.a50.name(),
				"Table/Chip/50.png");
		this.addTexture(textureAtlas, textureRegions, ChipValue.a100.name(),
				"Table/Chip/100.png");
		this.addTexture(textureAtlas, textureRegions, ChipIcon.Chips.name(),
				"Table/chips.png");

		// The columns and rows give the frame grid of each sheet; the card sheet at 13 by 4 yields
		// 52 frames.
		this.addTiledTexture(textureAtlas, textureRegions,
				TextureName.AllCards.name(), "Table/aAllCards.png", 13, 4);
		this.addTiledTexture(textureAtlas, textureRegions,
				TextureName.AllBacks.name(), "Table/aAllBacks.png", 5, 1);
		this.addTiledTexture(textureAtlas, textureRegions,
				TextureName.Busted.name(), "Table/aBusted.png", 8, 2);

		this.addTiledTexture(textureAtlas, textureRegions,
				TextureName.TenPointHalf.name(), "Table/aTenPointHalf.png", 5, 1);
		this.addTiledTexture(textureAtlas, textureRegions,
				TextureName.FiveDragon.name(), "Table/aFiveDragon2.png", 7, 1);
		this.addTiledTexture(textureAtlas, textureRegions,
				TextureName.MoneyBox.name(), "Table/aTreasureBox.png", 2, 1);

		// A packing failure, such as images that do not fit in 1024x1024, is only logged, and
		// loading continues with that atlas.
		try {
			// The builder argument is the spacing between packed regions, here none.
			textureAtlas.build(new BlackPawnTextureBuilder(0));
		} catch (TextureAtlasSourcePackingException e) {
			Debug.e(e);
		}
		mEngine.getTextureManager().loadTextures(textureAtlas);

		textureRegions.finishLoading();
		return textureRegions;
	}

	/**
	 * A missing or unreadable file is logged and skipped, so the map gets no entry for that id.
	 */
	private void loadSound(SoundMap sounds, String id,
			String fileName) {
		try {
			sounds.put(
					id,
					SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
							fileName));
		} catch (final IOException e) {
			Debug.e("Error", e);
		}
	}

	/**
	 * createFromAsset only reserves space in the buildable atlas; the stored region is usable once
	 * the atlas is built and loaded.
	 */
	private void addTexture(BuildableBitmapTextureAtlas textureAtlas,
			TextureRegionMap textureRegions, String id, String fileName) {
		textureRegions.put(id,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, this, fileName));
	}

	/**
	 * For example, 2 columns by 1 row splits the money box sheet into two frames.
	 */
	private void addTiledTexture(BuildableBitmapTextureAtlas textureAtlas,
			TextureRegionMap textureRegions, String id, String fileName,
			int columns, int rows) {
		textureRegions.put(
				id,
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(textureAtlas, this, fileName, columns,
						rows));
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public Engine onLoadEngine() {
		// Preferences load here, before the engine exists, because the engine's sound flag, the
		// texture language and the content view all read them later.
		this.settings = new GameOptionsPrefs(this);
		this.settings.load();

		this.adSettings = new UserPreferences(this);
		this.adSettings.load();

		this.engineLoader = new EngineFactory(this);
		return this.engineLoader.createEngine(this.settings.soundEnabled);
	}

	@Override
	public void onLoadResources() {
		Debug.d("create_StoreImage");
		this.textureRegions = this.createTextures();
		Debug.d("create_StoreImage done");

		// Three sizes of one bold white typeface, each on its own atlas sized for its glyphs: 18
		// on 256x128, 42 on 512x256, 72 on 512x512.
		FontMap fonts = new FontMap();

		FontFactory.setAssetBasePath("font/");

		final BitmapTextureAtlas smallFontTexture = new BitmapTextureAtlas(256,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas mediumFontTexture = new BitmapTextureAtlas(
				512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas bigFontTexture = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final Font smallFont = new Font(smallFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 18, true,
				Color.WHITE);
		final Font mediumFont = new Font(mediumFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 42, true,
				Color.WHITE);
		final Font bigFont = new Font(bigFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 72, true, Color.WHITE);

		// Font atlases must be in the texture manager and the fonts registered with the font
		// manager before any text can draw with them.
		mEngine.getTextureManager().loadTextures(smallFontTexture,
				mediumFontTexture, bigFontTexture);
		mEngine.getFontManager().loadFonts(smallFont, mediumFont, bigFont);

		fonts.put(FontNames.Small.name(), smallFont);
		fonts.put(FontNames.Medium.name(), mediumFont);
		fonts.put(FontNames.Big.name(), bigFont);
		this.fonts = fonts;

		// Each effect is keyed by its SoundEffect name, so the scene plays it by that name.
		SoundMap sounds = new SoundMap();
		SoundFactory.setAssetBasePath("mfx/");
		this.loadSound(sounds, SoundEffect.Bet.name(), "bet.mp3");
		this.loadSound(sounds, SoundEffect.Bomb.name(), "bomb.mp3");
		this.loadSound(sounds, SoundEffect.Click.name(), "click.mp3");
		this.loadSound(sounds, SoundEffect.Send.name(), "send.mp3");
		this.loadSound(sounds, SoundEffect.Good.name(), "good.mp3");
		this.loadSound(sounds, SoundEffect.WinBets.name(), "win_bets.mp3");

		this.sounds = sounds;
	}

	@Override
	public Scene onLoadScene() {
		// The FPSLogger runs as an update handler and periodically logs the frame rate.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// One layer per SceneLayers entry, so layer indices such as SceneLayers.table resolve to
		// children of this scene.
		Scene scene = new Scene(SceneLayers.layers().length);
		// GameScene receives the maps built in onLoadResources, which must have run first.
		gameScene = new GameScene(this, scene, textureRegions, fonts,
				sounds);
		// With binding on, an area that got the ACTION_DOWN keeps receiving the later moves and
		// the up, even if the finger leaves it.
		scene.setTouchAreaBindingEnabled(true);
		return scene;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// gameScene is null if the activity pauses before onLoadScene has run.
		if (gameScene != null) {
			
			// The live balance from betPanel is copied into userPreferences before save so it survives
			// the pause.
			gameScene.userPreferences.savedMoney = gameScene.betPanel.money;
			gameScene.userPreferences.save();

		}

	}

	@Override
	protected void onSetContentView() {
		// With the flag set, the base class's default layout is used and no ad is created.
		if (adSettings.tutorialShown) {
			super.onSetContentView();
		} else {
			 // Otherwise the engine surface and a banner ad share a RelativeLayout, with the game
			 // centered and the ad pinned to the bottom.
			 AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

				// Test-device entries make the ad service send test ads to the emulator and the
				// listed devices.
				final AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("6342238689474C6AFC2492469AB7F5B3")
					.addTestDevice("74386967B95EBB600935C3BE8A3D0813")
					.addTestDevice("6475BB93589C1CA9E66A3C9426D7617C")
					.addTestDevice("6B30964188EC8581C62F5746BDA39168")
					.addTestDevice("2A1857AA109FF52889700B3E4DE85D8F")
					.addTestDevice("18E48852F4DDC809DA4B052566F86AD5")
					.addTestDevice("5A257E4EB48F505D39EC2B1057972C67")
					.addTestDevice("5918C6FCF33834DDCA5A6001CD290186")
					.addTestDevice("7251DC2DF3EDC7DFCE0285AAE4321E05")
					.addTestDevice("B8964B06E55BCA5F4E9139347CA2CA7A")
					.build();
				adView.loadAd(adRequest);

			// 階層
			final RelativeLayout relativeLayout = new RelativeLayout(this);
			final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);

			// 圖層
			this.mRenderSurfaceView = new RenderSurfaceView(this);
			// This rebuilds by hand the surface the base class would otherwise create; without the
			// engine as renderer the game view would stay blank.
			this.mRenderSurfaceView.setRenderer(mEngine);
			// The base class's surface params keep the engine's resolution sizing; centering puts
			// the game in the middle of the layout.
			final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
					super.createSurfaceViewLayoutParams());
			surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			// 廣告
			final RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
					super.createSurfaceViewLayoutParams());
			adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// The surface params are copied, then overridden to wrap_content height and
			// match_parent width.
			adLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			adLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

			// The surface is added first and the ad second, so the ad draws above the game where
			// they overlap.
			relativeLayout.addView(this.mRenderSurfaceView,
					surfaceViewLayoutParams);

			relativeLayout.addView(adView, adLayoutParams);

			// 設定內容
			this.setContentView(relativeLayout, relativeLayoutLayoutParams);
		}
	}

}
