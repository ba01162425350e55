/*
 * One queued game step and its optional argument, read by processNextCommand.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

public final class CommandEntry {

    public GameStep step;
    public Object arg;

    public CommandEntry(GameScene scene) {
    	
    }
}
