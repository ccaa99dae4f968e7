package com.dorlavan.appstudio.statusSaver.Whatsapp.statusdownloaderforwhatsapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: as a phone's launcher would, starts each launcher screen of the app and
 * prints what it shows, the file of each tile or the not-found label. Run it with
 * mvn -B -ntp -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            Class<? extends Activity> screen =
                    Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(screen,
                    new Intent(launcher).setClassName(app, entry.activityInfo.name)).setup().get();
            System.out.println(entry.loadLabel(app.getPackageManager()) + ":");
            TextView notFound = shown.findViewById(R.id.tvNotfound);
            if (notFound.getVisibility() == View.VISIBLE) {
                System.out.println("  " + notFound.getText());
            }
            GridView grid = shown.findViewById(R.id.gridview);
            for (int i = 0; i < grid.getCount(); i++) {
                System.out.println("  " + grid.getItemAtPosition(i));
            }
        }
    }
}
