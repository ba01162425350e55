/*
 * Keeps plain and tiled regions in one map under their shared base type; each getter casts to the
 * subtype its caller expects.
 */
package com.evdeno.core.resources;

import java.util.HashMap;

import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Texture regions by name, plain and tiled.
 */
public final class TextureRegionMap {
	private final HashMap<String, BaseTextureRegion> regions = new HashMap<String, BaseTextureRegion>();

	public final void put(final String name, final BaseTextureRegion region) {
		this.regions.put(name, region);
	}

	public final TextureRegion getRegion(final String name) {
		// A missing name returns null; a stored region that is not a TextureRegion throws
		// ClassCastException here.
		return (TextureRegion) this.regions.get(name);
	}

	public final TiledTextureRegion getTiledTextureRegion(final String name) {
		// Same lookup as getRegion, but a region that is not a TiledTextureRegion throws
		// ClassCastException.
		return (TiledTextureRegion) this.regions.get(name);
	}

	/**
	 * Called once the atlas is built and loaded; the regions need no further step.
	 */
	public final void finishLoading() {
	}
}
