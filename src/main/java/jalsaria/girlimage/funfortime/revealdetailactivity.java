/*
 * Shows one revealed picture. It shows an interstitial on create, sets the frame background from
 * Images by the zero-based "Imageposi" extra, and passes resume, pause and back events to the ad
 * object.
 */
package jalsaria.girlimage.funfortime;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jalsaria.girlimage.funfortime.ScratchView.ScratchImageView;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class revealdetailactivity extends AppCompatActivity{
    /**
     * Order matches the grid tiles, so index i is the picture behind tile i.
     */
    public Integer[] Images ={R.drawable.reve1,R.drawable.reve2,R.drawable.reve3,R.drawable.reve4,R.drawable.reve5,R.drawable.reve6, };
    public static Integer[] Image6 = {R.drawable.scratchback};
    public static Integer[] coverImage;

FrameLayout FrameMlayout;
    ImageView selectedImage;
ScratchImageView scratchImageView,imageView;
    BitmapDrawable mDrawable;

    private StartAppAd startAppAd = new StartAppAd(this);


    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailrevel_activity);
        StartAppAd.showAd(revealdetailactivity.this);

        // The default is 0 when the extra is absent. Values outside 0 to 5 would fall outside
        // Images and throw.
        Integer position=getIntent().getIntExtra("Imageposi",0);
        FrameMlayout=findViewById(R.id.frm);
        FrameMlayout.setBackgroundResource(Images[position]);

       }

@Override
    public void onBackPressed() {
    // The ad handles the back key first, then the default handling finishes this activity.
    StartAppAd.onBackPressed(this);

    super.onBackPressed();

    }

    @Override
    protected void onResume() {
        startAppAd.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        startAppAd.onPause();
        super.onPause();
    }
}
