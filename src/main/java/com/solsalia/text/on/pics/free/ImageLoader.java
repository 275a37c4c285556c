package com.solsalia.text.on.pics.free;

import android.content.Context;

/**
 * Made by the home screen before it loads the promoted apps' pictures, which Picasso draws.
 */
public class ImageLoader {

	Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}
}
