/*
 * Changes the chip balance and the unlock flag kept in UserPreferences. Each call builds and loads
 * its own UserPreferences, edits it, then saves it.
 */
package com.evdeno.Billing;

import android.content.Context;
import android.util.Log;

import com.evdeno.Poker.TenPointHalf.MainGame.UserPreferences;

// Control increase chips or decrease chips from wallet.
public class ChipsWallet {
	private Context context;

	public ChipsWallet(Context c) {
		this.context = c;
	}

	final void addChips(final int number) {
		Log.i("AUpdateToPreference", "addChips:" + number);
		final UserPreferences x = new UserPreferences(this.context);
		x.load();
		x.savedMoney += number;
		x.save();
	}

	final void setPlusUnlocked(final boolean buy) {
		final UserPreferences x = new UserPreferences(this.context);
		x.load();
		// Buying sets tutorialShown and adds 10000 chips. Undoing clears it and subtracts 10000,
		// with no check that keeps savedMoney from going below zero.
		if (buy) {
			x.tutorialShown = true;
			x.save();
			this.addChips(10000);
		} else {
			x.tutorialShown = false;
			x.save();
			this.addChips(-10000);
		}
	}
}
