/*
 * Pairs a face sprite and a back sprite on the table layer, so one card can be shown face up, face
 * down or hidden, and moves the card to a hand in a fixed 20-frame flight. startFlight sets the
 * target and the per-frame deltas, and moveToDeck places the card at the deck and arms moveFrames.
 * GameScene.onUpdate then adds the deltas each frame, turns the card face up and calls onFinished.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import com.evdeno.Poker.Card;
import com.evdeno.core.FinishCallback;
import com.evdeno.core.SceneLayers;
import com.evdeno.core.ScreenConfig;
import com.evdeno.util.geom.Vector2;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public final class CardSprite extends Card {
    /**
     * Logical position shared by both sprites; onUpdate reads it to compute each flight step.
     */
    float x, y;
    
    private AnimatedSprite cardFace;
    private AnimatedSprite cardBack;
    private boolean faceUp;
    private GameScene game;

    /**	Frames left in the card's flight to a hand. */
    int moveFrames = 0;
    
    /** 目標放置牌的位置. */
    private float targetX, targetY;
    
    /**	The amount to move the x during flight.*/
    float deltaX;
    
    /** The amount to move the y during flight.*/
    float deltaY;
    
    /**	The function to call when flight completes.*/
    FinishCallback onFinished;

    public CardSprite(GameScene game, int cardNumber, float xPos, float yPos) {
        super(cardNumber);
        this.game = game;
        x = 0f;
        y = 0f;
        
        cardFace = new AnimatedSprite(x, y, game.textureRegions.getTiledTextureRegion(TextureName.AllCards.name()));
        game.scene.getChild(SceneLayers.table).attachChild(cardFace);
        cardFace.setVisible(false);
        cardFace.setScale(1.5f);

        cardBack = new AnimatedSprite(x, y, game.textureRegions.getTiledTextureRegion(TextureName.AllBacks.name()));
        game.scene.getChild(SceneLayers.table).attachChild(cardBack);
        cardBack.setVisible(false);
        cardBack.setScale(1.5f);

        // The tile index is the card number minus one, so number 1 shows tile 0.
        cardFace.setCurrentTileIndex(number - 1);
    }

    public final void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        cardFace.setPosition(this.x, this.y);
        cardBack.setPosition(this.x, this.y);
    }

    public final void setZIndex(int zIndex) {
        cardFace.setZIndex(zIndex);
        cardBack.setZIndex(zIndex);
    }

    public final void startFlight(Vector2 position, FinishCallback cb) {
        this.targetX = position.x;
        this.targetY = position.y;
        this.onFinished = cb;
        // The deltas assume the flight starts at the deck spot that moveToDeck uses, which is the
        // right edge at y 0. For example, with a screen 800 wide, a card 120 wide and a target x
        // of 100, the step is (100 - 680) / 20 = -29 per frame.
        float currentX = ScreenConfig.screenWidth - cardFace.getWidthScaled();
        this.deltaX = (this.targetX - currentX) / 20;
        this.deltaY = this.targetY / 20;
    }

    public final void setFaceUp(boolean isFaceUp) {
        this.faceUp = isFaceUp;
        if (this.faceUp) {
            cardFace.setVisible(true);
            cardBack.setVisible(false);
        } else {
            cardFace.setVisible(false);
            cardBack.setVisible(true);
        }
    }

    public final void hide() {
        // Also clears the inherited selected flag, so a reused card starts unselected.
        selected = false;
        cardFace.setVisible(false);
        cardBack.setVisible(false);
    }

    /**
     * Use this when a card starts to fly to a hand:
     * places it face down at the deck and starts the flight counter.
     */
    public final void moveToDeck() {
        float xPos = ScreenConfig.screenWidth - cardFace.getWidthScaled();
        setPosition(xPos, 0f);
        // The card stays face down during the flight; onUpdate flips it face up on the last frame.
        setFaceUp(false);

        moveFrames = 20;
    }

}
