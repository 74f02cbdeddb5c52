/*
 * Shows one of six pictures, chosen by the "Imagepos" extra, as the background of a FrameLayout. A
 * ScratchImageView holding the matching cover image is laid over it. On creation it requests a
 * StartApp ad and shows it once received. Back presses and resume and pause are passed to the
 * StartApp SDK.
 */
package jalsaria.girlimage.funfortime;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jalsaria.girlimage.funfortime.ScratchView.ScratchImageView;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class GidgetailActivity extends AppCompatActivity{

    /**
     * Each cover array has one element; coverImage points at one of them, and only index 0 is
     * read.
     */
    public static Integer[] Image6={R.drawable.pic6cloth};
    public static Integer[] Image1={R.drawable.pic1cloth};
    public static Integer[] Image2={R.drawable.pic2cloth};
    public static Integer[] Image3={R.drawable.pic3withcloth};
    public static Integer[] Image4={R.drawable.pic4cloth};
    public static Integer[] Image5={R.drawable.pic5cloth};

    /**
     * Indexed by grid position 0 to 5 to give the background picture for that position.
     */
    public Integer [] Images = {R.drawable.pic1,R.drawable.pic2,R.drawable.pic3,R.drawable.pic4,R.drawable.pic5,R.drawable.pic6};

    ScratchImageView imageView;
    ImageView selectedImage;

    FrameLayout FrameMlayout;
    ScratchImageView scratchImageView;
    /**
     * Static, so it keeps its last value across instances until onCreate sets it again.
     */
    public static Integer[]  coverImage;

    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * loadAd is called twice. The second call's listener shows the ad as soon as it arrives, and
     * the video listener only logs.
     */
    public void rewardAd() {

        Log.i("TAG", "Test");
        startAppAd.loadAd();
        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                Log.i("TAG", "Grant User");
            }
        });

        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {

            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.i("TAG", "Failled" + ad.getErrorMessage());
            }
        });
    }


    BitmapDrawable mDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single);


        rewardAd();
        // Defaults to 0 when the extra is absent. A value outside 0 to 5 matches no branch, and
        // Images[position] then throws.
        Integer position=getIntent().getIntExtra("Imagepos",0);

        if (position == 0){
            // Position p uses the covering image of picture p + 1. For example, 3 maps to Image4
            // and 5 maps to Image6.
            coverImage = Image1;
        }
        if (position==3){
            coverImage = Image4;
        }
        if (position==5){
            coverImage = Image6;
        }
        if (position == 1){
            coverImage = Image2;
        }
        if (position == 2){
            coverImage = Image3;
        }
        if (position == 4){
            coverImage = Image5;
        }
        FrameMlayout = findViewById(R.id.frm);
        // The full picture is the background, and the cover view is stacked on top of it.
        FrameMlayout.setBackgroundResource(Images[position]);
        // The view is built with the application context, not the activity.
        scratchImageView = new ScratchImageView(getApplicationContext(),coverImage[0]);

        // Added last, so it is drawn above the background picture.
        FrameMlayout.addView(scratchImageView);
    }

    @Override
    public void onBackPressed() {
        // The ad SDK sees the back press before the default handling.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        // The SDK's resume and pause hooks run before the framework's.
        startAppAd.onResume();
        super.onResume();
    }
    @Override
    protected void onPause() {
        startAppAd.onPause();
        super.onPause();
    }
}
