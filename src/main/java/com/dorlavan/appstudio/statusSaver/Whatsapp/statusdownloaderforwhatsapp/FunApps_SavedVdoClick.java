/*
 * Plays one saved video, chosen in FunApps_SavedVideos through the static posn index, with seek
 * bar, play/pause, previous/next, share and delete controls. It shows an Audience Network
 * interstitial on leaving. onCreate rescans the StatusDownloader folder. videoPosition indexes
 * that list, and videoPath always holds the file loaded into the VideoView, so share and delete
 * act on the video currently showing. The onEverySecond runnable keeps the seek bar in step by
 * re-posting itself while the video plays. It is started when the video is prepared and each time
 * playback resumes.
 */
package com.dorlavan.appstudio.statusSaver.Whatsapp.statusdownloaderforwhatsapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;

public class FunApps_SavedVdoClick extends AppCompatActivity {
    ImageView plybtn;
    SeekBar seekBar;
    AlertDialog.Builder builder;
    int videoPosition;
    String videoPath;
    VideoView vw;
    ArrayList<File> list;
    /**
     * Tap counters for the previous and next buttons. BackCount goes back to 0 on every third
     * press and NextCount on every fifth, and both branches take the same step.
     */
    int BackCount = 0, NextCount = 0;

    private InterstitialAd interstitialAd;

    // Updates the seek bar once per second while the video is playing
    public Runnable onEverySecond = new Runnable() {
        public void run() {
            if (seekBar != null) {
                // Progress is in milliseconds, the same unit as the maximum set from getDuration.
                seekBar.setProgress(vw.getCurrentPosition());
            }

            if (vw.isPlaying()) {
                seekBar.postDelayed(onEverySecond, 1000);
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_vdo_click);

        /*Facebook int*/
        initFBInterstitial();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        seekBar = findViewById(R.id.sekbrr);

        // The index comes from the list screen. list.get throws if the folder now holds fewer
        // videos than that index.
        list = FunApps_FileAdapter.videoReader(new File("/storage/emulated/0/StatusDownloader/"));

        plybtn = findViewById(R.id.btnplay);

        vw = findViewById(R.id.vwClick);
        videoPosition = FunApps_SavedVideos.posn;
        videoPath = String.valueOf(list.get(videoPosition));
        vw.setVideoURI(Uri.parse(videoPath));
        vw.requestFocus();
        // Seeks 100 ms into the video before starting playback.
        vw.seekTo(100);
        vw.start();

        vw.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // Once prepared, the seek bar's maximum becomes the duration in milliseconds and
                // the once-a-second updates begin. For example, a 30-second clip gives a maximum
                // of 30000.
                seekBar.setMax(vw.getDuration());
                seekBar.postDelayed(onEverySecond, 1000);
            }
        });


        vw.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Only the icon is reset. The runnable stops on its own because isPlaying is now
                // false.
                plybtn.setImageResource(R.drawable.play);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The runnable's setProgress calls also arrive here with fromUser false. Filtering
                // them out keeps playback from seeking to its own position every second.
                if (fromUser) {
                    vw.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void videoplay(View v) {
        playVideoControl();
    }

    /**
     * Toggles playback and the icon together. Starting also posts a new tick so the seek bar moves
     * again.
     */
    private void playVideoControl() {
        if (vw.isPlaying()) {
            vw.pause();
            plybtn.setImageResource(R.drawable.play);
        } else {
            vw.start();
            plybtn.setImageResource(R.drawable.pause);
            seekBar.postDelayed(onEverySecond, 1000);
        }
    }

    public void sharevdoo(View v) {
        Intent sp = new Intent();
        sp.setAction(Intent.ACTION_SEND);
        sp.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(videoPath)));
        sp.setType("video/mp4");
        startActivity(Intent.createChooser(sp, "Share Using..!"));
    }

    /**
     * Steps back one video unless the list is already at index 0, in which case nothing changes.
     * After setVideoURI reopens the player, isPlaying is false, so playVideoControl starts the new
     * video.
     */
    public void backVideoPlay(View v) {
        BackCount++;
        if (BackCount == 3) {
            BackCount = 0;
            if (videoPosition > 0) {
                videoPosition--;
                videoPath = String.valueOf(list.get(videoPosition));
                vw.setVideoURI(Uri.parse(videoPath));
                vw.requestFocus();
                playVideoControl();
            }
        } else {
            if (videoPosition > 0) {
                videoPosition--;
                videoPath = String.valueOf(list.get(videoPosition));
                vw.setVideoURI(Uri.parse(videoPath));
                vw.requestFocus();
                playVideoControl();
            }
        }
    }

    /**
     * Steps forward unless at the last index. For example, with 4 videos at index 3 the press does
     * nothing except raise NextCount.
     */
    public void NextVideoPlay(View v) {
        NextCount++;
        if (NextCount == 5) {
            NextCount = 0;
            if (videoPosition < list.size() - 1) {
                videoPosition++;
                videoPath = String.valueOf(list.get(videoPosition));
                vw.setVideoURI(Uri.parse(videoPath));
                vw.requestFocus();
                playVideoControl();
            }
        } else {
            if (videoPosition < list.size() - 1) {
                videoPosition++;
                videoPath = String.valueOf(list.get(videoPosition));
                vw.setVideoURI(Uri.parse(videoPath));
                vw.requestFocus();
                playVideoControl();
            }
        }
    }

    /**
     * Asks for confirmation, then deletes the file in videoPath. On success it finishes, returning
     * to the list screen.
     */
    public void DeleteFunction(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("Status Saver");
        builder.setMessage("Are you sure You want to Delete this item?");
        // "Yes" sits on the negative button, so the delete runs from the negative slot. A file
        // that no longer exists closes the dialog silently.
        builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(videoPath);
                if (!file.exists()) {
                    return;
                }
                boolean deleted = file.delete();
                if (deleted) {
                    Toast.makeText(FunApps_SavedVdoClick.this, "File Deleted", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FunApps_SavedVdoClick.this, "Can't be deleted...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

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

            // Starting a new load on dismissal lets a later showFBInterstitial call find an ad
            // ready.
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
        // Does nothing when there is no ad object or an ad is already loaded.
        if ((interstitialAd != null) && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public void showFBInterstitial() {
        // If the ad is missing, not yet loaded or invalidated, it only logs and returns.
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
        // finish runs first, so a loaded interstitial is shown while this activity is closing, and
        // the previous screen is under it once the ad is dismissed.
        finish();
        showFBInterstitial();
    }
}
