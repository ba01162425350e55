// Stand-in for the Android Market (Google Play) in-app billing service, API version 1, an outside
// service that can't be had here. It answers IMarketBillingService in the same process and sends
// the market's broadcasts to the app's package. It holds no purchase until a test calls
// deliverPurchase; everything it answers derives from the requests and those purchases.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A market billing service stand-in. CHECK_BILLING_SUPPORTED: RESULT_OK. REQUEST_PURCHASE:
 * RESULT_OK, a REQUEST_ID and a PURCHASE_INTENT; the checkout then ends unpaid (RESPONSE_CODE
 * RESULT_USER_CANCELED for that request). RESTORE_TRANSACTIONS: RESULT_OK, a REQUEST_ID, then a
 * RESPONSE_CODE RESULT_OK and an IN_APP_NOTIFY for each purchase held. GET_PURCHASE_INFORMATION:
 * RESULT_OK, a REQUEST_ID, then PURCHASE_STATE_CHANGED with the orders of the NOTIFY_IDS held.
 * CONFIRM_NOTIFICATIONS: RESULT_OK, and those purchases are forgotten.
 *
 * Purchases are held per application object, so each Robolectric test starts with none.
 */
public class StandInMarket extends Service {
	private static final String TAG = "StandInMarket";

	public static final String ACTION_RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";
	public static final String ACTION_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
	public static final String ACTION_PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";
	/** Action of the PURCHASE_INTENT's (plain) checkout intent. */
	public static final String ACTION_CHECKOUT = "com.android.vending.billing.CHECKOUT";

	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_DEVELOPER_ERROR = 5;
	public static final int RESULT_ERROR = 6;

	/** Purchase states of an order. */
	public static final int PURCHASED = 0;
	public static final int CANCELED = 1;
	public static final int REFUNDED = 2;

	/** An order the market holds until its notification is confirmed. */
	private static final class Order {
		final String notificationId;
		final String orderId;
		final String packageName;
		final String productId;
		final long purchaseTime;
		final int purchaseState;
		final String developerPayload;

		Order(final String notificationId, final String orderId, final String packageName,
				final String productId, final long purchaseTime, final int purchaseState,
				final String developerPayload) {
			this.notificationId = notificationId;
			this.orderId = orderId;
			this.packageName = packageName;
			this.productId = productId;
			this.purchaseTime = purchaseTime;
			this.purchaseState = purchaseState;
			this.developerPayload = developerPayload;
		}

		JSONObject toJson() throws JSONException {
			final JSONObject json = new JSONObject();
			json.put("notificationId", notificationId);
			json.put("orderId", orderId);
			json.put("packageName", packageName);
			json.put("productId", productId);
			json.put("purchaseTime", purchaseTime);
			json.put("purchaseState", purchaseState);
			if (developerPayload != null) {
				json.put("developerPayload", developerPayload);
			}
			return json;
		}
	}

	/** What the market holds for one application. */
	private static final class State {
		final Map<String, Order> orders = new LinkedHashMap<String, Order>();
		final List<Bundle> requests = new ArrayList<Bundle>();
		long nextRequestId = 1;
		long nextNotificationId = 1;
		long nextOrderId = 1;
	}

	private static final Map<Context, State> STATES = new WeakHashMap<Context, State>();

	private static State state(final Context context) {
		final Context app = context.getApplicationContext() != null ? context
				.getApplicationContext() : context;
		synchronized (STATES) {
			State state = STATES.get(app);
			if (state == null) {
				state = new State();
				STATES.put(app, state);
			}
			return state;
		}
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return newBinder(this);
	}

	/**
	 * A market binder that answers for the given context's application and broadcasts through
	 * it; what ShadowApplication.setComponentNameAndServiceForBindService takes.
	 */
	public static IMarketBillingService.Stub newBinder(final Context context) {
		final Context app = context.getApplicationContext() != null ? context
				.getApplicationContext() : context;
		return new IMarketBillingService.Stub() {
			@Override
			public Bundle sendBillingRequest(final Bundle request) {
				return answer(app, request);
			}
		};
	}

	/**
	 * The market gets a purchase: it holds an order (new notification id and order id, the
	 * current time) and sends IN_APP_NOTIFY for it.
	 *
	 * @param purchaseState
	 *            PURCHASED (0), CANCELED (1) or REFUNDED (2)
	 * @return the notification id
	 */
	public static String deliverPurchase(final Context context, final String productId,
			final int purchaseState) {
		return deliverPurchase(context, productId, purchaseState, null);
	}

	/** As deliverPurchase, with the order's developer payload. */
	public static String deliverPurchase(final Context context, final String productId,
			final int purchaseState, final String developerPayload) {
		final State state = state(context);
		final Order order;
		synchronized (state) {
			final String notificationId = "notify." + state.nextNotificationId++;
			final String orderId = "standin." + state.nextOrderId++;
			order = new Order(notificationId, orderId, context.getPackageName(), productId,
					System.currentTimeMillis(), purchaseState, developerPayload);
			state.orders.put(notificationId, order);
		}
		broadcast(context, new Intent(ACTION_NOTIFY).putExtra("notification_id",
				order.notificationId));
		return order.notificationId;
	}

	/** The notification ids of the purchases held (not yet confirmed). */
	public static List<String> heldNotificationIds(final Context context) {
		final State state = state(context);
		synchronized (state) {
			return new ArrayList<String>(state.orders.keySet());
		}
	}

	/** Copies of the request bundles the market has received, in order. */
	public static List<Bundle> receivedRequests(final Context context) {
		final State state = state(context);
		synchronized (state) {
			final List<Bundle> copies = new ArrayList<Bundle>();
			for (final Bundle request : state.requests) {
				copies.add(new Bundle(request));
			}
			return copies;
		}
	}

	/** Forgets the purchases and requests of the context's application. */
	public static void reset(final Context context) {
		final Context app = context.getApplicationContext() != null ? context
				.getApplicationContext() : context;
		synchronized (STATES) {
			STATES.remove(app);
		}
	}

	private static Bundle answer(final Context context, final Bundle request) {
		final State state = state(context);
		final String method = request.getString("BILLING_REQUEST");
		Log.i(TAG, "request " + method);
		final Bundle response = new Bundle();
		synchronized (state) {
			state.requests.add(new Bundle(request));
		}
		if (request.getInt("API_VERSION", -1) != 1 || request.getString("PACKAGE_NAME") == null) {
			response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
			return response;
		}
		if ("CHECK_BILLING_SUPPORTED".equals(method)) {
			response.putInt("RESPONSE_CODE", RESULT_OK);
		} else if ("REQUEST_PURCHASE".equals(method)) {
			final String itemId = request.getString("ITEM_ID");
			if (itemId == null) {
				response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
				return response;
			}
			final long requestId = newRequestId(state);
			final Intent checkout = new Intent(ACTION_CHECKOUT)
					.setPackage(context.getPackageName())
					.putExtra("ITEM_ID", itemId)
					.putExtra("REQUEST_ID", requestId);
			final PendingIntent purchaseIntent = PendingIntent.getActivity(context,
					(int) requestId, checkout, PendingIntent.FLAG_IMMUTABLE);
			response.putInt("RESPONSE_CODE", RESULT_OK);
			response.putLong("REQUEST_ID", requestId);
			response.putParcelable("PURCHASE_INTENT", purchaseIntent);
			// The checkout ends unpaid.
			sendResponseCode(context, requestId, RESULT_USER_CANCELED);
		} else if ("RESTORE_TRANSACTIONS".equals(method)) {
			final long requestId = newRequestId(state);
			response.putInt("RESPONSE_CODE", RESULT_OK);
			response.putLong("REQUEST_ID", requestId);
			sendResponseCode(context, requestId, RESULT_OK);
			// Held orders come back here as IN_APP_NOTIFY broadcasts and no NONCE is required. The
			// real market answers RESTORE_TRANSACTIONS with PURCHASE_STATE_CHANGED signed data
			// carrying the request's nonce.
			for (final String notificationId : heldNotificationIds(context)) {
				broadcast(context, new Intent(ACTION_NOTIFY).putExtra("notification_id",
						notificationId));
			}
		} else if ("GET_PURCHASE_INFORMATION".equals(method)) {
			final String[] notifyIds = request.getStringArray("NOTIFY_IDS");
			if (notifyIds == null || !request.containsKey("NONCE")) {
				response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
				return response;
			}
			final long requestId = newRequestId(state);
			final String signedData;
			try {
				final JSONArray orders = new JSONArray();
				synchronized (state) {
					for (final String notifyId : notifyIds) {
						final Order order = state.orders.get(notifyId);
						if (order != null) {
							orders.put(order.toJson());
						}
					}
				}
				final JSONObject data = new JSONObject();
				data.put("nonce", request.getLong("NONCE"));
				data.put("orders", orders);
				signedData = data.toString();
			} catch (JSONException e) {
				response.putInt("RESPONSE_CODE", RESULT_ERROR);
				return response;
			}
			response.putInt("RESPONSE_CODE", RESULT_OK);
			response.putLong("REQUEST_ID", requestId);
			sendResponseCode(context, requestId, RESULT_OK);
			// No signature is made: the real market signs inapp_signed_data and sends that
			// signature, while this always sends an empty text.
			broadcast(context, new Intent(ACTION_PURCHASE_STATE_CHANGED)
					.putExtra("inapp_signed_data", signedData)
					.putExtra("inapp_signature", ""));
		} else if ("CONFIRM_NOTIFICATIONS".equals(method)) {
			final String[] notifyIds = request.getStringArray("NOTIFY_IDS");
			if (notifyIds == null) {
				response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
				return response;
			}
			synchronized (state) {
				for (final String notifyId : notifyIds) {
					state.orders.remove(notifyId);
				}
			}
			final long requestId = newRequestId(state);
			response.putInt("RESPONSE_CODE", RESULT_OK);
			response.putLong("REQUEST_ID", requestId);
			sendResponseCode(context, requestId, RESULT_OK);
		} else {
			response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
		}
		return response;
	}

	private static long newRequestId(final State state) {
		synchronized (state) {
			return state.nextRequestId++;
		}
	}

	private static void sendResponseCode(final Context context, final long requestId,
			final int responseCode) {
		broadcast(context, new Intent(ACTION_RESPONSE_CODE)
				.putExtra("request_id", requestId)
				.putExtra("response_code", responseCode));
	}

	/** Sends to the app's package from the main looper, after the current call returns. */
	private static void broadcast(final Context context, final Intent intent) {
		intent.setPackage(context.getPackageName());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				context.sendBroadcast(intent);
			}
		});
	}
}
