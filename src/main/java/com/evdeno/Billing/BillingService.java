/*
 * Owns the connection to the market's billing binder and the queues of requests around it. When no
 * binder is connected, a request calls queueAndBind. bindToMarketBillingService then binds with
 * this object as the ServiceConnection, and onServiceConnected publishes the binder in the static
 * service field and drains pendingRequests. Sent requests that have ids wait in sentRequests until
 * handleCommand gets their RESPONSE_CODE. IN_APP_NOTIFY starts a GetPurchaseInformationRequest;
 * the PURCHASE_STATE_CHANGED that follows is parsed, passed to ResponseHandler and confirmed. The
 * static liveInstance lets BillingReceiver reach an instance the framework never attached.
 */
package com.evdeno.Billing;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * @class BillingService talks to the market billing service: it binds the
 *        market, sends the billing requests (queued until the market is
 *        connected), and handles the market's broadcasts (RESPONSE_CODE,
 *        IN_APP_NOTIFY, PURCHASE_STATE_CHANGED) that BillingReceiver hands to
 *        it.
 * 
 *        BillingScene makes one with new BillingService() and setContext(activity):
 *        such an instance is never attached by the framework, so it works
 *        through its own context field only. The framework also starts one
 *        (onStartCommand) when a broadcast comes while no BillingScene is live.
 */
public class BillingService extends Service implements ServiceConnection {
	private static final String TAG = "BillingService";

	/** Action and package of the market's billing service. */
	public static final String MARKET_BIND_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	public static final String MARKET_PACKAGE = "com.android.vending";

	/** The market's broadcasts. */
	public static final String ACTION_RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";
	public static final String ACTION_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
	public static final String ACTION_PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";

	/** Extras of the market's broadcasts. */
	public static final String EXTRA_REQUEST_ID = "request_id";
	public static final String EXTRA_RESPONSE_CODE = "response_code";
	public static final String EXTRA_NOTIFICATION_ID = "notification_id";
	public static final String EXTRA_SIGNED_DATA = "inapp_signed_data";
	public static final String EXTRA_SIGNATURE = "inapp_signature";

	/** The market's billing interface the requests send through (that of the service sending). */
	public static IMarketBillingService service;

	/** The live instance that BillingReceiver hands the market's broadcasts to. */
	private static BillingService liveInstance;

	/** The context used to bind, to read the package name, and for the purchase responses. */
	private Context context;
	/** This service's connection to the market, null while not connected. */
	private IMarketBillingService market;
	/** Whether bindService succeeded and unbindService is still to be called. */
	private boolean bound;
	/** Requests waiting for the market to connect. */
	private final LinkedList<BillingRequest> pendingRequests = new LinkedList<BillingRequest>();
	/** Sent requests by their REQUEST_ID, until their RESPONSE_CODE arrives. */
	private final HashMap<Long, BillingRequest> sentRequests = new HashMap<Long, BillingRequest>();

	public BillingService() {
		super();
	}

	/**
	 * Gives the service the context it works with (BillingScene passes its activity), and makes
	 * it the instance BillingReceiver reaches.
	 */
	public void setContext(final Context context) {
		this.context = context;
		// A later setContext on another instance replaces the live instance whatever it was.
		liveInstance = this;
	}

	Context getContext() {
		return this.context;
	}

	/**
	 * The live BillingService of the application of the given context (set by setContext or when
	 * the framework created it, cleared by unbind), or null.
	 */
	public static BillingService getLiveInstance(final Context context) {
		final BillingService instance = liveInstance;
		if (instance == null || instance.context == null) {
			return null;
		}
		// Application contexts are compared by reference, so any context of the same application
		// matches; a null context skips the check.
		if (context != null
				&& instance.context.getApplicationContext() != context.getApplicationContext()) {
			// Left over from another application object, e.g. an earlier test.
			return null;
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Created by the framework: attached, so the service is its own context.
		if (this.context == null) {
			this.context = this;
		}
		// A live instance of the same application that was made through setContext keeps its place
		// over the one the framework creates.
		if (getLiveInstance(this) == null) {
			liveInstance = this;
		}
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		handleCommand(intent, startId);
		// START_NOT_STICKY: after the process is killed, the system does not recreate the service
		// unless new commands are pending.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Releases the market binding held through this service's own context.
		unbind();
		super.onDestroy();
	}

	/**
	 * Handles one of the market's broadcasts (the intent's action and extras).
	 * 
	 * @param startId
	 *            the start id of the command, or -1 when not started by the framework
	 */
	public void handleCommand(final Intent intent, final int startId) {
		if (intent == null) {
			return;
		}
		final String action = intent.getAction();
		Log.i(TAG, "handleCommand() action: " + action);
		if (ACTION_RESPONSE_CODE.equals(action)) {
			// A missing request_id reads as -1, which never matches a key in sentRequests because
			// only ids of 0 or more are added.
			final long requestId = intent.getLongExtra(EXTRA_REQUEST_ID,
					BillingConstants.DEFAULT_REQUEST_ID);
			// A missing response_code reads as RESULT_ERROR.
			final int responseCodeIndex = intent.getIntExtra(EXTRA_RESPONSE_CODE,
					ResponseCode.RESULT_ERROR.ordinal());
			checkResponseCode(requestId, ResponseCode.fromIndex(responseCodeIndex));
		} else if (ACTION_NOTIFY.equals(action)) {
			final String notifyId = intent.getStringExtra(EXTRA_NOTIFICATION_ID);
			if (notifyId == null) {
				Log.w(TAG, "IN_APP_NOTIFY without notification_id");
				return;
			}
			// The start id travels with the request so runPendingRequests can stopSelf once the
			// request is sent.
			new GetPurchaseInformationRequest(this, startId, new String[] { notifyId })
					.runRequest();
		} else if (ACTION_PURCHASE_STATE_CHANGED.equals(action)) {
			purchaseStateChanged(startId, intent.getStringExtra(EXTRA_SIGNED_DATA),
					intent.getStringExtra(EXTRA_SIGNATURE));
		} else {
			Log.w(TAG, "unexpected action: " + action);
		}
	}

	/**
	 * Asks the market to buy an item; its checkout is started through ResponseHandler and its
	 * response code reaches the observer's onRequestResult.
	 * 
	 * @param sku
	 *            the product id
	 * @param developerPayload
	 *            sent with the purchase and given back with its order, may be null
	 * @return false if the market can't be bound
	 */
	public boolean requestPurchase(final String sku, final String developerPayload) {
		// PurchaseRequest is built with start id -1, so sending it never stops a service the
		// framework started.
		return new PurchaseRequest(this, sku, developerPayload).runRequest();
	}

	/** Unbinds the market and stops being the live instance. */
	public void unbind() {
		dropMarket();
		// Pending requests are discarded, not sent; sentRequests is left as it is.
		this.pendingRequests.clear();
		if (liveInstance == this) {
			liveInstance = null;
		}
	}

	@Override
	public void onServiceConnected(final ComponentName name, final IBinder binder) {
		Log.d(TAG, "Billing service connected");
		// asInterface gives null for a null binder; market then stays null and isConnected false,
		// so queued requests stay unsent.
		this.market = IMarketBillingService.Stub.asInterface(binder);
		if (this.market == null) {
			Log.e(TAG, "no billing interface from " + name);
			return;
		}
		// The binder is published before the queue drains because each request's sendRequest reads
		// the static field.
		service = this.market;
		runPendingRequests();
	}

	@Override
	public void onServiceDisconnected(final ComponentName name) {
		Log.w(TAG, "Billing service disconnected");
		// The bound flag stays true, so bindToMarketBillingService does not bind again; new
		// requests queue until the framework reconnects and onServiceConnected drains them.
		if (service == this.market) {
			service = null;
		}
		this.market = null;
	}

	boolean isConnected() {
		return this.market != null;
	}

	/** Points the static binder the requests send through at this service's market. */
	void useMarket() {
		service = this.market;
	}

	/** Forgets the market's binder and binding, so the next request binds again. */
	void dropMarket() {
		// unbindService is skipped when nothing was bound or there is no context; an
		// IllegalArgumentException is swallowed so the flag below is still reset.
		if (this.bound && this.context != null) {
			try {
				this.context.unbindService(this);
			} catch (IllegalArgumentException e) {
				// Not bound any more.
			}
		}
		this.bound = false;
		if (service == this.market) {
			service = null;
		}
		this.market = null;
	}

	void addSentRequest(final BillingRequest request) {
		// Keyed by the market's request id; a repeated id replaces the earlier request.
		this.sentRequests.put(request.requestId, request);
	}

	/**
	 * Queues a request until the market connects, binding it if not bound yet.
	 * 
	 * @return false if the market can't be bound
	 */
	boolean queueAndBind(final BillingRequest request) {
		// The bind comes first, so a request is queued only when a bind is pending or has just
		// succeeded, and a failed bind never leaves it in the queue.
		if (bindToMarketBillingService()) {
			this.pendingRequests.add(request);
			return true;
		}
		return false;
	}

	private boolean bindToMarketBillingService() {
		// True while a bind is outstanding even though the market has not connected yet, so
		// several requests share one bind.
		if (this.bound) {
			// Waiting for onServiceConnected.
			return true;
		}
		if (this.context == null) {
			Log.e(TAG, "no context: setContext was not called");
			return false;
		}
		try {
			final Intent intent = new Intent(MARKET_BIND_ACTION);
			// setPackage restricts the implicit bind intent to the market package.
			intent.setPackage(MARKET_PACKAGE);
			this.bound = this.context.bindService(intent, this, Context.BIND_AUTO_CREATE);
			if (!this.bound) {
				Log.e(TAG, "Could not bind to service.");
			}
			return this.bound;
		} catch (SecurityException e) {
			Log.e(TAG, "Security exception: " + e);
		}
		return false;
	}

	/** Sends the queued requests now that the market is connected. */
	private void runPendingRequests() {
		// Highest start id among the requests sent here; it stays -1 when none came from a
		// framework start.
		int maxStartId = -1;
		BillingRequest request;
		// peek before remove keeps a failing request at the head, so the order is kept when
		// sending resumes after a rebind.
		while ((request = this.pendingRequests.peek()) != null) {
			if (request.runIfConnected()) {
				this.pendingRequests.remove();
				if (maxStartId < request.getStartId()) {
					maxStartId = request.getStartId();
				}
			} else {
				request.attempts++;
				// Example: attempts goes from 0 to 1 on the first failure, which rebinds and
				// waits, then from 1 to 2 on the next, which reaches MAX_ATTEMPTS and drops the
				// request; the loop then tries the next one.
				if (request.attempts >= BillingRequest.MAX_ATTEMPTS) {
					Log.w(TAG, "giving up " + request.getClass().getSimpleName());
					this.pendingRequests.remove();
					continue;
				}
				// The market went away: bind again and send the rest when it is back.
				bindToMarketBillingService();
				return;
			}
		}
		// A service the framework started stops once its commands are sent.
		if (maxStartId >= 0 && getBaseContext() != null) {
			stopSelf(maxStartId);
		}
	}

	/** Hands a RESPONSE_CODE to the sent request of that id. */
	private void checkResponseCode(final long requestId, final ResponseCode responseCode) {
		// remove makes each id deliver its response code at most once; a repeated broadcast with
		// the same id falls to the unmatched branch.
		final BillingRequest request = this.sentRequests.remove(requestId);
		if (request != null) {
			Log.d(TAG, request.getClass().getSimpleName() + ": " + responseCode);
			request.responseCodeReceived(responseCode);
		} else {
			Log.d(TAG, "no sent request with id " + requestId + ": " + responseCode);
		}
	}

	/**
	 * Reads the orders of a PURCHASE_STATE_CHANGED (if its nonce is one of ours), passes each to
	 * ResponseHandler and confirms their notifications. No signature check is made.
	 */
	private void purchaseStateChanged(final int startId, final String signedData,
			final String signature) {
		Log.i(TAG, "purchaseStateChanged: " + signedData);
		if (signedData == null) {
			Log.e(TAG, "PURCHASE_STATE_CHANGED without data");
			return;
		}
		final ArrayList<String> notifyIds = new ArrayList<String>();
		try {
			final JSONObject json = new JSONObject(signedData);
			// A missing nonce reads as 0 and is looked up like any other value.
			final long nonce = json.optLong("nonce");
			if (!NonceGenerator.isNonceKnown(nonce)) {
				Log.w(TAG, "Nonce not found: " + nonce);
				return;
			}
			// The nonce is forgotten before the orders are read, so a repeat of this broadcast is
			// ignored even if parsing below fails.
			NonceGenerator.removeNonce(nonce);

			final JSONArray orders = json.optJSONArray("orders");
			// A missing orders array gives a count of 0: nothing is reported and no confirmation
			// is sent.
			final int count = orders == null ? 0 : orders.length();
			for (int i = 0; i < count; i++) {
				// getJSONObject, getInt and getString throw on missing keys, which ends the loop
				// at the catch; orders already passed to ResponseHandler stay reported, but no
				// notification is confirmed.
				final JSONObject order = orders.getJSONObject(i);
				final PurchaseState purchaseState = PurchaseState.fromIndex(order
						.getInt("purchaseState"));
				final String productId = order.getString("productId");
				final String orderId = order.getString("orderId");
				// A missing purchaseTime becomes 0.
				final long purchaseTime = order.optLong("purchaseTime", 0L);
				final String developerPayload = optString(order, "developerPayload");
				final String notifyId = optString(order, "notificationId");
				// An order without notificationId is still reported but not confirmed.
				if (notifyId != null) {
					notifyIds.add(notifyId);
				}
				// sendPurchaseResponse takes the product id, then the order id.
				ResponseHandler.sendPurchaseResponse(this.context, purchaseState, productId,
						orderId, purchaseTime, developerPayload);
			}
		} catch (JSONException e) {
			Log.e(TAG, "malformed purchase data", e);
			return;
		}
		if (!notifyIds.isEmpty()) {
			// The confirmation carries this command's start id, so sending it may stop a service
			// the framework started.
			new ConfirmNotificationsRequest(this, startId,
					notifyIds.toArray(new String[notifyIds.size()])).runRequest();
		}
	}

	/** The string value of a key, or null when missing or null. */
	private static String optString(final JSONObject json, final String key)
			throws JSONException {
		// isNull is true both for a missing key and for JSON null, so both give Java null instead
		// of a string.
		return json.isNull(key) ? null : json.getString(key);
	}
}
