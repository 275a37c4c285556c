package com.solsalia.text.on.pics.free;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Fetches a JSON document over HTTP.
 */
public class JSONfunctions {

	/**
	 * Returns the body at url parsed as a JSONObject, or null when the request or the parse fails.
	 */
	public static JSONObject getJSONfromURL(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			Log.e("log_tag", "Error reading " + url + ": " + e);
			return null;
		}
	}
}
