/*
 * Worker job for one purchase notification. It records the purchase in PurchaseDatabase, adjusts
 * the ChipsWallet to match the new state, then forwards the change to the current observer. The
 * wallet update and forwarding run under the ResponseHandler class lock, which is the same monitor
 * setObserver and clearObserver use, so the observer cannot be swapped midway.
 */
package com.evdeno.Billing;

import android.content.Context;
import android.util.Log;

final class PurchaseResponseTask implements Runnable {
    private Context context;
    private String productId;
    private String itemId;
    private PurchaseState purchaseState;
    private long nonce;
    private String developerPayload;

    /**
     * The third argument is stored as itemId and compared against the sku names;
     * ResponseHandler.sendPurchaseResponse passes its productId in that slot.
     */
    PurchaseResponseTask(Context context, String productId, String requestCode, PurchaseState purchaseState,
            long purchaseTime, String developerPayload) {
        this.context = context;
        this.productId = productId;
        this.itemId = requestCode;
        this.purchaseState = purchaseState;
        this.nonce = purchaseTime;
        this.developerPayload = developerPayload;
    }

    @Override
    public final void run() {
        final PurchaseDatabase purchaseDatabase = new PurchaseDatabase(context);

        // The int result is later passed as the quantity argument of postPurchaseStateChanged.
        final int requestCode = purchaseDatabase.updatePurchase(productId, itemId, purchaseState, nonce, developerPayload);
        purchaseDatabase.close();
        synchronized (ResponseHandler.class) {
            ChipsWallet chipsWallet = new ChipsWallet(context);

            Log.d("AUpdateToPreference", "purchaseResponse itemId:" + itemId + " purchaseState:" + purchaseState.name());
            final PurchaseState purchaseSt = purchaseState;
            final String skuUrl = itemId;

            // PURCHASED grants: plus_099 unlocks plus, and the chip packs add 20000, 50000 or
            // 90000 chips, so a bchips_199 purchase adds 50000.
            if (purchaseSt == PurchaseState.PURCHASED) {
                if (skuUrl.equals(ProductSku.plus_099.name())) {
                    chipsWallet.setPlusUnlocked(true);
                } else if (skuUrl.equals(ProductSku.bchips_099.name())) {
                    chipsWallet.addChips(20000);
                } else if (skuUrl.equals(ProductSku.bchips_199.name())) {
                    chipsWallet.addChips(50000);
                } else if (skuUrl.equals(ProductSku.bchips_299.name())) {
                    chipsWallet.addChips(90000);
                }
            } else if (purchaseSt == PurchaseState.REFUNDED || purchaseSt == PurchaseState.CANCELED) {
                if (skuUrl.equals(ProductSku.plus_099.name())) {
                    chipsWallet.setPlusUnlocked(false);
                } else if (skuUrl.equals(ProductSku.bchips_099.name())) {
                    chipsWallet.addChips(-20000);
                } else if (skuUrl.equals(ProductSku.bchips_199.name())) {
                    chipsWallet.addChips(-50000);
                } else if (skuUrl.equals(ProductSku.bchips_299.name())) {
                    chipsWallet.addChips(-90000);
                }
            }

            if (ResponseHandler.observer != null) {
                ResponseHandler.observer.postPurchaseStateChanged(purchaseSt, itemId, requestCode, nonce, developerPayload);
            }
        }
    }
}
