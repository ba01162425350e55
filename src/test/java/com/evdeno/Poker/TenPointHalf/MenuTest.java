/*
 * Drives the launcher menu activity under Robolectric as a player would. Each test starts it
 * through Screen, which lets the engine run until the scene holds its sprites, then finds buttons
 * by asset path, taps them and checks what was started, saved or redrawn. Saved choices are read
 * back by loading fresh UserPreferences and GameOptionsPrefs objects on the menu's context. They
 * are written the same way before a start or a pause and resume, so the menu must pick them up.
 */
package com.evdeno.Poker.TenPointHalf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evdeno.Billing.ActivityBilling2;
import com.evdeno.Poker.TenPointHalf.MainGame.ActivityMainGame;
import com.evdeno.Poker.TenPointHalf.MainGame.GameOptionsPrefs;
import com.evdeno.Poker.TenPointHalf.MainGame.UserPreferences;
import com.evdeno.core.resources.SoundMap;
import com.evdeno.testing.Screen;

import java.lang.reflect.Field;
import java.util.Map;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Sprites are matched on their whole asset path, so every file name below is joined to this
	 * folder.
	 */
	private static final String MENU = "gfx/MainMenu/";

	@Test
	public void firstStartSavesChipsAndEnglishForAnOtherLocale() {
		final ActivityTenPointHalf menu = Screen.start(ActivityTenPointHalf.class);
		final UserPreferences user = new UserPreferences(menu);
		user.load();
		final GameOptionsPrefs options = new GameOptionsPrefs(menu);
		options.load();
		assertEquals(500, user.savedMoney);
		// The saved index is zero-based, one below the language constant, which is the reverse of
		// Language.findValue.
		assertEquals(Language.EN - 1, options.selectedIndex);
		assertNotNull(Screen.sprite(menu, MENU + "en_Background1.jpg"));
		assertNotNull(Screen.sprite(menu, MENU + "en_play.png"));
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void firstStartTakesChineseFromTheDeviceAndLaterStartsKeepTheChoice() {
		final ActivityTenPointHalf menu = Screen.start(ActivityTenPointHalf.class);
		for (final String asset : new String[] { "tw_Background1.jpg", "tw_play.png", "tw_How to.png",
				"tw_option.png", "tw_more app.png" }) {
			assertNotNull(asset, Screen.sprite(menu, MENU + asset));
		}
		final GameOptionsPrefs options = new GameOptionsPrefs(menu);
		options.load();
		assertEquals(Language.TW - 1, options.selectedIndex);

		// This overwrites the saved choice. A second start in the same test shares these
		// preferences, so it must follow the save rather than the device locale.
		options.selectedIndex = Language.EN - 1;
		options.save();
		final ActivityTenPointHalf again = Screen.start(ActivityTenPointHalf.class);
		assertNotNull(Screen.sprite(again, MENU + "en_play.png"));
		assertNull(Screen.sprite(again, MENU + "tw_play.png"));
	}

	@Test
	public void buttonsOpenTheirScreens() {
		final ActivityTenPointHalf menu = Screen.start(ActivityTenPointHalf.class);
		final Object[][] buttons = { { "en_play.png", ActivityMainGame.class },
				{ "en_How to.png", ActivityHowTo.class }, { "en_option.png", ActivityOptions.class },
				{ "en_Shop.png", ActivityBilling2.class } };
		for (final Object[] button : buttons) {
			final BaseSprite sprite = Screen.sprite(menu, MENU + button[0]);
			Screen.tap(menu, sprite);
			// getNextStartedActivity takes the intent off the queue, so each turn of the loop sees
			// only what its own tap started.
			final Intent started = shadowOf(menu).getNextStartedActivity();
			assertNotNull(button[0] + " started nothing", started);
			assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
		}
		// A tapped button stays tinted with red at 0.7 after its screen opens; the resume test
		// checks that coming back sets it to 1 again.
		assertEquals(0.7f, Screen.sprite(menu, MENU + "en_play.png").getRed(), 0.001f);

		Screen.tap(menu, Screen.sprite(menu, MENU + "en_more app.png"));
		final Intent market = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());
		assertEquals("search", market.getData().getHost());
		// With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
		// for an intent nothing resolves, as on a device with no store app; the second tap must
		// survive that.
		shadowOf(menu.getApplication()).checkActivities(true);
		Screen.tap(menu, Screen.sprite(menu, MENU + "en_more app.png"));
		assertNull("no store app: nothing opens, and the menu goes on", shadowOf(menu).getNextStartedActivity());

		assertFalse(menu.isFinishing());
		Screen.tap(menu, Screen.sprite(menu, MENU + "Close.png"));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void soundToggleFlipsTheSavedFlagTheTileAndPlayback() throws Exception {
		final ActivityTenPointHalf menu = Screen.start(ActivityTenPointHalf.class);
		// The toggle's tile shows the state: tile 0 while sound is on, tile 1 while it is off.
		final AnimatedSprite toggle = (AnimatedSprite) Screen.sprite(menu, MENU + "aSound.png");
		final Sound click = sound(menu.soundMap, UiEvent.Click.name());
		final GameOptionsPrefs options = new GameOptionsPrefs(menu);

		Screen.tap(menu, toggle);
		options.load();
		// The toggle flips musicEnabled, not soundEnabled, and saves it at once, since a load
		// right after the tap already sees the change.
		assertFalse(options.musicEnabled);
		assertEquals(1, toggle.getCurrentTileIndex());
		// The count is taken after the toggle tap, so any sound the toggle itself makes stays out
		// of the comparison.
		final int plays = click.getPlayCount();
		Screen.tap(menu, Screen.sprite(menu, MENU + "en_option.png"));
		assertEquals("no click while sound is off", plays, click.getPlayCount());

		Screen.tap(menu, toggle);
		options.load();
		assertTrue(options.musicEnabled);
		assertEquals(0, toggle.getCurrentTileIndex());
		Screen.tap(menu, Screen.sprite(menu, MENU + "en_option.png"));
		assertEquals(plays + 1, click.getPlayCount());
	}

	@Test
	public void comingBackRestoresButtonsLanguageAndPlusIcon() throws Exception {
		// This is kept as a controller, unlike Screen.start, so the test can drive pause and
		// resume on the same activity.
		final ActivityController<ActivityTenPointHalf> controller = Robolectric
				.buildActivity(ActivityTenPointHalf.class).setup();
		final ActivityTenPointHalf menu = controller.get();
		Screen.idle(100);
		assertNull(Screen.sprite(menu, MENU + "Plus.png"));
		Screen.tap(menu, Screen.sprite(menu, MENU + "en_option.png"));

		final GameOptionsPrefs options = new GameOptionsPrefs(menu);
		options.load();
		options.selectedIndex = Language.TW - 1;
		options.save();
		final UserPreferences user = new UserPreferences(menu);
		user.load();
		user.tutorialShown = true;
		user.save();
		controller.pause().resume();
		Screen.idle(50);

		assertEquals(1f, Screen.sprite(menu, MENU + "tw_option.png").getRed(), 0.001f);
		assertNull(Screen.sprite(menu, MENU + "en_option.png"));
		assertNotNull(Screen.sprite(menu, MENU + "Plus.png"));
		// A second round must not stack another background: the show output must name one
		// Background1 sprite, and the atlas must hold one source.
		controller.pause().resume();
		Screen.idle(50);
		final String shown = String.join("\n", Screen.show(menu));
		// Occurrences are pieces minus one: a text with one match splits into 2 pieces, giving 1.
		// Each line ends in its size, so a match never sits at the end, where split would drop the
		// empty last piece.
		assertEquals(shown, 1, shown.split("Background1.jpg").length - 1);
		assertTrue(shown, shown.contains(MENU + "tw_Background1.jpg"));
		// The private atlas is read by reflection. A count of 1 after two resumes means the
		// language change replaced the background source rather than adding one.
		final Field atlas = ActivityTenPointHalf.class.getDeclaredField("backgroundAtlas");
		atlas.setAccessible(true);
		assertEquals(1, ((BitmapTextureAtlas) atlas.get(menu)).getTextureAtlasSources().size());
	}

	/**
	 * Reads SoundMap's private map of sounds by name; a name not in it gives null.
	 */
	@SuppressWarnings("unchecked")
	private static Sound sound(final SoundMap map, final String name) throws Exception {
		final Field sounds = SoundMap.class.getDeclaredField("sounds");
		sounds.setAccessible(true);
		return ((Map<String, Sound>) sounds.get(map)).get(name);
	}
}
