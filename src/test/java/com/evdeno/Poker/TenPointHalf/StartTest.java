/*
 * Starts the launcher menu, prints each line Screen.show gives so the run's output shows the drawn
 * scene, and checks that every English menu asset appears among them.
 */
package com.evdeno.Poker.TenPointHalf;

import static org.junit.Assert.assertTrue;

import com.evdeno.testing.Screen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: opens the launcher menu and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void menuShowsItsButtons() {
		final ActivityTenPointHalf menu = Screen.start(ActivityTenPointHalf.class);
		final List<String> shown = Screen.show(menu);
		System.out.println("ActivityTenPointHalf shows:");
		for (final String line : shown) {
			System.out.println("  " + line);
		}
		final String screen = String.join("\n", shown);
		for (final String asset : new String[] { "MainMenu/en_Background1.jpg", "MainMenu/en_play.png",
				"MainMenu/en_How to.png", "MainMenu/en_option.png", "MainMenu/en_more app.png",
				"MainMenu/Close.png", "MainMenu/aSound.png tile 0" }) {
			// This is a substring match on the show lines, so coordinates are ignored; the aSound
			// entry also pins the toggle to tile 0.
			assertTrue(asset + " missing from\n" + screen, screen.contains("sprite gfx/" + asset));
		}
	}
}
