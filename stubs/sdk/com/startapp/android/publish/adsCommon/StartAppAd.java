// Stand-in for the StartApp ad SDK, which no registry serves: no ad is ever shown, and a load with
// a listener reports that no ad came.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd {

    public enum AdMode { AUTOMATIC }

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }

    public void loadAd() {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        // The failure callback runs at once, inside loadAd, not later as with StartApp.
        listener.onFailedToReceiveAd(new Ad("no ad service here"));
    }

    public void setVideoListener(VideoListener listener) {
    }

    public boolean show() {
        return false;
    }

    public boolean showAd() {
        return false;
    }

    public void onBackPressed() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
