/*
 * Plays the Ten Point Half table through screen taps and checks what Screen.show reports: sprites,
 * texts and their coordinates. prefs saves money, language and the Plus flag before each opening;
 * opened then takes the private GameScene by reflection so stack can reorder its deck and the
 * rules test can call it directly. Chips, buttons and hands are driven by taps at fixed
 * coordinates, and each step idles the looper so animations finish before the next check. round
 * ties these together: bet 10, stack the cards, deal, then play hits or a stand and wait for the
 * result and the next deal button.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdeno.testing.Screen;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The game table played by touches: bets, deals, hits, stands, results, free chips, saving. */
@RunWith(RobolectricTestRunner.class)
public class GameTableTest {
	/**
	 * Values of GameOptionsPrefs.selectedIndex: 0 chooses the tw_ art and Chinese texts, 1
	 * English.
	 */
	private static final int TW = 0, EN = 1;
	/**
	 * Captures a chip's value and its y coordinate from a line of the screen listing.
	 */
	private static final Pattern CHIP = Pattern.compile("Chip/(\\d+)\\.png at \\(\\d+, (\\d+)\\)");
	private ActivityMainGame a;
	private GameScene game;
	private String art;

	/**
	 * The Plus flag is stored in tutorialShown; it decides whether the ad is shown.
	 */
	private void prefs(final int money, final int language, final boolean plus) {
		final Context context = RuntimeEnvironment.getApplication();
		final UserPreferences user = new UserPreferences(context);
		user.savedMoney = money;
		user.tutorialShown = plus;
		user.save();
		final GameOptionsPrefs options = new GameOptionsPrefs(context);
		options.selectedIndex = language;
		options.save();
	}

	private void open(final int money, final int language, final boolean plus) throws Exception {
		prefs(money, language, plus);
		opened(Screen.start(ActivityMainGame.class));
	}

	/**
	 * Rereads the saved language so button() looks up the art actually in use.
	 */
	private void opened(final ActivityMainGame activity) throws Exception {
		a = activity;
		final Field field = ActivityMainGame.class.getDeclaredField("gameScene");
		field.setAccessible(true);
		game = (GameScene) field.get(a);
		final GameOptionsPrefs options = new GameOptionsPrefs(a);
		options.load();
		art = options.selectedIndex == TW ? "gfx/Table/tw_" : "gfx/Table/";
	}

	private String screen() {
		return String.join("\n", Screen.show(a));
	}

	private boolean shows(final String what) {
		return screen().contains(what);
	}

	private void assertShows(final String what) {
		assertTrue(what + " missing from\n" + screen(), shows(what));
	}

	private void money(final int money) {
		// Only the money text at (50, 625) counts; the bet total is another text without this
		// position.
		assertShows("text \"$" + money + "\" at (50, 625)");
	}

	/** Taps a table button (deal, clear, hit, stand, last bet) in the language's art. */
	private void button(final String name) {
		final BaseSprite sprite = Screen.sprite(a, art + name + ".png");
		assertTrue(name + " not shown in\n" + screen(), sprite != null);
		Screen.tap(a, sprite);
	}

	/** Taps the chip button of the value, then lets its flight to the pile end. */
	private void chip(final int value) {
		// Buttons sit at x = 74 + 80 i with a curved row of y values; for 25, i is 2, giving (234,
		// 515). An unknown value gives -1 and fails on the array index.
		final int i = Arrays.asList(5, 10, 25, 50, 100).indexOf(value);
		Screen.tap(a, 74 + 80 * i, new float[] { 495, 505, 515, 505, 495 }[i]);
		// 400 ms lets the chip's flight to the pile finish before anything is checked.
		Screen.idle(400);
	}

	/** The chips shown in the bet pile, first to last. */
	private String pile() {
		final List<String> chips = new ArrayList<String>();
		final Matcher m = CHIP.matcher(screen());
		while (m.find()) {
			// Pile chips lie above y 400, the chip buttons below it, so only the bet pile is kept.
			if (Integer.parseInt(m.group(2)) < 400) {
				chips.add(m.group(1));
			}
		}
		return String.join(" ", chips);
	}

	private int countdown() {
		// The countdown text sits at (218, 395) and may have a leading space.
		final Matcher m = Pattern.compile("text \" ?(\\d+)\" at \\(218, 395\\)").matcher(screen());
		assertTrue(screen(), m.find());
		return Integer.parseInt(m.group(1));
	}

	/** Puts undealt cards of these points first in the deck: player, computer, then each draw. */
	private void stack(final float... points) {
		// Moves the first matching card at or after position i to position i, so stack(7, 3) deals
		// 7 to the player and 3 to the computer; if no card matches, position i keeps its card.
		final List<CardSprite> cards = game.cardPool.cards;
		for (int i = 0; i < points.length; i++) {
			for (int j = i; j < cards.size(); j++) {
				if (cards.get(j).getPoints() == points[i]) {
					cards.add(i, cards.remove(j));
					break;
				}
			}
		}
	}

	private String await(final String... any) {
		// Up to 600 rounds of 50 ms idle, 30 s of game time, before failing.
		for (int i = 0; i < 600; i++) {
			final String shown = screen();
			for (final String what : any) {
				if (shown.contains(what)) {
					return shown;
				}
			}
			Screen.idle(50);
		}
		fail(Arrays.toString(any) + " never shown in\n" + screen());
		// Never reached, since fail throws; it only satisfies the return type.
		return null;
	}

	/** Plays a dealt hand: hits, stands if asked; the screen at the result, then waits for the next bet. */
	private String play(final int hits, final boolean stand) {
		await(art + "hit.png");
		for (int i = 0; i < hits; i++) {
			button("hit");
			Screen.idle(600);
		}
		if (stand) {
			button("stand");
		}
		// The result text begins with "You " in English and "你" in Chinese.
		final String result = await("text \"You ", "text \"你");
		// Waiting for the deal button makes sure the round is over before the next bet.
		await(art + "deal.png");
		return result;
	}

	/** Bets 10, deals the stacked cards and plays them. */
	private String round(final int hits, final boolean stand, final float... points) {
		// The bet comes before stack since the deck is reordered just before dealing.
		chip(10);
		stack(points);
		button("deal");
		return play(hits, stand);
	}

	@Test
	public void openingShowsTableMoneyChipsButtonsAndTheAdUnlessPlus() throws Exception {
		open(500, EN, false);
		for (final String asset : new String[] { "Table/Table2.jpg", "Table/Chip/5.png", "Table/Chip/10.png",
				"Table/Chip/25.png", "Table/Chip/50.png", "Table/Chip/100.png", "Table/deal.png",
				"Table/clear.png", "Return.png" }) {
			assertShows("sprite gfx/" + asset);
		}
		money(500);
		// Before any hand, only betting buttons show.
		assertFalse(shows("last bet.png") || shows("hit.png") || shows("stand.png"));
		final ViewGroup content = a.findViewById(android.R.id.content);
		// Without Plus the content is a RelativeLayout with the ad as its second child, aligned to
		// the bottom.
		assertTrue(content.getChildAt(0) instanceof RelativeLayout);
		final View ad = ((ViewGroup) content.getChildAt(0)).getChildAt(1);
		assertTrue(ad instanceof AdView);
		assertTrue(((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);

		open(500, EN, true);
		final ViewGroup plain = a.findViewById(android.R.id.content);
		// With Plus the game view stands alone, with no layout or ad.
		assertEquals(1, plain.getChildCount());
		assertFalse(plain.getChildAt(0) instanceof ViewGroup);
	}

	@Test
	public void chipsBetIntoThePileUntilRefusedAndClearGivesTheBetBack() throws Exception {
		open(2095, EN, false);
		// (394, 495) is the 100 chip: i = 4, x = 74 + 320.
		Screen.tap(a, 394, 495);
		assertShows("text \"$100\"");
		money(1995);
		// Right after the tap, the 100 chip appears once at its button position; only after the
		// flight does that count rise to 2 and the chip reach the pile.
		assertEquals("the 100 chip is in flight", 1, screen().split("Chip/100.png at \\(364, 465\\)").length - 1);
		assertEquals("", pile());
		Screen.idle(400);
		assertEquals(2, screen().split("Chip/100.png at \\(364, 465\\)").length - 1);
		assertEquals("100", pile());
		// The two 5s end as one 10 in the pile; the bet is 195 and the money 2095 - 195 = 1900.
		for (final int value : new int[] { 50, 25, 10, 5, 5 }) {
			chip(value);
		}
		assertShows("text \"$195\"");
		money(1900);
		assertEquals("100 50 25 10 10", pile());
		// Of 16 more taps, 15 are taken: 195 + 1500 = 1695 in 5 + 15 = 20 pile chips; the last is
		// refused with the amount-limit toast.
		for (int i = 0; i < 16; i++) {
			chip(100);
		}
		assertEquals("Over max limit bet amount...", ShadowToast.getTextOfLatestToast());
		assertShows("text \"$1695\"");
		money(400);
		assertEquals(20, pile().split(" ").length);

		// Clear returns the whole bet: money back to 2095 and an empty pile.
		button("clear");
		assertShows("text \"$0\"");
		money(2095);
		assertEquals("", pile());

		// Twenty 100s bet 2000; the 5 then gets a different limit toast, and the next 100 fails
		// because only 95 is left.
		for (int i = 0; i < 20; i++) {
			chip(100);
		}
		chip(5);
		assertEquals("Over max limit bet...", ShadowToast.getTextOfLatestToast());
		chip(100);
		assertEquals("You have not enough money!", ShadowToast.getTextOfLatestToast());
		assertShows("text \"$2000\"");
		money(95);
	}

	@Test
	public void dealNeedsABetThenGivesOneFaceUpCardEachAndShowsHitAndStand() throws Exception {
		open(500, EN, false);
		// Deal without a bet only shows a toast and starts nothing.
		button("deal");
		assertEquals("You must bet before start game!", ShadowToast.getTextOfLatestToast());
		assertFalse(shows("hit.png"));

		chip(10);
		// Player gets 7, computer 3.
		stack(7, 3);
		button("deal");
		Screen.idle(200);
		// While cards are dealt, card backs show and the betting buttons hide.
		assertShows("aAllBacks.png");
		assertFalse(shows("Chip/5.png") || shows("deal.png") || shows("clear.png"));
		final String dealt = await("hit.png");
		// The player's card lies at y 334 with its points at (100, 348); the computer's at y 56
		// with points at (100, 70).
		assertTrue(dealt, dealt.matches("(?s).*aAllCards.png tile \\d+ at \\(160, 334\\).*"
				+ "aAllCards.png tile \\d+ at \\(160, 56\\).*"));
		assertFalse(dealt.contains("aAllBacks.png"));
		assertTrue(dealt, dealt.contains("text \"7\" at (100, 348)") && dealt.contains("text \"3\" at (100, 70)"));
		assertShows("stand.png");
		money(490);
	}

	@Test
	public void hitDrawsACardAndSettlesBustTenPointHalfAndFiveDragon() throws Exception {
		open(500, EN, false);
		// 10 plus a hit of 10 is 20, over 10.5, so the player busts and the 10 bet is lost: 490.
		String result = round(1, false, 10, 5, 10);
		assertTrue(result, result.contains("text \"You Lost\"") && result.contains("text \"Busted\"")
				&& result.contains("aBusted.png") && result.contains("text \"20\""));
		money(490);

		// 10 + 0.5 is exactly 10.5; the hand wins and money goes from 490 to 510.
		result = round(1, false, 10, 5, 0.5f);
		assertTrue(result, result.contains("text \"You Win\"") && result.contains("aTenPointHalf.png"));
		money(510);

		// Player 1 and four hits 2, 3, 1, 2 make five cards of 9, a Five Dragon; 510 - 10 + 40 =
		// 540.
		result = round(4, false, 1, 5, 2, 3, 1, 2);
		assertTrue(result, result.contains("text \"You Win\"") && result.contains("text \"Five Dragon\"")
				&& result.contains("aFiveDragon2.png") && result.contains("text \"9\" at (100, 348)"));
		money(540);
	}

	@Test
	public void standLetsTheComputerDrawUntilItReachesThePlayerOrBusts() throws Exception {
		open(500, EN, false);
		// Computer 3 draws 4 and 2, reaching the player's 9, and a tie at 9 counts as the player's
		// loss.
		String result = round(0, true, 9, 3, 4, 2);
		assertTrue(result, result.contains("text \"You Lost\"") && result.contains("text \"9\" at (100, 70)"));
		money(490);

		// Computer 5 draws 10, busts at 15, and the player wins: 490 - 10 + 20 = 500.
		result = round(0, true, 9, 5, 10);
		assertTrue(result, result.contains("text \"You Win\"") && result.contains("aBusted.png"));
		money(500);
		// After a result, the betting buttons return, hit and stand hide, and the pile is empty.
		for (final String name : new String[] { "deal", "clear", "last bet" }) {
			assertShows(art + name + ".png");
		}
		assertShows("Chip/5.png");
		assertFalse(shows("hit.png") || shows("stand.png"));
		assertEquals("", pile());

		// Computer 9 draws 0.5 and 1 to reach 10.5, beating the player's 10.
		result = round(0, true, 10, 9, 0.5f, 1);
		assertTrue(result, result.contains("text \"You Lost\"") && result.contains("aTenPointHalf.png"));
		money(490);

		// Computer 1 draws 1, 2, 2, 3 for five cards worth 9, a Five Dragon that beats the
		// player's 10.
		result = round(0, true, 10, 1, 1, 2, 2, 3);
		assertTrue(result, result.contains("text \"You Lost\"") && result.contains("aFiveDragon2.png"));
		money(480);
	}

	@Test
	public void lastBetRepeatsTheBetAndDealsAtOnceOrSaysMoneyShort() throws Exception {
		// round adds a second 10, so the bet is 20; losing 5 against 9 leaves 45 - 20 = 25.
		open(45, EN, false);
		chip(10);
		round(0, true, 5, 9);
		money(25);
		stack(5, 9);
		// Last bet takes 20 again and deals at once, leaving 5 with no deal button.
		button("last bet");
		assertShows("text \"$20\"");
		money(5);
		assertFalse(shows("deal.png"));
		play(0, true);
		// 5 is less than the 20 last bet, so nothing is taken and the deal button stays.
		button("last bet");
		assertEquals("You have not enough money!", ShadowToast.getTextOfLatestToast());
		money(5);
		assertShows("deal.png");
	}

	@Test
	public void aBrokePlayerWaitsForTheMoneyBoxToGiveFreeChips() throws Exception {
		// With no money, the treasure box and countdown show and chips are refused.
		open(0, EN, false);
		assertEquals("Please wait for the free chips...", ShadowToast.getTextOfLatestToast());
		assertShows("aTreasureBox.png");
		final int start = countdown();
		chip(5);
		assertEquals("You have not enough money!", ShadowToast.getTextOfLatestToast());
		Screen.idle(10000);
		// After 10 s the countdown has dropped but not reached zero.
		assertTrue(start + " then " + countdown(), start > countdown() && countdown() > 0);
		money(0);
		// When it ends, 150 chips are given and the box and countdown disappear.
		await("text \"$150\" at (50, 625)");
		assertFalse(shows("aTreasureBox.png") || shows("at (218, 395)"));
	}

	@Test
	public void returnFinishesAndThePauseSavesTheMoneyForTheNextOpening() throws Exception {
		prefs(500, EN, false);
		final ActivityController<ActivityMainGame> controller = Robolectric.buildActivity(ActivityMainGame.class)
				.setup();
		Screen.idle(100);
		opened(controller.get());
		round(0, true, 5, 9);
		Screen.tap(a, Screen.sprite(a, "gfx/Return.png"));
		assertTrue(a.isFinishing());
		// Pausing saves the money: 500 less the lost 10 is 490.
		controller.pause().stop().destroy();
		final UserPreferences saved = new UserPreferences(a);
		saved.load();
		assertEquals(490, saved.savedMoney);

		opened(Screen.start(ActivityMainGame.class));
		money(490);
	}

	@Test
	public void chineseTableUsesTheTwArtAndTranslatedResults() throws Exception {
		open(500, TW, false);
		assertShows("gfx/Table/tw_deal.png");
		assertShows("gfx/Table/tw_clear.png");
		assertFalse(shows("gfx/Table/deal.png"));
		// Same stacked rounds as in English, checked through the Chinese result texts.
		String result = round(1, false, 10, 5, 10);
		assertTrue(result, result.contains("text \"你輸了\"") && result.contains("text \"爆了\""));
		result = round(1, false, 10, 5, 0.5f);
		assertTrue(result, result.contains("text \"你贏了\"") && result.contains("text \"十點半\""));
		assertShows("gfx/Table/tw_last bet.png");
	}

	@Test
	public void rulesSettleHandsSplitChipsAndPayResults() throws Exception {
		open(100, EN, false);
		final HandView hand = game.userHand;
		// Each row is the card points then the expected result: five cards of 10.5 are SPECIAL,
		// five cards of 11 still BUST, 10 + 0.5 PERFECT, 10 + 1 BUST, a single 10 NORMAL.
		final Object[][] hands = { { 1f, 2f, 3f, 4f, 0.5f, BetResult.SPECIAL }, { 1f, 2f, 3f, 4f, 1f, BetResult.BUST },
				{ 10f, 0.5f, BetResult.PERFECT }, { 10f, 1f, BetResult.BUST }, { 10f, BetResult.NORMAL } };
		for (final Object[] cards : hands) {
			hand.clear();
			final float[] points = new float[cards.length - 1];
			for (int i = 0; i < points.length; i++) {
				points[i] = (Float) cards[i];
			}
			// The cards for the hand are brought to the front of the deck and then added in that
			// order.
			stack(points);
			for (int i = 0; i < points.length; i++) {
				hand.addCard(game.cardPool.cards.get(i), true);
			}
			assertEquals(Arrays.toString(points), cards[points.length], hand.checkResult());
		}

		// showChips splits greedily into 100, 50, 25, 10 and 5: 185 is 100 50 25 10, 7 shows one 5
		// with 2 left over, 2000 twenty 100s, 0 nothing.
		final int[] amounts = { 7, 185, 2000, 0 };
		final String[] splits = { "5", "100 50 25 10", String.join(" ", Collections.nCopies(20, "100")), "" };
		for (int i = 0; i < amounts.length; i++) {
			game.allChips.showChips(amounts[i]);
			final List<String> shown = new ArrayList<String>();
			for (final Sprite chip : game.allChips.chipSprites) {
				if (chip.isVisible()) {
					shown.add(chip.getTextureRegion().getAssetPath().replaceAll(".*/|\\.png", ""));
				}
			}
			assertEquals(splits[i], String.join(" ", shown));
		}
		// After showChips(0) no chip is visible, so an animation in either direction ends in its
		// first update.
		for (final MoveDirection away : new MoveDirection[] { MoveDirection.CenterToBottom, MoveDirection.CenterToTop }) {
			game.allChips.setDirection(away, away == MoveDirection.CenterToBottom);
			game.allChips.startAnimation(false);
			game.allChips.updateAnimation();
			assertFalse("no chip to move ends " + away, game.allChips.animating);
		}

		final Sprite chip = game.allChips.chipSprites.get(0);
		// The chip hides, then shows again once its delay of 1 has passed: hidden after 800 ms,
		// visible after 1200 ms.
		game.entityTimer.hideAfter(chip, 1, true);
		Screen.idle(800);
		assertFalse(chip.isVisible());
		Screen.idle(400);
		assertTrue("shown after its delay", chip.isVisible());

		// A PERFECT win on a 10 bet turns 100 into 130 when sumResultMoney runs.
		game.betPanel.pendingBet = 10;
		game.roundResult.userWon = true;
		game.roundResult.odds = BetResult.getOdds(BetResult.PERFECT);
		game.commandQueue.enqueue(GameStep.sumResultMoney);
		game.processNextCommand();
		assertEquals(130, game.betPanel.money);
		game.betPanel.pendingBet = 10;
		// A loss adds nothing, and pendingBet is cleared to 0 either way.
		game.roundResult.userWon = false;
		game.commandQueue.enqueue(GameStep.sumResultMoney);
		game.processNextCommand();
		assertEquals(130, game.betPanel.money);
		assertEquals(0, game.betPanel.pendingBet);
	}
}
