/*
 * Holds 52 card sprites, built with ids 1 to 52 and shuffled once in the constructor.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import java.util.ArrayList;
import java.util.Collections;

public final class Deck
{
	ArrayList<CardSprite> cards;
	private GameScene game;
	
	public Deck(GameScene theGame)
	{
		cards = new ArrayList<CardSprite>();
				
		game = theGame;
		
		for(int i = 0; i < 52; i++)
		{
			CardSprite sprite = new CardSprite(game, i + 1, 0, 0);
			cards.add(sprite);
		}
		
		Collections.shuffle(cards);
	}
	
	/**
	 * Plays the send sound on every call. It passes isVisibleFace to the first card whose
	 * isSelected is false and returns that card, or returns null when every card reads as
	 * selected.
	 */
	public final CardSprite drawCard(boolean isVisibleFace)
	{
		game.sounds.play(SoundEffect.Send.name());
		
		for(int i = 0; i < cards.size(); i++)
		{
			CardSprite sprite = cards.get(i);
			if (!sprite.isSelected()) 
			{
				sprite.setSelected(isVisibleFace);
				return sprite;
			}
		}
		
		return null;
	}
}
