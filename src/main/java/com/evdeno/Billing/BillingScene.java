/*
 * Builds the in-app purchase screen on an existing scene. It loads saved preferences, makes a new
 * purchase observer the static ResponseHandler target and checks once whether billing is
 * available, then places sprites and tap areas on the scene's layers. The button classes keep a
 * reference back to this object and use its package-private activity, gameData, toaster, billing
 * and purchaseObserver fields, so those are all set before any touch area is registered. The
 * chip-pack areas become touchable only once updatePurchaseState finds the tutorialShown flag set.
 */
package com.evdeno.Billing;

import android.app.Activity;
import android.os.Handler;

import com.evdeno.Poker.TenPointHalf.R;
import com.evdeno.Poker.TenPointHalf.MainGame.UserPreferences;
import com.evdeno.core.SceneLayers;
import com.evdeno.core.resources.TextureRegionMap;
import com.evdeno.scene.EntityUtils;
import com.evdeno.scene.ToastShower;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public final class BillingScene {
  Activity activity;
  private Scene scene;
  private TextureRegionMap textures;
  UserPreferences gameData;
  ToastShower toaster;
  private Handler handler;
  CustomPurchaseObserver purchaseObserver;
  BillingService billing;
  PurchaseDatabase purchaseDatabase;

  private Sprite returnButton;
  private Sprite background;
  private Sprite buyPlusButton;
  private Sprite checkedIcon;
  private Sprite buyChipsButton;
  private Rectangle buyChips099Area;
  private Rectangle buyChips199Area;
  private Rectangle buyChips299Area;
  private Rectangle restoreArea;

  private boolean billingSupported = false;

  public BillingScene(Activity activity, Scene scene, TextureRegionMap textures) {
    this.activity = activity;
    this.scene = scene;
    this.textures = textures;

    // Loaded here first; updatePurchaseState loads it again so it sees values written after
    // construction.
    gameData = new UserPreferences(this.activity);
    gameData.load();
    toaster = new ToastShower(this.activity);
    // Created on the constructing thread, so callbacks the observer posts through it run on that
    // thread's looper.
    handler = new Handler();
    purchaseObserver = new CustomPurchaseObserver(this.activity, handler, this);
    billing = new BillingService();
    billing.setContext(this.activity);
    purchaseDatabase = new PurchaseDatabase(this.activity);

    // Must come before any request is sent, because the ResponseHandler forward methods drop
    // results while no observer is set.
    ResponseHandler.setObserver(purchaseObserver);

    BillingService billing = this.billing;
    // On failure the flag stays false and an error dialog is shown, but the rest of the screen is
    // still built.
    if (!new CheckBillingSupportedRequest(billing).runRequest()) {
      billingSupported = false;
      purchaseObserver.showErrorDialog(R.string.cannot_connect_title,
        R.string.cannot_connect_message);
    } else {
      billingSupported = true;
    }

    returnButton = new ReturnButton(this, 0f, 0f,
      this.textures.getRegion(TextureKey.Return.name()));
    scene.getChild(SceneLayers.TOP).attachChild(
      returnButton);
    scene.registerTouchArea(returnButton);

    background = new Sprite(0, 0, this.textures.getRegion(TextureKey.Background.name()));
    EntityUtils.fitToScreen(background);
    scene.getChild(SceneLayers.BACKGROUND).attachChild(background);

    buyPlusButton = new BuyPlusButton(this, 0f, 55f,
      this.textures.getRegion(TextureKey.BuyPlus.name()));
    EntityUtils.centerHorizontally(buyPlusButton);
    scene.getChild(SceneLayers.CONTENT).attachChild(buyPlusButton);
    scene.registerTouchArea(buyPlusButton);

    checkedIcon = new Sprite(365f, 211f,
      this.textures.getRegion(TextureKey.Checked.name()));
    scene.getChild(SceneLayers.CONTENT).attachChild(checkedIcon);
    checkedIcon.setVisible(false);

    buyChipsButton = new Sprite(0f, 342f,
      this.textures.getRegion(TextureKey.BuyChips.name()));
    EntityUtils.centerHorizontally(buyChipsButton);
    scene.getChild(SceneLayers.CONTENT).attachChild(buyChipsButton);
    buyChipsButton.setVisible(false);

    // The three chip areas are attached and tinted red here but not registered as touch areas;
    // updatePurchaseState does that.
    buyChips099Area = new BuyChips099Area(this, 28f, 459f, 425f, 86f);
    buyChips099Area.setColor(1f, 0f, 0f);
    scene.getChild(SceneLayers.BOTTOM).attachChild(buyChips099Area);

    buyChips199Area = new ChipsPack50Button(this, 28f, 564f, 425f, 86f);
    buyChips199Area.setColor(1f, 0f, 0f);
    scene.getChild(SceneLayers.BOTTOM).attachChild(buyChips199Area);

    buyChips299Area = new ChipsPack90Button(this, 28f, 668f, 425f, 86f);
    buyChips299Area.setColor(1f, 0f, 0f);
    scene.getChild(SceneLayers.BOTTOM).attachChild(buyChips299Area);

    // Unlike the chip areas, this one sits on the TOP layer and is registered for touch at once.
    restoreArea = new TestPurchaseButton(this, 28f, 768f, 425f, 86f);
    restoreArea.setColor(1f, 0f, 0f);
    scene.getChild(SceneLayers.TOP).attachChild(restoreArea);
    scene.registerTouchArea(restoreArea);

    updatePurchaseState();
  }

  /**
   * Rereads preferences and, if tutorialShown is true, shows the checked icon and the chip banner
   * and registers the three chip areas. When the flag is false nothing is hidden or unregistered.
   */
  public final void updatePurchaseState() {
    gameData.load();
    if (gameData.tutorialShown) {
      checkedIcon.setVisible(true);
      buyChipsButton.setVisible(true);
      scene.registerTouchArea(buyChips099Area);
      scene.registerTouchArea(buyChips199Area);
      scene.registerTouchArea(buyChips299Area);
    }
  }
}
