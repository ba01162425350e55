/*
 * Base for the UI-side receiver of billing events. A subclass implements the four callbacks. This
 * class launches the purchase flow's PendingIntent and posts state changes to the Handler, so they
 * arrive on its thread rather than on the worker thread that reports them.
 */
package com.evdeno.Billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class PurchaseObserver {
  private final Activity activity;
  private final Handler handler;

  /**
   * Parameter types of Activity.startIntentSender(IntentSender, Intent, flagsMask, flagsValues,
   * extraFlags), looked up by reflection.
   */
  private static final Class[] startIntentSenderTypes = new Class[] { IntentSender.class, Intent.class,
    int.class, int.class, int.class };
  private Method startIntentSenderMethod;
  /**
   * One array, reused by every call to startPendingIntent instead of allocated per call.
   */
  private Object[] startIntentSenderArgs = new Object[5];

  public PurchaseObserver(Activity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;

    // If the method is missing or access is denied, the field is left null and startPendingIntent
    // falls back to PendingIntent.send.
    try {
      startIntentSenderMethod = this.activity.getClass().getMethod("startIntentSender",
          startIntentSenderTypes);
    } catch (SecurityException e) {
      startIntentSenderMethod = null;
    } catch (NoSuchMethodException e) {
      startIntentSenderMethod = null;
    }
  }

  final void startPendingIntent(PendingIntent pendingIntent, Intent intent) {
    if (startIntentSenderMethod != null) {
      try {
        startIntentSenderArgs[0] = pendingIntent.getIntentSender();
        startIntentSenderArgs[1] = intent;
        // A zero flags mask, zero flag values and zero extra flags leave the fill-in intent's
        // flags unchanged.
        startIntentSenderArgs[2] = Integer.valueOf(0);
        startIntentSenderArgs[3] = Integer.valueOf(0);
        startIntentSenderArgs[4] = Integer.valueOf(0);
        startIntentSenderMethod.invoke(activity, startIntentSenderArgs);
      } catch (Exception e) {
        Log.e("PurchaseObserver", "error starting activity", e);
      }
    } else {
      try {
        pendingIntent.send(activity, 0, intent);
      } catch (PendingIntent.CanceledException e) {
        Log.e("PurchaseObserver", "error starting activity", e);
      }
    }
  }

  public abstract void onBillingSupported(boolean supported);

  public abstract void onPurchaseStateChanged(PurchaseState purchaseState, String itemId);

  public abstract void onRequestResult(BillingRequest billingRequest, ResponseCode responseCode);

  public abstract void onRestoreResponse(ResponseCode responseCode);

  final void postPurchaseStateChanged(PurchaseState purchaseState, String itemId, int quantity,
      long purchaseTime, String developerPayload) {
    handler.post(new PurchaseNotifier(this, purchaseState, itemId, quantity, purchaseTime,
        developerPayload));
  }
}
