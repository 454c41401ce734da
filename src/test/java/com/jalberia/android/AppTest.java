/*
 * Checks application-wide wiring on the manifest's CreateSDKApplication. It covers the startup
 * state of both it and the sharekit CreateSDKApplication, the app-open ad shown after home-key
 * presses, push notifications, the reminder receiver and the job service. pressHome and
 * leaveAndReturn stand in for a user leaving and coming back, and the order in which they are
 * called decides which ad step is reached. tearDown clears the sharekit statics so that one test's
 * flags don't reach the next.
 */
package com.jalberia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.firebase.messaging.RemoteMessage;
import com.jalberia.android.fcm.MyFirebaseMessagingService;
import com.jalberia.android.fcm.MyJobService;
import com.jalberia.android.receiver.NotificationReceiver;
import com.jalberia.android.utils.AppUtils;
import com.unity3d.ads.metadata.MetaData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    CreateSDKApplication app;
    ActivityController<LaunchActivity> launch;

    @Before
    public void setUp() throws Exception {
        app = (CreateSDKApplication) RuntimeEnvironment.getApplication();
        ProcessHost.startProcessLifecycle();
    }

    @After
    public void tearDown() {
        com.bramerel.sharekit.CreateSDKApplication.adsEnabled = false;
        com.bramerel.sharekit.CreateSDKApplication.homePressed = false;
    }

    @Test
    public void applicationStartsFromTheManifestWithBothParts() {
        assertSame(app, CreateSDKApplication.getInstance());
        assertSame(app, com.bramerel.sharekit.CreateSDKApplication.getInstance());
        assertNotNull(app.appOpenAdManager);
        // Consent must already be given to both ad SDKs by the time the application has started.
        assertTrue(AppLovinPrivacySettings.hasUserConsent);
        assertEquals(true, MetaData.committed.get("gdpr.consent"));
        // Two home watchers, one for each part of the application.
        long watchers = shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)).count();
        assertEquals(2, watchers);
        // The sharekit part and AppOpenAdImp both watch the process lifecycle.
        assertEquals(2, ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount());
    }

    void pressHome() {
        // The same broadcast HomeWatcher listens for; "homekey" makes it call onHomePressed, and
        // idle delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves the app and comes back; returns the dialog shown on the way back, if any. */
    Dialog leaveAndReturn() {
        launch.pause().stop();
        // One second of looper time passes while the app is in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog before = ShadowDialog.getLatestDialog();
        launch.restart().resume();
        Dialog after = ShadowDialog.getLatestDialog();
        // Only a dialog that is new since the return began and is still showing counts, so a
        // dialog left over from an earlier step is ignored.
        return after != before && after != null && after.isShowing() ? after : null;
    }

    @Test
    public void appOpenAdShowsOnTheSecondReturnAfterHomeAndLoadsAnother() {
        launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The order matters: a return without a home press shows nothing, the first return after a
        // press only loads an ad, and only a later press-and-return shows the loading dialog.
        assertNull("no home press, no ad", leaveAndReturn());
        pressHome();
        assertNull("the first return only loads", leaveAndReturn());
        shadowOf(Looper.getMainLooper()).idle();

        pressHome();
        Dialog loading = leaveAndReturn();
        assertNotNull(loading);
        // The flag is cleared once the ad starts, so the next return needs a new home press.
        assertFalse(com.bramerel.sharekit.CreateSDKApplication.homePressed);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("closed when the ad is dismissed", loading.isShowing());

        pressHome();
        // This passes only if dismissing the ad started loading a replacement.
        assertNotNull("a new ad was loaded after the dismissal", leaveAndReturn());
    }

    @Test
    public void sharekitOpenAdFollowsTheOpenAdSetting() {
        // With this flag set, the sharekit part loads its own open ad, which the first return
        // prepares.
        com.bramerel.sharekit.CreateSDKApplication.adsEnabled = true;
        launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        pressHome();
        leaveAndReturn();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.appOpenAdManager.isAdAvailable());

        // The "open_ad" preference gates the ad: "0" gives no dialog on return, and "1" shows it
        // again.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("open_ad", "0").commit();
        pressHome();
        assertNull(leaveAndReturn());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("open_ad", "1").commit();
        pressHome();
        Dialog loading = leaveAndReturn();
        assertNotNull(loading);
        // Two seconds let the shown ad finish, after which neither the dialog nor isShowingAd
        // remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(loading.isShowing());
        assertFalse(app.appOpenAdManager.isShowingAd);
    }

    @Test
    public void pushMessageWithNotificationPostsItWithThePromoExtras() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle message = new Bundle();
        // These gcm.n.* keys give the RemoteMessage a notification part with a title and body; the
        // dataOnly bundle below has none and must post nothing.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New app");
        message.putString("gcm.n.body", "Try it");
        message.putString(AppUtils.APP_PACKAGE_NAME, "com.example.promo");
        message.putString(AppUtils.APP_BANNER_URL, "http://localhost/banner.png");
        service.onMessageReceived(new RemoteMessage(message));

        // Notification id 0 is used for each push.
        Notification notification = shadowOf(notificationManager()).getNotification(0);
        assertEquals("New app", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try it", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.example.promo", opened.getStringExtra(AppUtils.APP_PACKAGE_NAME));
        assertEquals("http://localhost/banner.png", opened.getStringExtra(AppUtils.APP_BANNER_URL));

        // A second push under the same id replaces the first, so the tap intent carries the newest
        // package.
        message.putString(AppUtils.APP_PACKAGE_NAME, "com.example.next");
        service.onMessageReceived(new RemoteMessage(message));
        opened = shadowOf(shadowOf(notificationManager()).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("the tap opens the newest message", "com.example.next", opened.getStringExtra(AppUtils.APP_PACKAGE_NAME));

        Bundle dataOnly = new Bundle();
        dataOnly.putString(AppUtils.APP_PACKAGE_NAME, "com.example.other");
        notificationManager().cancelAll();
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(0, shadowOf(notificationManager()).size());
    }

    @Test
    public void reminderBroadcastPostsOneOfItsMessagesAsBigPicture() {
        NotificationReceiver receiver = new NotificationReceiver();
        receiver.onReceive(app, new Intent());

        // The reminder is posted under id 100 on the "reminder_notification" channel, which the
        // receiver creates, with text taken from receiver.messages and the big-picture style.
        Notification notification = shadowOf(notificationManager()).getNotification(100);
        assertEquals("reminder_notification", notification.getChannelId());
        assertNotNull(notificationManager().getNotificationChannel("reminder_notification"));
        assertTrue(Arrays.asList(receiver.messages).contains(notification.extras.getString(Notification.EXTRA_TEXT)));
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void jobServiceLeavesNoWorkRunning() {
        MyJobService service = Robolectric.setupService(MyJobService.class);
        // false from onStartJob means no work is left running, and false from onStopJob asks for
        // no reschedule.
        assertFalse(service.onStartJob(null));
        assertFalse(service.onStopJob(null));
    }

    NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
