/*
 * Handles a tap on one betting chip. If betting is open and the player can afford the chip, it
 * raises the pending bet, lowers the balance and starts the chip's slide to the table center,
 * which GameScene.onUpdate then animates frame by frame. All bet state lives on the shared
 * BettingPanel, so this sprite only reads and writes its fields.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import android.view.MotionEvent;

import com.evdeno.Poker.TenPointHalf.TextKey;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class BetChipSprite extends Sprite {
    private int amount;
    private BettingPanel betArea;

    BetChipSprite(BettingPanel betArea, float x, float y, TextureRegion texture, int amount) {
        super(x, y, texture);
        this.betArea = betArea;
        this.amount = amount;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Only ACTION_DOWN does anything, and every action returns true, so the touch is always
        // consumed.
        switch (pSceneTouchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // canBet is false while an earlier chip is still sliding, so taps during that
                // animation are ignored.
                if (betArea.canBet)
                {
                    // 播放下注音效
                    betArea.game.sounds.play(SoundEffect.Bet.name());
                    // 檢查餘額是否足夠下注
                    int marginMoney = betArea.money - amount;
                    if (marginMoney >= 0) {
                        // 下注金額不可超過 2000
                        if (betArea.pendingBet + amount > GameScene.maxUserBet) {
                            betArea.game.toastShower.showShortToast(
                                betArea.game.localizer.getByKey(TextKey.over_max_bet_money));
                            // Example: a pendingBet of 1950 plus a 100 chip gives 2050, which is
                            // over the 2000 cap, so the toast shows and nothing changes; break
                            // leaves the switch before money is touched.
                            break;
                        }
                        // 最大籌碼數為 20
                        int count = 0;
                        // Counts only the visible sprites in allChips as chips already on the
                        // table.
                        for (int i = 0; i < betArea.game.allChips.chipSprites.size(); i++) {
                            if (betArea.game.allChips.chipSprites.get(i).isVisible()) {
                                count++;
                            }
                        }
                        if (count >= GameScene.maxChipCount) {
                            betArea.game.toastShower.showShortToast(
                                betArea.game.localizer.getByKey(TextKey.over_max_bet_chips_amount));
                            break;
                        }
                        // 下注啟動，籌碼移動+更改賭注和金額
                        betArea.pendingBet = betArea.pendingBet + amount;
                        betArea.betText.setText("$" + betArea.pendingBet);
                        betArea.betText.setVisible(true);

                        betArea.money = betArea.money - amount;
                        betArea.moneyText.setText("$" + betArea.money);

                        // 開始啟動籌碼移動
                        betArea.dummySprite = this;
                        betArea.chipX = betArea.dummySprite.getX();
                        betArea.chipY = betArea.dummySprite.getY();
                        // The per-frame step makes the chip reach the center after maxBetCount
                        // frames; for example, x 100 moving to center 300 over 10 frames moves 20
                        // per frame.
                        betArea.buttonX = (betArea.chipCenterX - betArea.dummySprite.getX()) / betArea.maxBetCount;
                        betArea.buttonY = (betArea.chipCenterY - betArea.dummySprite.getY()) / betArea.maxBetCount;
                        // Betting stays closed until onUpdate counts betCount down to zero.
                        betArea.canBet = false;
                        betArea.dummySprite.setVisible(true);
                        betArea.betCount = betArea.maxBetCount;
                    } else {
                        betArea.game.toastShower.showShortToast(
                            betArea.game.localizer.getByKey(TextKey.You_have_not_enough_money));
                    }
                }
                break;
        }
        return true;
    }

}
