/*
 * Loads a Google Mobile Ads app-open ad and shows it when the app comes back to the foreground.
 * The constructor registers for per-activity callbacks, which track the activity on screen, and
 * for process-wide lifecycle events. On process start, a cached ad is shown only if the
 * application's static homePressed flag is set. While the ad is up, a full-screen loading dialog
 * sits behind it. After the ad is dismissed, the cached ad is cleared and a fresh load begins.
 */
package com.jalberia.android;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bramerel.sharekit.CreateSDKApplication;

import java.util.Date;

public class AppOpenAdImp implements LifecycleObserver, Application.ActivityLifecycleCallbacks{

    /**
     * Null means no ad is cached; it is cleared after each dismissal because an ad is shown once.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static, so it is shared by every instance. It becomes true only when the SDK reports the ad
     * on screen, and blocks a second show until dismissal.
     */
    public static boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load; it stays zero until the first load succeeds.
     */
    public long loadTime = 0;
    public String adUnitId;
    public Dialog loadingDialog;
    /**
     * Only incremented, never decremented, and read only for logging.
     */
    public int startedActivityCount;
    public CreateSDKApplication sdkApplication;
    /**
     * Owns the loading dialog and is where the ad is shown; set on start and resume, nulled on
     * destroy.
     */
    public Activity currentActivity;

    public AppOpenAdImp(CreateSDKApplication sdkApplication) {
        this.sdkApplication = sdkApplication;
        adUnitId = sdkApplication.adUnitId;
        sdkApplication.registerActivityLifecycleCallbacks(this);
        // Process lifecycle events fire for the app as a whole, so onStart and onStop below run on
        // foreground and background transitions, not per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // A fresh cached ad skips the request. A non-null ad past four hours is replaced when the
        // new load succeeds.
        if (isAdAvailable()) {
            return;
        }
        // Each success overwrites both the ad and its load time; a failure only logs and leaves
        // the state as it was.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d("AppOpenManager", "onAdLoaded");
                 appOpenAd = ad;
                 loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AppOpenManager", "onAdFailedToLoad");
            }
        };
        Log.d("AppOpenManager", "ad request load");
        AdRequest request = createAdRequest();
        AppOpenAd.load(sdkApplication, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public void showAdIfAvailable() {
        Log.d("AppOpenManager", "showAdIfAvailable");
        if (!isShowingAd && isAdAvailable()) {
            // The dialog goes up before the ad so it covers the activity behind; the callbacks
            // below dismiss it.
            showLoadingAdDialog();
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {

                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            appOpenAd = null;
                            isShowingAd = false;
                            // Reloading right away lets the next foreground return find an ad
                            // ready.
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Reached when no fresh ad is cached or one is already showing; loadAd returns early
            // if a fresh ad exists.
            loadAd();
        }
    }

    public void showLoadingAdDialog() {
        Log.d("AppOpenManager", "showLoadingAdDialog");
        loadingDialog = new Dialog(currentActivity, R.style.AppTheme);
        try {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog.setContentView(R.layout.loading_ad);
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public final boolean wasLoadedWithinHours(long maxHoursAgo) {
        // For 4 hours the limit is 14,400,000 ms. A load 3 hours ago gives 10,800,000, which is
        // below it, so the result is true. At exactly 4 hours the strict comparison gives false.
        long maxTimeAgo = maxHoursAgo * 3600000L;
        return (new Date()).getTime() - loadTime < maxTimeAgo;
    }

    // A loaded ad is treated as expired after four hours.
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if(CreateSDKApplication.homePressed){
            showAdIfAvailable();
            // Resetting the flag after the attempt means later foreground returns show nothing
            // until the flag is set again.
            CreateSDKApplication.homePressed = false;
        }
        Log.d("AppOpenManager", "onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Runs when the whole app goes to the background, so no loading dialog stays over the
        // activity.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d("AppOpenManager", "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("AppOpenManager", "onActivityStarted " + startedActivityCount++);
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("AppOpenManager", "onActivityResumed");
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d("AppOpenManager", "onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d("AppOpenManager", "onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d("AppOpenManager", "onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d("AppOpenManager", "onActivityDestroyed");
        // This is nulled whichever activity is destroyed; the next activity to start or resume
        // sets it again.
        currentActivity = null;
    }
}
