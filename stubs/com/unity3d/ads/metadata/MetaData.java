/*
 * Stand-in for the Unity Ads SDK's MetaData, which is not served. It keeps what it is given, and
 * commit() makes the values the committed ones; no ad network is reached.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    public static Map<String, Object> committed = new HashMap<>();
    public Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void commit() {
        committed.putAll(values);
    }
}
