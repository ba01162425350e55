// Stand-in for the Android Market in-app billing interface (IMarketBillingService.aidl, API
// version 1), which is not served by any registry. Hand-written: the interface and a Stub that
// answers in the same process only (asInterface returns the local interface of the binder, no
// Parcel marshalling, no remote Proxy).
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMarketBillingService extends IInterface {
	/** Sends a billing request (a Bundle with BILLING_REQUEST, API_VERSION, PACKAGE_NAME, ...). */
	Bundle sendBillingRequest(Bundle bundle) throws RemoteException;

	/** Local-side binder of the market. */
	abstract class Stub extends Binder implements IMarketBillingService {
		public static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

		/**
		 * Unlike an AIDL-generated Stub, no onTransact is overridden, so a Parcel transaction sent
		 * to this binder never reaches sendBillingRequest.
		 */
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the market interface of a binder of this process, or null for null and for a
		 * binder that does not hold one (a remote binder is not supported by this stand-in).
		 */
		public static IMarketBillingService asInterface(final IBinder obj) {
			if (obj == null) {
				return null;
			}
			final IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IMarketBillingService) {
				return (IMarketBillingService) local;
			}
			return null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
