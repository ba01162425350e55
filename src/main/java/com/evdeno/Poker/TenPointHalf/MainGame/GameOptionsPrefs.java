/*
 * Stores the language index and the sound and music switches under a fixed preferences name.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import android.content.Context;

import com.evdeno.Poker.TenPointHalf.Language;
import com.evdeno.engine.prefs.PreferencesBase;

public final class GameOptionsPrefs extends PreferencesBase
{
	public int selectedIndex;
	public boolean soundEnabled;
	public boolean musicEnabled;
	
	public GameOptionsPrefs(Context context)
	{
		super(context, "com.evdeno.Poker.TestTenPointHalf.MainGame.PreferencesGameOptions");
	}
	
	/**
	 * Defaults are Language.TW, sound off and music on, saved immediately.
	 */
	public final void resetOptions()
	{
		selectedIndex = Language.TW;
		soundEnabled = false;
		musicEnabled = true;
		
		super.save();
	}
}
