/*
 * Checks the rules under the billing screen without any UI: how ResponseCode and PurchaseState map
 * unknown indexes, how ChipsWallet changes the saved money and Plus flag, and how PurchaseDatabase
 * counts purchased orders per product.
 */
package com.evdeno.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evdeno.Poker.TenPointHalf.MainGame.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the billing screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void unknownIndexesReadAsErrorAndCanceled() {
		// Indexes outside the enum fall back to RESULT_ERROR, whether negative or past the end.
		assertEquals(ResponseCode.RESULT_ERROR, ResponseCode.fromIndex(-1));
		assertEquals(ResponseCode.RESULT_ERROR, ResponseCode.fromIndex(7));
		assertEquals(ResponseCode.RESULT_USER_CANCELED, ResponseCode.fromIndex(1));
		// For purchase states the fallback for unknown indexes is CANCELED.
		assertEquals(PurchaseState.CANCELED, PurchaseState.fromIndex(-1));
		assertEquals(PurchaseState.CANCELED, PurchaseState.fromIndex(3));
		assertEquals(PurchaseState.REFUNDED, PurchaseState.fromIndex(2));
	}

	private UserPreferences user() {
		final UserPreferences user = new UserPreferences(context);
		user.load();
		return user;
	}

	@Test
	public void walletUnlockGivesTenThousandAndRelockTakesThemBack() {
		final UserPreferences start = user();
		start.savedMoney = 500;
		start.save();
		final ChipsWallet wallet = new ChipsWallet(context);
		wallet.setPlusUnlocked(true);
		assertTrue(user().tutorialShown);
		// Unlocking adds 10000 to the saved 500 and sets the Plus flag.
		assertEquals(10500, user().savedMoney);
		wallet.addChips(20000);
		// Relocking takes the 10000 back: 10500 + 20000 - 10000 = 20500.
		wallet.setPlusUnlocked(false);
		assertFalse(user().tutorialShown);
		assertEquals(20500, user().savedMoney);
	}

	@Test
	public void databaseCountsPurchasedOrdersPerSku() {
		final PurchaseDatabase db = new PurchaseDatabase(context);
		// The return is the number of PURCHASED orders for that product after the update: o1, then
		// o1 and o2.
		assertEquals(1, db.updatePurchase("o1", "bchips_099", PurchaseState.PURCHASED, 1L, null));
		assertEquals(2, db.updatePurchase("o2", "bchips_099", PurchaseState.PURCHASED, 2L, "p"));
		assertEquals(1, db.updatePurchase("o3", "plus_099", PurchaseState.PURCHASED, 3L, null));
		// A later state of an order replaces it.
		assertEquals(1, db.updatePurchase("o1", "bchips_099", PurchaseState.REFUNDED, 4L, null));
		db.close();
		// Called after close, the update still returns a count: with o1 refunded and o2 cancelled,
		// bchips_099 has 0.
		assertEquals(0, db.updatePurchase("o2", "bchips_099", PurchaseState.CANCELED, 5L, "p"));
		db.close();
	}
}
