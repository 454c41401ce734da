/*
 * Replacement for the cross-promotion SDK's response model, which can't be had:
 * {"apps": [{"app_name", "app_pakage", "icon_url"}, ...]}, each app read into the app's own
 * LaunchDataModel.
 */
package com.crosspromo.sdk.model;

import com.jalberia.android.utils.LaunchDataModel;

import java.util.List;

public class PromoAppsResponse {
    private List<LaunchDataModel> apps;

    public List<LaunchDataModel> getApps() {
        return apps;
    }
}
