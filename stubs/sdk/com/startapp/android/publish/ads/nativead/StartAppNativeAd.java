// Stand-in for the StartApp ad SDK, which no registry serves: no native ad is loaded.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

public class StartAppNativeAd {

    public StartAppNativeAd(Context context) {
    }
}
