/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here:
 * no network; loadAd() answers on the main thread as a filled ad with placeholder text.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Where the ad's media would play: placeholder text. */
public class MediaView extends TextView {

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNativeAd(NativeAd nativeAd) {
		setText("Ad media");
	}
}
