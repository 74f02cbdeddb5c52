// Stand-in for the StartApp ad SDK, which no registry serves: no splash is shown, so no setting is kept.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    public enum Theme { USER_DEFINED }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setCustomScreen(int layoutId) {
        return this;
    }
}
