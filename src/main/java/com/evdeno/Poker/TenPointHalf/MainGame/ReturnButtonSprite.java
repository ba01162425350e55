/*
 * A button at the scene origin that leaves the game screen by finishing the hosting activity on
 * the first touch down.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class ReturnButtonSprite extends Sprite {
    private GameScene game;

    ReturnButtonSprite(GameScene game, float x, float y, TextureRegion texture) {
        super(0, 0, texture);
        this.game = game;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        switch (pSceneTouchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Dims the button to 70% brightness as touch feedback, just before the activity
                // finishes.
                setColor(0.7F, 0.7F, 0.7F);
                game.activity.finish();
                break;
        }
        return true;
    }
}
