/*
 * Replacement for the cross-promotion SDK's API client, which can't be had: Retrofit with Gson
 * against the promo server. Its address is the system property "crosspromo.base.url", by default
 * the promo server stand-in on this machine (stubs/promoserver). Callbacks come on the main
 * thread, as Retrofit gives them on Android.
 */
package com.crosspromo.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String DEFAULT_BASE_URL = "http://localhost:8089/";

    public static ApiService getApiService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("crosspromo.base.url", DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }
}
