/*
 * Shows the bitmap held in MainActivity's static bitmaps field. A tap on the share button writes
 * that bitmap into the device's media store and offers the new entry to other apps through a
 * chooser.
 */
package com.solsalia.text.on.pics.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the picture that MainActivity saved and shares it through a chooser.
 */
public class Allshare extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allshare);

		((ImageView) findViewById(R.id.share_image)).setImageBitmap(MainActivity.bitmaps);
		findViewById(R.id.share_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap inserts a fresh gallery copy titled "Text on Pics", and the text this
				// returns is the content address that the receiving app reads as the stream.
				String path = MediaStore.Images.Media.insertImage(getContentResolver(),
						MainActivity.bitmaps, "Text on Pics", null);
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
				startActivity(Intent.createChooser(share, "Share Image"));
			}
		});
	}
}
