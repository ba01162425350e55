/*
 * Checks the rules the menu tests lean on: language index mapping, text lookup with its fallbacks,
 * saving and loading of option fields, and the screen ratio the engine factory picks. Each runs
 * under Robolectric, so the preferences and contexts are real Android objects.
 */
package com.evdeno.Poker.TenPointHalf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evdeno.Poker.TenPointHalf.MainGame.GameOptionsPrefs;
import com.evdeno.scene.EngineFactory;

import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the menu jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void findValueMapsZeroBasedIndicesAndRejectsOthers() {
		assertEquals(Language.TW, Language.findValue(0));
		assertEquals(Language.EN, Language.findValue(1));
		// Any index outside 0 to 1 gives 0, as for -1 and 2 here.
		assertEquals(0, Language.findValue(-1));
		assertEquals(0, Language.findValue(2));
	}

	@Test
	public void localizerFallsBackToTheKeyOrAnEmptyText() {
		// Before populate the tables are empty: translate returns its key and getByKey an empty
		// text.
		final Localizer chinese = new Localizer(Language.TW);
		assertEquals("You Win", chinese.translate("You Win"));
		assertEquals("", chinese.getByKey(TextKey.wait_money));
		chinese.populate();
		assertEquals("你贏了", chinese.translate("You Win"));
		assertEquals("Unknown", chinese.translate("Unknown"));
		assertEquals("請等待籌碼補充中...", chinese.getByKey(TextKey.wait_money));
		// A key with no Chinese text still gives an empty text after populate.
		assertEquals("", chinese.getByKey(TextKey.screen_black_set));

		final Localizer english = new Localizer(Language.EN);
		english.populate();
		assertEquals("You Win", english.translate("You Win"));
		assertEquals("Please wait for the free chips...", english.getByKey(TextKey.wait_money));
	}

	@Test
	public void preferencesSaveAndLoadIntAndBooleanFieldsAndKeepUnsavedOnes() {
		final Context context = RuntimeEnvironment.getApplication();
		final GameOptionsPrefs fresh = new GameOptionsPrefs(context);
		fresh.selectedIndex = 7;
		fresh.musicEnabled = true;
		// load only overwrites fields that have a saved value, so with nothing saved the 7 and
		// true set above stay.
		fresh.load();
		assertEquals("nothing saved keeps the value", 7, fresh.selectedIndex);
		assertTrue(fresh.musicEnabled);

		final GameOptionsPrefs saved = new GameOptionsPrefs(context);
		saved.selectedIndex = 1;
		saved.soundEnabled = true;
		saved.musicEnabled = false;
		saved.save();
		// Loading a second object on the same context reads what the first saved, so one object's
		// save reaches another's load.
		fresh.load();
		assertEquals(1, fresh.selectedIndex);
		assertTrue(fresh.soundEnabled);
		assertFalse(fresh.musicEnabled);
	}

	@Test
	public void engineRatioIsTheCameraUnlessTheDisplayWidthIsAsked() {
		final EngineFactory factory = new EngineFactory(Robolectric.buildActivity(ActivityHowTo.class).get());
		// Robolectric's default display is 320 by 470 dp. Without the display width the ratio is
		// the 480 by 800 camera's; with it, the ratio is the display's.
		assertEquals(480f / 800f, ratio(factory, false), 0.0001f);
		assertEquals(320f / 470f, ratio(factory, true), 0.0001f);
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp-mdpi")
	public void smallDisplaysGetA320x480Ratio() {
		final EngineFactory factory = new EngineFactory(Robolectric.buildActivity(ActivityHowTo.class).get());
		assertEquals(320f / 480f, ratio(factory, false), 0.0001f);
		assertEquals(240f / 320f, ratio(factory, true), 0.0001f);
	}

	/**
	 * Reads the ratio back from the built engine's options; the cast fails if the factory uses
	 * another resolution policy.
	 */
	private static float ratio(final EngineFactory factory, final boolean useDisplayWidth) {
		return ((RatioResolutionPolicy) factory.createEngine(useDisplayWidth).getEngineOptions()
				.getResolutionPolicy()).getRatio();
	}
}
