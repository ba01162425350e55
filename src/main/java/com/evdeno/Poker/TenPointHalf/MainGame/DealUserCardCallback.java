/*
 * Runs when a card's flight to the player's hand ends: it adds the drawn card with the requested
 * face state and resumes the command queue without scoring the hand.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import com.evdeno.core.FinishCallback;

/** 玩家發牌完成回呼 */
final class DealUserCardCallback implements FinishCallback
{
    private boolean showFace;
    private GameScene game;

    DealUserCardCallback(GameScene game, boolean showFace) {
        this.game = game;
        this.showFace = showFace;
    }

	@Override
	public void call() {
        CardSprite card = game.cardPool.drawCard(true);
        game.userHand.addCard(card, showFace);
        // 處理下一個指令
        game.processNextCommand();
	}
}
