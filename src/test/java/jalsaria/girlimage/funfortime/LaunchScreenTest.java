/*
 * Checks the launch grid, the install count, the start screen's navigation, the policy page,
 * AdApi.callAPI and what the grids do when the backend is down or its data is broken. It also
 * holds the static helpers that ExitTest and MenuAndGridsTest import. A test that starts the
 * backend stores it in the field so the @After hook stops it. AppBackend.start sets JVM-wide proxy
 * properties, so every plain http request the app makes goes to that local server.
 */
package jalsaria.girlimage.funfortime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import backend.AppBackend;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {

    private AppBackend backend;

    @After
    public void stopBackend() {
        // Null when a test never started a backend, or already stopped its own and cleared the
        // field.
        if (backend != null) {
            backend.stop();
        }
    }

    /** Waits for every AsyncTask started so far, then runs what they posted to the main thread. */
    static void drain() throws InterruptedException {
        // SERIAL_EXECUTOR runs tasks one at a time, in the order they were queued. A countdown
        // queued last therefore runs only after every earlier task has ended. This covers only
        // tasks run on that executor, which AsyncTask.execute uses by default. Tasks queued after
        // this point are not waited for.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Fails the test instead of hanging when a task runs longer than 20 s.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Runs the onPostExecute calls and other work the finished tasks posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names that a grid of the app list shows, laid out as on a small screen. */
    static List<String> names(RecyclerView grid) {
        // A RecyclerView creates no children until it is measured and laid out. At 480×800, only
        // the rows that fit are listed, so a longer list would be cut short.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every item view must have a TextView with id appName1, or this line throws.
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.appName1)).getText().toString());
        }
        return names;
    }

    /** A finger's tap on the middle of a view inside the grid. */
    static void tap(RecyclerView grid, View child) {
        // The child's left and top are relative to the grid, so x and y are in the grid's own
        // coordinates. A child at left 120 with width 120 gives x = 180.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap. Both are dispatched at once,
        // so the click handler has run by the time tap returns.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so
        // successive calls check successive starts. With nothing started, it returns null and this
        // line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static String storePage(Activity activity) {
        // Also consumes the next started intent, and asserts it is a view intent before returning
        // its data address.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    private StartGridActivity launch() throws InterruptedException {
        StartGridActivity activity = Robolectric.buildActivity(StartGridActivity.class).setup().get();
        // The grid is filled by a background task, so drain must run before its contents are read.
        drain();
        return activity;
    }

    @Test
    public void launchGridListsTheBackendsAppsButThisOneAndOpensTheirStorePages() throws Exception {
        backend = new AppBackend(AppBackend.APPS).start();
        StartGridActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recycle_view_exit);

        // The backend leaves out the asking package, so the list holds only other apps.
        assertEquals(List.of("Color Puzzle", "Garden Match", "Sky Draw"), names(grid));
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        tap(grid, grid.getChildAt(1));
        assertEquals("http://play.google.com/store/apps/details?id=com.example.gardenmatch", storePage(activity));
    }

    @Test
    public void onlyTheFirstLaunchCountsAnInstall() throws Exception {
        backend = new AppBackend(AppBackend.APPS).start();
        String self = RuntimeEnvironment.getApplication().getPackageName();
        launch();
        // The second launch of the app in the same test leaves the count at 1.
        assertEquals(1, backend.installs(self));
        launch();
        assertEquals(1, backend.installs(self));
    }

    @Test
    public void startOpensTheMenuPrivacyOpensThePolicyAndBackOpensTheExitScreen() throws Exception {
        // No backend runs here; only the intents the clicks start are checked.
        StartGridActivity activity = Robolectric.buildActivity(StartGridActivity.class).setup().get();
        activity.findViewById(R.id.txtfirst).performClick();
        assertEquals(OptionActivity.class.getName(), started(activity));
        activity.findViewById(R.id.txtPrivacy).performClick();
        assertEquals(ActivityPolicy.class.getName(), started(activity));
        activity.onBackPressed();
        assertEquals(ExitApp.class.getName(), started(activity));
    }

    @Test
    public void policyPageLoadsItsAssetThenDropsTheProgressDialogAndShowsLoadErrors() throws Exception {
        ActivityPolicy activity = Robolectric.buildActivity(ActivityPolicy.class).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The shadow WebView records the address without loading anything, so the test calls the
        // client's callbacks by hand below.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/cardloan.html", url);
        assertNotNull(activity.getAssets().open("cardloan.html"));

        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The finished-page callback is what dismisses the progress dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(!progress.isShowing());

        // The older four-argument onReceivedError. Its description string is what the error dialog
        // shows.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", url);
        android.app.AlertDialog error = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("net::ERR_FAILED", shadowOf(error).getMessage().toString());
    }

    @Test
    public void callApiPostsThePackageNameAndReturnsTheBodyOrNullWhenNothingAnswers() throws Exception {
        backend = new AppBackend(AppBackend.APPS).start();
        // The body the backend answers is the new count for that package, so "1" after a single
        // post.
        assertEquals("1", AdApi.callAPI(null, "http://apps-backend.example/api/SaveAppCount.php", "com.example.one"));
        assertEquals(1, backend.installs("com.example.one"));
        backend.stop();
        // stop() leaves the proxy properties pointing at the closed port, so the connection fails
        // and callAPI returns null.
        assertNull(AdApi.callAPI(null, "http://apps-backend.example/api/SaveAppCount.php", "com.example.one"));
        // Cleared because this test stopped the backend itself.
        backend = null;
    }

    @Test
    public void gridsStayEmptyWhenTheBackendIsDownAndKeepTheEntriesBeforeABrokenOne() throws Exception {
        // Starting and stopping the backend leaves the proxy aimed at a dead port, so the app's
        // requests fail without reaching any real host.
        backend = new AppBackend(AppBackend.APPS).start();
        backend.stop();
        backend = null;
        assertEquals(0, launch().<RecyclerView>findViewById(R.id.recycle_view_exit).getAdapter().getItemCount());
        // Appbannerpackage is static and keeps whatever an earlier test in the same JVM left
        // there. Emptying it makes the banner click below depend only on this test.
        ValConst.Appbannerpackage = "";
        ExitApp exit = Robolectric.buildActivity(ExitApp.class).setup().get();
        drain();
        assertEquals(0, exit.<RecyclerView>findViewById(R.id.recycle_view_exit).getAdapter().getItemCount());
        exit.findViewById(R.id.banner_icon).performClick();
        assertNull(shadowOf(exit).getNextStartedActivity());

        File broken = File.createTempFile("apps", ".json");
        // Its own banner picture: Glide outlives a test, and a load of the same address cut off here
        // would hang the exit screen test that joins it.
        Files.writeString(broken.toPath(), "{\"banner\": {\"appPackageName\": \"b.one\", \"image\": \"green.png\"}, \"apps\": ["
                + "{\"appName\": \"One\", \"appPackageName\": \"a.one\", \"appIcon\": \"red.png\"},"
                + "{\"appPackageName\": \"a.two\", \"appIcon\": \"red.png\"},"
                + "{\"appName\": \"Three\", \"appPackageName\": \"a.three\", \"appIcon\": \"red.png\"}]}");
        // The second entry has no appName. The backend passes it through unchanged, since it only
        // reads appPackageName and appIcon. Both grids keep just the entry before it, "One".
        backend = new AppBackend(broken).start();
        assertEquals(List.of("One"), names(launch().findViewById(R.id.recycle_view_exit)));
        exit = Robolectric.buildActivity(ExitApp.class).setup().get();
        drain();
        assertEquals(List.of("One"), names(exit.findViewById(R.id.recycle_view_exit)));
    }
}
