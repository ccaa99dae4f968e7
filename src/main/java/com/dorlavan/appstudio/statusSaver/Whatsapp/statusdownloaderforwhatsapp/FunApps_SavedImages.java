/*
 * Lists the image files found in the StatusDownloader folder on shared storage as a grid of
 * thumbnails, with a native banner ad and an interstitial ad from the Audience Network SDK.
 * onResume rescans the folder each time the screen comes back to the foreground, builds a new grid
 * adapter over the fresh list and shows or hides the "not found" text. Tapping a cell stores its
 * position in the static itmposition, which FunApps_SavedImgClick reads as its starting page, and
 * then opens that viewer. Tapping the first cell also tries to show the interstitial. The banner
 * is requested once in onCreate and is inflated only when its load callback arrives.
 */
package com.dorlavan.appstudio.statusSaver.Whatsapp.statusdownloaderforwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class FunApps_SavedImages extends AppCompatActivity {
    /**
     * Index of the last tapped grid cell. It is static so the viewer activity can read it as its
     * starting page. It indexes the list as scanned here, so the viewer's own scan must give the
     * same order for the page to match.
     */
    public static int itmposition;
    GridView gridView;
    /**
     * Files returned by FunApps_FileAdapter.imageReader. The field is replaced on every onResume,
     * and GridAdapter reads it at call time.
     */
    ArrayList<File> list;
    private TextView tvNotfound;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /*Facebook*/
    private LinearLayout adView;
    /**
     * The banner request made by fb_banner. onAdLoaded compares the loaded ad against this field,
     * so a callback for any other ad object is ignored.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Created and first loaded by initFBInterstitial, loaded again after each dismissal, and
     * destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_images);

        /*Facebook Banner*/
        fb_banner();

         /*Facebook int*/
        initFBInterstitial();
        // initFBInterstitial has already started a load with the listener config. This call issues
        // a second, plain loadAd only if isAdLoaded is still false at this point.
        loadFBInterstitial();

        // Hides the status bar so the grid uses the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AudienceNetworkAds.initialize(this);
        // The device key string from resources registers this device as a test device with the ad
        // SDK. This runs after the ad objects above have already been created and asked to load.
        AdSettings.addTestDevice(getResources().getString(R.string.Facebook_device_key));

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only the view lookup happens here. The adapter and click listener are attached in
        // onResume because the list they use changes there.
        gridView = findViewById(R.id.gridview);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The folder is a fixed absolute path. The viewer activities scan the same path, which
        // keeps their lists in line with this grid.
        File readDirectory = new File("/storage/emulated/0/StatusDownloader/");

        // Rescanning on every resume means a file deleted in the viewer, which finishes itself
        // after a delete, is gone from the grid on return.
        list = FunApps_FileAdapter.imageReader(readDirectory);

        // A new adapter is built over the new list on each resume, so the grid redraws from
        // scratch.
        gridView.setAdapter(new GridAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position must be stored before startActivity, because the viewer reads it
                // while it is being constructed.
                itmposition = position;

                // Both branches open the same viewer. Only position 0 also calls
                // showFBInterstitial, which just logs and returns when no ad is loaded.
                if (position != 0)
                    startActivity(new Intent(FunApps_SavedImages.this, FunApps_SavedImgClick.class));
                else {
                    startActivity(new Intent(FunApps_SavedImages.this, FunApps_SavedImgClick.class));

                    // Show a ad
                    showFBInterstitial();
                }
            }
        });

        tvNotfound = findViewById(R.id.tvNotfound);
        // An empty folder shows the "not found" text, and any file hides it again on the next
        // resume.
        if (list.size() > 0) {
            tvNotfound.setVisibility(View.GONE);
        }else {
            tvNotfound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a native banner request for the placement id in resources and starts loading it. The
     * result arrives asynchronously in onAdLoaded, which hands it to inflateAd. onError does
     * nothing, so on failure the banner container stays empty.
     */
    public void fb_banner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only inflate the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the banner view from R.layout.fb_native_banner inside the fb_native_banner1 container
     * and fills its texts from the ad's metadata. It registers the title and the call-to-action
     * button as click targets, with the icon view as the media view. Each call adds another
     * inflated child to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.fb_native_banner1);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_banner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first leaves only one AdOptionsView in the choices container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Clickable areas of the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the listed views and the icon respond to clicks. The ad SDK handles those clicks,
        // not this activity.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /*///////////////////////////////////////////////////////////////////////
    Facebook Interstitial
    */
    private void initFBInterstitial() {
        // Destroys any earlier instance before replacing it, so a repeated call does not leave an
        // old ad alive with its listener.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // Create the interstitial unit with a placement ID.
        interstitialAd = new InterstitialAd(this,
                getResources().getString(R.string.fb_interstitial));

        // onError and onAdLoaded check identity against interstitialAd, so callbacks from an ad
        // object other than the current one are not logged.
        InterstitialAdExtendedListener interstitialAdListener = new InterstitialAdExtendedListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                if (ad == interstitialAd) {
                    Log.e("hV fb", " Interstitial ad failed to load: " + adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (ad == interstitialAd) {
                    Log.e("hV fb", " Ad loaded. Click show to present! ");
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked
                Log.e("hV fb", " Interstitial Clicked ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression - logged
                Log.d("hV fb", "onLoggingImpression");
                Log.e("hV fb", " Interstitial Impression ");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("hV fb", " Interstitial Displayed ");
            }

            // Starting a new load on dismissal lets a later tap on the first cell show another ad.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("hV fb", " Interstitial Dismissed ");

                // Load the next ad.
                loadFBInterstitial();
            }

            @Override
            public void onInterstitialActivityDestroyed() {
                // Interstitial activity destroyed callback
                Log.e("hV fb", " Activity destroyed ");
            }

            @Override
            public void onRewardedAdCompleted() {
                Log.e("hV fb", " Reward Received ");
            }

            @Override
            public void onRewardedAdServerSucceeded() {
                Log.e("hV fb", " Server success! ");
            }

            @Override
            public void onRewardedAdServerFailed() {
                Log.e("hV fb", " Server failure ");
            }
        };

        // The config attaches the listener and asks the SDK to cache video assets before it
        // reports the ad as loaded.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .build();

        // Load
        interstitialAd.loadAd(loadAdConfig);
    }

    public void loadFBInterstitial() {
        // Does nothing when there is no ad object or an ad is already loaded, so repeated calls do
        // not restart a finished load.
        if ((interstitialAd != null) && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public void showFBInterstitial() {
        // If the ad is missing, not yet loaded or invalidated, it only logs. The caller gets no
        // result either way.
        if ((interstitialAd == null) || !interstitialAd.isAdLoaded() || interstitialAd.isAdInvalidated()) {
            Log.e("hV fb", " Ad not loaded. Click load to request an ad. ");
            return;
        }

        if (interstitialAd != null && interstitialAd.isAdLoaded()) {

            interstitialAd.show();

            Log.e("hV fb", " Ad loaded an show ad. ");
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Both ad objects are created in onCreate, so they are non-null here. They are released
        // before the activity itself is torn down.
        nativeBannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Reads the outer list field on every call instead of holding its own copy, so it always
     * reflects the latest scan.
     */
    class GridAdapter extends BaseAdapter {
        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            // Every item reports id 0, so the id passed to onItemClick tells the items apart only
            // by position.
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on every call. convertView is not reused.
            View v = getLayoutInflater().inflate(R.layout.imglayout, parent, false);

            ImageView imageview = v.findViewById(R.id.imgview);

            // Glide loads from the file's path string and decodes off the main thread. The
            // application context ties the request to the app's lifecycle rather than this
            // activity's.
            Glide.with(getApplicationContext()).load(getItem(position).toString()).into(imageview);

            return v;
        }

    }

}
