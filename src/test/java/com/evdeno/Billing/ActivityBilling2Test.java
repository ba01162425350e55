/*
 * Drives ActivityBilling2 through Robolectric with StandInMarket bound as the billing service,
 * then checks the requests the market recorded, the toasts, dialogs and started intents, and the
 * saved user state. Each test first binds the market through market, opens screens through Screen,
 * and reads results back through fresh UserPreferences loads and the purchase database. Purchase
 * deliveries run on other threads, so await polls until the expected saved money appears. Order
 * matters: the first opening per test run sends the restore request, and the request indices
 * asserted below depend on that.
 */
package com.evdeno.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import com.android.vending.billing.StandInMarket;
import com.evdeno.Poker.TenPointHalf.ActivityTenPointHalf;
import com.evdeno.Poker.TenPointHalf.R;
import com.evdeno.Poker.TenPointHalf.MainGame.ActivityMainGame;
import com.evdeno.Poker.TenPointHalf.MainGame.UserPreferences;
import com.evdeno.testing.Screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The billing screen as a user meets it, against the stand-in market. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBilling2Test {
	/**
	 * Asset paths of the buy buttons, used both to find sprites to tap and to check whether a
	 * button is shown.
	 */
	private static final String BUY_PLUS = "gfx/Billing/BuyPlus.png";
	private static final String BUY_CHIPS = "gfx/Billing/BuyChips.png";
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Routes the bind for StandInMarket's component to its binder, so the screen's billing service
	 * reaches it; it must run before each opening.
	 */
	private void market() {
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app.getPackageName(),
				StandInMarket.class.getName()), StandInMarket.newBinder(app));
	}

	private ActivityBilling2 open() {
		market();
		return Screen.start(ActivityBilling2.class);
	}

	/** The market's requests: each method, and each purchase's ITEM_ID after a colon. */
	private List<String> requests() {
		final List<String> seen = new ArrayList<String>();
		for (final Bundle request : StandInMarket.receivedRequests(app)) {
			final String item = request.getString("ITEM_ID");
			// A purchase of plus_099 is recorded as "REQUEST_PURCHASE:plus_099", a request without
			// ITEM_ID as just its method name.
			seen.add(request.getString("BILLING_REQUEST") + (item == null ? "" : ":" + item));
		}
		return seen;
	}

	private UserPreferences user() {
		final UserPreferences user = new UserPreferences(app);
		user.load();
		return user;
	}

	/**
	 * The plus unlock is stored in tutorialShown, as BillingRulesTest shows through ChipsWallet,
	 * so setting it marks Plus as owned.
	 */
	private void ownPlus() {
		final UserPreferences user = user();
		user.tutorialShown = true;
		user.save();
	}

	/** Lets the purchase threads and the main looper run until done, at most 5 s. */
	private static void await(final BooleanSupplier done) throws InterruptedException {
		// Each of the 250 rounds sleeps 10 ms and idles the looper for 10 ms, giving the 5 s
		// limit; it stops early once done holds.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			Screen.idle(10);
		}
		// Fails the test if the condition never held within the limit.
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void openingChecksTheMarketAndRestoresOnlyTheFirstTime() {
		final ActivityBilling2 billing = open();
		final String screen = String.join("\n", Screen.show(billing));
		for (final String asset : new String[] { "gfx/Billing/Background.jpg", BUY_PLUS, "gfx/Return.png" }) {
			assertTrue(asset + " missing from\n" + screen, screen.contains("sprite " + asset));
		}
		assertNull(Screen.sprite(billing, BUY_CHIPS));
		// A first opening checks support and then restores; db_initialized in the activity's
		// preferences records that the restore was sent.
		assertEquals(Arrays.asList("CHECK_BILLING_SUPPORTED", "RESTORE_TRANSACTIONS"), requests());
		assertEquals(app.getString(R.string.restoring_transactions), ShadowToast.getTextOfLatestToast());
		assertTrue(billing.getPreferences(0).getBoolean("db_initialized", false));

		ShadowToast.reset();
		// With db_initialized set, the second opening only adds a support check and shows no
		// restoring toast.
		open();
		assertEquals(Arrays.asList("CHECK_BILLING_SUPPORTED", "RESTORE_TRANSACTIONS",
				"CHECK_BILLING_SUPPORTED"), requests());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	@Config(qualifiers = "fr-rCA")
	public void noMarketSaysCannotConnectAndLearnMoreOpensLocalHelp() {
		shadowOf(app).declareActionUnbindable(BillingService.MARKET_BIND_ACTION);
		final ActivityBilling2 billing = Screen.start(ActivityBilling2.class);
		final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.cannot_connect_title), shadowOf(dialog).getTitle());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screen.idle(10);
		final Intent help = shadowOf(billing).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		final Uri url = help.getData();
		assertEquals("fr", url.getQueryParameter("hl"));
		assertEquals("ca", url.getQueryParameter("gl"));
	}

	@Test
	public void buyPlusOpensCheckoutAndItsCancelRefreshesTheScreen() {
		final ActivityBilling2 billing = open();
		// Money is read before the tap so the test can show the unpaid answer gave no chips.
		final int money = user().savedMoney;
		// Plus owned behind the screen's back: only a refresh can show it.
		ownPlus();
		ShadowToast.reset();
		Screen.tap(billing, Screen.sprite(billing, BUY_PLUS));
		// Index 2 follows the opening's check and restore requests.
		assertEquals("REQUEST_PURCHASE:plus_099", requests().get(2));
		final Intent checkout = shadowOf(billing).getNextStartedActivity();
		assertEquals(StandInMarket.ACTION_CHECKOUT, checkout.getAction());
		assertEquals("plus_099", checkout.getStringExtra("ITEM_ID"));
		// The market's unpaid answer made the observer refresh: the chip packs show, unpaid.
		assertNotNull(Screen.sprite(billing, BUY_CHIPS));
		assertEquals(money, user().savedMoney);

		// Plus is now known as owned, so the second tap sends no request and only shows the
		// already-purchased toast.
		Screen.tap(billing, Screen.sprite(billing, BUY_PLUS));
		assertEquals(3, requests().size());
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.this_item_already_purchased), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chipPacksTakeTouchesOnlyWithPlus() {
		// Y positions of the three chip-pack rows at x 240; without Plus these taps must send
		// nothing.
		final float[] rows = { 502, 607, 711 };
		final ActivityBilling2 billing = open();
		for (final float y : rows) {
			Screen.tap(billing, 240, y);
		}
		Screen.tap(billing, 240, 784);
		// Without Plus, the tap at y 784 is the only one of the four that reaches the market, as a
		// purchase of android.test.purchased.
		assertEquals("REQUEST_PURCHASE:android.test.purchased", requests().get(2));
		assertEquals(3, requests().size());

		ownPlus();
		final ActivityBilling2 plus = open();
		// With Plus the chip-pack sprite sits at y 342.
		assertEquals(342, Screen.sprite(plus, BUY_CHIPS).getY(), 0);
		for (final float y : rows) {
			Screen.tap(plus, 240, y);
		}
		// Indices 0 to 2 are the first opening's check, restore and purchase, index 3 is the
		// second opening's check without a restore, so the three packs land at 4 to 6.
		assertEquals(Arrays.asList("REQUEST_PURCHASE:bchips_099", "REQUEST_PURCHASE:bchips_199",
				"REQUEST_PURCHASE:bchips_299"), requests().subList(4, 7));
	}

	/**
	 * Reads the stored quantity of a product straight from the purchase database file, read-only.
	 */
	private long purchased(final String sku) {
		final SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(PurchaseDatabase.DATABASE_NAME)
				.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			return DatabaseUtils.longForQuery(db, "SELECT quantity FROM purchased WHERE productId=?",
					new String[] { sku });
		} finally {
			db.close();
		}
	}

	@Test
	public void deliveredPurchasesReachTheMenuAndTheTable() throws Exception {
		final ActivityController<ActivityTenPointHalf> menu = Robolectric.buildActivity(ActivityTenPointHalf.class)
				.setup();
		Screen.idle(100);
		Screen.tap(menu.get(), Screen.sprite(menu.get(), "gfx/MainMenu/en_Shop.png"));
		assertEquals(ActivityBilling2.class.getName(),
				shadowOf(menu.get()).getNextStartedActivity().getComponent().getClassName());
		menu.pause().stop();
		final ActivityBilling2 billing = open();
		final int money = user().savedMoney;

		StandInMarket.deliverPurchase(app, ProductSku.plus_099.name(), StandInMarket.PURCHASED);
		StandInMarket.deliverPurchase(app, ProductSku.bchips_299.name(), StandInMarket.PURCHASED);
		// Plus adds 10000 and the refund below leaves money + 10000, so bchips_299 adds 90000;
		// both deliveries together give the 100000 awaited here.
		await(() -> user().savedMoney == money + 100000);
		assertTrue(user().tutorialShown);
		assertEquals(1, purchased("plus_099"));
		assertEquals(1, purchased("bchips_299"));
		// Every delivered notification was confirmed, so the market holds none.
		assertTrue(StandInMarket.heldNotificationIds(app).isEmpty());

		StandInMarket.deliverPurchase(app, ProductSku.bchips_299.name(), StandInMarket.REFUNDED);
		// Refunding bchips_299 takes its 90000 back while the Plus bonus stays.
		await(() -> user().savedMoney == money + 10000);

		Screen.tap(billing, Screen.sprite(billing, "gfx/Return.png"));
		// Restarting the stopped menu makes it reread the Plus state and show its badge.
		menu.restart().resume();
		Screen.idle(100);
		assertNotNull(Screen.sprite(menu.get(), "gfx/MainMenu/Plus.png"));
		final ActivityMainGame table = Screen.start(ActivityMainGame.class);
		// The table's money text shows the same saved total.
		assertTrue(Screen.show(table).toString().contains("text \"$" + (money + 10000) + "\""));
	}

	@Test
	public void returnFinishesAndClosingUnbindsTheMarket() {
		market();
		final ActivityController<ActivityBilling2> screen = Robolectric.buildActivity(ActivityBilling2.class).setup();
		Screen.idle(100);
		Screen.tap(screen.get(), Screen.sprite(screen.get(), "gfx/Return.png"));
		// Return only finishes; the service connection stays bound until the activity is
		// destroyed.
		assertTrue(screen.get().isFinishing());
		assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
		screen.pause().stop().destroy();
		// Destroying unbinds exactly one connection.
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}
}
