/*
 * Runs an AndEngine activity through Robolectric and works it like a user. start builds the
 * activity and lets the main looper run so frames are drawn; show and sprite walk the engine's
 * scene tree; tap turns a camera point into view pixels and dispatches a touch. Every acting step
 * ends with idle, so the engine catches up before the scene is read again.
 */
package com.evdeno.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;

/** Runs an engine screen as a user sees it: start, let time pass, read what shows, tap. */
public final class Screen {
	private Screen() {
	}

	public static <T extends BaseGameActivity> T start(final Class<T> activityClass) {
		// setup takes the activity through create, start and resume to visible; the 100 ms idle
		// then lets the engine build its scene.
		final T activity = Robolectric.buildActivity(activityClass).setup().get();
		idle(100);
		return activity;
	}

	/** Lets the main looper's clock (and so the engine's frames) run for the given time. */
	public static void idle(final long millis) {
		// Moves only the main looper's clock, running the tasks posted to it that fall due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static Scene scene(final BaseGameActivity activity) {
		// Callers need a scene already set, which is what start's idle gives time for.
		return activity.getEngine().getScene();
	}

	/** Every visible shape, drawn order, with its place on the camera. */
	public static List<String> show(final BaseGameActivity activity) {
		final List<String> lines = new ArrayList<String>();
		collect(scene(activity), lines);
		return lines;
	}

	private static void collect(final Entity entity, final List<String> lines) {
		// A hidden entity hides its whole subtree, so its children are not walked.
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Shape) {
			final Shape shape = (Shape) entity;
			final float[] centre = shape.getSceneCenterCoordinates();
			// Left and top come from the scene centre minus half the scaled size. A centre at
			// (240, 400) with a scaled width of 100 gives left 190. Rotation is not taken into
			// account.
			final float left = centre[0] - shape.getWidthScaled() / 2;
			final float top = centre[1] - shape.getHeightScaled() / 2;
			lines.add(String.format(Locale.ROOT, "%s at (%.0f, %.0f) size %.0fx%.0f", describe(shape),
					left, top, shape.getWidthScaled(), shape.getHeightScaled()));
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChild(i), lines);
		}
	}

	private static String describe(final Shape shape) {
		if (shape instanceof Text) {
			return "text \"" + ((Text) shape).getText() + "\"";
		}
		// AnimatedSprite is tested before BaseSprite because it is one, and only this branch adds
		// the tile index.
		if (shape instanceof AnimatedSprite) {
			final AnimatedSprite sprite = (AnimatedSprite) shape;
			return "sprite " + sprite.getTextureRegion().getAssetPath() + " tile "
					+ sprite.getCurrentTileIndex();
		}
		if (shape instanceof BaseSprite) {
			return "sprite " + ((BaseSprite) shape).getTextureRegion().getAssetPath();
		}
		return "rectangle";
	}

	/** The topmost visible sprite drawn from the asset, or null. */
	public static BaseSprite sprite(final BaseGameActivity activity, final String assetPath) {
		final List<BaseSprite> found = new ArrayList<BaseSprite>();
		find(scene(activity), assetPath, found);
		// Parents are walked before their children, in child order, so the last match is the one
		// drawn on top.
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	private static void find(final Entity entity, final String assetPath, final List<BaseSprite> found) {
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof BaseSprite
				&& assetPath.equals(((BaseSprite) entity).getTextureRegion().getAssetPath())) {
			found.add((BaseSprite) entity);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			find(entity.getChild(i), assetPath, found);
		}
	}

	/** Taps the middle of a shape. */
	public static void tap(final BaseGameActivity activity, final Shape shape) {
		// The scene centre is used as a camera point, which lines up while the camera's origin is
		// the scene's.
		final float[] centre = shape.getSceneCenterCoordinates();
		tap(activity, centre[0], centre[1]);
	}

	/** A finger down then up on the render view, at the view's place of a camera point. */
	public static void tap(final BaseGameActivity activity, final float cameraX, final float cameraY) {
		final View view = renderView(activity.getWindow().getDecorView());
		final Camera camera = activity.getEngine().getCamera();
		// Scales by view size over camera size: a camera 480 wide on a 320-pixel view sends x 240
		// to 160.
		final float x = cameraX * view.getWidth() / camera.getWidth();
		final float y = cameraY * view.getHeight() / camera.getHeight();
		final long now = SystemClock.uptimeMillis();
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Both events share one down time and one place, so the engine sees a tap with no
			// movement.
			final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		idle(50);
	}

	private static View renderView(final View view) {
		if (view instanceof RenderSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				final View found = renderView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		// With no RenderSurfaceView in the tree the result is null, so tap needs an activity that
		// shows one.
		return null;
	}
}
