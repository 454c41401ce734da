/*
 * Sets up the process-wide ad environment and shows a Google app-open ad when the app comes back
 * to the foreground after the home button was pressed. At startup it applies privacy consent to
 * several ad networks, starts Mobile Ads and Firebase Analytics, watches for home presses and
 * prepares a text-to-speech engine on a background thread. Activity callbacks keep currentActivity
 * pointing at the app's own started activity. The process-level ON_START event then checks the
 * static flags and the "open_ad" preference and passes that activity to AppOpenAdManager. The
 * manager caches one ad for up to four hours, shows a loading dialog, shows the ad one second
 * later and loads a new ad once the current one has finished.
 */
package com.bramerel.sharekit;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;

import java.util.Date;
import java.util.Locale;

import homewatcher.HomeWatcher;
import homewatcher.OnHomePressedListener;

public class CreateSDKApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Assigned in onCreate; getInstance returns null before then.
     */
    public static CreateSDKApplication instance;
    /**
     * Foreground ads run only when adsEnabled is true, interstitialShown is false and homePressed
     * is true; onMoveToForeground reads all three.
     */
    public static boolean adsEnabled = false;
    public static boolean interstitialShown = false;
    public static boolean homePressed = false;
    public AppOpenAdManager appOpenAdManager;
    /**
     * Host activity for the loading dialog and the app-open ad; onActivityStarted replaces it only
     * while no ad is showing.
     */
    public Activity currentActivity;
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Ad unit that loadAd passes to AppOpenAd.load.
     */
    public String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static SharedPreferences defaultPreferences;
    public SharedPreferences preferences;
    /**
     * A new dialog is created on every call to showLoadingAdDialog; the ad callbacks dismiss it.
     */
    public Dialog loadingDialog;

    public static Activity getCurrentActivity(CreateSDKApplication myApp) {
        return myApp.currentActivity;
    }

    public TextToSpeech textToSpeech;


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed in attachBaseContext, before onCreate runs, so that classes
        // in secondary dex files can be loaded.
        MultiDex.install(this);

    }

    /**
     * Builds a full-screen dialog on currentActivity, so onActivityStarted must already have set
     * that field. The dialog is cancelable, so the back key can close it before the ad appears.
     */
    public void showLoadingAdDialog() {
        Log.e("TAG2009", "showLoadingAdDialog " + currentActivity);
        loadingDialog = new Dialog(currentActivity);

        try {
            // A transparent window background lets only the loading_ad layout show; the try keeps
            // a failing window lookup from stopping the dialog.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }


        loadingDialog.setContentView(R.layout.loading_ad);
        Window window = loadingDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // AdActivity is the activity Google Mobile Ads uses to display full-screen ads, so it is
        // never recorded as the host activity.
        if (activity.getClass() == AdActivity.class) {
            Log.e("TAG2011", "onAdActivityCreated " + activity);
        } else {
            Log.e("TAG2011", "onActivityCreated " + activity);

            Log.e("TAG2011", "INTER-SHOWN " + interstitialShown + "");

            preferences.getString("open_ad", "1");
            Log.e("inside", "on start dialog_flag");

            // An activity started while an ad is showing does not replace the host, because the
            // dismissal callbacks check the host's isFinishing.
            if (appOpenAdManager != null) {
                if (!appOpenAdManager.isShowingAd) {
                    Log.e("inside", "onstart ishowingad");

                    currentActivity = activity;
                }
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {


    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Activities start only after Application.onCreate returns, so the preferences assigned
        // next are ready before onActivityStarted reads them.
        registerActivityLifecycleCallbacks(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Consent and do-not-sell settings for the mediation networks are applied before
        // MobileAds.initialize below.
        AppLovinPrivacySettings.setHasUserConsent(true, this);
        AppLovinPrivacySettings.setDoNotSell(true, getApplicationContext());
        MBridgeSDK sdkInstance = MBridgeSDKFactory.getMBridgeSDK();
        sdkInstance.setConsentStatus(this, 1);
        sdkInstance.setDoNotTrackStatus(false);
        MetaData gdprMetaData = new MetaData(this);
        gdprMetaData.set("gdpr.consent", true);
        gdprMetaData.set("privacy.consent", true);
        gdprMetaData.commit();

        // The empty completion listener means no ad load waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        instance = this;

        // Registering with ProcessLifecycleOwner makes onMoveToForeground run when the app as a
        // whole returns to the foreground, not on each activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The manager starts with no ad loaded. The first showAdIfAvailable call therefore only
        // starts a load, and no ad appears on that first return to the foreground.
        appOpenAdManager = new AppOpenAdManager();


        HomeWatcher mHomeWatcher = new HomeWatcher(this);
        // A home press only sets homePressed; onMoveToForeground reads the flag later and clears
        // it.
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                Log.d("AppOpenManager", "onHomePressed");
                homePressed = true;
            }

            @Override
            public void onHomeLongPressed() {
                Log.d("AppOpenManager", "onHomeLongPressed");
            }
        });
        mHomeWatcher.startWatch();
        // The text-to-speech engine is built off the main thread with the application context.
        // When its init reports SUCCESS, its language is set to US English.
        new Thread(new Runnable() {
            public void run() {

                if (textToSpeech == null) {
                    textToSpeech = new TextToSpeech(CreateSDKApplication.getInstance().getApplicationContext(), new TextToSpeech.OnInitListener() {

                        public void onInit(int i) {
                            if (i == TextToSpeech.SUCCESS) {
                                try {

                                    if (textToSpeech != null) {
                                        textToSpeech.setLanguage(Locale.US);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Returns null until onCreate has run.
     */
    public static CreateSDKApplication getInstance() {
        return instance;
    }


    /**
     * Holds at most one loaded app-open ad, the time it loaded and flags that prevent overlapping
     * loads or shows.
     */
    public class AppOpenAdManager {

        public AppOpenAd appOpenAd = null;
        public boolean isLoading = false;
        public boolean isShowingAd = false;

        public long loadTime = 0;

        public void loadAd(Context context) {
            // Skips the request while a load is in flight or a fresh ad is already cached, so at
            // most one request is outstanding.
            if (isLoading || isAdAvailable()) {
                return;
            }
            isLoading = true;

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context,
                    adUnitId,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            // The load time is stored in epoch milliseconds so that
                            // wasLoadedWithin can check the ad's age.
                            loadTime = (new Date()).getTime();
                            Log.e("TAG", "App Open Ad: onAdLoaded.");

                            ad.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(@NonNull AdValue adValue) {

                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Clearing isLoading lets the next showAdIfAvailable call start
                            // another load.
                            isLoading = false;
                            Log.e("TAG", "App Open Ad: onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }

        /**
         * For example, with numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms. An ad loaded 3
         * h 59 min (14,340,000 ms) ago passes, and one loaded exactly 4 h ago does not, because
         * the comparison is strict.
         */
        public boolean wasLoadedWithin(long numHours) {
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        public boolean isAdAvailable() {
            // A cached ad counts as available only if it exists and is younger than four hours.
            return appOpenAd != null && wasLoadedWithin(4);
        }

        public void showAdIfAvailable(
                @NonNull final Activity activity,
                @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {
            // Refuses a second show while the ad is on screen.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // With no usable ad, the listener is notified at once and a load starts, so a later
            // call can show an ad.
            if (!isAdAvailable()) {
                Log.e("TAG1234", "The app open ad is not ready yet.");
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            } else {
                showLoadingAdDialog();
            }
            Log.e("TAG2009", "Will show ad.");

            // Dismissal and failure both clear the ad, reset isShowingAd, close the loading
            // dialog, notify the listener and start a new load.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The ad is dropped after it is shown, so isAdAvailable is false until
                            // the new load completes.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.e("TAG111", "Dialog is showing? : " + loadingDialog.isShowing() + " Dialog : " + loadingDialog);

                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                // The dialog is dismissed only if the current host activity is not
                                // finishing.
                                if (!getCurrentActivity(CreateSDKApplication.this).isFinishing()) {
                                    loadingDialog.dismiss();
                                    Log.e("addismiss", "dismissed");
                                }
                            }


                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onShowAdComplete();

                            loadAd(activity);
                        }


                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;

                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                if (!getCurrentActivity(CreateSDKApplication.this).isFinishing()) {
                                    loadingDialog.dismiss();
                                    Log.e("addismiss", "dismissed");
                                }
                            }
                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });

            // The show is posted 1000 ms later on the main thread, so the loading dialog is on
            // screen first. isShowingAd becomes true only when the post runs.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowingAd = true;
                    appOpenAd.show(activity);
                }
            }, 1000);
        }

        /**
         * No-op body for the completion listener in showAdOnActivity.
         */
        public static void doNothing() {

        }

        /**
         * Shows the ad without any follow-up action once it finishes.
         */
        public void showAdOnActivity(@NonNull final Activity activity) {

            showAdIfAvailable(
                    activity,
                    new OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                            doNothing();

                        }
                    });
        }
    }


    /**
     * Runs on the process ON_START event. The "open_ad" preference defaults to "1" when it is
     * absent and is compared case-insensitively. homePressed is reset only when the preference
     * allows ads, so with any other value the flag stays set. A missing manager is recreated here
     * but shows nothing until the next foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {


        if (homePressed && !interstitialShown && adsEnabled) {
            Log.e("TAG556", "Current activity " + currentActivity);

            String open_ad = preferences.getString("open_ad", "1");
            Log.e("TAG", "OPEN AD: " + open_ad);
            if (open_ad.equalsIgnoreCase("1")) {
                if (appOpenAdManager != null) {
                    appOpenAdManager.showAdOnActivity(currentActivity);
                } else {
                    appOpenAdManager = new AppOpenAdManager();
                }
                homePressed = false;
            }
        } else {
            Log.e("TAG", "No Open Ad");
        }

    }

    /**
     * Called once the ad attempt is over: right away when no ad is available, or after the ad is
     * dismissed or fails to show.
     */
    public interface OnShowAdCompleteListener {

        void onShowAdComplete();
    }
}
