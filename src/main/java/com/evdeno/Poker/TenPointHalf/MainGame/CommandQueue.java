/*
 * Collects pending game steps in order: enqueue appends to the tail and
 * GameScene.processNextCommand removes from the head, so steps run first in, first out.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import java.util.ArrayList;

public final class CommandQueue {
    public ArrayList<CommandEntry> commands;
    private GameScene game;

    public CommandQueue(GameScene game) {
        this.game = game;
        commands = new ArrayList<>();
    }

    private void enqueue(
        GameStep step, Object arg, Object arg2, Object arg3
    ) {
        CommandEntry queueItem = new CommandEntry(game);
        queueItem.step = step;
        queueItem.arg = arg;
        commands.add(queueItem);
    }

    /**
     * Steps without an argument store null as arg.
     */
    public final void enqueue(GameStep step) {
        enqueue(step, null, null, null);
    }

    public final void enqueue(GameStep step, Object arg) {
        enqueue(step, arg, null, null);
    }
}
