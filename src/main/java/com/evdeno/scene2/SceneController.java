package com.evdeno.scene2;

import com.evdeno.scene.EntityTimer;
import com.evdeno.scene.ToastShower;
import com.evdeno.core.resources.FontMap;
import com.evdeno.core.resources.SoundMap;
import com.evdeno.core.resources.TextureRegionMap;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * 场景控制器。
 * 
 * 主要执行对各图层的内容的控制，以及对某些简单逻辑的逻辑更新。
 * 
 */
public abstract class SceneController
{
	/**
	 * Constructor only builds the layers and timers; nothing runs until start() registers the
	 * update timer.
	 */
	public BaseGameActivity activity;

	public Scene scene;

	/**
	 * 实体的定时器。
	 */
	public EntityTimer entityTimer;

	public ToastShower toastShower;

	/**
	 * 纹理区域
	 */
	public TextureRegionMap textureRegions;

	/**
	 * 音效
	 */
	public SoundMap sounds;
	
	public FontMap fonts;

	
	/**
	 * Set only by start(), and UpdateTimerCallback checks it before each update.
	 */
	protected boolean started = false;
	protected boolean ready = false;
	protected boolean active = false;

	/**
	 * 控制频繁逻辑更新的定时器。
	 */
	private TimerHandler updateTimer;

	public SceneController(BaseGameActivity activity,Scene scene) 
	{
		this.activity = activity;
		this.scene = scene;

		entityTimer = new EntityTimer(this.scene);
		toastShower = new ToastShower(this.activity);

		// Repeats every 1/40 second, which is 25 ms or about 40 updates per second.
		updateTimer = new TimerHandler(1f/40,true, new UpdateTimerCallback(this));
		// 以下两个定时器创建后并未注册到场景。
		new TimerHandler(0.1f,true, new FastTimerCallback(this));
		new TimerHandler(1,true, new SlowTimerCallback(this));
	}

	/**
	 * 启动更新定时器，只在第一次调用时生效。
	 */
	final public void start()
	{
		// Guard so a second call does not register the same handler twice.
		if(!started)
		{
			started = true;
			scene.registerUpdateHandler(updateTimer);
		}
	}

	/**
	 * 由更新定时器在启动后周期性调用。
	 */
	protected void onUpdate()
	{
	}
}
