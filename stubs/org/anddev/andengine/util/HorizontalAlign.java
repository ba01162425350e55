// Stand-in for AndEngine GLES1 (not the real engine): text alignment.
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
