/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here:
 * no network; loadAd() answers on the main thread as a filled ad with placeholder text.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** A banner: placeholder text once loaded. */
public class AdView extends TextView implements Ad {

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void loadAd() {
		setText("Banner ad");
	}

	public void destroy() {
	}
}
