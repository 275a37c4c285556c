/*
 * Shows the picture held by Wallpaper.image as a pinch widget on the MultiTouchView canvas, and
 * saves the composed llf layout when the save button is tapped. The save path snapshots that
 * layout into the static bitmaps field, writes it to image_suits.jpg in the app's private imageDir
 * folder, then opens Allshare. Wallpaper must have assigned its static image view before this
 * activity is created, because onCreate reads that view's drawing cache at once. On creation a
 * Facebook interstitial is requested and shown as soon as it loads, with an AppLovin interstitial
 * shown if it fails. A Facebook banner is also placed in the fb_ad container, and both ads are
 * destroyed in onDestroy.
 */
package com.solsalia.text.on.pics.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.twodwarfs.multitouchtut.MultiTouchView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends Activity implements View.OnClickListener
		, View.OnTouchListener, InterstitialAdListener {
	SharedPreferences sp;
	Gallery framesgallery;
	MultiTouchView ll;
	Bitmap bitmap;
	Bitmap bmap1;
	Bitmap bmp;
	public static FrameLayout llf;
	public static String fileNAME;
	public static int framePos = 0;
	LinearLayout saves_btn;


	private AlphaAnimation buttonClickeffect;

	float scaleWidth;
	float scaleHeight;
	ImageView img;
	ImageButton effecta,effectb,effectc,effectd,effects;
	/**
	 * Last snapshot of the llf layout taken by the save button; being public static, it can be
	 * read from other classes after this activity has gone.
	 */
	public static Bitmap bitmaps;

	ImageView imageView;
	LinearLayout visibleeffects;

	Dialog e;

	GridView shar;
	Animation zoomouts;
	Animation zoomins;

	Button neg,noe,tg,imge;
	Button homes,pic,fb,bw,we,what;
	Button share,menu;
	GridView ga;
	ImageButton save;

	ImageButton frames;
	int ml=0;
	Typeface typeface;
	TextView select_text_main_pg;
 GridView bg;
	Intent intent = getIntent();
	
	int key=0;
	int keya=0;
	
	float[] lastEvent = null;
	float d;
	float newRot;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	Bitmap bmap;

	private String TAG = this.getClass().getSimpleName();

	public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";

    AdView adViewFB;

	private PointF start = new PointF();
	private PointF mid = new PointF();
	float oldDist = 1f;
	float zoom = 0.0F;
	int m = 0;

	public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
 //------------------------fb------------------------------------------//
 private com.facebook.ads.InterstitialAd interstitialAd_fb;
 InterstitialAd ad;

 //------------------------fb------------------------------------------//
 private void loadInterstitialAdFB() {

  // A new ad object is built on each call, with this activity as listener, so onAdLoaded shows it
  // as soon as it arrives and onError turns to AppLovin instead.
  interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
  interstitialAd_fb.setAdListener(this);

  interstitialAd_fb.loadAd();
 }

 //-----------------------fb------------------------------------------//
 @Override
 public void onDestroy() {
  // Destroy the interstitial and the banner
  if (interstitialAd_fb != null) {
   interstitialAd_fb.destroy();
  }
  if (adViewFB != null) {
   adViewFB.destroy();
  }
  super.onDestroy();
 }

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

         // ----------------------------applovin---------------------------------//
         AppLovinSdk.initializeSdk(getApplicationContext());
		// -------------------------fb------------------------------------//
		loadInterstitialAdFB();
		select_text_main_pg = (TextView)findViewById(R.id.headd_main_pg_text_id);
		ll   = (MultiTouchView) findViewById(R.id.canvas_view);
		ll.setOnTouchListener(this);
		buttonClickeffect = new AlphaAnimation(1F, 0.2F);
		// Wallpaper.image is a static view filled by Wallpaper, so it must be non-null here;
		// enabling its drawing cache first lets getDrawingCache return a bitmap of the picture it
		// currently holds, and that bitmap becomes the pinch widget.
		Wallpaper.image.setDrawingCacheEnabled(true);
		bmap =  Wallpaper.image.getDrawingCache();


		// //////////////---------banner_FB------------------------------------------------------//

		adViewFB = new AdView(getApplicationContext(), bannerIDFB, AdSize.BANNER_HEIGHT_50);
		RelativeLayout fd_ad = (RelativeLayout) findViewById(R.id.fb_ad);
		fd_ad.addView(adViewFB);
		adViewFB.loadAd();

		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/DroidSerif-BoldItalic.ttf");
		select_text_main_pg.setTypeface(typeface);
		saves_btn = (LinearLayout) findViewById(R.id.saves_suits_id);
		saves_btn.setOnClickListener(this);

		img=(ImageView)findViewById(R.id.imageView1);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setImageBitmap(bmap1);

		zoomins = AnimationUtils.loadAnimation(this, R.anim.zoomin);
		zoomouts = AnimationUtils.loadAnimation(this, R.anim.zoomout);

		ll.setAnimation(zoomins);
		ll.setAnimation(zoomouts);
		// Any exception from setPinchWidget is caught and ignored, so a failure there does not
		// stop the activity from opening.
		try {
			ll.setPinchWidget(bmap);

		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View v) {
		v.startAnimation(buttonClickeffect);
		switch (v.getId()) {
		case R.id.saves_suits_id:
			// The whole llf layout is captured through its drawing cache, so what the user
			// arranged on screen is saved as one bitmap.
			View content = findViewById(R.id.llf);
			content.setDrawingCacheEnabled(true);
			bitmaps = content.getDrawingCache();

			progressDialog = ProgressDialog.show(MainActivity.this,
					"", "Loading...Please Wait");
			// The worker thread only waits three seconds and then dismisses the dialog; the save
			// below goes on in the UI thread without waiting for it.
			new Thread() {

				@Override
				public void run() {
					try {
						sleep(3000);
					} catch (Exception e) {
						Log.e("tag", e.getMessage());
					}

					progressDialog.dismiss();
				}
			}.start();

			ContextWrapper cw = new ContextWrapper(getApplicationContext());
			// getDir returns the app-private imageDir folder, creating it if it does not exist
			// yet.
			File dir = cw.getDir("imageDir", Context.MODE_PRIVATE);
			File file = new File(dir, "image_suits.jpg");
			// An earlier save is removed first, so the file always holds this picture.
			file.delete();
			// After the delete this is normally true; if the delete failed, the old file is left
			// untouched and nothing new is written.
			if (!file.exists()) {

				try {
					file.createNewFile();
					FileOutputStream ostream = new FileOutputStream(file);
					// An IOException is only printed, so Allshare is still started even when the
					// file could not be written.
					bitmaps.compress(
							Bitmap.CompressFormat.PNG, 10, ostream);
					ostream.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			content.invalidate();
			Intent i = new Intent(this, Allshare.class);
			startActivity(i);
			break;
		}
	}
	ProgressDialog dialog1;
	private ProgressDialog progressDialog;
	Bitmap photo;

	void ZoomOut(float zoom){
		zoom = (float) (zoom - 0.01);

	}
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// No case does anything and false is returned, so the event is not consumed and the
		// MultiTouchView handles the gesture itself.
		switch (v.getId()) {

		case R.id.canvas_view:
			break;
		}

		return false;
	}

    @Override
	public void onAdClicked(Ad arg0) {
		
	}
    @Override
	public void onAdLoaded(Ad arg0) {
		// Shown as soon as loading finishes, so the interstitial appears right after this screen
		// opens.
		interstitialAd_fb.show();
	}
    /**
     * Any Facebook interstitial error falls back to an AppLovin interstitial, which relies on the
     * SDK initialised at the start of onCreate.
     */
    @Override
	public void onError(Ad arg0, AdError arg1) {
		// ------------------------------applovin-------------------------//
		AppLovinInterstitialAd.show(MainActivity.this);
	}
    @Override
	public void onInterstitialDismissed(Ad ad) {
		
	}
    @Override
	public void onInterstitialDisplayed(Ad ad) {

	}

}
