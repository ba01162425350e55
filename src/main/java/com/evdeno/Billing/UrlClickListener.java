/*
 * A dialog button handler that opens the help Uri with an ACTION_VIEW intent, started from the
 * owning observer's activity. Which button was pressed is not checked.
 */
package com.evdeno.Billing;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UrlClickListener implements DialogInterface.OnClickListener {
	private CustomPurchaseObserver owner;
	private Uri uri;

	UrlClickListener(CustomPurchaseObserver owner, Uri uri) {
		this.owner = owner;
		this.uri = uri;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, this.uri);
		this.owner.activity.startActivity(intent);
	}
}
