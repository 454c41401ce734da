/*
 * Plain data holder for one promoted app: icon url, package, name and a category count, each with
 * a getter and setter.
 */
package com.jalberia.android.utils;

public class LaunchDataModel {

    /**
     * CrossPromotion serialises lists of this class with Gson, which uses field names as JSON
     * keys, so renaming a field changes the saved JSON.
     */
    private String icon_url;
    private String app_pakage;
    private String app_name;
    private int categoryCount;

    public int getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getApp_pakage() {
        return app_pakage;
    }

    public void setApp_pakage(String app_pakage) {
        this.app_pakage = app_pakage;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
