/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here:
 * no network; loadAd() answers on the main thread as a filled ad with placeholder text.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class InterstitialAd implements Ad {

	private final Context context;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
		this.context = context;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
	}

	/** Shows a placeholder note where the ad would be and reports it displayed. */
	public boolean show() {
		Toast.makeText(context, "Interstitial ad", Toast.LENGTH_SHORT).show();
		listener.onInterstitialDisplayed(this);
		return true;
	}

	public void destroy() {
	}
}
