/*
 * Runs when a card's flight to the computer's hand ends: it adds the drawn card with the requested
 * face state, checks the hand's result, then resumes the command queue.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import com.evdeno.core.FinishCallback;

/** 電腦發牌完成回呼 */
final class DealComCardCallback implements FinishCallback {
	private boolean showFace;
    private GameScene game;
    DealComCardCallback(GameScene game, boolean showFace) {
        this.game = game;
        this.showFace = showFace;
    }

	@Override
	public void call() {
        CardSprite card = game.cardPool.drawCard(true);
        game.comHand.addCard(card, showFace);
        game.comHand.checkResult();
        // 處理下一個指令
        game.processNextCommand();
	}
}
