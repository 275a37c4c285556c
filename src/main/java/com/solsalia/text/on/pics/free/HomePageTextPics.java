/*
 * Runs the home screen: it shows a native ad and an interstitial ad, opens the wallpaper screen,
 * rating, sharing and a publisher search, and promotes three other apps. onCreate starts the
 * native ad, loads the interstitial either at once or after the permission prompt returns, and
 * starts DownloadJSON when a connected network is found. DownloadJSON fills the static arraylist
 * off the main thread, and its onPostExecute loads three icons into app1 to app3. The three icon
 * tap handlers read the same list by index. An interstitial that loads is shown at once; a failed
 * one is replaced by the AppLovin interstitial.
 */
package com.solsalia.text.on.pics.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own interstitial listener, so the onAdLoaded and onError callbacks near the
 * end of the class decide what happens after loadInterstitialAdFB runs.
 */
@SuppressLint("NewApi")
public class HomePageTextPics extends Activity implements InterstitialAdListener{
	
	   TextView t1_hf, t2_hf, t3_hf, t4_hf, t5_hf, head_main_s;
	    Typeface typeface;
	    private NativeAd nativeAd;
	    private AdChoicesView adChoicesView;
	    private LinearLayout l_adView;
	    ImageView app1, app2, app3;
	    static Drawable img1, img2, img3;
	    RelativeLayout select;
	    /**
	     * Shared by the three icon handlers; each handler assigns it before starting it, so no
	     * value carries over between taps.
	     */
	    Intent i3;
	    /**
	     * Filled by DownloadJSON. Each map holds "appname", "apppackage" and "appimage".
	     */
	    static ArrayList<HashMap<String, String>> arraylist;
	    static String APP_NAME = "appname";
	    static String APP_PACKAGE = "apppackage";
	    static String APP_IMAGE = "appimage";
	    ImageView rate_suitapp, share_suitapp, recomm_apps;

	    Button cancel;
	    Button exit;
	    /**
	     * Set once in onCreate and never refreshed. It decides both whether DownloadJSON runs and
	     * whether the icon taps read arraylist or use their fixed packages.
	     */
	    boolean isInternetPresent = false;
	    JSONArray jsonarray;
	    JSONObject jsonobject;
	    Animation zoomin;
	    /**
	     * Fades a view from full opacity to 0.2. One instance is shared by the four buttons that
	     * start it.
	     */
	    private AlphaAnimation buttonClickeffect;

	    AdRequest adRequest;
	    ImageLoader imageLoader;

	    //Facebook Ads
	    static boolean isSkipped = false;

	    public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	    private InterstitialAd interstitialAd_fb;
	    private RelativeLayout nativeAdContainer;
	    AdView adViewFB;
	    /**
	     * Builds the native ad and attaches the listener before loadAd, so the onAdLoaded callback
	     * can fill native_ad_container. An error or a click only reaches the empty callbacks.
	     */
	    private void showNativeAd() {
	        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
	        nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
	        nativeAd.setAdListener(new AdListener() {
	            @Override
	            public void onError(Ad ad, AdError adError) {
	                // Ad error callback
	            }

	            @Override
	            public void onAdLoaded(Ad ad) {
	                // Ad loaded callback
	                if (ad == nativeAd) {
	                    // The ad_unit layout is inflated without attaching it, then added by hand,
	                    // so the container receives one child per loaded ad.
	                    nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
	                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
	                    l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
	                    nativeAdContainer.addView(l_adView);
	                    ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);

	                    TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);

	                    MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);

	                    Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);
	                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
	                    nativeAdTitle.setText(nativeAd.getAdTitle());
	                    NativeAd.Image adIcon = nativeAd.getAdIcon();
	                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
	                    nativeAd.getAdCoverImage();

	                    // The media view, title, icon and call-to-action text all come from the
	                    // same nativeAd that passed the identity check above.
	                    nativeAdMedia.setNativeAd(nativeAd);


	                    // adChoicesView is a field, so the AdChoices view is created and added
	                    // only for the first ad loaded during this activity's life.
	                    if (adChoicesView == null) {
	                        adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
	                        LinearLayout ad_coice_view = (LinearLayout) l_adView.findViewById(R.id.ad_choice_view);
	                        ad_coice_view.addView(adChoicesView);
	                    }

	                    // Register the CTA button to listen for clicks.
	                    nativeAd.registerViewForInteraction(nativeAdCallToAction);
	                }

	            }

	            @Override
	            public void onAdClicked(Ad ad) {
	                // Ad clicked callback
	            }
	        });
	        // Request an ad
	        nativeAd.loadAd();
	    }


	    /**
	     * Each call makes a new InterstitialAd and overwrites the field, so onDestroy destroys
	     * only the latest one. The listener is this activity, which shows the ad as soon as it
	     * loads.
	     */
	    private void loadInterstitialAdFB() {
	        interstitialAd_fb =  new InterstitialAd(getApplicationContext(), innerstialIDFB);
	        // Set the listener for InterstitialAd
	        interstitialAd_fb.setAdListener(this);
	        // Load an ad
	        interstitialAd_fb.loadAd();
	    }

	    @Override
	    public void onDestroy() {
	        // Releases the interstitial before the activity itself is torn down; either ad field
	        // may be null if it was never created.
	        if(interstitialAd_fb  != null) {
	            interstitialAd_fb.destroy();
	        }
	        if(adViewFB  != null) {
	            adViewFB.destroy();
	        }
	        super.onDestroy();
	    }


	    /**
	     * Scans every network the connectivity service reports and returns true at the first one
	     * in the CONNECTED state. It returns false when the service or its list is null, or when
	     * no network is connected.
	     */
	    public boolean isConnectingToInternet() {
	        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        if (connectivity != null) {
	            NetworkInfo[] info = connectivity.getAllNetworkInfo();
	            if (info != null)
	                for (int i = 0; i < info.length; i++)
	                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
	                        return true;
	                    }
	        }
	        return false;
	    }

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.home_page_suits);

	        // The SDK is initialised first because onError can call the AppLovin interstitial as
	        // soon as a Facebook interstitial fails.
	        AppLovinSdk.initializeSdk(getApplicationContext());
	        showNativeAd();

	        // On API 23 and up the interstitial is loaded here when both permissions are already
	        // granted, else from onRequestPermissionsResult.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	            // Both storage write and camera access must already be granted to load the ad
	            // here. If either is missing, both are requested and onRequestPermissionsResult
	            // loads the ad instead.
	            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	                    == PackageManager.PERMISSION_GRANTED &&
	                    checkSelfPermission(Manifest.permission.CAMERA)
	                            == PackageManager.PERMISSION_GRANTED) {
	                loadInterstitialAdFB();
	            } else {
	                // The interstitial is loaded once the permission result arrives
	                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
	                        11);
	            }
	        } else {
	            loadInterstitialAdFB();
	        }
	        //Internet Connection check
	        isInternetPresent = isConnectingToInternet();
	        // When no network is connected, arraylist is never filled and the icon taps fall back
	        // to their fixed packages.
	        if (isInternetPresent) {
	            Log.d("State", isInternetPresent + "  " + "executing");
	            // The task is started before app1 to app3 are looked up. This works because
	            // onPostExecute runs on the main thread only after onCreate has returned, by which
	            // time the three views are set.
	            new DownloadJSON(getApplicationContext()).execute();
	        }
	        buttonClickeffect = new AlphaAnimation(1F, 0.2F);

	        select = (RelativeLayout) findViewById(R.id.next_pg_id);
	        rate_suitapp = (ImageView) findViewById(R.id.rate_app_id);
	        share_suitapp = (ImageView) findViewById(R.id.share_app_id);
	        recomm_apps = (ImageView) findViewById(R.id.btn_recom_id);

            // One Animation object is given to all three icons, so they zoom together.
            zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);

	        app1 = (ImageView) findViewById(R.id.app1_id);
	        app2 = (ImageView) findViewById(R.id.app2_id);
	        app3 = (ImageView) findViewById(R.id.app3_id);
            app1.setAnimation(zoomin);
            app2.setAnimation(zoomin);
            app3.setAnimation(zoomin);
	        t1_hf = (TextView) findViewById(R.id.text_s_id_1);
	        // The font is loaded from the app's assets and applied only to t1_hf; the other text
	        // fields are not assigned here.
	        typeface = Typeface.createFromAsset(getAssets(), "fonts/DroidSerif-BoldItalic.ttf");
	        t1_hf.setTypeface(typeface);

	        select.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                v.startAnimation(buttonClickeffect);
	                Intent in = new Intent(getApplicationContext(), Wallpaper.class);
	                startActivity(in);

	            }
	        });
	        rate_suitapp.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                v.startAnimation(buttonClickeffect);
	                // Opens the store page built from this app's own package name.
	                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
	                startActivity(intent);
	            }
	        });
	        share_suitapp.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                v.startAnimation(buttonClickeffect);
	                Intent share = new Intent(Intent.ACTION_SEND);
	                share.setType("text/*");
	                share.putExtra(Intent.EXTRA_TITLE, "Text on Pics");
	                // Shares a title plus a store link for this app's package through the system
	                // chooser.
	                share.putExtra(Intent.EXTRA_TEXT, "Text on Pictures" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
	                startActivity(Intent.createChooser(share, "share"));
	            }
	        });
	        recomm_apps.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                v.startAnimation(buttonClickeffect);
	                Intent intent = new Intent(Intent.ACTION_VIEW);
	                intent.setData(Uri.parse("market://search?q=pub:Example Developer"));
	                startActivity(intent);

	            }
	        });


	        app1.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // Any failure, such as a null or too-short arraylist, lands in the catch and
	                // opens the fixed package. For example, if the download never finished,
	                // arraylist.get(0) throws and the tap still opens a store page.
	                try {
	                    // Check for Internet Connection
	                    if (!isInternetPresent) {
	                        Log.d("App State ", !isInternetPresent + "  " + "Skipped");
	                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.example.firstapp")));

	                    } else {
	                        Log.d("App State ", !isInternetPresent + "  " + "Loaded");
	                        // Index 0 matches the icon that onPostExecute loaded into app1.
	                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", arraylist.get(0).get(APP_PACKAGE))));

	                    }
	                    startActivity(i3);
	                } catch (Exception e) {
	                    // The same fixed package as the offline branch, so a tap always tries to
	                    // open some store page.
	                    i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.example.firstapp")));
	                    startActivity(i3);
	                }
	            }
	        });
	        app2.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                try {
	                    // Check for Internet Connection
	                    if (!isInternetPresent) {
	                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.example.secondapp")));

	                    } else {
	                        // Index 1 pairs with app2. A list holding fewer than two entries
	                        // throws here and falls through to the catch.
	                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", arraylist.get(1).get(APP_PACKAGE))));

	                    }
	                    startActivity(i3);
	                } catch (Exception e) {
	                    i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.example.secondapp")));
	                    startActivity(i3);
	                }
	            }
	        });
	        app3.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                try {
	                    // Check for Internet Connection
	                    if (!isInternetPresent) {
	                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s",  "com.example.thirdapp")));

	                    } else {
	                        // Index 2 pairs with app3, so it needs all three entries from
	                        // DownloadJSON.
	                        i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", arraylist.get(2).get(APP_PACKAGE))));

	                    }
	                    startActivity(i3);
	                } catch (Exception e) {
	                    i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.example.thirdapp")));
	                    startActivity(i3);
	                }
	            }
	        });

	    }

	    /**
	     * Fetches the promoted-app list in doInBackground and binds the icons in onPostExecute. It
	     * writes the outer fields arraylist, jsonobject and jsonarray.
	     */
	    private class DownloadJSON extends AsyncTask<Void, Void, Void> {

	        private Context mContext;

	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	        }

	        public DownloadJSON(Context context) {
	            mContext = context;
	        }

	        @Override
	        protected Void doInBackground(Void... params) {
	            // Create an array
	            try {
	                // A new list replaces the old one before the fetch, so a tap made during the
	                // download reads an empty or partly filled list and takes the fallback.
	                arraylist = new ArrayList<HashMap<String, String>>();
	                // Retrieve JSON Objects from the given URL address
	                jsonobject = JSONfunctions
	                        .getJSONfromURL("http://cdn.publisher.example/apps/front.json");

	                try {
	                    // Locate the array name in JSON
	                    jsonarray = jsonobject.getJSONArray("Apps");
	                    Log.d("String", jsonarray.toString());


	                    // Exactly three entries are read. With only two entries in Apps,
	                    // getJSONObject(2) throws JSONException, which is logged, and arraylist
	                    // keeps the two maps already added.
	                    for (int i = 0; i < 3; i++) {
	                        HashMap<String, String> map = new HashMap<String, String>();
	                        jsonobject = jsonarray.getJSONObject(i);
	                        // Retrive JSON Objects
	                        map.put("appname", jsonobject.getString("appname"));
	                        map.put("apppackage", jsonobject.getString("apppackage"));
	                        map.put("appimage", jsonobject.getString("appimage"));
	                        // Replace this app's own entry with the fourth entry
	                        if (jsonobject.getString("apppackage").equalsIgnoreCase(getPackageName())){
	                            // Only the package and image are swapped; appname keeps the
	                            // original entry's value. With entries A, this app, C, D, the list
	                            // becomes A, the name of this app with D's package and image, then
	                            // C. A fourth entry must exist, or the exception stops the loop.
	                            map.put("apppackage", jsonarray.getJSONObject(3).getString("apppackage"));
	                            map.put("appimage", jsonarray.getJSONObject(3).getString("appimage"));
	                            Log.d("Woked", "Worked");
	                        }
	                        // Set the JSON Objects into the array
	                        arraylist.add(map);

	                    }

	                } catch (JSONException e) {
	                    // Parse errors are logged, and the list keeps whatever was added before
	                    // the failing entry.
	                    Log.e("Error", e.getMessage());
	                    e.printStackTrace();
	                }
	            } catch (Exception e) {
	            }
	            // Any other exception, including one from the fetch itself, is swallowed, leaving
	            // arraylist empty.
	            return null;
	        }

	        @Override
	        protected void onPostExecute(Void args) {
	            try {
	                // With an empty list, get(0) throws and the outer catch skips all icon
	                // loading, so the three images keep their layout content.
	                Log.d("On Post Exec", arraylist.get(0).get(MoreApps.APP_IMAGE));
	                if (isInternetPresent) {
	                	try{
	                		imageLoader = new ImageLoader(HomePageTextPics.this);
	                    	// Each icon is loaded by index from the list. If one of these calls
	                    	// throws, the inner catch ends the remaining loads.
	                    	Picasso.with(HomePageTextPics.this).load(arraylist.get(0).get(APP_IMAGE)).into(app1);
		                    Picasso.with(HomePageTextPics.this).load(arraylist.get(1).get(APP_IMAGE)).into(app2);
		                    Picasso.with(HomePageTextPics.this).load(arraylist.get(2).get(APP_IMAGE)).into(app3);
	                	}
	                	 catch (Exception e){

	                		}

	                    
	                }
	                Log.d("App State ", "Chaning");
	            } catch (Exception ignored) {
	            }
	        }
	    }


	    //   Facebook ads Managed

	    @Override
	    public void onBackPressed() {

	        // Opens MoreApps instead of calling super, so pressing back never closes this screen
	        // directly.
	        Intent i = new Intent(getApplicationContext(), MoreApps.class);
	        startActivity(i);

	    }

	    @Override
	    public void onAdClicked(Ad ad) {

	    }

	    @Override
	    public void onAdLoaded(Ad ad) {
	        // Shows the interstitial the moment it finishes loading.
	        interstitialAd_fb.show();

	    }

	    @Override
	    public void onError(Ad ad, AdError adError) {
	        // Any load or display error from the interstitial shows the AppLovin interstitial
	        // instead.
	        AppLovinInterstitialAd.show(HomePageTextPics.this);
	    }

	    @Override
	    public void onInterstitialDisplayed(Ad ad) {

	    }

	    @Override
	    public void onInterstitialDismissed(Ad ad) {

	    }

	    @Override
	    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	        // Loads the interstitial whatever the request code or grant results are, so the ad is
	        // requested even if the user denies both permissions.
	        loadInterstitialAdFB();
	        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	}
