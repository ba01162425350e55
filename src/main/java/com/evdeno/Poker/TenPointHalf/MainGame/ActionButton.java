package com.evdeno.Poker.TenPointHalf.MainGame;

public final class ActionButton extends HandView {
	/**
	 * The computer's hand, at y 70 above the player's.
	 */
	public ActionButton(GameScene controller) {
		super(controller, 150f, 70f);
	}
}
