/*
 * Runs with native graphics, so views really draw into bitmaps and their pixel colours can be
 * read. It checks the menu's navigation and share, the how-to text, the scratch grid's unlock and
 * how it persists, scratching off the cover, and the reveal grid. The hex numbers are the ARGB
 * pixel colours the assertions expect. Each test builds its activities anew, so the stored unlocks
 * start empty.
 */
package jalsaria.girlimage.funfortime;

import static jalsaria.girlimage.funfortime.LaunchScreenTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import jalsaria.girlimage.funfortime.ScratchView.ScratchImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuAndGridsTest {

    /**
     * The picture every locked cell shows.
     */
    private static final int LOCK = R.drawable.lockpic;

    /** The colour of one point of a view as it draws itself. */
    private static int pixel(View view, int x, int y) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw. x
        // and y are in the view's own coordinates.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** The colour of the picture that Picasso puts in a grid cell, once it has come. */
    private static int picture(View cell) throws InterruptedException {
        ImageView image = cell.findViewById(R.id.grid_image);
        // Picasso loads on its own threads and sets the result through the main looper. The loop
        // polls up to 100 times, about 5 s, and moves the looper clock 50 ms each turn so delayed
        // posts run as well.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Reads pixel (1,1) of the loaded bitmap, not of the view. If nothing arrived, the null
        // drawable makes this throw.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void menuButtonsOpenTheirScreensShareTheStoreLinkAndBackOpensTheExitScreen() {
        OptionActivity menu = Robolectric.buildActivity(OptionActivity.class).setup().get();
        menu.findViewById(R.id.beautyscan).performClick();
        assertEquals(ImageActivity.class.getName(), started(menu));
        menu.findViewById(R.id.reveimg).performClick();
        assertEquals(RevelImageActivity.class.getName(), started(menu));
        menu.findViewById(R.id.how).performClick();
        assertEquals(howto.class.getName(), started(menu));

        menu.findViewById(R.id.share).performClick();
        // Share wraps the ACTION_SEND intent in a chooser, which carries it in EXTRA_INTENT.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=jalsaria.girlimage.funfortime"));

        menu.onBackPressed();
        assertEquals(ExitApp.class.getName(), started(menu));
    }

    @Test
    public void howToScreenShowsItsText() {
        howto screen = Robolectric.buildActivity(howto.class).setup().get();
        assertEquals(screen.getString(R.string.howto_text),
                ((TextView) screen.findViewById(R.id.howto_text)).getText().toString());
    }

    @Test
    public void scratchGridUnlocksATappedPictureForTheNextVisitEvenWhenTappedTwice() throws InterruptedException {
        ActivityController<ImageActivity> screen = Robolectric.buildActivity(ImageActivity.class).setup();
        ImageActivity grid = screen.get();
        assertArrayEquals(new int[] {LOCK, LOCK, LOCK, LOCK, LOCK, LOCK}, grid.Imagepos);

        GridView cells = grid.findViewById(R.id.grid);
        // A null view and id 0 are enough because CustomGrid gives every cell id 0, so the click
        // is judged by its position only.
        cells.performItemClick(null, 2, 0);
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(GidgetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("Imagepos", -1));
        // The second tap of the same cell still opens the detail screen. The count of 2 checked at
        // the end follows these two taps.
        cells.performItemClick(null, 2, 0);
        assertEquals(GidgetailActivity.class.getName(), started(grid));
        // The cell still shows the lock until the screen is paused and resumed.
        assertEquals(0xFF616161, picture(cells.getChildAt(2)));
        screen.pause().resume();
        assertEquals(0xFF1565C0, picture(cells.getChildAt(2)));
        // Child 0 passed as convertView must be rebound to position 2's picture, which checks that
        // recycled cells are refilled.
        assertEquals(0xFF1565C0, picture(cells.getAdapter().getView(2, cells.getChildAt(0), cells)));
        grid.onBackPressed();
        assertEquals(OptionActivity.class.getName(), started(grid));

        grid = Robolectric.buildActivity(ImageActivity.class).setup().get();
        // A new grid reads the stored unlock, so cell 2 now holds its own picture.
        assertArrayEquals(new int[] {LOCK, LOCK, R.drawable.pic3withcloth, LOCK, LOCK, LOCK}, grid.Imagepos);
        assertEquals(2, grid.dataBHelper.getData().getCount());
    }

    @Test
    public void scratchingClearsTheCoverAlongTheFingerAndShowsThePictureBeneath() {
        Intent intent = new Intent().putExtra("Imagepos", 2);
        GidgetailActivity detail = Robolectric.buildActivity(GidgetailActivity.class, intent).setup().get();
        FrameLayout frame = detail.findViewById(R.id.frm);
        ScratchImageView scratch = (ScratchImageView) frame.getChildAt(0);
        // Mid-height row; at x = 10 it first shows the cover's colour.
        int y = scratch.getHeight() / 2;
        assertEquals(0xFF1565C0, pixel(frame, 10, y));

        long now = SystemClock.uptimeMillis();
        scratch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // One move from x = 10 to x = 200 along the same row clears a straight stroke between
        // them.
        scratch.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 200, y, 0));

        // pixel() redraws the whole frame, so the cleared part shows what the frame draws beneath
        // the scratch view.
        assertEquals(0xFFBBDEFB, pixel(frame, 10, y));
        assertEquals(0xFFBBDEFB, pixel(frame, 100, y));
        // 150 px below the stroke and the right edge past its end at 200 both keep the cover.
        assertEquals(0xFF1565C0, pixel(frame, 100, y + 150));
        assertEquals(0xFF1565C0, pixel(frame, scratch.getWidth() - 5, y));
    }

    @Test
    public void revealGridUnlocksATappedPictureAndItsScreenShowsIt() {
        ActivityController<RevelImageActivity> screen = Robolectric.buildActivity(RevelImageActivity.class).setup();
        RevelImageActivity grid = screen.get();
        assertArrayEquals(new int[] {LOCK, LOCK, LOCK, LOCK, LOCK, LOCK}, grid.Imagepos);
        ((GridView) grid.findViewById(R.id.grid)).performItemClick(null, 4, 0);
        Intent detail = shadowOf(grid).getNextStartedActivity();
        screen.pause().resume();
        // Like the scratch grid, the tapped cell changes only once the screen has been paused and
        // resumed.
        assertEquals(R.drawable.reve5, grid.Imagepos[4]);
        assertEquals(revealdetailactivity.class.getName(), detail.getComponent().getClassName());
        // The reveal grid passes the position under "Imageposi", not "Imagepos".
        assertEquals(4, detail.getIntExtra("Imageposi", -1));
        grid.onBackPressed();
        assertEquals(OptionActivity.class.getName(), started(grid));

        grid = Robolectric.buildActivity(RevelImageActivity.class).setup().get();
        assertArrayEquals(new int[] {LOCK, LOCK, LOCK, LOCK, R.drawable.reve5, LOCK}, grid.Imagepos);

        // The intent captured from the tap builds the detail screen, so it shows cell 4's picture.
        revealdetailactivity picture = Robolectric.buildActivity(revealdetailactivity.class, detail).setup().get();
        View frame = picture.findViewById(R.id.frm);
        assertEquals(0xFF7CB342, pixel(frame, frame.getWidth() / 2, frame.getHeight() / 2));
    }
}
