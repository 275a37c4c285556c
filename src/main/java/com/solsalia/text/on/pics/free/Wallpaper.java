/*
 * Lets the user pick a photo from the gallery or take one with the camera, puts it into the hidden
 * static image view, and then opens MainActivity, which reads that view's drawing cache. onCreate
 * starts AdActivity straight away, requests a Facebook interstitial, and requests a native ad.
 * When the interstitial loads it is shown, and on error an AppLovin interstitial is shown instead.
 * When the native ad loads it is inflated into native_ad_container. Both results return through
 * onActivityResult, told apart by request code: CAMERA_REQUEST for the camera and 1 for the
 * gallery.
 */
package com.solsalia.text.on.pics.free;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;

public class Wallpaper extends Activity implements View.OnClickListener, InterstitialAdListener {

    Bitmap bmp;
    LinearLayout gallery_suit, camera_suit;
    TextView gall_text, cam_text;
    Typeface typeface;
    private RelativeLayout nativeAdContainer;
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    private LinearLayout l_adView;
    /**
     * Request code for the camera intent; the gallery uses the literal 1, and onActivityResult
     * compares against both to tell the results apart.
     */
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Static so that MainActivity can reach the chosen picture; it is assigned in onCreate and
     * stays invisible on this screen.
     */
    public static ImageView image;
    private AlphaAnimation buttonClickEffect;

    public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    InterstitialAd ad;

    //------------------------fb------------------------------------------//
    private void loadInterstitialAdFB() {

        // Each call builds a new ad with this activity as listener, so onAdLoaded shows it at once
        // and onError turns to AppLovin.
        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }

    //-----------------------fb------------------------------------------//
    @Override
    public void onDestroy() {
        // Destroy an InterstitialAd
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }
        super.onDestroy();
    }

    private void showNativeAd() {
        // The native ad is bound to this activity; the listener below fills its layout only when
        // the ad actually loads.
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (ad != Wallpaper.this.nativeAd) {
                    return;
                }

                // Add the Ad view into the ad container.
                nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

                // Inflate the Ad view.
                l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                // The ad unit is inflated without attaching, then added by hand, so the container
                // gets one unit per accepted load callback.
                nativeAdContainer.addView(l_adView);

                ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);
                Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAd.getAdCoverImage();

                nativeAdMedia.setNativeAd(nativeAd);
                // Add the AdChoices icon
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);

                    LinearLayout ad_coice_view = (LinearLayout) l_adView.findViewById(R.id.ad_choice_view);
                    ad_coice_view.addView(adChoicesView);
                }

                // Register the CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(nativeAdCallToAction);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.middleactivity);
        // ----------------------------applovin---------------------------------//

        AppLovinSdk.initializeSdk(getApplicationContext());
        // AdActivity is started first and opens on top of this screen while the rest of onCreate
        // goes on setting up this layout.
        startActivity(new Intent(Wallpaper.this, AdActivity.class));
        loadInterstitialAdFB();
        buttonClickEffect = new AlphaAnimation(1F, 0.2F);
        showNativeAd();

        gall_text = (TextView) findViewById(R.id.text_gall_id);
        cam_text = (TextView) findViewById(R.id.text_cam_id);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/DroidSerif-BoldItalic.ttf");
        gall_text.setTypeface(typeface);
        cam_text.setTypeface(typeface);
        gallery_suit = (LinearLayout) findViewById(R.id.suit_gal_id);
        camera_suit = (LinearLayout) findViewById(R.id.suit_cam_id);
        image = (ImageView) findViewById(R.id.image);
        // The view is never shown here; it only carries the chosen picture on to MainActivity.
        image.setVisibility(View.INVISIBLE);

        camera_suit.setOnClickListener(this);
        gallery_suit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
    	
    	/*
    	 * The below code is to set effect to different views
    	 * The opacity of the view reduces to 20% on clicking the view
    	 */

        v.startAnimation(buttonClickEffect);


        // Both choices are started for a result, so the outcome arrives in onActivityResult with
        // the matching request code.
        switch (v.getId()) {

            case R.id.suit_gal_id:
                // ACTION_PICK on external images returns the chosen item's content URI as the
                // result's data.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent,
                        1);
                break;

            case R.id.suit_cam_id:
                // With no output URI given, the camera app returns only a small thumbnail bitmap
                // under the data extra.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);

                break;


            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent intent) {
        super.onActivityResult(requestCode, resultcode, intent);

        // The camera thumbnail is put into image before MainActivity starts, because MainActivity
        // reads that view in onCreate; a cancelled capture skips this block and opens nothing.
        if (requestCode == CAMERA_REQUEST && resultcode == Activity.RESULT_OK) {

            bmp = (Bitmap) intent.getExtras().get("data");
            image.setImageBitmap(bmp);
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }

        // A gallery result with a null intent or a code other than OK only logs the cancel and
        // stays on this screen.
        if (requestCode == 1) {
            if (intent != null && resultcode == Activity.RESULT_OK) {

                Uri selectedImage = intent.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(
                        selectedImage, filePathColumn, null, null, null);
                // A provider may give no cursor, no row or no file path column.
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.moveToFirst() && columnIndex >= 0
                            ? cursor.getString(columnIndex) : null;
                    // Once a cursor exists it is closed whether or not a path was found.
                    cursor.close();
                }

                // The picture is loaded from the content URI itself, so what is shown does not
                // depend on the path lookup above.
                image.setImageURI(selectedImage);


                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);

            } else {
                Log.d("Status:", "Photopicker canceled");
            }
        }

    }
    @Override
    public void onAdClicked(Ad arg0) {

    }
    @Override
    public void onAdLoaded(Ad arg0) {
        // Shown as soon as it finishes loading, so the interstitial appears while this screen is
        // opening.
        interstitialAd_fb.show();
    }
    /**
     * Any Facebook interstitial error falls back to an AppLovin interstitial, using the SDK
     * initialised in onCreate.
     */
    @Override
    public void onError(Ad arg0, AdError arg1) {
        // ------------------------------applovin-------------------------//
        AppLovinInterstitialAd.show(Wallpaper.this);
    }
    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
}
