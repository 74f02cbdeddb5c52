// Stand-in for the StartApp ad SDK, which no registry serves: an ad that never came.
package com.startapp.android.publish.adsCommon;

public class Ad {

    private final String errorMessage;

    public Ad(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
