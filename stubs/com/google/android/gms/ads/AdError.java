/*
 * Stand-in for part of the Google Mobile Ads SDK, which is not served in a form this code compiles
 * against. No ads are fetched: callbacks come later on the main looper, a load fails for a
 * missing or empty ad unit id and succeeds otherwise, and show reports the ad shown and closed.
 */
package com.google.android.gms.ads;

public class AdError {
    public String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
