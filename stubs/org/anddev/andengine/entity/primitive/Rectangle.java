// Stand-in for AndEngine GLES1 (not the real engine): a plain coloured rectangle.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Rectangle extends Shape {
	public Rectangle(final float x, final float y, final float width, final float height) {
		super(x, y, width, height);
	}
}
