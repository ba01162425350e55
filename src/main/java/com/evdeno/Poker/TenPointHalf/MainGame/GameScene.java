/*
 * Runs the card table. The constructor builds the scene and its panels, and each round then
 * advances through a first-in, first-out queue of GameStep entries plus a per-frame update.
 * processNextCommand removes the head step and either performs it and moves straight on, or starts
 * a timed action (a card flight, a wait or a chip animation) and returns. onUpdate steps those
 * actions frame by frame, and the deal callbacks and the wait counter call processNextCommand
 * again when they end. Win and loss handling writes the outcome into roundResult before queuing
 * the steps that read it; money and pendingBet live on betPanel.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import com.evdeno.Poker.TenPointHalf.Language;
import com.evdeno.Poker.TenPointHalf.Localizer;
import com.evdeno.core.ScreenConfig;
import com.evdeno.core.SceneLayers;
import com.evdeno.core.resources.FontMap;
import com.evdeno.core.resources.SoundMap;
import com.evdeno.core.resources.TextureRegionMap;
import com.evdeno.scene.EntityTimer;
import com.evdeno.scene.EntityUtils;
import com.evdeno.scene.TextColors;
import com.evdeno.scene.ToastShower;
import com.evdeno.scene2.SceneController;
import com.evdeno.util.geom.Vector2;

import java.util.Collections;
import java.util.Date;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public final class GameScene extends SceneController {
    /** 可以最大下注籌碼數 */
    static final int maxChipCount = 20;
    /** 可以最大下注金額 */
    static final int maxUserBet = 2000;
    Localizer localizer;
    private GameOptionsPrefs settings;
    UserPreferences userPreferences;

    boolean running = true;
    
    private Sprite background;
    private Sprite cardBox;
    private Sprite returnButton;

    BettingPanel betPanel;
    Deck cardPool;
    MainHand userHand;
    ActionButton comHand;
    TouchState roundResult;
    /**
     * Shared FIFO of pending steps, filled by onUserWin, onUserLose and checkComputerWin and
     * drained by processNextCommand.
     */
    CommandQueue commandQueue = new CommandQueue(this);
    ChipDisplay allChips;
    private MoneyBoxView countdownTimer;
    private PlayerActions commandPanel;
    private HandArea oddsChips;
    private BetState waitTimer;
    private ResultLabel resultText;

    private Date startTime = new Date();

    public GameScene(BaseGameActivity activity, Scene scene, TextureRegionMap textureLibrary,
        FontMap fontLibrary, SoundMap audioLibrary) {
        super(activity, scene);
        // The activity, scene and resource maps are set first because every component built below
        // reads them through this object.
        this.activity = activity;
        this.scene = scene;
        textureRegions = textureLibrary;
        fonts = fontLibrary;
        sounds = audioLibrary;

        entityTimer = new EntityTimer(this.scene);
        toastShower = new ToastShower(this.activity);

        userPreferences = new UserPreferences(activity);
        userPreferences.load();

        // Options are loaded before the sound switch and the localizer are set up, since both read
        // from them.
        settings = new GameOptionsPrefs(this.activity);
        settings.load();
        SoundMap.setSoundEnabled(settings.musicEnabled);

        localizer = new Localizer(Language.findValue(settings.selectedIndex));
        localizer.populate();

        returnButton = new ReturnButtonSprite(this, 0, 0, textureRegions.getRegion(ScreenImage.Return.name()));
        scene.getChild(SceneLayers.TOP).attachChild(returnButton);
        scene.registerTouchArea(returnButton);

        background = new Sprite(0, 0, textureRegions.getRegion(ScreenImage.Background.name()));
        EntityUtils.fitToScreen(background);
        scene.getChild(SceneLayers.BACKGROUND).attachChild(background);
        cardBox = new Sprite(-1, 0, textureRegions.getRegion(ScreenImage.CardBox.name()));
        cardBox.setPosition(ScreenConfig.screenWidth - cardBox.getWidthScaled(), cardBox.getY());
        scene.getChild(SceneLayers.BACKGROUND).attachChild(cardBox);

        // Each component receives this scene and may read the fields already set above; betPanel
        // and countdownTimer must exist before startBetPhase reads them.
        betPanel = new BettingPanel(this);
        cardPool  = new Deck(this);
        commandPanel = new PlayerActions(this);
        userHand = new MainHand(this);
        comHand = new ActionButton(this);
        resultText = new ResultLabel(this);
        waitTimer  = new BetState(this);
        oddsChips = new HandArea(this);
        allChips = new ChipDisplay(this, 204, 220);
        countdownTimer = new MoneyBoxView(this);
        roundResult = new TouchState();

        startBetPhase();
        start();
    }
    
    /** 贏了產生動作 */
    private void onUserWin(int result) {
        // Fills roundResult before queuing, because showAnimate, showResultText, the chip moves
        // and the payout steps all read it later.
        roundResult.userWon = true;
        roundResult.result = result;
        // Only the win path stores odds; the payout steps read odds only when userWon is true, so
        // the loss path can leave the old value in place.
        roundResult.odds = BetResult.getOdds(roundResult.result);
        Debug.d("user win");
        // 等待0.5秒
        commandQueue.enqueue(GameStep.frameWait, 0.5f);
        // 隱藏指令
        commandQueue.enqueue(GameStep.hideCommand, null);
        // 播放動畫
        commandQueue.enqueue(GameStep.showAnimate);
        // 等待1.5秒觀看動畫
        commandQueue.enqueue(GameStep.frameWait, 1.5f);
        // 顯示結果文字
        commandQueue.enqueue(GameStep.showResultText);
        // 展示用帶出勝利賠率籌碼
        commandQueue.enqueue(GameStep.frameMoveOddsChips, MoveDirection.TopToCenter);
        // 文字顯示目前勝利金額
        commandQueue.enqueue(GameStep.reflashWinBetMoney);
        // 顯示原始賭注籌碼
        commandQueue.enqueue(GameStep.frameMoveAllChips, MoveDirection.CenterToBottom);
        // 將獲得籌碼加到玩家身上
        commandQueue.enqueue(GameStep.sumResultMoney);
        // 清除結果文字
        commandQueue.enqueue(GameStep.clearResult);
        // 等待0.5秒
        commandQueue.enqueue(GameStep.frameWait, 0.5f);
        // 重新開始發牌
        commandQueue.enqueue(GameStep.restartGame, null);
        // 開始執行動作
        processNextCommand();
    }

    /**
     * Loss sequence: the same as a win, but with no odds chips and no payout preview, and the
     * staked chips leave toward the top.
     */
    private void onUserLose(int result) {
        roundResult.userWon = false;
        roundResult.result = result;
        Debug.d("user lose");

        // 等待0.5秒
        commandQueue.enqueue(GameStep.frameWait, 0.5f);
        // 隱藏指令
        commandQueue.enqueue(GameStep.hideCommand, null);
        // 播放動畫
        commandQueue.enqueue(GameStep.showAnimate);
        // 等待1.5秒觀看動畫
        commandQueue.enqueue(GameStep.frameWait, 1.5f);
        // 顯示結果文字
        commandQueue.enqueue(GameStep.showResultText);
        // 執行籌碼移動至上方
        commandQueue.enqueue(GameStep.frameMoveAllChips, MoveDirection.CenterToTop);
        // 將下注籌碼從玩家身上扣掉
        commandQueue.enqueue(GameStep.sumResultMoney);
        // 清除結果文字
        commandQueue.enqueue(GameStep.clearResult);
        // 等待0.5秒
        commandQueue.enqueue(GameStep.frameWait, 0.5f);
        // 重新開始發牌
        commandQueue.enqueue(GameStep.restartGame, null);
        // 開始執行動作
        processNextCommand();
    }

    /**
     * Acts only when the balance is exactly zero. It shows the wait toast and starts a 750-frame
     * refill countdown that onUpdate runs; at 30 frames per displayed second that is 25 seconds,
     * and the first update shows 749 / 30 = 24.
     */
    private void startBetPhase() {
        // 檢查玩家金額是否為0，傳送訊息提醒用戶籌碼耗盡
        if (betPanel.money == 0) {
            activity.runOnUiThread(new WaitMoneyToast(this));
            // 開始倒數計時
            countdownTimer.value = 750;
            countdownTimer.moneyBoxSprite.setCurrentTileIndex(0);
            countdownTimer.moneyBoxSprite.setVisible(true);
            countdownTimer.moneyBoxText.setVisible(true);
        }
    }

    /**
     * Per-frame driver. Each timed action keeps a frame counter where 0 means idle; a positive
     * counter is decremented here, and its completion work runs on the frame it reaches 0.
     */
    @Override
    protected final void onUpdate() {
        // 發牌
    	for (int i = 0; i < cardPool.cards.size(); i++) {
            CardSprite card = cardPool.cards.get(i);
            // moveToDeck arms moveFrames to 20, and each frame adds the deltas set by startFlight.
            if (card.moveFrames > 0)
            {
                card.moveFrames--;
                card.setPosition(
                	card.x + card.deltaX,
                	card.y + card.deltaY
                );
                if (card.moveFrames == 0) {
                    card.setFaceUp(true);
                    // The callback adds the card to a hand and calls processNextCommand, which may
                    // start the next card's flight.
                    card.onFinished.call();
                }
            }
        }

        // 等待動作
        if (waitTimer.count > 0) {
            // A frameWait step pauses the queue, and the queue resumes only here, when the count
            // reaches zero.
            waitTimer.count -= 1;
            if (waitTimer.count == 0) {
                processNextCommand();
            }
        }

        // 下注籌碼移動
        if (betPanel.betCount > 0)
        {
            // BetChipSprite sets betCount to maxBetCount, so after that many steps the chip sits
            // at the table center.
            betPanel.betCount -= 1;
            betPanel.dummySprite.setPosition(
            	betPanel.dummySprite.getX() + betPanel.buttonX,
            	betPanel.dummySprite.getY() + betPanel.buttonY);
            if (betPanel.betCount == 0) {
            	betPanel.dummySprite.setVisible(false);
            	// Swaps the sliding chip for the stacked display of the new total, snaps the chip
            	// back to its button spot and reopens betting.
            	allChips.showChips(betPanel.pendingBet);
            	betPanel.dummySprite.setPosition(betPanel.chipX, betPanel.chipY);
                betPanel.dummySprite.setVisible(true);
                betPanel.canBet = true;
            }
        }

        // 移動帶出全部籌碼 onUpdate
        allChips.updateAnimation();

        // 移動帶出賭注籌碼 onUpdate
        if (oddsChips.animating)
        {
            // count says how many of the four spots are in use, taken in the order top right, top
            // left, bottom right, bottom left. Completion is judged only by the last spot in use;
            // for example, with count 3, finish runs once spotBottomRight stops animating.
            if (oddsChips.count > 0) {
                oddsChips.spotTopRight.updateAnimation();
            }
            if (oddsChips.count >= 2) {
                oddsChips.spotTopLeft.updateAnimation();
            }
            if (oddsChips.count >= 3) {
                oddsChips.spotBottomRight.updateAnimation();
            }
            if (oddsChips.count >= 4) {
                oddsChips.spotBottomLeft.updateAnimation();
            }
            if (oddsChips.count == 1) {
                if (oddsChips.spotTopRight.animating == false)
                {
                	oddsChips.finish();
                }
            } else if (oddsChips.count == 2) {
                if (oddsChips.spotTopLeft.animating == false) {
                	oddsChips.finish();
                }
            } else if (oddsChips.count == 3) {
                if (oddsChips.spotBottomRight.animating == false) {
                	oddsChips.finish();
                }
            } else if (oddsChips.count == 4) {
                if (oddsChips.spotBottomLeft.animating == false) {
                	oddsChips.finish();
                }
            }
        }

        // 籌碼箱動畫計時+檢查計時結束計時器歸零
        if (countdownTimer.value > 0)
        {
            countdownTimer.value -= 1;
            // Uses integer division by 30 frames per second. Values under 10 get a leading space
            // so the text keeps two characters.
            int seconds = countdownTimer.value / 30;
            if (seconds >= 10) {
                countdownTimer.moneyBoxText.setText("" + seconds);
            } else {
                countdownTimer.moneyBoxText.setText(" " + seconds);
            }

            // Once value drops into 30..59, seconds is 1 and the box switches to its second tile
            // for the rest of the countdown.
            if (seconds == 1) {
                countdownTimer.moneyBoxSprite.setCurrentTileIndex(1);
            }

            // 計時結束計時器歸零
            if (countdownTimer.value == 0) {
                countdownTimer.moneyBoxSprite.setVisible(false);
                countdownTimer.moneyBoxText.setVisible(false);
                // 可以播放結束音效
                sounds.play(SoundEffect.WinBets.name());
                // Refill: the balance is reset to 150 and both text fields are redrawn.
                betPanel.money = 150;
                betPanel.betText.setText("$" + betPanel.pendingBet);
                betPanel.moneyText.setText("$" + betPanel.money);
            }
        }
    }

    /**
     * Pops the head step and dispatches it. Immediate steps finish and call processNextCommand
     * again at once. Card deals, frameWait and the chip moves return and leave the queue paused
     * until a later call, and restartGame ends the chain. An empty queue does nothing.
     */
    final void processNextCommand() {
        if (commandQueue.commands.size() > 0) {
            CommandEntry nextCommand = commandQueue.commands.get(0);
            // The step is removed before dispatch, so steps queued while handling it land after
            // the remaining ones and the recursive call sees the next entry.
            commandQueue.commands.remove(0);
            if (nextCommand.step == GameStep.frameGiveMeCard) {
                // The argument must be a Boolean; a null arg fails on unboxing.
                final boolean showFace = (Boolean)nextCommand.arg;
                Vector2 handPosition = userHand.nextCardPosition();
                CardSprite card = cardPool.drawCard(false);
                // A z index of 99 plus a re-sort keeps the flying card drawn above the cards
                // already on the table layer.
                card.setZIndex(99);
                scene.getChild(SceneLayers.table).sortChildren();
                // startFlight assumes the same start point that moveToDeck then sets, and
                // moveToDeck also arms the 20-frame counter that onUpdate runs.
                card.startFlight(
                    handPosition,
                    new DealUserCardCallback(this, showFace)
                );
                card.moveToDeck();
            } else if (nextCommand.step == GameStep.frameGiveComCard) {
                final boolean showFace = (Boolean)nextCommand.arg;
                Vector2 handPosition = comHand.nextCardPosition();
                CardSprite card = cardPool.drawCard(false);
                card.setZIndex(99);
                scene.getChild(SceneLayers.table).sortChildren();
                card.startFlight(
                    handPosition,
                    new DealComCardCallback(this, showFace)
                );
                card.moveToDeck();
            } else if (nextCommand.step == GameStep.checkComWin) {
                checkComputerWin();
            } else if (nextCommand.step == GameStep.checkUserWin) {
                // 把判斷後的牌數存在狀態中，顯示贏錢文字和籌碼移動時都要用
                int result = userHand.checkResult();
                // A bust loses at once, and SPECIAL or PERFECT wins at once; any other result adds
                // no steps here.
                if (result == BetResult.BUST) {
                    onUserLose(result);
                } else if (result == BetResult.SPECIAL) {
                    onUserWin(result);
                } else if (result == BetResult.PERFECT) {
                    onUserWin(result);
                }
            } else if (nextCommand.step == GameStep.showResultText) {
                if (roundResult.userWon) {
                    resultText.label.setColors(TextColors.RESULT_BASE, TextColors.WIN);
                    resultText.setText(localizer.translate("You Win"));
                } else {
                    resultText.label.setColors(TextColors.RESULT_BASE, TextColors.LOSE);
                    resultText.setText(localizer.translate("You Lost"));
                }
                processNextCommand();
            } else if (nextCommand.step == GameStep.showCommand) {
                EntityUtils.setShapeVisible(commandPanel.hitButton, true);
                EntityUtils.setShapeVisible(commandPanel.standButton, true);
                processNextCommand();
            } else if (nextCommand.step == GameStep.hideCommand) {
                commandPanel.hideButtons();
                processNextCommand();
            } else if (nextCommand.step == GameStep.restartGame) {
                // 清空牌堆(牌全部還原)
                for (int i = 0; i < cardPool.cards.size(); i++) {
                    cardPool.cards.get(i).hide();
                }
                // 洗牌
                Collections.shuffle(cardPool.cards);
                // 清空手牌
                userHand.clear();
                comHand.clear();
                // 隱藏賭注(因為是每局重新賭注)
                betPanel.betText.setVisible(false);
                // 顯示下注按鈕(因為是每局重新賭注)
                for (int i = 0; i < betPanel.chipSprites.size(); i++) {
                    EntityUtils.setShapeVisible(betPanel.chipSprites.get(i), true);
                }
                EntityUtils.setShapeVisible(betPanel.dealButton, true);
                EntityUtils.setShapeVisible(betPanel.clearButton, true);
                EntityUtils.setShapeVisible(betPanel.lastBetButton, true);
                // The chain ends here without a call to processNextCommand, so the queue stays
                // paused until new steps are queued.
                startBetPhase();
            } else if (nextCommand.step == GameStep.frameWait) {
                // The argument must be a Float. At 25 frames per second, 0.5 gives round(12.5) =
                // 13 frames and 1.5 gives 38. The value must round to at least 1, since onUpdate
                // never picks up a count of 0.
                waitTimer.multiplier = (Float)nextCommand.arg;
                // 25 frames per second of wait
                waitTimer.count = Math.round(waitTimer.multiplier * 25.0F);
            } else if (nextCommand.step == GameStep.frameMoveOddsChips) {
                final MoveDirection direction = (MoveDirection)nextCommand.arg;
                // The odds come from the stored result and are passed, with the current stake, to
                // the odds chip display.
                int odds = BetResult.getOdds(roundResult.result);
                oddsChips.prepare(direction, roundResult.userWon, odds, betPanel.pendingBet);
                oddsChips.setActive(true);
            } else if (nextCommand.step == GameStep.frameMoveAllChips) {
                final MoveDirection direction = (MoveDirection)nextCommand.arg;
                sounds.play(SoundEffect.WinBets.name());
                // The direction and the win flag decide where the staked chips travel; the WinBets
                // sound plays on both wins and losses.
                allChips.setDirection(direction, roundResult.userWon);
                allChips.startAnimation(true);
                // On a win, the odds chips are prepared again for this step's direction, with
                // setActive(false) instead of true.
                if (roundResult.userWon) {
                    int odds = BetResult.getOdds(roundResult.result);
                    oddsChips.prepare(direction, roundResult.userWon, odds, betPanel.pendingBet);
                    oddsChips.setActive(false);
                }
            } else if (nextCommand.step == GameStep.clearResult) {
                resultText.label.setVisible(false);
                processNextCommand();
            } else if (nextCommand.step == GameStep.sumResultMoney) {
                // The stake was already taken from money when each chip was placed, so a win
                // returns the stake plus the winnings: a stake of 100 at odds 2 adds 100 * 3 =
                // 300. A loss only clears the stake.
                if (roundResult.userWon) {
                    // 帶出賭注
                    betPanel.money = betPanel.money + betPanel.pendingBet * (roundResult.odds + 1);
                    betPanel.moneyText.setText("$" + betPanel.money);
                    // 初始化賭注
                    betPanel.pendingBet = 0;
                    betPanel.betText.setText("$" + betPanel.pendingBet);
                } else {
                    // 扣除賭注
                    betPanel.pendingBet = 0;
                    betPanel.betText.setText("$" + betPanel.pendingBet);
                }
                processNextCommand();
            } else if (nextCommand.step == GameStep.reflashWinBetMoney) {
                if (roundResult.userWon) {
                    // Previews the same stake * (odds + 1) total that sumResultMoney later adds to
                    // money.
                    int pendingCash = betPanel.pendingBet * (roundResult.odds + 1);
                    betPanel.betText.setText("$" + pendingCash);
                }
                processNextCommand();
            } else if (nextCommand.step == GameStep.showAnimate) {
                // 開始執行動畫
                if (roundResult.userWon) {
                    // roundResult.result belongs to whichever hand decided the round. A win by
                    // BUST means the computer busted, and a loss by PERFECT or SPECIAL means the
                    // computer made that hand; a NORMAL loss plays no animation.
                    if (roundResult.result == BetResult.BUST) {
                        comHand.playBustAnimation();
                    } else if (roundResult.result == BetResult.PERFECT) {
                        userHand.playPerfectAnimation();
                    } else if (roundResult.result == BetResult.SPECIAL) {
                        userHand.playSpecialAnimation();
                    }
                } else {
                    if (roundResult.result == BetResult.BUST) {
                        userHand.playBustAnimation();
                    } else if (roundResult.result == BetResult.PERFECT) {
                        comHand.playPerfectAnimation();
                    } else if (roundResult.result == BetResult.SPECIAL) {
                        comHand.playSpecialAnimation();
                    }
                }
                processNextCommand();
            } else {
                // Every GameStep constant has a branch above, so a new constant needs a branch
                // here or dispatch throws.
                throw new IllegalArgumentException(nextCommand.step.toString() + "沒有定義!!!");
            }
        }
    }

    /**
     * The computer's turn, run by a checkComWin step. A bust means the player wins, SPECIAL or
     * PERFECT means the player loses, and a total at or above the player's also loses, as NORMAL.
     */
    public final void checkComputerWin() {
        int comResult = comHand.checkResult();
        if (comResult == BetResult.BUST) {
            onUserWin(comResult);
        } else if (comResult == BetResult.SPECIAL) {
            onUserLose(comResult);
        } else if (comResult == BetResult.PERFECT) {
            onUserLose(comResult);
        } else if (comHand.getTotal() >= userHand.getTotal()) {
            onUserLose(BetResult.NORMAL);
        } else {
            // Otherwise the computer is dealt one more face-up card and checked again, repeating
            // until one of the cases above ends the round; for example, a player at 8 against a
            // computer at 6 makes the computer draw another card.
            commandQueue.enqueue(GameStep.frameGiveComCard, true);
            commandQueue.enqueue(GameStep.checkComWin, null);
            processNextCommand();
        }
    }

}
