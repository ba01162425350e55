/*
 * SQLite store of orders keyed by order id, plus a table that holds, for each product, how many
 * orders are in the PURCHASED state. updatePurchase writes the order, recounts the PURCHASED rows
 * of its product and rewrites or deletes the product's row. All of this runs in one transaction
 * under a class-wide lock shared by every instance. DatabaseHelper creates both tables on the
 * first open.
 */
package com.evdeno.Billing;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @class PurchaseDatabase keeps the purchase history (one row per order) and
 *        the number of purchased orders of each product id. All values are
 *        passed to SQLite as parameters.
 */
public final class PurchaseDatabase {
	static final String DATABASE_NAME = "purchase.db";
	private static final int DATABASE_VERSION = 1;

	static final String HISTORY_TABLE = "history";
	static final String HISTORY_ORDER_ID_COL = "orderId";
	static final String HISTORY_STATE_COL = "state";
	static final String HISTORY_PRODUCT_ID_COL = "productId";
	static final String HISTORY_PURCHASE_TIME_COL = "purchaseTime";
	static final String HISTORY_DEVELOPER_PAYLOAD_COL = "developerPayload";

	static final String PURCHASED_TABLE = "purchased";
	static final String PURCHASED_PRODUCT_ID_COL = "productId";
	static final String PURCHASED_QUANTITY_COL = "quantity";

	/**
	 * Purchase responses are written from their own threads (PurchaseResponseTask), each with its
	 * own PurchaseDatabase: one lock for all of them keeps an update and its count together.
	 */
	private static final Object LOCK = new Object();

	private final DatabaseHelper helper;

	public PurchaseDatabase(final Context context) {
		this.helper = new DatabaseHelper(context);
	}

	/**
	 * Records an order (a newer state of the same order id replaces the older one) and returns
	 * the number of PURCHASED orders of the product id, which is also stored in the purchased
	 * table (the product's row is removed when the number is 0).
	 * 
	 * @param orderId
	 *            the order id, unique for each order
	 * @param productId
	 *            the product id (sku) of the order
	 * @param state
	 *            the state of the order
	 * @param purchaseTime
	 *            the time of the order, in ms since the epoch
	 * @param developerPayload
	 *            the payload sent with the purchase request, may be null
	 * @return the number of purchased orders of productId
	 */
	public int updatePurchase(final String orderId, final String productId,
			final PurchaseState state, final long purchaseTime,
			final String developerPayload) {
		// The lock is static, so two instances writing for the same product cannot interleave
		// between the history write and the recount.
		synchronized (LOCK) {
			final SQLiteDatabase db = this.helper.getWritableDatabase();
			// Unless setTransactionSuccessful is reached, endTransaction in the finally block
			// rolls back, so an exception leaves both tables unchanged.
			db.beginTransaction();
			try {
				final ContentValues order = new ContentValues();
				order.put(HISTORY_ORDER_ID_COL, orderId);
				order.put(HISTORY_STATE_COL, state.ordinal());
				order.put(HISTORY_PRODUCT_ID_COL, productId);
				order.put(HISTORY_PURCHASE_TIME_COL, purchaseTime);
				order.put(HISTORY_DEVELOPER_PAYLOAD_COL, developerPayload);
				// Replace works on the orderId primary key. Example: order A stored as PURCHASED
				// and then again with another state leaves one row for A, and its product's count
				// drops by one.
				db.replaceOrThrow(HISTORY_TABLE, null, order);

				// The state is stored and compared as its ordinal, so the count relies on
				// PurchaseState keeping its declaration order; the long count is narrowed to int.
				final int quantity = (int) DatabaseUtils.queryNumEntries(db,
						HISTORY_TABLE, HISTORY_PRODUCT_ID_COL + "=? AND "
								+ HISTORY_STATE_COL + "=?", new String[] {
								productId,
								String.valueOf(PurchaseState.PURCHASED.ordinal()) });

				// The row is deleted rather than storing 0, so a product missing from the
				// purchased table has quantity 0.
				if (quantity == 0) {
					db.delete(PURCHASED_TABLE, PURCHASED_PRODUCT_ID_COL + "=?",
							new String[] { productId });
				} else {
					final ContentValues item = new ContentValues();
					item.put(PURCHASED_PRODUCT_ID_COL, productId);
					item.put(PURCHASED_QUANTITY_COL, quantity);
					// Replace on the productId primary key keeps one row per product.
					db.replaceOrThrow(PURCHASED_TABLE, null, item);
				}
				db.setTransactionSuccessful();
				return quantity;
			} finally {
				db.endTransaction();
			}
		}
	}

	/** Closes the database; a later updatePurchase opens it again. */
	public void close() {
		synchronized (LOCK) {
			// Waits for any updatePurchase under way before closing.
			this.helper.close();
		}
	}

	private static final class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(final Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			// orderId is the primary key that makes replaceOrThrow work per order; the other
			// columns take null, such as a missing developer payload.
			db.execSQL("CREATE TABLE " + HISTORY_TABLE + " ("
					+ HISTORY_ORDER_ID_COL + " TEXT PRIMARY KEY NOT NULL, "
					+ HISTORY_STATE_COL + " INTEGER, "
					+ HISTORY_PRODUCT_ID_COL + " TEXT, "
					+ HISTORY_PURCHASE_TIME_COL + " INTEGER, "
					+ HISTORY_DEVELOPER_PAYLOAD_COL + " TEXT)");
			db.execSQL("CREATE TABLE " + PURCHASED_TABLE + " ("
					+ PURCHASED_PRODUCT_ID_COL + " TEXT PRIMARY KEY NOT NULL, "
					+ PURCHASED_QUANTITY_COL + " INTEGER)");
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
				final int newVersion) {
			// Only version 1 exists.
		}
	}
}
