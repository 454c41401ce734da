/*
 * Runs the app's start screen. On creation it covers the screen with a loading layout while a
 * full-screen interstitial loads, and shows the ad as soon as it loads. Once the ad closes or
 * fails, it reads package-name and banner-URL extras from the launch intent and may show a
 * full-screen promotion dialog. The start button requests storage permission (read only on Android
 * 10 and later, read and write before) and opens CategoryActivity once granted, either directly or
 * from the permission callback. Intents delivered to the running activity feed the same promotion
 * path, and back first clears the loading overlay, then offers an exit dialog.
 */
package com.jalberia.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalberia.android.fcm.AppInstalledReciever;
import com.jalberia.android.utils.AppUtils;
import com.jalberia.android.utils.CrossPromotion;

import androidx.core.app.ActivityCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class LaunchActivity extends Activity implements OnClickListener {
    /**
     * Used by position elsewhere: index 0 is the write permission and index 1 the read permission,
     * and onClick relies on that order.
     */
    public static String[] storagePermissions =
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
    public Display display;
    public boolean startClicked = false;
    public boolean clickDisabled = false;
    /**
     * Pixel size of the default display, set in onCreate before loadLoadingAd and read when sizing
     * the ad overlay and the promotion banner.
     */
    public int screenWidth, screenHeight;
    public RelativeLayout adLoadingLayout;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    public Context context;
    public Typeface typeface;
    public FirebaseAnalytics analytics;

    /**
     * Opens the URL with whatever app handles ACTION_VIEW, but only when isNetworkAvailable
     * reports a connected network; otherwise a toast is shown. Any exception from parsing or
     * starting the activity is swallowed, so the call returns without feedback.
     */
    public void openUrl(String url) {
        if (isNetworkAvailable()) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(context, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a cancelable exit confirmation. Both buttons dismiss it and finish the activity, and
     * Yes first tries to open the more-apps URL through openUrl. Cancelling with back only closes
     * the dialog and leaves the activity running.
     */
    public final void showExitDialog() {
        final Dialog exitDialog = new Dialog(context, R.style.Theme_Dialog);
        // The animation and transparent background are cosmetic, so a failure here is only logged
        // and the dialog is still built.
        try {
            exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color
                    .TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        exitDialog.setContentView(R.layout.exit_confirm_dialog_layout);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.setCancelable(true);
        TextView btnYes = exitDialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        openUrl(AppUtils.MORE_APPS);
                        finish();
                    }
                });
        TextView btnNo = exitDialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        finish();
                    }
                });
        exitDialog.show();
    }

    /**
     * Package name and banner URL of the promoted app, filled from the launch intent or a new
     * intent. The banner click handler reads packageName when it is tapped, so a later onNewIntent
     * changes the target of a dialog that is already open.
     */
    public AppInstalledReciever appInstalledReceiver = null;
    public String packageName = null;
    public String bannerUrl = null;

    /**
     * Called from the interstitial listener after the ad closes or fails to load, so the promotion
     * dialog does not cover the ad. Both extras must be present; then the dialog is shown and the
     * package name is saved to private preferences with apply, which writes asynchronously. A
     * missing extra leaves its field null and no dialog appears.
     */
    public void processIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            packageName = intent.getStringExtra(AppUtils.APP_PACKAGE_NAME);
            bannerUrl = intent.getStringExtra(AppUtils.APP_BANNER_URL);
            if (packageName != null && bannerUrl != null) {
                showFcmDialog();
                SharedPreferences fcmPrefNew =
                        getApplicationContext()
                                .getSharedPreferences(AppUtils.FCM_CROSS_PROMO_PREF,
                                        Context.MODE_PRIVATE);
                SharedPreferences.Editor fcmPref = fcmPrefNew.edit();
                fcmPref.putString("appPackageNameFromFCM", packageName);
                fcmPref.apply();
            }
        }
        Log.d("onCreate", "appPackageUrlFromFCM: " + packageName);
    }

    /**
     * Asks the package manager whether this app's own package currently holds the permission, so
     * the answer follows the current grant state.
     */
    public final boolean hasPermission(String permission) {
        PackageManager pm = this.getApplicationContext().getPackageManager();
        int hasPerm = pm.checkPermission(
                permission,
                this.getApplicationContext().getPackageName());
        return hasPerm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Scans every network the connectivity service reports and returns true at the first one in
     * the CONNECTED state. A missing service, a null list or any exception all yield false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Full-screen dialog showing the promoted app's banner. The banner is 90% of the screen width
     * wide and as tall as the screen is wide, with integer division: on a 1080-pixel-wide screen
     * it is 1080 - 108 = 972 by 1080 pixels.
     */
    public void showFcmDialog() {
        final Dialog dialog = new Dialog(LaunchActivity.this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.FCMDialogAnimation;
        dialog.setContentView(R.layout.launch_fcm_dialog);
        // The setCancelable(true) two lines down overrides this, so the back key does dismiss the
        // dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        final ImageView closeAd = dialog.findViewById(R.id.ad_close);
        closeAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        FrameLayout layoutContainer = dialog.findViewById(R.id.layoutContainer_dialog);
        layoutContainer.setVisibility(View.VISIBLE);
        final ImageView imageView = layoutContainer.findViewById(R.id.image);
        imageView.getLayoutParams().width = screenWidth - (screenWidth / 10);
        imageView.getLayoutParams().height = screenWidth;

        try {
            if (bannerUrl != null) {
                RequestCreator rc = Picasso.with(this).load(bannerUrl);
                rc.resize(screenWidth - (screenWidth / 10), screenWidth);
                rc.placeholder(R.drawable.progress_animation);
                rc.error(R.drawable.error);
                // NO_CACHE skips reading Picasso's disk cache and NO_STORE skips writing to it, so
                // each showing fetches the banner from the network again.
                rc.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
                // The close button only appears once the banner has finished loading or failed
                rc.into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        closeAd.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        closeAd.setVisibility(View.VISIBLE);
                    }
                });
            }

            // Tapping the banner opens the store page through a market URI built from packageName,
            // dismisses the dialog and logs a SELECT_CONTENT event with the package as item id.
            // Only the logging has its own try block.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                    dialog.dismiss();
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, packageName);
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "clicked");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    /**
     * Shows the loading overlay stretched to the full screen height and starts an interstitial
     * load. The listener shows the ad as soon as it loads, and hands control to
     * processIntentExtras when the ad is closed or fails. screenHeight must be set before this
     * runs.
     */
    public final void loadLoadingAd() {
        adLoadingLayout = findViewById(R.id.ad_loading_layout);
        adLoadingLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = adLoadingLayout.getLayoutParams();
        layoutParams.height = screenHeight;
        adLoadingLayout.setLayoutParams(layoutParams);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppUtils.LOADING_FULLSCREEN_AD_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adLoadingLayout.setVisibility(View.GONE);
                processIntentExtras();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adLoadingLayout.setVisibility(View.GONE);
                processIntentExtras();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // onStop sets interstitialAd to null, so a load that finishes after the
                    // activity has stopped is not shown.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // While the loading overlay is visible, back only hides it. Once the overlay is gone, back
        // opens the exit dialog.
        if (adLoadingLayout.getVisibility() == View.GONE) {
            showExitDialog();
        } else {
            adLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (clickDisabled) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnStart:
                // A second tap within 1000 ms of the first is ignored, because the flag is cleared
                // only by the delayed runnable posted on the button.
                if (startClicked) {
                    return;
                }
                startClicked = true;
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startClicked = false;
                    }
                }, 1000);

                // From Android 10 (Q) only the read permission is requested. Older versions need
                // both, and if either is missing the whole array is requested. Both requests use
                // code 111, which onRequestPermissionsResult matches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!hasPermission(storagePermissions[1])) {
                        ActivityCompat.requestPermissions(this, new String[]{storagePermissions[1]}, 111);
                        return;
                    }
                    Intent intent = new Intent(this, CategoryActivity.class);
                    startActivity(intent);
                    return;
                }

                if (!hasPermission(storagePermissions[0]) || !hasPermission(storagePermissions[1])) {
                    ActivityCompat.requestPermissions(this, storagePermissions, 111);
                    return;
                }
                Intent intent = new Intent(this, CategoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        display = getWindowManager().getDefaultDisplay();
        setContentView(R.layout.activity_launch);
        context = this;
        // When this activity is not the root of its task, it finishes at once and skips all setup,
        // including the ad load and the receiver registration.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        adLoadingLayout = findViewById(R.id.ad_loading_layout);
        display = getWindowManager().getDefaultDisplay();
        // Pixel sizes of the default display, read here before loadLoadingAd sizes the overlay
        // from screenHeight and before any dialog sizes the banner from screenWidth.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        analytics = FirebaseAnalytics.getInstance(this);
        loadLoadingAd();
        typeface = Typeface.createFromAsset(getAssets(), AppUtils.FONT_STYLE);
        new CrossPromotion(context).crossPromotion();
        TextView btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(this);

        // Listens for package-added and package-install broadcasts with the package data scheme
        // while the activity exists; onDestroy unregisters it.
        appInstalledReceiver = new AppInstalledReciever();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addDataScheme("package");
        registerReceiver(appInstalledReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The null check covers the early finish in onCreate, where the receiver is never
            // created or registered.
            if (appInstalledReceiver != null) {
                unregisterReceiver(appInstalledReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Handles an intent delivered to the existing instance. A type of "test type" shows its
        // message as a toast. The package-name and banner-URL extras overwrite the fields, even
        // with null. When both are present, the package name is saved and the promotion dialog is
        // shown at once, without waiting for an ad.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                if (bundle.getString("type").equals("test type")) {
                    Toast.makeText(this, bundle.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }
            packageName = intent.getStringExtra(AppUtils.APP_PACKAGE_NAME);
            bannerUrl = intent.getStringExtra(AppUtils.APP_BANNER_URL);
            Log.d("onNewIntent", "appPackageNameFromFCM: " + packageName);

            if (packageName != null && bannerUrl != null) {
                SharedPreferences fcmPrefNew =
                        getApplicationContext()
                                .getSharedPreferences(AppUtils.FCM_CROSS_PROMO_PREF,
                                        Context.MODE_PRIVATE);
                SharedPreferences.Editor fcmPref = fcmPrefNew.edit();
                fcmPref.putString("appPackageNameFromFCM", packageName);
                fcmPref.apply();
                showFcmDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            // Only the first result is checked. On Android 10 and later it belongs to the read
            // permission, the only one requested. On older versions it belongs to
            // storagePermissions[0], the write permission.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, CategoryActivity.class));
            } else {
                Toast.makeText(this, "To move forward please grant permissions.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the overlay and drops the interstitial reference, so the listener's null check
        // keeps an ad that loads later from appearing while the activity is not visible.
        try {
            adLoadingLayout.setVisibility(View.GONE);
            interstitialAd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
