/*
 * Robolectric tests of the home screen HomePageTextPics and of MoreApps. Each test points Java's
 * HTTP proxy at a ListServer serving a folder, so the app's list download and picture loads read
 * local files. The chosen folder, a stopped server or an inactive network decides how many entries
 * arrive. Setup runs AsyncTask work inline and clears the shared static list, and teardown stops
 * the server. await idles the main looper in steps until a condition holds, for results that
 * arrive later.
 */
package com.solsalia.text.on.pics.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import listserver.ListServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Set by home() and stopped after each test; it stays null in tests that never call home().
	 */
	private ListServer server;

	@Before
	public void runDownloadsInPlace() {
		// DownloadJSON's background work runs inside execute(), so each test knows when it ended.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The list is static, so it would otherwise carry one test's download into the next; null
		// is what the offline test expects when no download ran.
		HomePageTextPics.arraylist = null;
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Idles the main looper, where Picasso's and the ads' results arrive, until done or 10 s. */
	static boolean await(BooleanSupplier done) throws InterruptedException {
		// Runs at most 100 rounds of 100 ms of looper time, plus a short real sleep that gives
		// work on other threads time to post its result back.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		// Checks once more so the caller's assertion sees the final state even after the last
		// round.
		return done.getAsBoolean();
	}

	private HomePageTextPics home(String files) throws Exception {
		// The proxy must be in place before the activity is built, since the download begins
		// during its setup.
		server = new ListServer(Paths.get(files)).useAsProxy();
		// setup() drives the activity through create, start and resume to a visible state, so the
		// downloads and ad loads begun in its lifecycle have started.
		return Robolectric.buildActivity(HomePageTextPics.class).setup().get();
	}

	private static String clickAndReadMarketLink(HomePageTextPics home, int id) {
		home.findViewById(id).performClick();
		// getNextStartedActivity removes the oldest started intent not yet read, so each click
		// must be read right after it, in order.
		return shadowOf(home).getNextStartedActivity().getDataString();
	}

	private static int pixel(ImageView view) {
		// Zero means no bitmap has been drawn yet, which is the "not loaded" signal that the await
		// conditions rely on.
		return view.getDrawable() instanceof BitmapDrawable
				? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(4, 4) : 0;
	}

	@Test
	public void homeOpensWithFontAndAdsAndAsksForPermissionsBeforeTheInterstitial() throws Exception {
		HomePageTextPics home = home("stubs/server/files");
		// Compares by identity: the title must use the very typeface object the activity holds.
		assertTrue(home.t1_hf.getTypeface() == home.typeface);
		assertEquals("Sponsored", ((TextView) home.findViewById(R.id.native_ad_title)).getText());
		assertEquals(1, ((ViewGroup) home.findViewById(R.id.ad_choice_view)).getChildCount());

		PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
		assertEquals(11, asked.requestCode);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
		assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[1]);
		// No toast has appeared before the permission answer, so the interstitial waits for that
		// answer.
		assertNull(ShadowToast.getTextOfLatestToast());

		// Denied still loads the interstitial, and the loaded one is shown.
		home.onRequestPermissionsResult(11, asked.requestedPermissions, new int[]{-1, -1});
		// Each result value is -1 (PERMISSION_DENIED); the ad result is posted to the main looper,
		// so await idles until show() raises its toast.
		assertTrue(await(() -> "Interstitial ad".equals(ShadowToast.getTextOfLatestToast())));

		// Calling the ad error callback directly makes the home screen fall back to AppLovin, as
		// the toast text shows.
		home.onError(null, null);
		assertEquals("AppLovin interstitial ad", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void permissionsGrantedEarlierLoadTheInterstitialAtOnce() throws Exception {
		// Granting both permissions before the activity exists means no request is made at all.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		HomePageTextPics home = home("stubs/server/files");
		assertNull(shadowOf(home).getLastRequestedPermission());
		assertTrue(await(() -> "Interstitial ad".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void tilesShowTheListsPicturesAndOpenTheirPackagesWithTheOwnEntryReplaced() throws Exception {
		HomePageTextPics home = home("stubs/server/files");
		// Waits until all three tiles show a nonzero pixel, meaning each picture has arrived.
		assertTrue(await(() -> pixel(home.app1) != 0 && pixel(home.app2) != 0 && pixel(home.app3) != 0));
		// This app is the second entry: the fourth, Camera, takes its tile.
		assertEquals(0xFFC62828, pixel(home.app1));
		assertEquals(0xFF283593, pixel(home.app2));
		assertEquals(0xFFF9A825, pixel(home.app3));
		assertEquals("market://details?id=com.example.paintapp", clickAndReadMarketLink(home, R.id.app1_id));
		assertEquals("market://details?id=com.example.cameraapp", clickAndReadMarketLink(home, R.id.app2_id));
		assertEquals("market://details?id=com.example.puzzleapp", clickAndReadMarketLink(home, R.id.app3_id));
	}

	@Test
	public void rateShareAndMoreAppsOpenTheStoreAndTheChooser() throws Exception {
		HomePageTextPics home = home("stubs/server/files");
		// Rating opens this app's web store page, not a market: link.
		String page = "https://play.google.com/store/apps/details?id=com.solsalia.text.on.pics.free";
		assertEquals(page, clickAndReadMarketLink(home, R.id.rate_app_id));

		home.findViewById(R.id.share_app_id).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent as its EXTRA_INTENT extra.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Text on Pics", share.getStringExtra(Intent.EXTRA_TITLE));
		// The shared text is the app's label, a newline, then the store page.
		assertEquals("Text on Pictures\n" + page, share.getStringExtra(Intent.EXTRA_TEXT));

		assertEquals("market://search?q=pub:Example Developer", clickAndReadMarketLink(home, R.id.btn_recom_id));
		home.findViewById(R.id.next_pg_id).performClick();
		// The next-page button opens Wallpaper, the picture source screen.
		assertEquals(Wallpaper.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOpensMoreAppsWhichListsTheDownloadedAppsAndExits() throws Exception {
		HomePageTextPics home = home("stubs/server/files");
		// Runs whatever the activity has posted to the main looper so far before Back is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		home.onBackPressed();
		Intent next = shadowOf(home).getNextStartedActivity();
		// MoreApps is built from the intent Back started.
		MoreApps more = Robolectric.buildActivity(MoreApps.class, next).setup().get();
		ListView list = (ListView) more.findViewById(R.id.more_apps_list);
		// Three rows, the same three entries that the tiles open, with Puzzle at row 2.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Puzzle", ((TextView) list.getChildAt(2).findViewById(R.id.app_name)).getText());
		assertTrue(await(() -> pixel((ImageView) list.getChildAt(2).findViewById(R.id.app_image)) == 0xFFF9A825));

		// Clicks position 1 with id 1, which should open the second row's package.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("market://details?id=com.example.cameraapp", shadowOf(more).getNextStartedActivity().getDataString());
		more.findViewById(R.id.exit_id).performClick();
		// finishAffinity marks the activity as finishing.
		assertTrue(more.isFinishing());
	}

	@Test
	public void fewerThanThreeEntriesKeepThoseReadAndTheRestFallBack() throws Exception {
		HomePageTextPics home = home("src/test/data/short");
		// The short folder's list yields two entries.
		assertEquals(2, HomePageTextPics.arraylist.size());
		// The second tile opens the second entry read, and the third tile keeps its fixed package
		// because no third entry arrived.
		assertEquals("market://details?id=com.example.puzzleapp", clickAndReadMarketLink(home, R.id.app2_id));
		assertEquals("market://details?id=com.example.thirdapp", clickAndReadMarketLink(home, R.id.app3_id));
	}

	@Test
	public void listServerDownLeavesTheFixedPackages() throws Exception {
		// The proxy settings are left pointing at a port that no longer listens, so the download
		// fails; the list ends up empty rather than null.
		new ListServer(Paths.get("stubs/server/files")).useAsProxy().stop();
		HomePageTextPics home = Robolectric.buildActivity(HomePageTextPics.class).setup().get();
		assertEquals(0, HomePageTextPics.arraylist.size());
		assertEquals("market://details?id=com.example.firstapp", clickAndReadMarketLink(home, R.id.app1_id));
	}

	@Test
	public void offlineTilesOpenTheFixedPackagesAndMoreAppsIsEmpty() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network the list stays null, as asserted, and every tile opens its fixed
		// package.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		HomePageTextPics home = home("stubs/server/files");
		assertNull(HomePageTextPics.arraylist);
		assertEquals("market://details?id=com.example.firstapp", clickAndReadMarketLink(home, R.id.app1_id));
		assertEquals("market://details?id=com.example.secondapp", clickAndReadMarketLink(home, R.id.app2_id));
		assertEquals("market://details?id=com.example.thirdapp", clickAndReadMarketLink(home, R.id.app3_id));

		// Built with no intent, it falls back to the empty list and shows zero rows.
		MoreApps more = Robolectric.buildActivity(MoreApps.class).setup().get();
		assertEquals(0, ((ListView) more.findViewById(R.id.more_apps_list)).getAdapter().getCount());
	}
}
