/*
 * Menu screen with four image buttons. Three of them start a StartApp ad request and immediately
 * open another screen. The fourth shares a store link to this app through the system chooser. Each
 * ad is shown from its load callback, so it can appear after the next screen has already opened.
 * Back presses go to the ad object first and then open ExitApp.
 */
package jalsaria.girlimage.funfortime;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class OptionActivity extends AppCompatActivity {
ImageView beauty,revel,howto,share;
    /**
     * startAppAd serves the back key and rewardAd, which the beauty and howto buttons call;
     * startAppAd2 is used only by rewardAd2, which the revel button calls.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    StartAppAd startAppAd2 = new StartAppAd(this);


    @Override
    public void onBackPressed() {

             // super.onBackPressed is never called, so the back key does not finish this activity;
             // ExitApp is started on top of it instead.
             startAppAd.onBackPressed();
          startActivity(new Intent(this,ExitApp.class));

    }


    /**
     * Same steps as rewardAd but on startAppAd2. It makes a plain load, sets a video listener that
     * only logs, then makes a second AUTOMATIC load whose listener shows the ad once it arrives.
     */
    public void rewardAd2() {
        Log.i("TAG", "Test");

        startAppAd2.loadAd();
        startAppAd2.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                //Grant User with reward
                Log.i("TAG", "Grant User");

            }
        });
        // The ad is shown from this callback, so it appears whenever the load completes, not when
        // this method returns.
        startAppAd2.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                //Show the Ad
                startAppAd2.showAd();
            }

            // A failed load is only logged; nothing is retried and nothing is shown.
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                //Handle failure during Ad reception
                Log.i("TAG", "Failled" + ad.getErrorMessage());
            }
        });
    }
    public void rewardAd() {
        Log.i("TAG", "Test");

        startAppAd.loadAd();
        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                //Grant User with reward
                Log.i("TAG", "Grant User");

            }
        });
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                //Show the Ad
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                //Handle failure during Ad reception
                Log.i("TAG", "Failled" + ad.getErrorMessage());
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        beauty=findViewById(R.id.beautyscan);
        revel=findViewById(R.id.reveimg);
        howto=findViewById(R.id.how);
        share=findViewById(R.id.share);
        beauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad request starts first, and the screen opens right after without waiting
                // for the ad.
                rewardAd();
                Intent intent = new Intent(OptionActivity.this,ImageActivity.class);
                // With CLEAR_TOP, if ImageActivity is already in the task, the activities above it
                // are removed and that instance comes forward, so no second copy is stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        howto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardAd();
                // howto.class names a class called howto, not the ImageView field of the same
                // name.
                Intent intent = new Intent(OptionActivity.this,howto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any exception from building the intent or opening the chooser is swallowed with
                // no message to the user.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Scratch On Girl");
                    String sAux = "\nLet me recommend you this application\n\n";
                    // The link is built from getPackageName, so it always points at this app's own
                    // store listing.
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                }
                catch(Exception e)
                {
                }

            }
        });
        revel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardAd2();
                Intent intent = new Intent(OptionActivity.this,RevelImageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

    }
}
