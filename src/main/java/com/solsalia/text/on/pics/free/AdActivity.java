package com.solsalia.text.on.pics.free;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.adview.AppLovinInterstitialAd;

/**
 * Opened on top of Wallpaper: shows an AppLovin interstitial and finishes, back to Wallpaper.
 */
public class AdActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLovinInterstitialAd.show(this);
		finish();
	}
}
