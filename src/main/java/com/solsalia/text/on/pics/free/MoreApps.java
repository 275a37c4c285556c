/*
 * Lists the app entries that HomePageTextPics left in its static arraylist, showing each entry's
 * name and loading its picture with Picasso. A tap on a row opens the market page for that entry's
 * package. The exit button finishes this activity and the ones below it in the task that share its
 * affinity.
 */
package com.solsalia.text.on.pics.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opened by Back on the home screen: lists the promoted apps that HomePageTextPics downloaded,
 * each with its name and picture; a tap opens that app's market page, and Exit closes the app.
 */
public class MoreApps extends Activity {

	/**
	 * Map keys that every entry in the shared list must use: the adapter reads the name and image,
	 * and a row click reads the package.
	 */
	static String APP_NAME = "appname";
	static String APP_PACKAGE = "apppackage";
	static String APP_IMAGE = "appimage";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps);

		// When the shared list is still null, an empty list takes its place, so the screen shows
		// no rows instead of failing.
		final ArrayList<HashMap<String, String>> apps = HomePageTextPics.arraylist != null
				? HomePageTextPics.arraylist : new ArrayList<HashMap<String, String>>();
		ListView list = (ListView) findViewById(R.id.more_apps_list);
		list.setAdapter(new SimpleAdapter(this, apps, R.layout.more_apps_item,
				new String[]{APP_NAME, APP_IMAGE}, new int[]{R.id.app_name, R.id.app_image}) {
			@Override
			public void setViewImage(ImageView v, String value) {
				// SimpleAdapter by default reads the value as a resource id or a local URI, so
				// this override hands it to Picasso, which loads it as a web address.
				Picasso.with(MoreApps.this).load(value).into(v);
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
						+ apps.get(position).get(APP_PACKAGE))));
			}
		});
		findViewById(R.id.exit_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishAffinity();
			}
		});
	}
}
