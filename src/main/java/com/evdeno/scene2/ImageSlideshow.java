package com.evdeno.scene2;

import static javax.microedition.khronos.opengles.GL10.GL_ONE_MINUS_SRC_ALPHA;
import static javax.microedition.khronos.opengles.GL10.GL_SRC_ALPHA;

import android.content.Context;

import com.evdeno.core.ScreenConfig;
import com.evdeno.core.SceneLayers;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * 显示一个幻灯片
 */
public final class ImageSlideshow
{
	private int mIndex = 0;
	private BaseGameActivity mActivity;
	private Scene mScene;
	private Context mContext;
	private BitmapTextureAtlas mTextureAtlas;
	private boolean mScaleToScreen;
	private boolean mAlternate;
	private String[] mArrayFilePath;
	private Rectangle mBackground;
	private Sprite mSprite;

	public ImageSlideshow(BaseGameActivity activity,Scene scene,BitmapTextureAtlas atlas,String[] arrayFilePath, boolean pScaleToScreen, boolean pAlternate, int pIndex, boolean pAutoRestart)
	{
		mActivity = activity;
		mScene = scene;
		mContext = mActivity.getApplicationContext();
		mTextureAtlas = atlas;

		mScaleToScreen = pScaleToScreen;
		mAlternate = pAlternate;
		mIndex = pIndex;

		mArrayFilePath = arrayFilePath;
		// A null or empty list is rejected because the start index is loaded right below.
		if(mArrayFilePath == null || mArrayFilePath.length==0)
		{
			throw new IllegalArgumentException("mArrayFilePath == null || mArrayFilePath.length == 0 !");
		}

		mBackground = new Rectangle(0f, 0f, ScreenConfig.screenWidth, ScreenConfig.screenHeight);
		mBackground.setColor(0f, 0f, 0f);
		// Background is attached before the sprite on the same child, so the sprite draws over it.
		mScene.getChild(SceneLayers.BACKGROUND).attachChild(mBackground);

		// The start image goes to atlas position (0,0); advance() reuses that position.
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas,mContext,mArrayFilePath[mIndex],0,0);
		mSprite = new Sprite(0f, 0f, region);
		mScene.getChild(SceneLayers.BACKGROUND).attachChild(mSprite);

		//设置背景图显示的大小
		if(mScaleToScreen)
		{
			mSprite.setScaleCenter(0,0);
			// Scales from the top-left so the image fills the screen; a 400x240 region on 800x480
			// gets scale 2,2.
			mSprite.setScale((float) ScreenConfig.screenWidth/region.getWidth(),(float) ScreenConfig.screenHeight/region.getHeight());
		}

		//设置混合模式
		mSprite.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * 检查是否还有下一张图片
	 * @return true：检查到还有下一张图片，false：没有图片了。
	 */
	final public boolean hasNext()
	{
		// False on the last image, and at once when there is only one.
		return mIndex < (mArrayFilePath.length-1);
	}

	/**
	 * 加载下一张图片，到末尾后回到第一张
	 */
	final public void advance()
	{
		//产生计数
		mIndex++;
		// Past the last path the index wraps to 0, so it never runs out of range.
		if(mIndex >= mArrayFilePath.length)
		{
			mIndex = 0;
		}

		// The atlas is cleared before loading so the new image takes over position (0,0).
		String nextFilePath = mArrayFilePath[mIndex];

		//加载新图.
		mTextureAtlas.clearTextureAtlasSources();
		if(mAlternate)
		{
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas,mContext,nextFilePath,0,0);
		}
		else
		{
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas,mContext,nextFilePath,0,0);
		}

	}
}
