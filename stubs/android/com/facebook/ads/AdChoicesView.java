/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here:
 * no network; loadAd() answers on the main thread as a filled ad with placeholder text.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {

	public AdChoicesView(Context context, NativeAd nativeAd) {
		super(context);
		setText("AdChoices");
	}
}
