/*
 * Drives the exit screen against the local backend. It waits for the app list and the banner, then
 * checks the grid's shape, the store pages behind a cell and behind the banner, the No button's
 * return to the start grid, and that Yes only finishes after the dialog is confirmed. The finally
 * block stops the server even when an assertion fails.
 */
package jalsaria.girlimage.funfortime;

import static jalsaria.girlimage.funfortime.LaunchScreenTest.drain;
import static jalsaria.girlimage.funfortime.LaunchScreenTest.names;
import static jalsaria.girlimage.funfortime.LaunchScreenTest.started;
import static jalsaria.girlimage.funfortime.LaunchScreenTest.storePage;
import static jalsaria.girlimage.funfortime.LaunchScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import backend.AppBackend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /**
     * True only for a drawable more than twice as wide as it is tall. A 300×100 banner passes, a
     * 128×128 icon fails, and no drawable at all fails.
     */
    private static boolean wide(ImageView banner) {
        return banner.getDrawable() != null
                && banner.getDrawable().getIntrinsicWidth() > 2 * banner.getDrawable().getIntrinsicHeight();
    }

    @Test
    public void exitScreenShowsBannerAndGridOpensStorePagesAndAnswersNoAndYes() throws Exception {
        AppBackend backend = new AppBackend(AppBackend.APPS).start();
        try {
            ExitApp exit = Robolectric.buildActivity(ExitApp.class).setup().get();
            drain();
            RecyclerView grid = exit.findViewById(R.id.recycle_view_exit);
            assertEquals(List.of("Color Puzzle", "Garden Match", "Sky Draw"), names(grid));
            GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
            assertEquals(4, layout.getSpanCount());
            assertTrue(layout.getReverseLayout());

            ImageView banner = exit.findViewById(R.id.banner_icon);
            // The served banner is wide; until it comes, the square icon128 stands in.
            for (int i = 0; i < 200 && !wide(banner); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(wide(banner));

            // The children exist because names() above measured and laid out the grid; child 2 is
            // the Sky Draw cell.
            tap(grid, grid.getChildAt(2));
            assertEquals("http://play.google.com/store/apps/details?id=com.example.skydraw", storePage(exit));
            banner.performClick();
            assertEquals("http://play.google.com/store/apps/details?id=com.example.colorpuzzle", storePage(exit));
            exit.findViewById(R.id.btn_no).performClick();
            assertEquals(StartGridActivity.class.getName(), started(exit));

            // Back on the exit screen does not finish it; only the Yes dialog's confirm does.
            exit.onBackPressed();
            assertFalse(exit.isFinishing());
            exit.findViewById(R.id.btn_yes).performClick();
            Dialog box = ShadowDialog.getLatestDialog();
            assertTrue(box.isShowing());
            ((AlertDialog) box).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // AlertDialog hands button clicks to its handler, so the main looper must run before
            // the listener's finish takes effect.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(exit.isFinishing());
        } finally {
            backend.stop();
        }
    }
}
