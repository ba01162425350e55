/*
 * Shows a bet amount as chip sprites drawn from a fixed pool and slides them vertically. The
 * constructor attaches GameScene.maxChipCount hidden sprites to the table layer; showChips splits
 * an amount into 100, 50, 25, 10 and 5 chips and textures and stacks that many sprites from the
 * start of the pool. setDirection and then startAnimation arm a move that updateAnimation, which
 * the owner must call repeatedly, advances by 7.5 each call until an end line is crossed.
 * finishAnimation then hides every chip and, if asked, lets the GameScene run its next command.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import com.evdeno.Poker.Placeholder;
import com.evdeno.Poker.Stats;
import com.evdeno.core.SceneLayers;
import com.evdeno.core.ScreenConfig;
import com.evdeno.util.geom.Vector2;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;

public final class ChipDisplay {
	/**
	 * showChips leaves the visible sprites as a prefix starting at index 0, which the animation
	 * loops rely on by stopping at the first hidden one.
	 */
	ArrayList<Sprite> chipSprites = new ArrayList<Sprite>();
	private Placeholder chipCalculator;
	private MoveDirection direction;
	private boolean moveUp;
	private float originX;
	private float originY;
	private float speed;
	private boolean notifyOnFinish;
	private GameScene controller;
	/**
	 * Set by startAnimation and cleared by finishAnimation; updateAnimation does nothing while it
	 * is false.
	 */
	boolean animating;

	public ChipDisplay(GameScene controller, float x, float y) {
		this.chipCalculator = new Placeholder();
		this.controller = controller;
		this.originX = x;
		this.originY = y;
		this.createSprites();
	}

	/**
	 * Stacks ten chips per column, each 7 units above the one before, and starts a new column 72
	 * units right; index 13 is column 1, row 3, at (originX + 72, originY - 21).
	 */
	private Vector2 positionFor(int index) {
		final int xOffset = 72;
		final int yOffset = -7;
		final int max = 10;

		int xPos = index / max;

		float x = this.originX + xPos * xOffset;
		float y = this.originY + yOffset * (index - xPos * max);

		return new Vector2(x, y);
	}

	/**
	 * Each sprite starts hidden with the 100-chip image; showChips sets the right image and
	 * position before showing it. Z-index 10 takes effect when the table layer's children are
	 * sorted.
	 */
	private void createSprites() {
		for (int i = 0; i < GameScene.maxChipCount; ++i) {

			Sprite sprite = new Sprite(0, 0,
					this.controller.textureRegions
							.getRegion(ChipValue.a100.name()));
			sprite.setZIndex(10);
			sprite.setVisible(false);
			this.controller.scene.getChild(SceneLayers.table).attachChild(
					sprite);
			this.chipSprites.add(sprite);
		}
	}

	/**
	 * Hides the whole pool, not only the moved chips, and only then, if startAnimation asked for
	 * it, lets the GameScene continue.
	 */
	private void finishAnimation() {
		this.animating = false;

		for (int i = 0; i < this.chipSprites.size(); ++i) {
			Sprite sprite = this.chipSprites.get(i);
			sprite.setVisible(false);
		}
		if (this.notifyOnFinish) {
			this.controller.processNextCommand();
		}
	}

	/**
	 * Each call moves every visible chip by speed and tests the end line of the current direction;
	 * the first two and last two directions form separate if-chains, so at most one branch runs
	 * per call.
	 */
	public final void updateAnimation() {
		Sprite sprite = null;

		if (!this.animating) {
			return;
		} else {
			if (direction == MoveDirection.CenterToBottom) {
				// After the loop, sprite holds the last visible chip in pool order, the one the
				// end test checks.
				for (int i = 0; i < chipSprites.size(); ++i) {
					Sprite current = chipSprites.get(i);
					if (!current.isVisible()) {
						break;
					}
					current.setPosition(current.getX(),
							current.getY() + this.speed);
					sprite = current;
				}
				// Ends once the last shown chip is 150 past the screen bottom, which needs a
				// positive speed. With no chip shown, it ends at once.
				if (sprite == null || sprite.getY() >= (ScreenConfig.screenHeight + 150)) {
					this.finishAnimation();
					return;
				}
			} else if (direction == MoveDirection.TopToCenter) {
				for (int i = 0; i < chipSprites.size(); ++i) {
					sprite = chipSprites.get(i);
					if (!sprite.isVisible()) {
						break;
					}
					sprite.setPosition(sprite.getX(),
							sprite.getY() + this.speed);
				}
				if (chipSprites.size() > 0) {
					sprite = chipSprites.get(0);
				} else {
					sprite = null;
				}
				if (sprite != null && sprite.getY() >= this.originY) {
					this.finishAnimation();
					return;
				}
			}
			// Mirror of TopToCenter: ends once chip 0 is at or above originY, which a speed of
			// -7.5 reaches from below.
			if (direction == MoveDirection.BottomToCenter) {
				for (int i = 0; i < chipSprites.size(); ++i) {
					sprite = chipSprites.get(i);
					if (!sprite.isVisible()) {
						break;
					}
					sprite.setPosition(sprite.getX(),
							sprite.getY() + this.speed);
				}
				if (chipSprites.size() > 0) {
					sprite = chipSprites.get(0);
				} else {
					sprite = null;
				}
				if (sprite != null && sprite.getY() <= this.originY) {
					this.finishAnimation();
					return;
				}
			} else if (direction == MoveDirection.CenterToTop) {

				for (int i = 0; i < chipSprites.size(); ++i) {
					Sprite current = chipSprites.get(i);
					if (!current.isVisible())
						break;

					current.setPosition(current.getX(),
							current.getY() + this.speed);
					sprite = current;
				}
				// Ends 150 above the top edge, which only a negative speed reaches, or at once with
				// no chip shown.
				if (sprite == null || sprite.getY() <= (-150)) {
					this.finishAnimation();
				}
			}
		}
	}

	public final void showChips(int chips) {

		// Hiding the whole pool first keeps chips from an earlier amount off screen.
		for (int i = 0; i < chipSprites.size(); ++i) {
			chipSprites.get(i).setVisible(false);
		}

		// index counts placed chips, so denominations fill consecutive slots, largest first,
		// putting hundreds at the bottom of the first column. The total chip count must not exceed
		// the pool size, or get(index) throws; zero or negative amounts show nothing.
		int index = -1;

		// Split the amount into 100, 50, 25, 10 and 5 chips
		Stats stats = new Stats(this.chipCalculator);
		// 185 gives one each of 100, 50, 25 and 10 and no fives; remainders under 5 are
		// dropped, e.g. 7 shows one 5.
		stats.hundreds = chips / 100;
		int remainingValue = chips - stats.hundreds * 100;
		stats.fifties = remainingValue / 50;
		remainingValue -= stats.fifties * 50;
		stats.twentyFives = remainingValue / 25;
		remainingValue -= stats.twentyFives * 25;
		stats.tens = remainingValue / 10;
		remainingValue -= stats.tens * 10;
		stats.fives = remainingValue / 5;

		int i;
		Sprite targetSprite;
		Vector2 targetVector;
		for (i = 0; i < stats.hundreds; ++i) {
			++index;
			targetSprite = chipSprites.get(index);
			targetSprite.setTextureRegion(this.controller.textureRegions
					.getRegion(ChipValue.a100.name()));
			targetVector = positionFor(index);
			targetSprite.setPosition(targetVector.x, targetVector.y);
			targetSprite.setVisible(true);
		}
		for (i = 0; i < stats.fifties; ++i) {
			++index;
			targetSprite = chipSprites.get(index);
			targetSprite.setTextureRegion(this.controller.textureRegions
					.getRegion(ChipValue.a50.name()));
			targetVector = positionFor(index);
			targetSprite.setPosition(targetVector.x, targetVector.y);
			targetSprite.setVisible(true);
		}
		for (i = 0; i < stats.twentyFives; ++i) {
			++index;
			targetSprite = chipSprites.get(index);
			targetSprite.setTextureRegion(this.controller.textureRegions
					.getRegion(ChipValue.a25.name()));
			targetVector = positionFor(index);
			targetSprite.setPosition(targetVector.x, targetVector.y);
			targetSprite.setVisible(true);
		}

		for (i = 0; i < stats.tens; ++i) {
			++index;
			targetSprite = chipSprites.get(index);
			targetSprite.setTextureRegion(this.controller.textureRegions
					.getRegion(ChipValue.a10.name()));
			targetVector = positionFor(index);
			targetSprite.setPosition(targetVector.x, targetVector.y);
			targetSprite.setVisible(true);
		}

		for (i = 0; i < stats.fives; ++i) {
			++index;
			targetSprite = chipSprites.get(index);
			targetSprite.setTextureRegion(this.controller.textureRegions
					.getRegion(ChipValue.a5.name()));
			targetVector = positionFor(index);
			targetSprite.setPosition(targetVector.x, targetVector.y);
			targetSprite.setVisible(true);
		}

	}

	/**
	 * Speed is +7.5 when moveUp is true, else -7.5; y grows downward on screen, so positive speed
	 * moves chips down. CenterToBottom and TopToCenter reach their end lines with positive speed,
	 * BottomToCenter and CenterToTop with negative.
	 */
	public final void setDirection(MoveDirection direction, boolean moveUp) {
		this.direction = direction;
		this.moveUp = moveUp;

		if (this.moveUp)
			this.speed = 7.5f;
		else
			this.speed = -7.5f;
	}

	/**
	 * Only arms the move; nothing moves until updateAnimation is called, and without setDirection
	 * no branch matches.
	 */
	public final void startAnimation(boolean notifyOnFinish) {
		this.notifyOnFinish = notifyOnFinish;
		this.animating = true;
	}
}
