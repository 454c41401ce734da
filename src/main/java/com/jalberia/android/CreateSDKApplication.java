/*
 * Sets up app-wide services when the process starts. It loads multidex, starts mobile ads
 * initialization, publishes itself as a static singleton, records home presses in a static flag,
 * and creates a text-to-speech engine on a worker thread, setting US English once the engine
 * reports success.
 */
package com.jalberia.android;

import android.content.Context;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.multidex.MultiDex;

import homewatcher.HomeWatcher;
import homewatcher.OnHomePressedListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;

public class CreateSDKApplication extends com.bramerel.sharekit.CreateSDKApplication {
    /**
     * Stays null until onCreate assigns it, so getInstance returns null before then.
     */
    public static CreateSDKApplication instance = null;
    /**
     * Only the home-press listener sets this, and nothing in this class sets it back to false.
     */
    public static boolean homePressed = false;

    public static CreateSDKApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after the base context is attached and before any code loaded from secondary dex
        // files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only called for its side effect, since the returned preferences are discarded.
        PreferenceManager.getDefaultSharedPreferences(this);
        // The completion callback is empty, so the initialization status is ignored.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Assigned before the worker thread starts, because that thread reaches the context
        // through getInstance.
        instance = this;
        new AppOpenAdImp(CreateSDKApplication.this);
        HomeWatcher homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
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
        homeWatcher.startWatch();

        // Text-to-speech is set up off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Skips creating a second engine if the field is already set.
                if (CreateSDKApplication.this.textToSpeech == null) {
                    CreateSDKApplication.this.textToSpeech = new TextToSpeech(CreateSDKApplication.getInstance().getApplicationContext(), new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            // On any other status the language is left unset.
                            if (status == TextToSpeech.SUCCESS) {
                                try {
                                    // Copies the field to a local so the null check and the call
                                    // use the same reference.
                                    TextToSpeech textToSpeech = CreateSDKApplication.this.textToSpeech;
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
     * Null until the worker thread assigns it, so callers must check for null.
     */
    public TextToSpeech textToSpeech;

}
