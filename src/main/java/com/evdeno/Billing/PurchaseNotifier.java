/*
 * Runnable that a Handler runs to deliver one purchase update. run passes only the state and
 * product id to the observer's onPurchaseStateChanged, on the thread that owns the handler's
 * looper.
 */
package com.evdeno.Billing;

final class PurchaseNotifier implements Runnable {
  private PurchaseObserver observer;
  private PurchaseState purchaseState;
  private String productId;
  private int quantity;
  private long purchaseTime;
  private String developerPayload;

  PurchaseNotifier(PurchaseObserver observer, PurchaseState purchaseState, String productId,
      int quantity, long purchaseTime, String developerPayload) {
    this.observer = observer;
    this.purchaseState = purchaseState;
    this.productId = productId;
    this.quantity = quantity;
    this.purchaseTime = purchaseTime;
    this.developerPayload = developerPayload;
  }

  @Override
  public final void run() {
    observer.onPurchaseStateChanged(purchaseState, productId);
  }
}
