/*
 * Tests the how-to slideshow and the options screen through Robolectric. saveLanguage writes the
 * language choice through GameOptionsPrefs before a screen opens, since the screens read it when
 * they start. The slideshow tests tap through ActivityHowTo, read its private atlas by reflection
 * to see which slide is loaded, and build an ImageSlideshow directly at a start index. The options
 * test changes the spinner and checkbox, destroys the screen so it saves, then checks that the
 * menu and a new options screen both follow the saved language.
 */
package com.evdeno.Poker.TenPointHalf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdeno.Poker.TenPointHalf.MainGame.GameOptionsPrefs;
import com.evdeno.core.SceneLayers;
import com.evdeno.scene2.ImageSlideshow;
import com.evdeno.testing.Screen;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HowToAndOptionsTest {
	/**
	 * The stored selectedIndex is the Language constant minus one.
	 */
	private static void saveLanguage(final int language) {
		final GameOptionsPrefs options = new GameOptionsPrefs(
				org.robolectric.RuntimeEnvironment.getApplication());
		options.selectedIndex = language - 1;
		options.save();
	}

	@Test
	public void eachTapShowsTheNextSlideAndATapOnTheLastCloses() throws Exception {
		saveLanguage(Language.TW);
		final ActivityHowTo howTo = Screen.start(ActivityHowTo.class);
		assertNotNull(Screen.sprite(howTo, "gfx/HowTo/tw_HowTo1.jpg"));

		// A tap anywhere advances one slide; the second slide is loaded into secondaryAtlas.
		Screen.tap(howTo, 240, 400);
		assertEquals("gfx/HowTo/tw_HowTo2.jpg", slideInAtlas(howTo));
		assertFalse("one tap is one slide", howTo.isFinishing());

		// A tap while the last slide shows finishes the activity instead of advancing.
		Screen.tap(howTo, 240, 400);
		assertTrue(howTo.isFinishing());
	}

	@Test
	public void returnButtonCloses() {
		saveLanguage(Language.EN);
		final ActivityHowTo howTo = Screen.start(ActivityHowTo.class);
		assertNotNull(Screen.sprite(howTo, "gfx/HowTo/en_HowTo1.jpg"));
		Screen.tap(howTo, Screen.sprite(howTo, "gfx/Return.png"));
		assertTrue(howTo.isFinishing());
	}

	@Test
	public void aSlideshowStartsAtItsIndexAndKeepsTheImageSizeWhenNotScaled() throws Exception {
		// ActivityHowTo is only started to provide a context for the slideshow built below.
		final ActivityHowTo howTo = Screen.start(ActivityHowTo.class);
		final Scene scene = new Scene(SceneLayers.layers().length);
		final ImageSlideshow slides = new ImageSlideshow(howTo, scene, new BitmapTextureAtlas(512, 1024,
				TextureOptions.DEFAULT), new String[] { "HowTo/en_HowTo1.jpg", "HowTo/en_HowTo2.jpg" }, false,
				true, 1, true);
		// The slide image is the second child of the scene's first layer; started at index 1 it
		// shows the second path.
		final Sprite image = (Sprite) scene.getChild(0).getChild(1);
		assertEquals("gfx/HowTo/en_HowTo2.jpg", image.getTextureRegion().getAssetPath());
		// Index 1 of two images is the last, so there is no next slide.
		assertFalse(slides.hasNext());
		assertEquals(1f, image.getScaleX(), 0f);
		assertEquals(1f, image.getScaleY(), 0f);
	}

	/**
	 * Reads the private secondaryAtlas by reflection; it must hold exactly one source, the slide
	 * now shown.
	 */
	private static String slideInAtlas(final ActivityHowTo howTo) throws Exception {
		final Field field = ActivityHowTo.class.getDeclaredField("secondaryAtlas");
		field.setAccessible(true);
		final BitmapTextureAtlas atlas = (BitmapTextureAtlas) field.get(howTo);
		assertEquals(1, atlas.getTextureAtlasSources().size());
		return atlas.getTextureAtlasSources().get(0).getAssetPath();
	}

	@Test
	public void optionsShowTranslatedLabelsAndSaveTheChoicesOnLeaving() {
		// The menu is built first so that resuming it later shows whether it picked up the
		// language saved by the options screen.
		final ActivityController<ActivityTenPointHalf> menu = Robolectric
				.buildActivity(ActivityTenPointHalf.class).setup();
		Screen.idle(100);
		final ActivityController<ActivityOptions> controller = Robolectric
				.buildActivity(ActivityOptions.class).setup();
		final ActivityOptions screen = controller.get();
		final Spinner locale = screen.findViewById(R.id.spn_locale);
		final CheckBox stretch = screen.findViewById(R.id.cb_IsStretchScreen);
		assertEquals("Options", screen.getTitle().toString());
		assertEquals("English", locale.getSelectedItem());
		assertFalse(stretch.isChecked());

		stretch.setChecked(true);
		// Spinner entry 0 is Traditional Chinese, while English is the default selection.
		locale.setSelection(0);
		assertEquals("繁體中文", locale.getSelectedItem());
		// Destroying the options screen is what saves the choices.
		controller.pause().stop().destroy();
		// Pausing and resuming the menu reloads its art in the saved language.
		menu.pause().resume();
		Screen.idle(50);
		assertNotNull(Screen.sprite(menu.get(), "gfx/MainMenu/tw_play.png"));

		// A new options screen shows its title, label and saved choices in the chosen language.
		final ActivityOptions again = Robolectric.buildActivity(ActivityOptions.class).setup().get();
		assertEquals("選項", again.getTitle().toString());
		assertEquals("選擇語言", ((TextView) again.findViewById(R.id.txv_locale)).getText().toString());
		assertEquals("繁體中文", ((Spinner) again.findViewById(R.id.spn_locale)).getSelectedItem());
		assertTrue(((CheckBox) again.findViewById(R.id.cb_IsStretchScreen)).isChecked());
	}
}
