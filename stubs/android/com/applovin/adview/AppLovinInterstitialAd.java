/*
 * Stand-in for the AppLovin SDK, which is an ad service and is not rebuilt here: no network; an
 * interstitial is a placeholder note.
 */
package com.applovin.adview;

import android.content.Context;
import android.widget.Toast;

public class AppLovinInterstitialAd {

	public static void show(Context context) {
		Toast.makeText(context.getApplicationContext(), "AppLovin interstitial ad", Toast.LENGTH_SHORT).show();
	}
}
