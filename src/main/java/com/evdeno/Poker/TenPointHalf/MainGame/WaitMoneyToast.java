/*
 * Shows the long out-of-money toast; startBetPhase posts it through runOnUiThread so that it runs
 * on the UI thread.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import com.evdeno.Poker.TenPointHalf.TextKey;

final class WaitMoneyToast implements Runnable {
	private GameScene game;
    WaitMoneyToast(GameScene game) {
        this.game = game;
    }

    public final void run() {
    	game.toastShower.showLongToast(game.localizer.getByKey(TextKey.wait_money));
    }
}
