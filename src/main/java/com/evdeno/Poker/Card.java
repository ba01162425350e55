/*
 * Decodes a card number into a rank and a suit and scores it: numbers 1 to 52 form four runs of
 * 13, one run per suit.
 */
package com.evdeno.Poker;

public class Card {
	private static final float NONTENRANK_VALUE = 0.5F;

	public final void setSelected(final boolean selected) {
		this.selected = selected;
	}

	public final boolean isSelected() {
		return selected;
	}

	/**
	 * Ranks above 10 score 0.5 and the rest score their rank, so an ace gives 1.0 and a queen 0.5.
	 */
	public final float getPoints() {
		return this.rank > 10 ? Card.NONTENRANK_VALUE : rank;
	}

	public Card(final int number) {
		this.number = number;
		// For number 26, 26 % 13 is 0, so rank becomes 13 (king), and (26 - 1) / 13 = 1 selects
		// Hearts.
		this.rank = number % 13;
		if (rank == 0) {
			rank = 13;
		}

		switch ((number - 1) / 13) {
		case 0:
			this.suit = Suit.Spades;
			break;
		case 1:
			this.suit = Suit.Hearts;
			break;
		case 2:
			this.suit = Suit.Clubs;
			break;
		case 3:
			this.suit = Suit.Diamond;
			break;
		}

		String label = null;
		String letter = null;
		if (this.suit == Suit.Spades) {
			letter = "\u2660";
		} else if (this.suit == Suit.Hearts) {
			letter = "\u2665";
		} else if (this.suit == Suit.Clubs) {
			letter = "\u2663";
		} else if (this.suit == Suit.Diamond) {
			letter = "\u2666";
		}
		if (this.rank == 11) {
			label = letter + "J";
		} else if (this.rank == 12) {
			label = letter + "Q";
		} else if (this.rank == 13) {
			label = letter + "K";
		} else if (this.rank == 1) {
			label = letter + "A";
		} else {
			label = letter + rank;
		}
	}

	protected int number;

	protected boolean selected;
	private int rank;
	private Suit suit;
}
