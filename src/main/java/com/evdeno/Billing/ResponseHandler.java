package com.evdeno.Billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * A wrapper class for the {@link PurchaseObserver} that processes {@link PurchaseState} responses
 * and updates the database.
 */
public class ResponseHandler {
    /**
     * Single shared receiver for every forwarded billing result; while it is null, results are
     * dropped.
     */
    static PurchaseObserver observer;

    /**
     * Synchronized on the class, which PurchaseResponseTask also locks while it applies a
     * purchase.
     */
    public static synchronized void clearObserver() {
        observer = null;
    }

    /**
     * This is used to dispatch request related information to the current {@link #observer}.
     */
    public static void forwardRequestResult(BillingRequest request, ResponseCode responseCode) {
        if (observer != null) {
            observer.onRequestResult(request, responseCode);
        }
    }

    /**
     * This is used to report whether in-app billing is supported.
     */
    public static void forwardBillingSupported(boolean supported) {
        if (observer != null) {
            observer.onBillingSupported(supported);
        }
    }

    /**
     * Only the response code reaches the observer; the request is not passed on.
     */
    public static void forwardRestoreResponse(RestoreTransactionsRequest request, ResponseCode responseCode) {
        if (observer != null) {
            observer.onRestoreResponse(responseCode);
        }
    }

    public static synchronized void setObserver(PurchaseObserver observer) {
        ResponseHandler.observer = observer;
    }

    /**
     * Launching the purchase flow needs a live observer, since it goes through the observer's
     * Activity; without one nothing is launched.
     */
    public static void startPendingIntent(PendingIntent pendingIntent, Intent intent) {
        if (observer == null) {
            Log.d("ResponseHandler", "UI is not running");
        } else {
            observer.startPendingIntent(pendingIntent, intent);
        }
    }

    public static void sendPurchaseResponse(Context context, PurchaseState purchaseState, String productId,
            String requestCode, long purchaseTime, String developerPayload) {
        Log.d("ResponseHandler", "purchaseResponse productId:" + productId + " ,purchaseState:" + purchaseState.name());
        // Each response gets its own thread, so database and wallet work stay off the caller's
        // thread. requestCode and productId are passed in swapped positions to match that
        // constructor's order, so the sku ends up in the task's itemId.
        Thread thread = new Thread(new PurchaseResponseTask(context, requestCode, productId, purchaseState,
            purchaseTime, developerPayload));
        thread.start();
    }
}
