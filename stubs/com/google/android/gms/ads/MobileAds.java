/*
 * Stand-in for part of the Google Mobile Ads SDK, which is not served in a form this code compiles
 * against. No ads are fetched: callbacks come later on the main looper, a load fails for a
 * missing or empty ad unit id and succeeds otherwise, and show reports the ad shown and closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
