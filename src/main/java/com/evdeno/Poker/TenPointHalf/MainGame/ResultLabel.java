/*
 * Wraps the single win/lose text label on the text layer. It starts hidden, setText both changes
 * and reveals it, and GameScene sets its colours before each message and hides it at clearResult.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import com.evdeno.core.FontNames;
import com.evdeno.core.SceneLayers;
import com.evdeno.core.text.TextLabel;
import com.evdeno.scene.TextColors;

import org.anddev.andengine.util.HorizontalAlign;

public final class ResultLabel {
    TextLabel label;
    private GameScene game;

    public ResultLabel(GameScene game) {
        this.game = game;
        label = new TextLabel(
            295, 260, game.fonts.getFont(FontNames.Medium.name()),
            "You Win", 20, HorizontalAlign.LEFT, 4, game.scene, SceneLayers.TEXT
        );
        label.setColors(TextColors.RESULT_BASE, TextColors.LOSE);
        label.setVisible(false);
    }

    public final void setText(String text) {
        label.setText(text);
        label.setVisible(true);
    }
}
