package com.evdeno.Billing;

final class PurchaseNotifier implements Runnable {
  private PurchaseObserver observer;
  private PurchaseState purchaseState;
  private String productId;
  private int requestCode;
  private long nonce;
  private String developerPayload;

  PurchaseNotifier(PurchaseObserver observer, PurchaseState purchaseState, String productId,
      int requestCode, long nonce, String developerPayload) {
    this.observer = observer;
    this.purchaseState = purchaseState;
    this.productId = productId;
    this.requestCode = requestCode;
    this.nonce = nonce;
    this.developerPayload = developerPayload;
  }

  @Override
  public final void run() {
    observer.onPurchaseStateChanged(purchaseState, productId);
  }
}
