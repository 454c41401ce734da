/*
 * Stand-in for part of the Google Mobile Ads SDK, which is not served in a form this code compiles
 * against. No ads are fetched: callbacks come later on the main looper, a load fails for a
 * missing or empty ad unit id and succeeds otherwise, and show reports the ad shown and closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** The code a load gets without an ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public Handler handler = new Handler(Looper.getMainLooper());
    public String adUnitId;
    public AdListener adListener = new AdListener() {
    };
    public boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                } else {
                    loaded = true;
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdClosed();
            }
        });
    }
}
