/*
 * Keeps an offscreen ARGB bitmap holding the cover. onSizeChanged builds it, onDraw copies it to
 * the screen, and touch moves clear strokes out of it. The bitmap and its canvas are the state
 * shared by these three methods. Before the first layout both are null, so drawing shows nothing
 * and moves erase nothing. The path grows from each ACTION_DOWN, and every move redraws the whole
 * stroke so far.
 */
package jalsaria.girlimage.funfortime.ScratchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Covers its whole area with a cover picture, scaled to the view. A finger moving over it erases
 * the cover along its path, so whatever lies beneath the view shows there.
 */
public class ScratchImageView extends View {

    /**
     * In dp, turned into pixels by the screen density below: density 2 gives an 80 px stroke,
     * reaching 40 px either side of the finger's line.
     */
    private static final float STROKE_DP = 40;

    private final Drawable cover;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap coverBitmap;
    private Canvas coverCanvas;

    public ScratchImageView(Context context, int coverResId) {
        super(context);
        cover = context.getResources().getDrawable(coverResId);
        // CLEAR makes the stroked pixels of the bitmap fully transparent. That only shows what
        // lies beneath because the bitmap is ARGB_8888 and so has an alpha channel.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        // Round caps make the stroke's ends reach half a stroke width past the first and last
        // touch points.
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        eraser.setStrokeWidth(STROKE_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Draws the cover afresh at the new size; what was scratched before is covered again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws for a width or height of 0, so the view must be given a
        // non-zero size. Each resize drops the old bitmap for a new one.
        coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(coverBitmap);
        cover.setBounds(0, 0, w, h);
        cover.draw(coverCanvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a separate stroke, so the new touch is not joined by a line to where the
                // last one lifted.
                path.reset();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                if (coverCanvas != null) {
                    // The whole path is drawn again on each move; clearing pixels already cleared
                    // changes nothing.
                    coverCanvas.drawPath(path, eraser);
                }
                invalidate();
                break;
            default:
                // UP, CANCEL and extra-pointer actions are not handled. getX and getY read the
                // first pointer only, so a second finger never erases.
                return false;
        }
        return true;
    }
}
