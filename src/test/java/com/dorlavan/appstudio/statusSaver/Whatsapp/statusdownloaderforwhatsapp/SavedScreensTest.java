/*
 * Drives the saved-status screens under Robolectric against real files in the one folder they
 * read. save creates each file there and records it in SAVED, and cleanUp removes them after each
 * test, so every test starts with only what it saves. tap clicks a grid tile, checks which screen
 * the click starts, and builds that screen from the very intent the click produced. The tests
 * cover the grids and their not-found label, the image viewer's paging, sharing, the delete
 * dialog, the player's controls, and screens that keep working while ads never fill.
 */
package com.dorlavan.appstudio.statusSaver.Whatsapp.statusdownloaderforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The screens as the app joins them, on real files in the folder they read. */
@RunWith(RobolectricTestRunner.class)
public class SavedScreensTest {
    /**
     * The same path FunApps_SavedVideos hard-codes, so files saved here are the ones its grid
     * lists.
     */
    static final File FOLDER = new File("/storage/emulated/0/StatusDownloader/");

    /**
     * Static so the static save helper can record files; cleared after each test so no file is
     * deleted twice.
     */
    static final List<File> SAVED = new ArrayList<>();

    /** Deletes the files that the test saved, and the folder once it is empty. */
    @After
    public void cleanUp() {
        for (File file : SAVED) {
            file.delete();
        }
        SAVED.clear();
        // File.delete removes a directory only when it is empty, so a folder still holding other
        // files stays.
        FOLDER.delete();
    }

    static File save(String name) throws Exception {
        // Made first, since cleanUp may have removed the folder after an earlier test.
        FOLDER.mkdirs();
        File file = new File(FOLDER, name);
        // createNewFile returns false for a file that already exists, which is ignored; the file
        // is still recorded for cleanUp.
        file.createNewFile();
        SAVED.add(file);
        return file;
    }

    /** Taps a tile of a launcher screen's grid and opens the screen that the tap starts. */
    static <T extends Activity> T tap(Class<? extends Activity> list, int position, Class<T> opened) {
        // setup runs create, start and resume, so the grid is filled on resume before the tile is
        // tapped.
        return tap(Robolectric.buildActivity(list).setup().get(), position, opened);
    }

    static <T extends Activity> T tap(Activity activity, int position, Class<T> opened) {
        GridView grid = activity.findViewById(R.id.gridview);
        // No view and id 0: the click listener shown in FunApps_SavedVideos reads only the
        // position.
        grid.performItemClick(null, position, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        // Built from the tap's own intent so its extras reach the screen; the video player gets
        // its index through the static posn instead.
        return Robolectric.buildActivity(opened, intent).setup().get();
    }

    /** Shares the shown file, which the receiving app must be able to read through the stream. */
    static Intent sharedBy(Activity activity, File file) throws Exception {
        // The folder's path on a phone, /storage/emulated/0, is its external storage.
        ShadowEnvironment.setExternalStorageDirectory(FOLDER.getParentFile().toPath());
        // The file's name becomes its content, e.g. "a.jpg", so the read below proves the stream
        // reaches this very file and not just some file.
        Files.write(file.toPath(), file.getName().getBytes());
        activity.findViewById(R.id.btnShare).performClick();
        // The click starts a chooser that wraps the send intent, which is unpacked next.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI rather than a file path; it is opened through this app's own content
        // resolver as a receiving app would.
        assertEquals("content", stream.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(file.getName(), new String(in.readAllBytes()));
        }
        return send;
    }

    static void answerDelete(Activity activity, int button) {
        activity.findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling the main looper runs any work the button's handler posted, so the asserts see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsOneTilePerImageOrTheNotFoundLabel() throws Exception {
        ActivityController<FunApps_SavedImages> controller =
                Robolectric.buildActivity(FunApps_SavedImages.class).setup();
        FunApps_SavedImages grid = controller.get();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.tvNotfound).getVisibility());

        File image = save("a.jpg");
        save("b.mp4");
        // The files were added after setup, so only the re-read on resume picks them up: the .jpg
        // becomes the single tile and the .mp4 is left out.
        controller.pause().resume();
        assertEquals(1, grid.gridView.getAdapter().getCount());
        assertEquals(image.getPath(), grid.gridView.getAdapter().getItem(0).toString());
        assertEquals(View.GONE, grid.findViewById(R.id.tvNotfound).getVisibility());

        // The back button finishes the grid screen.
        grid.findViewById(R.id.btnBack).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void tappedImageOpensSwipesAndSharesAsJpeg() throws Exception {
        File first = save("a.jpg");
        File second = save("b.jpg");
        // Sorted by name, a.jpg is index 0 and b.jpg index 1, so tapping 1 opens the viewer on
        // b.jpg; paging to 0 must move imagePath to a.jpg.
        FunApps_SavedImgClick viewer = tap(FunApps_SavedImages.class, 1, FunApps_SavedImgClick.class);
        assertEquals(second.getPath(), viewer.imagePath);
        ((ViewPager) viewer.findViewById(R.id.pagrrr)).setCurrentItem(0, false);
        assertEquals(first.getPath(), viewer.imagePath);

        assertEquals("image/jpeg", sharedBy(viewer, first).getType());
    }

    @Test
    public void deletingAnImageAsksAndOnlyYesDeletesIt() throws Exception {
        File image = save("a.jpg");
        ActivityController<FunApps_SavedImages> grid =
                Robolectric.buildActivity(FunApps_SavedImages.class).setup();
        FunApps_SavedImgClick viewer = tap(grid.get(), 0, FunApps_SavedImgClick.class);

        // The positive button leaves the file in place and the viewer open.
        answerDelete(viewer, DialogInterface.BUTTON_POSITIVE);
        assertTrue(image.exists());
        assertFalse(viewer.isFinishing());

        // The negative button deletes the file, shows the toast and finishes the viewer.
        answerDelete(viewer, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(image.exists());
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        // The grid re-reads the folder on resume, so the deleted image leaves no tile.
        grid.pause().resume();
        assertEquals(0, grid.get().gridView.getAdapter().getCount());
    }

    @Test
    public void videoListShowsItsVideosAndATapPlaysThatOne() throws Exception {
        ActivityController<FunApps_SavedVideos> controller =
                Robolectric.buildActivity(FunApps_SavedVideos.class).setup();
        TextView notFound = controller.get().findViewById(R.id.tvNotfound);
        assertEquals(View.VISIBLE, notFound.getVisibility());
        // With an empty folder the label shows the videos text that onCreate sets.
        assertEquals("No saved videos found", notFound.getText().toString());

        save("a.mp4");
        File second = save("b.mp4");
        save("c.jpg");
        // Three files give two tiles, since the .jpg is filtered out; b.mp4 is index 1.
        controller.pause().resume();
        assertEquals(View.GONE, notFound.getVisibility());
        assertEquals(2, controller.get().gridView.getAdapter().getCount());
        FunApps_SavedVdoClick player = tap(controller.get(), 1, FunApps_SavedVdoClick.class);
        // The shadow keeps the URI string the player set, which here equals the plain file path.
        assertEquals(second.getPath(), shadowOf(player.vw).getVideoURIString());
        assertTrue(player.vw.isPlaying());
    }

    @Test
    public void playButtonPausesAndResumesWithItsIcon() throws Exception {
        save("a.mp4");
        FunApps_SavedVdoClick player = tap(FunApps_SavedVideos.class, 0, FunApps_SavedVdoClick.class);

        // The player starts out playing, so the first click pauses and swaps to the play icon and
        // the second resumes with the pause icon.
        player.plybtn.performClick();
        assertFalse(player.vw.isPlaying());
        assertEquals(R.drawable.play, shadowOf(player.plybtn.getDrawable()).getCreatedFromResId());
        player.plybtn.performClick();
        assertTrue(player.vw.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(player.plybtn.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void seekBarFollowsAndSeeksTheVideo() throws Exception {
        save("a.mp4");
        FunApps_SavedVdoClick player = tap(FunApps_SavedVideos.class, 0, FunApps_SavedVdoClick.class);
        shadowOf(player.vw).setDuration(5000);
        // The prepared callback is fired by hand after a duration of 5000 is set; the bar's max
        // must follow it.
        shadowOf(player.vw).getOnPreparedListener().onPrepared(null);
        assertEquals(5000, player.seekBar.getMax());

        // A user move to 3000 must seek the video to 3000.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 3000, true);
        assertEquals(3000, player.vw.getCurrentPosition());
    }

    @Test
    public void previousAndNextStepThroughTheListAndStopAtItsEnds() throws Exception {
        File first = save("a.mp4");
        File second = save("b.mp4");
        FunApps_SavedVdoClick player = tap(FunApps_SavedVideos.class, 0, FunApps_SavedVdoClick.class);
        VideoView video = player.vw;

        // From index 0, Previous stays on a.mp4, Next moves to b.mp4, a second Next stays on
        // b.mp4, and Previous returns: both ends of the list hold.
        player.findViewById(R.id.btnPrevious).performClick();
        assertEquals(first.getPath(), shadowOf(video).getVideoURIString());
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(second.getPath(), shadowOf(video).getVideoURIString());
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(second.getPath(), shadowOf(video).getVideoURIString());
        player.findViewById(R.id.btnPrevious).performClick();
        assertEquals(first.getPath(), shadowOf(video).getVideoURIString());
    }

    @Test
    public void videoSharesAsMp4AndYesDeletesIt() throws Exception {
        File video = save("a.mp4");
        FunApps_SavedVdoClick player = tap(FunApps_SavedVideos.class, 0, FunApps_SavedVdoClick.class);

        assertEquals("video/mp4", sharedBy(player, video).getType());

        // For videos too, the negative button deletes the file and closes the player.
        answerDelete(player, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(video.exists());
        assertTrue(player.isFinishing());
    }

    @Test
    public void adsThatNeverFillLeaveTheBannerEmptyAndTheScreensWorking() throws Exception {
        save("a.mp4");
        FunApps_SavedImages grid = Robolectric.buildActivity(FunApps_SavedImages.class).setup().get();
        // The banner's container gets no children, since the native banner load only reports an
        // error.
        assertEquals(0, ((ViewGroup) grid.findViewById(R.id.fb_native_banner1)).getChildCount());
        // Cleared so only messages logged after this point, by the player, are counted.
        ShadowLog.clear();

        FunApps_SavedVdoClick player = tap(FunApps_SavedVideos.class, 0, FunApps_SavedVdoClick.class);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        // The player's interstitial is created, fails to load, and is not shown on leaving.
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("hV fb")) {
            // Keeps the text before the first colon, so the compare ignores the error detail after
            // it.
            logged.add(item.msg.split(":")[0]);
        }
        // logged.toString() is the failure message, showing every message that was logged.
        assertTrue(logged.toString(), logged.contains(" Interstitial ad failed to load"));
        assertTrue(logged.contains(" Ad not loaded. Click load to request an ad. "));
    }
}
