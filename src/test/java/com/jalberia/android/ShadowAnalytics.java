package com.jalberia.android;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the events the app logs, as "event item_id item_name", in place of sending them.
 */
@Implements(FirebaseAnalytics.class)
public class ShadowAnalytics {
    public static final List<String> events = new ArrayList<>();

    @Implementation
    protected void logEvent(String name, Bundle params) {
        events.add(name + " " + params.getString(FirebaseAnalytics.Param.ITEM_ID) + " "
                + params.getString(FirebaseAnalytics.Param.ITEM_NAME));
    }
}
