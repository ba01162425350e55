package com.evdeno.Poker.TenPointHalf.MainGame;

public final class ActionButton extends HandView {
	/**
	 * Every action button passes the same 150f and 70f to HandView.
	 */
	public ActionButton(GameScene controller) {
		super(controller, 150f, 70f);
	}
}
