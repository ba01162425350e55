/*
 * Looks up display text in one of two languages. translate takes an English phrase as its key and
 * getByKey takes a TextKey name. The tables are filled by populate, or by the caller, before use.
 */
package com.evdeno.Poker.TenPointHalf;

import java.util.Hashtable;

public class Localizer {
	/**
	 * Maps English phrases to Chinese; English needs no table because translate returns the phrase
	 * itself.
	 */
	Hashtable chineseStrings = new Hashtable();

	Hashtable englishByKey = new Hashtable();

	Hashtable chineseByKey = new Hashtable();
	private int locale;

	public Localizer(int locale) {
		this.locale = locale;
	}

	public final String getByKey(TextKey key) {
		if (locale == Language.TW) {
			Object result = chineseByKey.get(key.name());
			// A key with no entry gives an empty string, unlike translate.
			return result == null ? "" : (String) result;
		} else {
			Object result = englishByKey.get(key.name());
			return result == null ? "" : (String) result;
		}
	}

	public final String translate(String key) {
		if (locale == Language.TW) {
			// A missing phrase falls back to the English key. After populate, translate("Busted")
			// gives 爆了 under TW and "Busted" under any other locale.
			Object result = chineseStrings.get(key);
			return result == null ? key : (String) result;
		} else {

			return key;
		}
	}

	/**
	 * Clears all three tables before filling them, so any entries a caller added earlier are lost.
	 */
	public final void populate() {
		chineseStrings.clear();
		chineseStrings.put("You Win", "你贏了");
		chineseStrings.put("You Lost", "你輸了");
		chineseStrings.put("Busted", "爆了");
		chineseStrings.put("10.5", "十點半");
		chineseStrings.put("Five Dragon", "五龍");

		

		// 大段英文
		englishByKey.clear();
		englishByKey.put(
				TextKey.You_must_bet_before_start_game.name(),
						"You must bet before start game!");
		englishByKey.put(TextKey.You_have_not_enough_money.name(),
				"You have not enough money!");
		englishByKey.put(TextKey.wait_money.name(),
				"Please wait for the free chips...");
		englishByKey.put(TextKey.over_max_bet_money.name(),
				"Over max limit bet...");
		englishByKey.put(TextKey.over_max_bet_chips_amount.name(),
				"Over max limit bet amount...");
		// 大段中文
		chineseByKey.clear();
		chineseByKey.put(
				TextKey.You_must_bet_before_start_game.name(),
						"開始前請先下注!");
		chineseByKey.put(
				TextKey.You_have_not_enough_money.name(),"你沒有足夠的籌碼!");
		chineseByKey.put(
				TextKey.wait_money.name(),
						"請等待籌碼補充中...");
		chineseByKey.put(
				TextKey.over_max_bet_money.name(),
						"超過最大限額賭注...");
		chineseByKey.put(
				TextKey.over_max_bet_chips_amount.name(),
						"超過最大限額賭注籌碼數量...");
	}
}
