/*
 * Replacement for the cross-promotion SDK's API, which can't be had: the promo apps list.
 */
package com.crosspromo.sdk.api;

import com.crosspromo.sdk.model.PromoAppsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET("apps")
    Call<PromoAppsResponse> getApps();
}
