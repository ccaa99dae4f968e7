/*
 * Shows the saved images in a swipeable full-screen pager with pinch-zoom, starting at the page
 * tapped in FunApps_SavedImages, and lets the user share or delete the current image. onCreate
 * rescans the same folder into the static list, which ImageAdapter captures when it is built. A
 * page-change listener records the path of the settled page in imagePath, and sharefunction and
 * DeleteFunction act on that path. A successful delete finishes the activity, so the grid rescans
 * when it comes back.
 */
package com.dorlavan.appstudio.statusSaver.Whatsapp.statusdownloaderforwhatsapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FunApps_SavedImgClick extends AppCompatActivity {
    /**
     * ImageAdapter copies this reference when it is constructed. The field must be assigned before
     * the adapter is created, as onCreate does.
     */
    public static ArrayList<File> list;
    /**
     * Starts empty and is filled only by the page listener in onCreate.
     */
    public String imagePath = "";
    /**
     * Read once, when the activity object is built before onCreate, from the grid's static field.
     */
    public int itmposn = FunApps_SavedImages.itmposition;
    PhotoViewAttacher mAttacher;
    AlertDialog.Builder builder;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_img_click);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final File readDirectory = new File("/storage/emulated/0/StatusDownloader/");

        list = FunApps_FileAdapter.imageReader(readDirectory);

        ViewPager vp = findViewById(R.id.pagrrr);
        PagerAdapter imageAdapter = new ImageAdapter(this);
        vp.setAdapter(imageAdapter);
        // Jumps straight to the tapped image. For example, tapping the third cell in the grid
        // gives itmposn 2, which opens on the third file of this list.
        vp.setCurrentItem(itmposn);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Remember the file of the page that has settled
                if (positionOffsetPixels == 0) {
                    // imagePath is set only once a page has fully settled (zero pixel offset).
                    // Sharing and deleting act on this path.
                    imagePath = String.valueOf(list.get(position));
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void sharefunction(View v) {
        Intent sp = new Intent();
        sp.setAction(Intent.ACTION_SEND);
        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared in the manifest. Without a match, getUriForFile throws.
        sp.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imagePath)));
        // The MIME type is always image/jpeg, whatever the file's extension.
        sp.setType("image/jpeg");
        startActivity(Intent.createChooser(sp, "Share Using..!"));
    }

    public void DeleteFunction(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("Status Saver");
        builder.setMessage("Are you sure You want to Delete this item?");
        // "Yes" sits on the negative button and "No" on the positive one, so the delete runs from
        // the negative slot.
        builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(imagePath);
                // If the file is already gone, the dialog just closes with no message and the
                // activity stays open.
                if (!file.exists()) {
                    return;
                }
                boolean deleted = file.delete();
                if (deleted) {
                    Toast.makeText(FunApps_SavedImgClick.this, "File Deleted", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FunApps_SavedImgClick.this, "Can't be deleted...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    @Override
    public void onBackPressed() {
        // Finishes directly, returning to the grid, which rescans in its onResume.
        finish();
    }

    public class ImageAdapter extends PagerAdapter {

        private Context mcontext;
        /**
         * Captures the outer static list when the adapter is created.
         */
        ArrayList<File> images = list;

        ImageAdapter(Context c) {
            this.mcontext = c;
        }

        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Each page is a plain ImageView fed from the file path as a URI, with a PhotoViewAttacher
         * adding zoom and pan. The mAttacher field is overwritten on each call, so it refers to
         * the page built most recently.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView vi = new ImageView(mcontext);
            vi.setScaleType(ImageView.ScaleType.FIT_CENTER);
            vi.setImageURI(Uri.parse(String.valueOf(images.get(position))));
            vi.setAdjustViewBounds(true);
            mAttacher = new PhotoViewAttacher(vi);
            mAttacher.update();
            // Adding the page at index 0 places it under any views already in the pager.
            container.addView(vi, 0);
            return vi;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object returned by instantiateItem is the ImageView itself, so it can be removed
            // directly.
            container.removeView((ImageView) object);

        }
    }

}
