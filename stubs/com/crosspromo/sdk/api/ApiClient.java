/*
 * Replacement for the cross-promotion SDK's API client, which can't be had: Retrofit with Gson
 * against the promo server. Its address is the system property "crosspromo.base.url", by default
 * the promo server stand-in on this machine (stubs/promoserver).
 */
package com.crosspromo.sdk.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String DEFAULT_BASE_URL = "http://localhost:8089/";

    public static ApiService getApiService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("crosspromo.base.url", DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
