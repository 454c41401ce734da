/*
 * Stand-in for the MBridge SDK's consent calls, which is not served. It keeps what it is given; no
 * ad network is reached.
 */
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    public int consentStatus;
    public boolean doNotTrackStatus;

    public void setConsentStatus(Context context, int consentStatus) {
        this.consentStatus = consentStatus;
    }

    public void setDoNotTrackStatus(boolean doNotTrackStatus) {
        this.doNotTrackStatus = doNotTrackStatus;
    }
}
