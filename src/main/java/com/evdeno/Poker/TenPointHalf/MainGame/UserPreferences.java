/*
 * Stores the saved money, which BettingPanel reads as the starting balance, and a tutorial-shown
 * flag.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import android.content.Context;

import com.evdeno.engine.prefs.PreferencesBase;

public final class UserPreferences extends PreferencesBase
{
	public int savedMoney;
	public boolean tutorialShown;
	
	public UserPreferences(Context context)
	{
		super(context, "com.evdeno.Poker.TestTenPointHalf.MainGame.PreferencesUser");
	}
}
