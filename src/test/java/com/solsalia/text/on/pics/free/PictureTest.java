/*
 * Robolectric tests of the picture path. Wallpaper opens AdActivity at once; its gallery and
 * camera buttons return a picture that Wallpaper shows before it starts MainActivity. The editor
 * lets a finger move the picture and saves the canvas, then Allshare shares it. The helpers build
 * on one another: wallpaper() consumes the ad launch, pictureTakenWithTheCamera() answers the
 * camera request, and editor() starts MainActivity from the intent Wallpaper sent. Drawn views are
 * checked by sampling pixels for red.
 */
package com.solsalia.text.on.pics.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {

	private static Bitmap red() {
		// A 60 by 60 solid red picture, so any red pixel sampled far outside that size proves
		// scaling or movement.
		Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		return picture;
	}

	/** The picker's answer: a red picture that the host's gallery holds. */
	private static Intent pickedFromGallery(Activity activity) {
		// The content address of the inserted image becomes the result data, as a real picker
		// would return it.
		return new Intent().setData(Uri.parse(MediaStore.Images.Media.insertImage(
				activity.getContentResolver(), red(), "red", null)));
	}

	private static Bitmap draw(View view) {
		// The view must already be laid out, because createBitmap rejects a width or height of
		// zero.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot;
	}

	private static boolean isRed(int pixel) {
		// Loose bounds let pixels that went through JPEG compression or scaling pass: 0xFFFF0000
		// passes, and so does a decoded value of (250, 5, 3).
		return Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16;
	}

	private static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Returns null when nothing was started, so assertEquals reports a mismatch instead of
		// throwing.
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Wallpaper as the user meets it: AdActivity is on top at once. */
	private static Wallpaper wallpaper() {
		Wallpaper wallpaper = Robolectric.buildActivity(Wallpaper.class).setup().get();
		// Reading the ad intent here consumes it, so later nextStarted calls see only what
		// follows.
		assertEquals(AdActivity.class.getName(), nextStarted(wallpaper));
		return wallpaper;
	}

	private static Wallpaper pictureTakenWithTheCamera() {
		Wallpaper wallpaper = wallpaper();
		wallpaper.findViewById(R.id.suit_cam_id).performClick();
		IntentForResult shot = shadowOf(wallpaper).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		// The request code that the result must carry back for Wallpaper to treat it as a camera
		// shot.
		assertEquals(1888, shot.requestCode);
		// Without an output address, the camera returns its picture as a bitmap in the "data"
		// extra.
		shadowOf(wallpaper).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("data", red()));
		// Runs the work Wallpaper posted to the main looper after it received the result.
		shadowOf(Looper.getMainLooper()).idle();
		return wallpaper;
	}

	private static MainActivity editor() {
		Wallpaper wallpaper = pictureTakenWithTheCamera();
		// Passing the intent Wallpaper started gives MainActivity whatever that intent carries.
		return Robolectric.buildActivity(MainActivity.class, shadowOf(wallpaper).getNextStartedActivity()).setup().get();
	}

	@Test
	public void wallpaperOpensAdActivityWhichShowsAppLovinAndFinishes() {
		Wallpaper wallpaper = Robolectric.buildActivity(Wallpaper.class).setup().get();
		Intent ad = shadowOf(wallpaper).getNextStartedActivity();
		// AdActivity calls finish() within onCreate, so it is finishing as soon as setup returns.
		AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
		assertTrue(adActivity.isFinishing());
		assertEquals("AppLovin interstitial ad", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void galleryPickOpensTheEditorWithThePicture() {
		Wallpaper wallpaper = wallpaper();
		wallpaper.findViewById(R.id.suit_gal_id).performClick();
		IntentForResult pick = shadowOf(wallpaper).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(1, pick.requestCode);
		shadowOf(wallpaper).receiveResult(pick.intent, Activity.RESULT_OK, pickedFromGallery(wallpaper));
		shadowOf(Looper.getMainLooper()).idle();
		// The picture is only 60 pixels wide, so red at (120, 120) shows that it was drawn scaled
		// up.
		assertTrue(isRed(draw(Wallpaper.image).getPixel(120, 120)));
		assertEquals(MainActivity.class.getName(), nextStarted(wallpaper));
	}

	@Test
	public void galleryPickWithNoCursorStillOpensTheEditor() {
		Wallpaper wallpaper = wallpaper();
		wallpaper.findViewById(R.id.suit_gal_id).performClick();
		IntentForResult pick = shadowOf(wallpaper).getNextStartedActivityForResult();
		// No provider answers this address, so the query gives no cursor.
		shadowOf(wallpaper).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.example.files/picture/1")));
		// With no cursor to read, the editor still opens.
		assertEquals(MainActivity.class.getName(), nextStarted(wallpaper));
	}

	@Test
	public void cancelledPickStaysOnWallpaper() {
		Wallpaper wallpaper = wallpaper();
		wallpaper.findViewById(R.id.suit_gal_id).performClick();
		IntentForResult pick = shadowOf(wallpaper).getNextStartedActivityForResult();
		// A cancel comes with no data.
		shadowOf(wallpaper).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		// Nothing started after the picker.
		assertEquals(Intent.ACTION_PICK, shadowOf(wallpaper).getNextStartedActivity().getAction());
		// Wallpaper stays open after the cancel.
		assertTrue(!wallpaper.isFinishing());
	}

	@Test
	public void cameraShotOpensTheEditorWithThePicture() {
		Wallpaper wallpaper = pictureTakenWithTheCamera();
		assertTrue(isRed(draw(Wallpaper.image).getPixel(120, 120)));
		assertEquals(MainActivity.class.getName(), nextStarted(wallpaper));
	}

	@Test
	public void editorShowsThePictureWhichAFingerMoves() throws Exception {
		MainActivity editor = editor();
		View canvas = editor.findViewById(R.id.canvas_view);
		View llf = editor.findViewById(R.id.llf);
		// The editor activity itself listens to the canvas's touches.
		assertTrue(shadowOf(canvas).getOnTouchListener() == editor);
		// At first the picture covers the top left corner but not (250, 150).
		assertTrue(isRed(draw(llf).getPixel(10, 10)));
		assertTrue(!isRed(draw(llf).getPixel(250, 150)));

		long now = SystemClock.uptimeMillis();
		// Dragging one finger 100 pixels in each direction moves the red area off (10, 10) and
		// onto (250, 150).
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 110, 110, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 110, 110, 0));
		assertTrue(!isRed(draw(llf).getPixel(10, 10)));
		assertTrue(isRed(draw(llf).getPixel(250, 150)));

		// The editor adds one banner view to the fb_ad container.
		assertEquals(1, ((ViewGroup) editor.findViewById(R.id.fb_ad)).getChildCount());
		assertTrue(HomeTest.await(() -> "Interstitial ad".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void saveWritesTheCanvasAndAllshareSharesIt() throws Exception {
		MainActivity editor = editor();
		editor.findViewById(R.id.saves_suits_id).performClick();
		// getDir places the folder under the app's private storage; this name must match the file
		// the save writes.
		File file = new File(editor.getDir("imageDir", Context.MODE_PRIVATE), "image_suits.jpg");
		assertTrue(isRed(BitmapFactory.decodeFile(file.getPath()).getPixel(10, 10)));
		// Save also sets the static bitmaps field that Allshare reads.
		assertTrue(isRed(MainActivity.bitmaps.getPixel(10, 10)));

		Intent next = shadowOf(editor).getNextStartedActivity();
		// Allshare is built from the intent that save started.
		Allshare allshare = Robolectric.buildActivity(Allshare.class, next).setup().get();
		allshare.findViewById(R.id.share_id).performClick();
		Intent chooser = shadowOf(allshare).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// Reads the shared picture back through its content address to show that it holds the red
		// image.
		try (InputStream in = allshare.getContentResolver().openInputStream(stream)) {
			assertTrue(isRed(BitmapFactory.decodeStream(in).getPixel(10, 10)));
		}
	}

	@Test
	public void saveReplacesAnEarlierPicture() throws Exception {
		MainActivity editor = editor();
		File file = new File(editor.getDir("imageDir", Context.MODE_PRIVATE), "image_suits.jpg");
		// Three bytes that are not an image, so a red decode afterwards proves that save overwrote
		// the file.
		Files.write(file.toPath(), new byte[]{1, 2, 3});
		editor.findViewById(R.id.saves_suits_id).performClick();
		assertTrue(isRed(BitmapFactory.decodeFile(file.getPath()).getPixel(10, 10)));
		// Even when a file was already there, save goes on to Allshare.
		assertEquals(Allshare.class.getName(), nextStarted(editor));
	}
}
